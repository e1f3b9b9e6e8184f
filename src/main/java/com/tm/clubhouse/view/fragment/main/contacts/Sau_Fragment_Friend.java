/*
 * Shows a paged, pull-to-refresh list of friends and, when the adapter reports a room tap through
 * RoomListener, starts entering that voice room. Friend pages come from one POST endpoint and fill
 * the adapter. Entering a new room fires user-info, background and guard requests together, and
 * user-info success chains into the join request. Join, background and guard successes each raise
 * pendingLoadCount, and whichever reaches 3 joins the chat room, which then opens the microphone
 * activity with the saved responses. Failures reset the counter and clear PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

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
import com.tm.clubhouse.bean.fragment.MyAttentionBean;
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
import com.tm.clubhouse.view.adapter.fragment.Fragment_Attention_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 好友
 */
public class Sau_Fragment_Friend extends BaseFragment implements RoomListener {
    //房间Id
    String roomid;
    //房间口令
    String pas;

    /**
     * These three views are filled by Sau_Fragment_Friend_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    /**
     * Set in onAttach and used as the context for dialogs, toasts, intents and the service check.
     */
    Activity activity;
    Fragment_Attention_Adapter attention_adapter;

    /**
     * One-based page number sent to the list endpoint; refresh puts it back to 1, load-more raises
     * it only while hasmore is true.
     */
    private int page = 1;
    /**
     * Copied from the last response's isHasNext, so the server decides when load-more stops asking
     * for pages.
     */
    private boolean hasmore = true;
    private List<MyAttentionBean.DataBean> data = new ArrayList<>();

    /**
     * Room-entry responses kept between callbacks; join, background and user info are passed as
     * intent extras, while the guard response is only checked for success.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    // 已完成的请求数，达到3时加入聊天室
    int pendingLoadCount = 0;

    /**
     * Stores the given value under the key "from" in the fragment arguments.
     */
    public static Sau_Fragment_Friend newInstance(String from) {
        Sau_Fragment_Friend myHomeFragment = new Sau_Fragment_Friend();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        myHomeFragment.setArguments(bundle);
        return myHomeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast directly, so this fragment must be attached to an Activity or the
        // cast throws.
        activity = (Activity) context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_attention;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapter gets this fragment as its RoomListener, which is how a tap on a list item
        // reaches jinRoom.
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attention_adapter = new Fragment_Attention_Adapter();
        attentionIv.setAdapter(attention_adapter);
        attention_adapter.setRoomListener(this);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging, and the page-1 branch in onSuccess then replaces the
                // list instead of appending.
                page = 1;
                hasmore = true;
                getFriendList();
                // Closes the header after a 1000 ms delay, whatever the request's outcome.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasmore) {
                    page++;
                    getFriendList();
                }
                // Called even when hasmore is false, so the footer stops spinning without a
                // request being sent.
                refreshFind.finishLoadMore();
            }
        });

        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
        // First load runs with page still at 1.
        getFriendList();
    }

    private void getFriendList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        // The loading dialog opens in onStart and is stopped in both onSuccess and onError.
        OkGo.<String>post(URLs.FRENDI_LIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyAttentionBean>>() {
                }.getType();
                BaseBean<MyAttentionBean> myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);

                if (myAttentionBeanBaseBean.isSuccess()) {
                    // hasmore is updated before the list is merged, so the next load-more already
                    // sees the server's answer.
                    hasmore = myAttentionBeanBaseBean.getData().isHasNext();
                    // Page 1 takes the server list as the new data; later pages append, e.g. 10
                    // items held plus a page of 10 gives 20 passed to the adapter.
                    if (page == 1) {
                        data = myAttentionBeanBaseBean.getData().getData();
                    } else {
                        data.addAll(myAttentionBeanBaseBean.getData().getData());
                    }
                    // The empty-state layout shows only when the merged list has no items, and is
                    // hidden otherwise.
                    if (data.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    } else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    attention_adapter.setData(data);
                } else {
                    UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Scans the running services and matches on the exact class name, returning false at once if
     * the list is empty.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceInfoList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceInfoList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceInfoList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceInfoList.get(i);
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends no parameters; a success stores the response and then calls joinRoom, so the join
     * always follows a stored user info. A non-success body only shows its message.
     */
    private void getMyUserInfo() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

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
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(activity, "加入房间失败，请重试", Toast.LENGTH_SHORT).show();
                pendingLoadCount = 0; // 重置计数器
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * room_id always goes out; the password is added only when pas is non-empty.
     */
    private void joinRoom() {
        HttpParams httpParams = new HttpParams();
        // 参数设置
        httpParams.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            httpParams.put("password", pas);
        }

        OkGo.<String>post(URLs.JOINROOM).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is first read as an untyped BaseBean just to get the code, then parsed
                // again into the type that code calls for.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                // Code 1 counts as one of the three successes; the chat room is joined only if
                // background and guard have already counted.
                if (myAttentionBeanBaseBean.getCode() == 1) {
                    Type type1 = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                    pendingLoadCount++;
                    if (pendingLoadCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else if (myAttentionBeanBaseBean.getCode() == 403) {
                    Type type1 = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean blackBean = GsonHelper.gson.fromJson(response.body(), type1);
                    // The data value is treated as seconds and scaled to milliseconds for
                    // DateUtil, e.g. 60 becomes 60000.
                    Long time = Long.valueOf(blackBean.getData() + "") * 1000;
                    MicropClosePopwindows lhPop = new MicropClosePopwindows(activity, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(time) + "解除");
                    lhPop.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        // Closing the popup takes no further action; the counter and room id are
                        // reset just below.
                        @Override
                        public void closeOnclick() {
                        }
                    });
                    pendingLoadCount = 0; // 重置计数器
                    PulicVoid.new_room_id = "";
                } else {
                    UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
                    pendingLoadCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(activity, "加入房间失败，请重试", Toast.LENGTH_SHORT).show();
                pendingLoadCount = 0; // 重置计数器
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Background success is judged by code 1 on MyBGBean itself; anything else or a network error
     * resets the counter and room id.
     */
    private void getBG() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), type);
                if (bgBean.getCode() == 1) {
                    pendingLoadCount++;
                    if (pendingLoadCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    pendingLoadCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                pendingLoadCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Guard success uses isSuccess and adds the third count alongside join and background.
     */
    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (guardBeanBaseBean.isSuccess()) {
                    pendingLoadCount++;
                    if (pendingLoadCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else {
                    pendingLoadCount = 0;
                    PulicVoid.new_room_id = "";
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                pendingLoadCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Runs only once the three counted requests have succeeded, so the extras below are all
     * filled.
     */
    private void joinChatRoom(String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The saved join, background and user-info responses plus the room id go to the
                // microphone activity; PulicVoid.new_room_id is left set to this room.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean).
                                putExtra("bgBean", bgBean).
                                putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid));
                pendingLoadCount = 0; // 重置计数器
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // A chat-room failure clears the room id as well, so tapping the same room again
                // takes the full load path.
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                pendingLoadCount = 0; // 重置计数器
                PulicVoid.new_room_id = "";
            }
        });
    }

    @Override
    public void jinRoom(String roomid, String pas) {
        this.roomid = roomid;
        this.pas = pas;
        // With PulicVoid.isFirst still false and no floating service running, only the exit event
        // is posted and isFirst is set; no room is opened on this tap.
        if (!PulicVoid.isFirst && !isServiceExisted(activity, MyFloatingService.class.getName())) {
            Sa_MicEvent sa_micEvent = new Sa_MicEvent();
            sa_micEvent.setOutroom(roomid + "");
            EventBus.getDefault().post(sa_micEvent);
            PulicVoid.isFirst = true;
        } else {
            // The full load runs only for a non-empty room id that differs from
            // PulicVoid.new_room_id; a repeat tap on the current room goes to the else branch.
            if (!Tools.isEmpty(roomid)&&!PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {
                // A non-zero LzTyle blocks the switch, and the early return also skips the room-id
                // update at the end.
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The counter restarts before the three requests go out, so counts from an earlier
                // attempt cannot add up.
                pendingLoadCount = 0;
                Sa_MicEvent sa_micEvent = new Sa_MicEvent();
                sa_micEvent.setOutroom(roomid + "");
                EventBus.getDefault().post(sa_micEvent);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            } else {
                // The room is already the current one, so the activity opens with only room_id and
                // no fresh responses.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).
                        putExtra("room_id", this.roomid));
            }
        }
        // Records the tapped room so the next tap can tell a new room from the current one.
        PulicVoid.new_room_id = roomid;
    }
}
