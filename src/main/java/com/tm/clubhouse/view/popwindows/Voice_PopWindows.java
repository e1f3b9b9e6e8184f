/*
 * Full-screen bottom popup with three choice rows, a cancel row and a tap area item_v. Each choice
 * reports an integer code to the VoiceListerner and closes the popup. The constructor inflates
 * voice_popwindows, shows it at the anchor view and wires the listeners, so setVoiceListerner must
 * be called before any choice is tapped. Cancel and item_v only dismiss.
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

import com.tm.clubhouse.R;

public class Voice_PopWindows extends PopupWindow {




    View item_v;
    TextView item_popupwindows_camera;
    TextView item_popupwindows_Photo;
    TextView item_popupwindows_cancel;
    TextView delete_Photo;

    /**
     * Receives the type codes 0, 1 and 2. It is set after construction through setVoiceListerner.
     */
    VoiceListerner voiceListerner;

    public Voice_PopWindows(Context context, View v ) {
        super(context);
        init(context,v );
    }



    void init(Context context, View v ){

        View view = View.inflate(context, R.layout.voice_popwindows, null);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);


        item_v = view.findViewById(R.id.item_v);
        item_popupwindows_camera = view.findViewById(R.id.item_popupwindows_camera);
        item_popupwindows_Photo = view.findViewById(R.id.item_popupwindows_Photo);
        delete_Photo = view.findViewById(R.id.delete_Photo);
        item_popupwindows_cancel = view.findViewById(R.id.item_popupwindows_cancel);




        // The codes are positional: the camera row sends 0, the Photo row sends 1 and delete_Photo
        // sends 2. Callers must map the same numbers, so changing a code changes what the receiver
        // does.
        item_popupwindows_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is called before dismiss, so it runs while the popup is still
                // showing.
                voiceListerner.Listener(1);
                dismiss();
            }
        });




        delete_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                voiceListerner.Listener(2);
                dismiss();
            }
        });








        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });



        item_popupwindows_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                voiceListerner.Listener(0);
                dismiss();
            }
        });

        // item_v acts as a dismiss area: tapping it closes the popup the same way cancel does,
        // with no callback.
        item_v .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
    }


    public void setVoiceListerner(VoiceListerner voiceListerner) {
        this.voiceListerner = voiceListerner;
    }

    public interface VoiceListerner{
        /**
         * type is 0, 1 or 2, as sent by the three choice rows.
         */
        void Listener(int type);
    }


}
