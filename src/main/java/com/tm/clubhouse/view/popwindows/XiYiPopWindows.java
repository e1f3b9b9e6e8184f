/*
 * Full-screen bottom popup showing consent text for the service agreement and privacy policy, with
 * two tappable link ranges plus agree and close buttons. The constructor inflates xiyipopwindows
 * and shows it at the anchor view. It then builds a SpannableStringBuilder with colour and click
 * spans at hard-coded character offsets and puts it in qq_tv. Agree reports true to XieYiListener
 * and dismisses; close reports false and does not dismiss itself. setXieYiListener must be called
 * before either button is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;

public class XiYiPopWindows extends PopupWindow {
    public XiYiPopWindows(Context context , View v) {
        super(context);
        init(context , v );
    }

    TextView close_tv ,qq_tv ,agree_tv;


    /**
     * Receives the user's choice. It stays null until setXieYiListener is called.
     */
    private XieYiListener xieYiListener;

    public void setXieYiListener(XieYiListener xieYiListener) {
        this.xieYiListener = xieYiListener;
    }
    void init(Context context, View v){

        View view = View.inflate(context, R.layout.xiyipopwindows, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);


        close_tv = view.findViewById(R.id.close_tv);
        qq_tv = view.findViewById(R.id.qq_tv);
        agree_tv = view.findViewById(R.id.agree_tv);


        // Every span offset below indexes into this one appended string, so any edit to the text
        // means recounting every range.
        SpannableStringBuilder spannbleString = new SpannableStringBuilder();
        spannbleString.append("请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"包括但不限于：为了向你提供服务，我们需要收集你的定位等信息。你可以在\"设置\"，中查看、变更、删除个人信息并管理你的授权。你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");


        // Offsets are end-exclusive under SPAN_EXCLUSIVE_EXCLUSIVE, so 0 to 89 colours characters
        // 0 through 88 black.
        spannbleString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),0, 89,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

         // Characters 90 to 95 start Sausage_WebViewActivity with the bundled user_protocol.html
         // asset URL in the url extra. The span that follows colours the same range blue so it
         // reads as a link.
         spannbleString.setSpan(new ClickableSpan() {
             @Override
             public void onClick(View view) {

                 //"服务协议"
                 context.startActivity(new Intent(context, Sausage_WebViewActivity.class).putExtra("url","file:///android_asset/user_protocol.html"));
             }
         }, 90 , 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannbleString.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), 90, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Start and end are both 96, so this span covers no characters.
        spannbleString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),96, 96,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Characters 97 to 102 open the bundled privacy.html page the same way, and the next span
        // colours them blue.
        spannbleString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //"隐私政策"
                context.startActivity(new Intent(context, Sausage_WebViewActivity.class).putExtra("url","file:///android_asset/privacy.html"));
            }
        }, 97 , 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannbleString.setSpan(new ForegroundColorSpan(Color.parseColor("#00AAEE")), 97, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannbleString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),104, 132,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // LinkMovementMethod dispatches taps to the ClickableSpans; without it the link ranges
        // would render but would not respond.
        qq_tv .setMovementMethod(LinkMovementMethod.getInstance());
        qq_tv.setText(spannbleString);


        agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is told true before dismiss runs.
                xieYiListener.isOK(true);
                dismiss();
            }
        });


        // Close only reports false. The popup is not dismissed here, so it stays open unless
        // something else closes it, such as an outside touch.
        close_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xieYiListener.isOK(false);
            }
        });

    }


    public interface XieYiListener{
        /**
         * isok is true from agree and false from close.
         */
        void isOK(boolean isok);
    }
}
