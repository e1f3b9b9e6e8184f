/*
 * Full-screen bottom popup offering play, delete and confirm actions for a video. The constructor
 * inflates the layout, shows the window at once at the anchor view, and then wires the buttons.
 * Play and delete forward to the InterfaceonClick callback and then dismiss, so
 * setInterfaceonClick must be called before the user taps either of them. An index of -1 hides the
 * delete action.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;

public class UserSetting_Video_Popwindows extends PopupWindow {


    TextView confirm_tv ,delete_tv;
    TextView play_tv;
    InterfaceonClick interfaceonClick;

    public void setInterfaceonClick(InterfaceonClick interfaceonClick) {
        this.interfaceonClick = interfaceonClick;
    }

    public UserSetting_Video_Popwindows(Context context, View v , int index) {
        super(context);
        init(context,v ,index );
    }

    void init(Context context, View v , int index){

        View view = View.inflate(context, R.layout.popwindows_usersetting_video, null);
        ButterKnife.bind(this, view);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so the content
        // layout decides where the visible controls sit.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, together with setOutsideTouchable and
        // setFocusable, a tap outside the content or the back key can close the popup.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);


        confirm_tv = view.findViewById(R.id.confirm_tv);
        delete_tv = view.findViewById(R.id.delete_tv);
        play_tv = view.findViewById(R.id.play_tv);



        // Only -1 hides delete, and it uses GONE, which also frees the button's layout space; any
        // other value, including other negatives, keeps it visible.
        if (index==-1){
            delete_tv.setVisibility(View.GONE);
        }

        // Confirm only closes the popup and does not notify the listener.
        confirm_tv .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });



        play_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback runs before dismiss, so the listener still sees the popup as
                // showing.
                interfaceonClick.playVideo();
                dismiss();
            }
        });


        delete_tv .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                interfaceonClick .delete();
                dismiss();
            }
        });
    }




    public interface InterfaceonClick{
        void playVideo();
        void delete();
    }
}
