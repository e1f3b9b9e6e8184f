/*
 * Shows a full-screen popup of four login choices and passes the tapped one on as a number through
 * OhterLoginOnclick. The fields and click wiring are filled in by ButterKnife.bind, which uses
 * Main_Ohter_Login_PopWindows_ViewBinding to route clicks on the four image views to
 * onViewClicked. The popup is shown during construction, so the listener must be set before any
 * icon is tapped.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class Main_Ohter_Login_PopWindows extends PopupWindow {
    Context context;
    ImageView weichatIv;
    ImageView qqIv;
    ImageView wbIv;
    ImageView phoneIv;
    View main_v;
    OhterLoginOnclick ohterLoginOnclick;

    public void setOhterLoginOnclick(OhterLoginOnclick ohterLoginOnclick) {
        this.ohterLoginOnclick = ohterLoginOnclick;
    }

    public Main_Ohter_Login_PopWindows(Context context, View v) {
        super(context);
        this.context=context;
        init(context,v);
    }

    void init(final Context mContext, final View parentView) {
        View popView = View.inflate(mContext, R.layout.popwindows_main_other_login, null);
        // Binding fills weichatIv, qqIv, wbIv, phoneIv and main_v and attaches the click
        // listeners, so taps do nothing until this call has run.
        ButterKnife.bind(this,popView);
          Animation fade = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        popView.startAnimation(fade);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(popView);
        this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }


    // click handler wired up by Main_Ohter_Login_PopWindows_ViewBinding
    public void onViewClicked(View view) {
        // Maps each view id to a fixed code: weichat_iv gives 1, qq_iv 2, wb_iv 3 and phone_iv 4.
        // Any other id is ignored, and the popup stays open after a choice.
        switch (view.getId()) {
            case R.id.weichat_iv:
                ohterLoginOnclick.onclick(1);
                break;
            case R.id.qq_iv:
                ohterLoginOnclick.onclick(2);
                break;
            case R.id.wb_iv:
                ohterLoginOnclick.onclick(3);
                break;
            case R.id.phone_iv:
                ohterLoginOnclick.onclick(4);
                break;
        }
    }

    public interface OhterLoginOnclick{
        void onclick(int type);
    }
}
