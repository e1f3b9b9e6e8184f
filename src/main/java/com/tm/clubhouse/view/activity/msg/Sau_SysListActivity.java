/*
 * Shows the system-notification conversation and turns tapped notifications into navigation,
 * including joining a voice room. On start it looks up the sender's profile, then loads up to 20
 * private-chat messages from RongIM into the list adapter. A tapped message's JSON extra picks the
 * action: a room check, a family page or a guard list. Joining a room stores the room id and
 * password in fields, fires three independent requests, and counts their successes in readyCount.
 * The chat room is joined only when all three have succeeded, while any failure resets the count
 * and clears the shared PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.activity.msg;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyConversationCheckBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyMegTextBean;
import com.tm.clubhouse.bean.activity.MyUserInfoBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Cp_ListActivity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.activity.SysListAdapter;
import com.tm.clubhouse.view.popwindows.Micriopone_Password_Popwindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sau_SysListActivity extends BaseActivity implements SysListAdapter.OrderListListener {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView orderMsgRv;
    SmartRefreshLayout refreshFind;
    SysListAdapter listAdapter;
    LinearLayout order_list_layout;
    /**
     * Conversation target id taken from the launching intent's "id" extra; used both for the
     * profile request and for the RongIM history query.
     */
    String id;
    BaseBean<MyUserInfo> userInfoBaseBean;
    /**
     * Room id and password saved by jinRoom so the later joinRoom and joinChatRoom callbacks can
     * read them; pas is an empty string when no password was entered.
     */
    String roomid, pas;
    /**
     * Filled only when the join request returns code 1, then passed to the microphone screen as an
     * extra.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    /**
     * Filled by getGuard; its success flag counts toward readyCount, but it is not passed on to
     * the next screen.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;
    // number of finished requests before the chat room can be joined
    int readyCount = 0;
    /**
     * Profile of the notification sender from getUsers; only its header image is handed to the
     * adapter.
     */
    BaseBean<MyUserInfoBean> userInfoBean;
    UserInfo userInfo;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("系统通知");
        orderMsgRv.setLayoutManager(new LinearLayoutManager(this));
        // This activity registers itself as the adapter's item listener, so taps arrive in
        // ItemListener.
        listAdapter = new SysListAdapter();
        orderMsgRv.setAdapter(listAdapter);
        listAdapter.setOrderListListener(this);
        id = getIntent().getStringExtra("id");


        getUsers(id);
        Tools.isEmpty(Tools.getSharedPreferencesValues(Sau_SysListActivity.this, "token"));
    }


    @Override
    public int addContentView() {
        return R.layout.ordermgslistactivity;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * Returns the userInfo field as it is when the request is sent; the server reply is handled
     * later in the callback and never changes this return value.
     */
    public UserInfo getUsers(String id1) {
        HttpParams params = new HttpParams();
        params.put("id", id1);
        OkGo.<String>post(URLs.SYSINFO).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type_userInfobean = new TypeToken<BaseBean<MyUserInfoBean>>() {
                }.getType();
                userInfoBean = GsonHelper.gson.fromJson(response.body(), type_userInfobean);
                if (userInfoBean.isSuccess()) {
                    // History is fetched only after the profile request succeeds, because the
                    // adapter needs the header image together with the messages; -1 as the oldest
                    // id and 20 as the count request the latest 20 messages.
                    RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, id, -1, 20, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            List<Message> list = new ArrayList<>();
                            // The list is copied in reverse, so for messages [m3, m2, m1] the
                            // adapter gets [m1, m2, m3], and the scroll to size-1 then shows the
                            // last entry.
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                list.add(messages.get(i));
                            }
                            listAdapter.setMessages(list, userInfoBean.getData().getHeader_img());
                            orderMsgRv.scrollToPosition(messages.size() - 1);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
        if (userInfo != null) {
            return userInfo;
        } else {
            return null;
        }
    }

    @Override
    public void ItemListener(Message message) {
        // Only messages whose target id contains "system" and whose content is a TextMessage are
        // handled; any other tap does nothing.
        if (message.getTargetId().contains("system")) {
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                Type type_list = new TypeToken<MyMegTextBean>() {
                }.getType();
                // The extra is a JSON object whose type chooses the action and whose data carries
                // a room id, a group id or a user id; if the JSON parses to nothing, the tap is
                // ignored.
                MyMegTextBean textBean = GsonHelper.gson.fromJson(textMessage.getExtra(), type_list);
                if (textBean == null) {
                    return;
                }
                if (textBean.getType().equals("createRoom")) {
                    getRoomCheck(textBean.getData());
                } else if (textBean.getType().equals("apply")) {
                    startActivity(new Intent(Sau_SysListActivity.this, Sausage_Family_Msg_Activity.class).putExtra("groupid", textBean.getData()));
                } else if (textBean.getType().equals("guard")) {
                    startActivity(new Intent(Sau_SysListActivity.this, Sausage_Cp_ListActivity.class).putExtra("id", textBean.getData()));
                }
            }
        }
    }

    /**
     * Asks the server whether the room is locked and what power the user holds there, then calls
     * jinRoom with or without a password.
     */
    private void getRoomCheck(String id) {
        HttpParams params = new HttpParams();
        params.put("room_id", id);
        OkGo.<String>post(URLs.ROOMCHECK).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog opened in onStart is closed on both success and error, so it
                // never stays on screen.
                UIhelper.stopLoadingDialog();
                Type fiendInfo = new TypeToken<BaseBean<MyConversationCheckBean>>() {
                }.getType();
                BaseBean<MyConversationCheckBean> baseBean = GsonHelper.gson.fromJson(response.body(), fiendInfo);
                if (baseBean == null || !baseBean.isSuccess() || baseBean.getData() == null) {
                    if (baseBean != null) {
                        UIhelper.ToastMessage(baseBean.getMsg());
                    }
                    return;
                }
                //已加锁
                if (baseBean.getData().getIs_lock() == 1) {
                    if (baseBean.getData().getPower() == 4) {
                        Micriopone_Password_Popwindows password_popwindows = new Micriopone_Password_Popwindows(Sau_SysListActivity.this, order_list_layout);
                        password_popwindows.setPasswordListener(new Micriopone_Password_Popwindows.PasswordListener() {
                            @Override
                            public void Onclick(String pwd) {
                                jinRoom(id + "", pwd);
                                password_popwindows.dismiss();
                            }
                        });
                    } else {
                        jinRoom(id + "", "");
                    }
                } else {
                    jinRoom(id + "", "");
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sau_SysListActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The first of the three readiness requests; it does not add to readyCount itself, and only
     * its success starts joinRoom, which does the increment.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type_list = new TypeToken<BaseBean<MyUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type_list);
                if (userInfoBaseBean.isSuccess()) {
                    joinRoom();
                } else {
                    // A failed reply here only shows a toast and leaves readyCount and new_room_id
                    // as they were, unlike the error callback below.
                    UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Sends the room id and the password, the password only when it is non-empty, and increments
     * readyCount on code 1.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed first as a raw BaseBean to read the code, because the data
                // part differs per outcome: JoinRoomBean on 1 and a block-end timestamp on 403.
                Type fiendInfo = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean<MyGuardBean> baseBean = GsonHelper.gson.fromJson(response.body(), fiendInfo);
                if (baseBean.getCode() == 1) {
                    Type type_joinroom = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type_joinroom);
                    readyCount++;
                    // Any of the three callbacks can reach 3 first, so arrival order does not
                    // matter: for example getBG gives 1, getGuard gives 2 and joinRoom gives 3,
                    // which joins the chat room.
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else if (baseBean.getCode() == 403) {
                    Type hhe = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean bliackBean = GsonHelper.gson.fromJson(response.body(), hhe);
                    // The data is taken as seconds and multiplied by 1000 to get milliseconds for
                    // DateUtil, e.g. 1700000000 becomes 1700000000000.
                    Long l1 = Long.valueOf("" + bliackBean.getData()) * 1000;
                    MicropClosePopwindows popwindows = new MicropClosePopwindows(Sau_SysListActivity.this, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(l1) + "解除");
                    popwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {
                        }
                    });
                    // A blocked join resets the readiness count and clears new_room_id, so a later
                    // tap on the same room goes through the full join again.
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type bglist = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), bglist);
                // Success here is code 1 rather than isSuccess, and any other code resets the
                // count and clears new_room_id, just like a network error.
                if (bgBean.getCode() == 1) {
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type guardBeanBaseBean2 = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), guardBeanBaseBean2);
                // The guard data is kept only to confirm success; success adds to readyCount in
                // the same way as the other two requests.
                if (guardBeanBaseBean.isSuccess()) {
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    private void joinChatRoom(String room_id) {
        // -1 is passed as the message count to ChatroomKit.joinChatRoom; the microphone screen
        // opens only after RongIM reports success.
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The join, background and own-user results stored by the earlier callbacks travel
                // as extras, along with the room id set by jinRoom.
                startActivity(new Intent(Sau_SysListActivity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid)
                );
                // The count is reset after a successful join so the next room starts from zero;
                // new_room_id keeps the joined room.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Toast.makeText(Sau_SysListActivity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }


    /**
     * Entry point for room changes; it records the target room before the three requests start so
     * their callbacks know which room to join.
     */
    public void jinRoom(String rooms, String pwd) {

        this.roomid = rooms;
        this.pas = pwd;
        // The full join runs only when PulicVoid.isFirst is set or the floating room service is
        // running; otherwise only the leave event is posted and isFirst is set.
        if (PulicVoid.isFirst || isServiceExisted(this, MyFloatingService.class.getName())) {
            // A room that is non-empty and differs from the current one is joined from scratch; an
            // empty id or the same room skips the requests and just opens the microphone screen
            // with that id.
            if (!Tools.isEmpty(rooms)&&!PulicVoid.new_room_id.equals(rooms)) {
                if (!Tools.isEmpty(rooms)) {
                    // While PulicVoid.LzTyle is non-zero the method returns here with a toast,
                    // before new_room_id is updated, so the current room stays recorded.
                    if (PulicVoid.LzTyle != 0) {
                        Toast.makeText(this, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    readyCount = 0;
                    Sa_MicEvent event = new Sa_MicEvent();
                    // The Sa_MicEvent carries the new room id as its outroom value and goes to
                    // EventBus subscribers before the new join starts.
                    event.setOutroom(rooms + "");
                    EventBus.getDefault().post(event);
                    PulicVoid.isFirst = true;
                    // The three requests run in parallel; each success raises readyCount toward 3,
                    // and any failure sets it back to 0.
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            } else {
                startActivity(new Intent(this, Sausage_MicrophoneActivity.class)
                        .putExtra("room_id", roomid)
                );
            }
        } else {
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(rooms + "");
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
        }
        // new_room_id is set right away, before any callback has returned, so a second tap on the
        // same room during the join opens the microphone screen directly, while a later failure
        // callback clears it again.
        PulicVoid.new_room_id = rooms;
    }
}
