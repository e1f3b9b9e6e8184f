/*
 * Shows a full-screen popup listing what the user obtained from opening boxes, congratulating them
 * by the nick_name stored in shared preferences. The constructor inflates, binds and shows the
 * window at once. It then picks a header line from type and hands the result list to
 * Open_Pack_Adapter inside a vertical RecyclerView. Sau_Pack_PopWindows creates this popup after a
 * successful open request, passing the parsed rows and the box type.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyOpenPackBean;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.popwindows.Open_Pack_Adapter;

import java.util.List;

public class Sau_Open_Pack_Popwindows  extends PopupWindow {


    @BindView(R.id.pack_layout)
    RelativeLayout pack_layout;

    @BindView(R.id.back_num_tv)
    TextView back_num_tv;

    @BindView(R.id.back_tv)
    TextView back_tv;

    @BindView(R.id.open_rv)
    RecyclerView open_rv;

    TimeListListener timeListListener;
    List<MyOpenPackBean> list;
    Open_Pack_Adapter open_pack_adapter;
    public void setTimeListListener(TimeListListener timeListListener) {
        this.timeListListener = timeListListener;
    }

    /**
     * list goes to the adapter as received, and type selects only the header text.
     */
    public Sau_Open_Pack_Popwindows(Context mContext, View parent, List<MyOpenPackBean> list, int type){
        super(mContext);
        init(mContext,parent,list,type);
    }

    void init(Context mContext, View parent, List<MyOpenPackBean> list, int type){
        View view = View.inflate(mContext, R.layout.open_pack_popwindows, null);
        ButterKnife.bind(this, view);
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pack_layout = view.findViewById(R.id.pack_layout);
        back_num_tv = view.findViewById(R.id.back_num_tv);
        back_tv = view.findViewById(R.id.back_tv);
        open_rv = view.findViewById(R.id.open_rv);

        back_num_tv.setText("恭喜"+Tools.getSharedPreferencesValues(mContext,"nick_name"));

        // Types 4, 5 and 6 select the copper, silver and gold box headers. Any other type leaves
        // back_tv with the text from its layout.
        if (type==4){
            back_tv.setText("你在开启铜宝箱中获得了");
        }else if (type==5){
            back_tv.setText("你在开启银宝箱中获得了");
        }else if (type==6){
            back_tv.setText("你在开启金宝箱中获得了");
        }

        // The adapter receives the list before it is attached, so the first layout pass already
        // shows the rows.
        open_pack_adapter = new Open_Pack_Adapter();
        open_pack_adapter.setList(list);
        // A layout manager is required, because a RecyclerView lays out no rows without one.
        open_rv.setLayoutManager(new LinearLayoutManager(mContext));
        open_rv.setAdapter(open_pack_adapter);

        //宝箱外点击事件
        pack_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping outside the box area closes the popup.
                dismiss();
            }
        });



    }






    public interface TimeListListener
    {
        void onclick(int i);
    }


}
