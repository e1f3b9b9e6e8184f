/*
 * Shows the recent private messages with one partner, whose id comes from the launching intent.
 * initData sets the title, gives the RecyclerView a vertical layout and an adapter, then calls
 * getUser_2. The Rong IM callback in getUser_2 reverses the fetched messages to oldest-first,
 * hands them to the adapter and scrolls to the newest.
 */
package com.tm.clubhouse.view.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Sys_Help_Adapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 伴心助手
 */
public class Sau_Sys_Help_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView orderMsgRv;
    SmartRefreshLayout refreshFind;
    LinearLayout orderListLayout;
    Sys_Help_Adapter adapter;
    //聊天对象的id
    String id;
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("伴心助手");
        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Sys_Help_Adapter();
        orderMsgRv.setAdapter(adapter);
        //获取跳转过来时传来的id，用于判断和当前用户进行聊天
        id = getIntent().getStringExtra("id");
        // Must come after the adapter is created, because the callback writes into it.
        getUser_2();
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }
    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    /**
     * Only the back icon is handled; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                this.finish();
                break;
        }
    }

    /**
     * 获取融云私聊消息记录
     */
    public void getUser_2() {
        // Asks for at most 40 messages of the private conversation with id; the results arrive
        // later in the callback, not from this call.
        RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, id, -1, 40, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                //防止消息倒序
                List<Message> listGroup = new ArrayList<>();
                // Reverses the list so the oldest message comes first: [m3, m2, m1] becomes [m1,
                // m2, m3].
                for (int i = messages.size() - 1; i >= 0; i--) {
                    listGroup.add(messages.get(i));
                }
                adapter.setMessageList(listGroup);

                // The newest message is now last, so with 40 messages this scrolls to position 39.
                orderMsgRv.scrollToPosition(messages.size() - 1);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
