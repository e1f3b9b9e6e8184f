/*
 * Displays a full-screen popup that shows a domain string supplied by the caller and a commit
 * button, and reports the commit through MainListerner. Unlike the other popups it is neither
 * focusable nor outside-touchable, so it closes only through the handlers set up here. Passing
 * type 1 leaves qq_layout without its tap-to-close handler, which makes commit_tv the only way
 * out. The popup is shown inside the constructor, so setMainListerner must follow construction
 * before commit_tv is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class MainPopWindows extends PopupWindow {
    LinearLayout qq_layout;
    TextView qq_tv;
    TextView domain_tv;
    TextView commit_tv;
    MainListerner mainListerner;

    public void setMainListerner(MainListerner mainListerner) {
        this.mainListerner = mainListerner;
    }

    public MainPopWindows(Context context, View v, String domin, int type) {
        super(context);
        init(context,v,domin,type);
    }

    void init(Context context, View parentView, String domin, int type) {
        View popView = View.inflate(context, R.layout.mainpopwindows, null);
        Animation fade = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        // The content view can take focus while the window itself stays non-focusable, so
        // PopupWindow does not close this popup on the back key or on outside touches.
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        this.setFocusable(false);
        this.setOutsideTouchable(false);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        qq_layout=popView.findViewById(R.id.qq_layout);
        qq_tv=popView.findViewById(R.id.qq_tv);
        domain_tv=popView.findViewById(R.id.domain_tv);
        commit_tv=popView.findViewById(R.id.commit_tv);
        // If domin is null, the TextView shows empty text, since setText treats null as an empty
        // string.
        domain_tv.setText(domin);
        // type 1 makes the popup non-dismissable by tapping its layout
        if(type!=1){
            qq_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the popup is already gone when the listener
                // acts. If no listener was set, the throw comes after the popup has closed.
                dismiss();
                mainListerner.Onclick();
            }
        });


    }

    public interface  MainListerner{
        void Onclick();
    }
}
