/*
 * Full-screen bottom popup that renders an HTML string in content_tv and closes when qq_tv is
 * tapped. The constructor inflates web_popwindows, shows it at the anchor view, and then looks up
 * the views and sets the text. The message is therefore fixed at construction, and no callback is
 * offered.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class Web_Popwindows extends PopupWindow {

    LinearLayout tg_p_layout;
    TextView qq_tv , content_tv;

    public Web_Popwindows(Context context, View v, String msg) {
        super(context);
        init(context,v , msg);
    }

    void init(Context context, View v, String msg){

        View view = View.inflate(context, R.layout.web_popwindows, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);


        tg_p_layout = view .findViewById(R.id.tg_p_layout);
        qq_tv = view .findViewById(R.id.qq_tv);
        content_tv = view .findViewById(R.id.content_tv);
        // msg is parsed as HTML, so plain text containing < or & characters is read as markup
        // rather than shown literally.
        Spanned spanned = Html.fromHtml(msg);
        content_tv.setText(spanned);

        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Tapping qq_tv only closes the popup and reports nothing to the caller.
               dismiss();
            }
        });
    }
}
