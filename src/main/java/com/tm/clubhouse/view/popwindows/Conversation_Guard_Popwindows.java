/*
 * Shows a popup, anchored to the bottom, for choosing one of three guard levels for a named user
 * and then opening or renewing it. The constructor inflates the view, builds a three-column grid
 * and shows the window immediately. setGuardBeanBaseBean must then be called to attach the adapter
 * and fill name and data, because the item-check handler reads both. Grid positions 0 to 2 map to
 * the titles 小萌新, 小甜心 and CP. The open button reports the checked position plus one as the level,
 * and its label switches between 立即开通 and 续费 depending on the data list.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.view.adapter.popwindows.Guard_Popwindow_Adapter;

import java.util.List;

public class Conversation_Guard_Popwindows extends PopupWindow {
    RecyclerView recycler;
    RelativeLayout guard_layout;
    Guard_Popwindow_Adapter webBannerAdapter;
    openGuard openGuard;
    /**
     * Zero-based index of the last grid item checked. It starts at 0, so tapping open without
     * choosing anything reports level 1.
     */
    private int checkItem = 0;
    TextView open_tv, guard_title_tv;
    MyGuardBean myGuardBeanBaseBean;
    String name;
    Context context;
    List<Integer> data;


    public Conversation_Guard_Popwindows(Context context, View view) {
        super(context);
        this.context = context;
        init(context, view);
    }


    public void setOpenGuard(Conversation_Guard_Popwindows.openGuard openGuard) {
        this.openGuard = openGuard;
    }

    public interface openGuard {
        void Onclick(int level);
    }

    /**
     * The adapter is attached only here, so the grid stays empty until this is called. The title
     * comes from the first index whose value in data is 1: for data [0, 1, 0], index 1 matches,
     * which gives the 小甜心 title and the label 续费, and the method returns. An empty list sets the
     * 小萌新 title. A non-empty list with no 1 in it leaves the title and label as they were.
     */
    public void setGuardBeanBaseBean(MyGuardBean myGuardBeanBaseBean, String img, String name, List<Integer> data) {
        this.myGuardBeanBaseBean = myGuardBeanBaseBean;
        webBannerAdapter.setUrl(img);
        this.name = name;
        this.data = data;
        webBannerAdapter.setGuardBeanBaseBean(myGuardBeanBaseBean, data);
        recycler.setAdapter(webBannerAdapter);

        if (data.size() == 0) {
            guard_title_tv.setText("成为" + name + "的小萌新");
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i)==1) {
                if (i==0){
                    guard_title_tv.setText("成为" + name + "的小萌新");
                }else  if (i==1){
                    guard_title_tv.setText("成为" + name + "的小甜心");
                }else {
                    guard_title_tv.setText("成为" + name + "的CP");
                }
                open_tv.setText("续费");
                return;
            }
        }

    }



    void init(Context mContext, View view) {
        View layout_view = View.inflate(mContext, R.layout.popwindows_conversation_guard, null);
        ButterKnife.bind(this, layout_view);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.pop_anim_fade_ins);
        layout_view.startAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopUWindow。
        this.setOutsideTouchable(true);
        this.setContentView(layout_view);
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        recycler = layout_view.findViewById(R.id.recycler);
        guard_layout = layout_view.findViewById(R.id.guard_layout);
        open_tv = layout_view.findViewById(R.id.open_tv);
        guard_title_tv = layout_view.findViewById(R.id.guard_title_tv);
        webBannerAdapter = new Guard_Popwindow_Adapter();
        recycler.setLayoutManager(new GridLayoutManager(context, 3));
        guard_layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        webBannerAdapter.setOnitemCheck(new Guard_Popwindow_Adapter.OnitemCheck() {
            @Override
            public void itemCheck(int position) {
                // Marks the tapped cell in the adapter and remembers it, so the open button
                // reports the matching level.
                webBannerAdapter.setOnClockItem(position);
                checkItem = position;
                if (position == 0) {
                    guard_title_tv.setText("成为" + name + "的小萌新");
                } else if (position == 1) {
                    guard_title_tv.setText("成为" + name + "的小甜心");
                } else {
                    guard_title_tv.setText("成为" + name + "的CP");
                }

                // The label becomes 续费 as soon as some entry equals the chosen level, position
                // plus one, and 立即开通 otherwise. For position 1 and data [0, 2], index 0 sets 立即开通,
                // then index 1 matches 2 and sets 续费. An empty data list leaves the label
                // unchanged.
                for (int i=0;i<data.size();i++)
                {
                    if (data.get(i)==position+1)
                    {
                        open_tv.setText("续费");
                        return;
                    }else {
                        open_tv.setText("立即开通");
                    }
                }


            }
        });
        open_tv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reports the level as checkItem + 1, so the third cell, index 2, opens level 3.
                openGuard.Onclick(checkItem + 1);
                dismiss();
            }
        });

    }
}
