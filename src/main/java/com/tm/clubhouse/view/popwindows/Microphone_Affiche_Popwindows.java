/*
 * Shows a full-screen bottom popup with the given notice text; it appears as soon as it is
 * constructed. Two views, the image and the outer layout, close it. No value is returned to the
 * caller.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.utils.Tools;

public class Microphone_Affiche_Popwindows extends PopupWindow {
    ImageView affiche_iv;
    TextView affiche_edt;
    RelativeLayout mic_affich_layout;


    public Microphone_Affiche_Popwindows(Context context, View parentView, String affiche) {
        super(context);
        init(context, parentView, affiche);
    }


    void init(Context context, View parentView, String affiche) {
        //1.找到布局
        View contentView = View.inflate(context, R.layout.popwindows_microphone_affiche, null);
        ButterKnife.bind(this, contentView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        contentView.startAnimation(animation);

        //2.设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //3.设置背景
        setBackgroundDrawable(new BitmapDrawable());

        //点击外部消失，要设置背景才有用
        setFocusable(true);
        setOutsideTouchable(true);

        //4.设置内容视图
        setContentView(contentView);

        //显示
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        affiche_iv = contentView.findViewById(R.id.affiche_iv);
        affiche_edt = contentView.findViewById(R.id.affiche_edt);
        mic_affich_layout = contentView.findViewById(R.id.mic_affich_layout);


        // Text that Tools.isEmpty treats as empty is replaced by the placeholder "暂无" so the text
        // view is never left blank. Other text is shown as given.
        if (Tools.isEmpty(affiche)) {
            affiche_edt.setText("暂无");
        } else {
            affiche_edt.setText("" + affiche);
        }


        // Tapping either the outer layout or affiche_iv only dismisses the popup.
        mic_affich_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        affiche_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }


}
