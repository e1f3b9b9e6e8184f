/*
 * Full-screen bottom popup listing ServerBeam items in a vertical RecyclerView. The constructor
 * inflates the layout and shows the window immediately at the anchor view. It then finds the list
 * and cancel views, attaches a ServerAdaprer with a LinearLayoutManager, and hands the adapter the
 * caller's list. Cancel only dismisses, and the class exposes no selection callback of its own.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.ServerBeam;
import com.tm.clubhouse.view.adapter.popwindows.ServerAdaprer;

import java.util.List;

public class User_Setting_Server_Popwindows extends PopupWindow {

    RecyclerView server_rv;
    TextView cancel_tv;

    public User_Setting_Server_Popwindows(Context context, View v, List<ServerBeam> list) {
        super(context);
        init(context, v, list);
    }

    void init(Context context, View v, List<ServerBeam> list) {
        View view = View.inflate(context, R.layout.popwindows_user_setting_server, null);
        ButterKnife.bind(this, view);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.pop_anim_fade_ins);
        view.startAnimation(anim);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        // The popup is shown inside the constructor, so callers get an already visible window and
        // must pass an anchor view that is attached to a window.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

        server_rv = view.findViewById(R.id.server_rv);
        cancel_tv = view.findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // RecyclerView needs a layout manager to lay out rows; the list is given to the adapter
        // only after the adapter and manager are both attached.
        ServerAdaprer adaprer = new ServerAdaprer();
        server_rv.setLayoutManager(new LinearLayoutManager(context));
        server_rv.setAdapter(adaprer);
        adaprer.setList(list);



    }
}
