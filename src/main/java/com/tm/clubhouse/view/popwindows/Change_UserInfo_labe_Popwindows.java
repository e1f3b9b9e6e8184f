/*
 * Displays a full-screen popup that lists tag entries in a vertical RecyclerView and reports the
 * label the user picks. The constructor stores the list, then init inflates the layout, shows the
 * window at the bottom of the anchor view, and hands the list to a Label_Adapter. Picking a row
 * passes that row's name to LabelInterface and closes the popup, while the confirm text only
 * closes it. Call setLabelInterface before the user can pick a row, because the row callback uses
 * it directly.
 */
package com.tm.clubhouse.view.popwindows;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.MyTagBean;
import com.tm.clubhouse.view.adapter.activity.Label_Adapter;

import java.util.List;

public class Change_UserInfo_labe_Popwindows extends PopupWindow {


    RecyclerView label_rv;

    TextView confirm_tv;


    LabelInterface labelInterface;

    public interface LabelInterface {
        void Onclick(String name);
    }

    public void setLabelInterface(LabelInterface labelInterface) {
        this.labelInterface = labelInterface;
    }

    private List<MyTagBean.DataBean> data;

    public Change_UserInfo_labe_Popwindows(Context mContext, View inflate,List<MyTagBean.DataBean> data) {
        super(mContext);
        // The list is stored before init runs, because init passes this field to the adapter.
        this.data=data;
        init(mContext, inflate);

    }


    void init(Context mContext, View inflate) {
        View view = View.inflate(mContext, R.layout.popwindows_change_userinfo_labe, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        this.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        this.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);


        confirm_tv = view.findViewById(R.id.confirm_tv);
        label_rv = view.findViewById(R.id.label_rv);

        // Confirm closes the popup without reporting anything; only a row tap reaches
        // labelInterface.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        label_rv.setLayoutManager(new LinearLayoutManager(mContext));
        label_adapter = new Label_Adapter();
        label_rv.setAdapter(label_adapter);
        label_adapter.setData(data);
        // The adapter's click is forwarded outward first and the window is dismissed afterwards,
        // so the caller's handler runs while the popup is still showing.
        label_adapter.setLabel_adapter(new Label_Adapter.LabelInterface() {
            @Override
            public void Onclick(String name) {
                labelInterface.Onclick(name);
                dismiss();
            }
        });






    }

    Label_Adapter label_adapter;
}
