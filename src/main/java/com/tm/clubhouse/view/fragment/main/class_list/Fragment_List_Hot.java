/*
 * Hosts a refreshable list of rooms and handles room taps that the adapter reports through
 * RoomListener. A tap either reopens the current room screen or runs a full join. A full join
 * posts a leave event for the previous room and then fires three requests without waiting on each
 * other: user info, which chains into the join-room request on success, the background list and
 * guard data. Join-room, background and guard each raise readyCount on success, and the third
 * success joins the chat room and opens Sausage_MicrophoneActivity with the fetched beans. Any
 * failure resets readyCount and clears the shared PulicVoid.new_room_id, so the next tap on that
 * room starts the join over.
 */
package com.tm.clubhouse.view.fragment.main.class_list;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.fragment.Fragment_List_Hot_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;

/**
 * Room state lives in instance fields shared by the request callbacks: roomid, password, the three
 * fetched beans and readyCount.
 */
public class Fragment_List_Hot extends BaseFragment implements RoomListener {
    private String from = "同城";

    /**
     * Stores the tab source in the arguments Bundle under "from". initAllMembersView calls
     * getArguments(), so instances should be created here, because a fragment built with the bare
     * constructor has null arguments.
     */
    public static Fragment_List_Hot newInstance(String from) {
        Fragment_List_Hot fragment = new Fragment_List_Hot();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.hot_list_rv)
    RecyclerView hotListRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_List_Hot_Adapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws. The cached reference is the Context
        // for the layout manager, the intents, the toasts and the blacklist popup.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh loads nothing here; it only closes the indicator after a 1000 ms delay.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more also fetches nothing and closes its footer at once.
                refreshFind.finishLoadMore();

            }
        });
        hotListRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_List_Hot_Adapter();
        from.equals(getArguments().getString("from"));
        hotListRv.setAdapter(adapter);
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));

        // Sends the adapter's room taps to jinRoom.
        adapter.setRoomListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_hot_fragment_list;
    }

    /**
     * Compares each running service's class name exactly with className. Integer.MAX_VALUE asks
     * for the whole list, and an empty list returns false without looping.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }

        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void jinRoom(String room_id, String password) {
        // Saved in fields because joinRoom and joinChatRoom read roomid and password later from
        // their callbacks. They must therefore be set before any request is fired.
        roomid = room_id;
        this.password = password;

        if (!PulicVoid.isFirst && !isServiceExisted(activity, MyFloatingService.class.getName())) {
            Sa_MicEvent eventa = new Sa_MicEvent();
            eventa.setOutroom(room_id + "");
            EventBus.getDefault().post(eventa);
            PulicVoid.isFirst = true;

        } else {
            // An empty id, or the room already recorded in new_room_id, reopens the room screen
            // with only room_id as an extra and fetches nothing. Both inner branches build the
            // same intent.
            if (Tools.isEmpty(room_id) || PulicVoid.new_room_id.equals(room_id)) {
                if (Tools.isEmpty(room_id)) {
                    startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
                } else {
                    startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
                }
            } else {
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears any count left from an earlier attempt, so stale successes cannot push
                // the new attempt to 3 early.
                readyCount = 0;
                Sa_MicEvent eventa = new Sa_MicEvent();
                eventa.setOutroom(room_id + "");
                EventBus.getDefault().post(eventa);
                PulicVoid.isFirst = true;
                // These three calls are asynchronous and can finish in any order. readyCount, not
                // call order, decides when joinChatRoom runs.
                getMyUserInfo();
                getBG();
                getGuard();
            }
        }
        // The target is recorded before the requests complete. The failure handlers set it back to
        // "" so that a retry goes through the full join.
        PulicVoid.new_room_id = room_id;
    }

    String roomid;
    String password;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;

    /**
     * A successful response stores userInfoBaseBean and then sends the join-room request. This
     * call does not add to readyCount itself, so joining the room waits for user info. A
     * non-success response only shows the server message.
     */
    private void getMyUserInfo() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                            joinRoom();
                        } else {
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
                        // A network error ends this attempt: the counter is cleared and the room
                        // is forgotten.
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * Always sends room_id. The password is added only when it is non-empty.
     */
    private void joinRoom() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomid);
        if (!Tools.isEmpty(password)) {
            httpParams.put("password", password);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed as a raw BaseBean just to read the code. It is
                        // parsed as BaseBean<JoinRoomBean> only for code 1, because for 403 the
                        // data field holds a timestamp instead.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean myHttpResponse = GsonHelper.gson.fromJson(response.body(), type);
                        if (myHttpResponse.getCode() == 1) {
                            Type type1 = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                            // This is one of the three counted successes. Whichever callback
                            // brings the count to exactly 3 triggers the chat-room join.
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (myHttpResponse.getCode() == 403) {
                            Type type1 = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean myHttpResponse1 = GsonHelper.gson.fromJson(response.body(), type1);
                            // The server value is in seconds and becomes milliseconds for the date
                            // formatter. For example, 60 becomes 60000.
                            Long stamp = Long.valueOf(myHttpResponse1.getData() + "") * 1000;
                            // Shows the blacklist notice with the formatted end time, anchored on
                            // refreshFind. Its close listener does nothing.
                            MicropClosePopwindows microphoneOpenPopwindows = new MicropClosePopwindows(activity, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(stamp) + "解除");
                            microphoneOpenPopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                }
                            });
                            // A blacklisted join counts as a failure, so the attempt is abandoned.
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        } else {
                            UIhelper.ToastMessage(myHttpResponse.getMsg());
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

    MyBGBean bgBean;

    /**
     * The response is parsed straight into MyBGBean. Code 1 counts as one prerequisite, and any
     * other code cancels the attempt.
     */
    private void getBG() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Counts toward the same threshold of 3 shared with joinRoom and getGuard.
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

    /**
     * Counts successful prerequisites in the current attempt: join-room, background and guard. Any
     * failure handler sets it to 0, so once a failure happens in an attempt the count cannot reach
     * 3.
     */
    int readyCount = 0;
    BaseBean<MyGuardBean> guardBeanBaseBean;

    /**
     * Success is judged by isSuccess(). A success adds to readyCount, and anything else cancels
     * the attempt the same way the other handlers do.
     */
    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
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

    /**
     * Filled by getMyUserInfo before joinRoom is called. It is forwarded to the room screen.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    //    加入聊天室
    private void joinChatRoom(String room_id) {

        // Passes the roomid field as the room_id extra. On success, the room screen receives all
        // three fetched beans together.
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("room_id", roomid)
                        .putExtra("userInfoBaseBean", userInfoBaseBean));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // If joining the chat room fails, the user is told to retry, and the state is
                // reset so that the next tap repeats the full join.
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }
}
