/*
 * Shows a paged two-column grid of chat rooms under an image banner, and runs the room-entry flow
 * when the list adapter reports a choice through RoomListener. Pull-to-refresh resets paging and
 * load-more advances it, and both go through changeShied, which posts the page and type and either
 * replaces or extends the shared data list before handing it to the adapter. Entering a new room
 * posts an exit event and fires three parallel request chains (user info then room join,
 * background list, guard info). Each success bumps readyCount, and the one that reaches 3 joins
 * the IM chat room and opens the microphone activity. The failure paths of the join, background,
 * guard and chat-room steps zero readyCount and clear PulicVoid.new_room_id, so a later tap on the
 * same room starts the flow again.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.tm.clubhouse.bean.fragment.MyChatRoomHotBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.home.MyBannerBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.GlideImageLoader;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.fragment.Fragment_ChatRoom_V_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.youth.banner.Banner;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sa_ChatRoom_Hot_Fragment extends BaseFragment implements RoomListener {

    RecyclerView starShowListRv;
    SmartRefreshLayout refreshFind;
    Banner banner;
    /**
     * Current page of the room list. Page 1 replaces data, and higher pages append to it.
     */
    int page = 1;
    /**
     * Sent unchanged as the "type" parameter of every room-list request. Nothing in this class
     * changes it from 0.
     */
    int type = 0;
    Fragment_ChatRoom_V_Adapter v_adapter;
    /**
     * Rooms accumulated across loaded pages. The same list instance is passed to the adapter and
     * extended in place on later pages.
     */
    private List<MyChatRoomHotBean.DataBean> data;
    Activity activity;
    /**
     * Taken from the last room-list response. Load-more only advances page while it is true, and
     * pull-to-refresh sets it back to true.
     */
    private boolean hasNext = true;
    private boolean showHot = true;
    /**
     * Target of the current join flow. jinRoom writes it, together with roomPassword, before the
     * requests that read it are sent.
     */
    String roomid;
    /**
     * Kept from the join response so it can travel as an intent extra once all three counted
     * requests succeed.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    String roomPassword;
    /**
     * Shared by every instance. Another component can set it false to skip exactly one auto
     * refresh in the next onResume, after which it is reset to true.
     */
    public static boolean refresh = true;
    BaseBean<MyGuardBean> guardBeanBaseBean;

    @Override
    public int getContentViewId() {
        return R.layout.my_chatroom_hot_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as the Context for the layout manager, toasts, popup and intents. A host
        // that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Stores the given value in the fragment arguments under the key "from". Arguments set this
     * way survive fragment recreation.
     */
    public static Sa_ChatRoom_Hot_Fragment newInstance(String from) {
        Sa_ChatRoom_Hot_Fragment findFragment = new Sa_ChatRoom_Hot_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        findFragment.setArguments(bundle);
        return findFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Two rooms per row.
        starShowListRv.setLayoutManager(new GridLayoutManager(activity, 2));
        v_adapter = new Fragment_ChatRoom_V_Adapter();
        starShowListRv.setNestedScrollingEnabled(false);
        starShowListRv.setAdapter(v_adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the next response replace data instead of appending
                // to it.
                hasNext = true;
                page = 1;
                // Ends the refresh indicator after a 1000 ms delay, whether or not the request has
                // finished.
                refreshFind.finishRefresh(1000);
                changeShied();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // On the last page no request is sent. finishLoadMore below still runs, so the
                // footer does not stay in its loading state.
                if (hasNext) {
                    page++;
                    changeShied();
                }
                refreshFind.finishLoadMore();
            }
        });
        // The adapter calls back jinRoom on this fragment when a room is chosen.
        v_adapter.setRoomListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is reloaded on every resume, whatever the refresh flag says.
        getBannder();
        // autoRefresh fires the OnRefreshListener set above, so this reloads page 1.
        if (refresh) {
            refreshFind.autoRefresh();
        }
        refresh = true;
    }

    private void getBannder() {
        HttpParams params = new HttpParams();
        params.put("cid", "3", new boolean[0]);
        OkGo.<String>post(URLs.BANNER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBannerBean>() {
                        }.getType();
                        MyBannerBean myBannerBean = GsonHelper.gson.fromJson(response.body(), type);
                        // For the banner response, code 1 means success. Any other code shows the
                        // server message.
                        if (myBannerBean.getCode() == 1) {
                            // The response can arrive after the fragment is detached, so the
                            // banner is only touched while the fragment is added.
                            if (isAdded()) {
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(myBannerBean.getData());
                                banner.start();
                            }
                        } else {
                            UIhelper.ToastMessage(myBannerBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Public hook that reloads page 1, but only while the fragment is both added and visible.
     * Otherwise it does nothing.
     */
    public void Refresh() {
        if (isAdded()) {
            if (isVisible()) {
                refreshFind.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // Stops the banner's auto-play. onStart restarts it whenever the view exists.
            banner.stopAutoPlay();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    private void changeShied() {
        // showHot is only recomputed when the "fanHidden" preference is non-empty, and otherwise
        // keeps its previous value. For example, fanHidden "5" with level "3" gives 5 > 3, so
        // showHot becomes false; a level of 5 or more makes it true.
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "fanHidden"))) {
            int level = 0;
            // A missing level counts as 0. A non-numeric stored value makes Integer.valueOf throw
            // NumberFormatException.
            if (!Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "level"))) {
                level = Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "level"));
            }
            if (Integer.valueOf(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "fanHidden")) > level) {
                showHot = false;
            } else {
                showHot = true;
            }
        }
        HttpParams params = new HttpParams();
        // The page field is read again when the response arrives, so its value at that moment
        // decides between replacing and appending.
        params.put("page", page, new boolean[0]);
        params.put("type", type, new boolean[0]);
        OkGo.<String>post(URLs.ROOMLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyChatRoomHotBean>>() {
                        }.getType();
                        BaseBean<MyChatRoomHotBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            List<MyChatRoomHotBean.DataBean> dataBeans = baseBean.getData().getData();
                            // Page 1, or no earlier data, replaces the list with the response's
                            // list. Later pages append: page 2 with 10 rooms on top of 10 gives
                            // 20.
                            if (page == 1 || data == null) {
                                data = dataBeans;

                            } else {
                                data.addAll(dataBeans);
                            }
                            // The server's flag decides whether the next load-more sends a
                            // request.
                            hasNext = baseBean.getData().isHasNext();
                            v_adapter.setData(data);
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Returns true when any running service's class name equals className exactly. An empty
     * service list returns false. jinRoom uses it to check for MyFloatingService.
     */
    public static boolean isServiceExisted(Context context, String className) {
        boolean isExisted = false;
        // 获取activity的管理类
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 获取正在运行的服务
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        // 如果不大于0则说明没有服务
        if (infos.size() <= 0) {
            return false;
        }
        // 循环服务
        for (int i = 0; i < infos.size(); i++) {
            // 获取到每个任务的名字
            String serviceClassName = infos.get(i).service.getClassName();
            // 判断当前需要匹配服务是否和服务名一致,一致则说明已存在
            if (serviceClassName.equals(className)) {
                // The first match settles the answer, so the loop stops there.
                isExisted = true;
                break;
            }
        }

        return isExisted;

    }


    // 获取个人信息
    private void getMyUserInfo() {
        // Starts the user-info chain with no parameters. Only a successful response goes on to
        // joinRoom, so these two requests run in sequence and together add one to readyCount.
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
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
                            // A non-success body only shows the message. readyCount and
                            // new_room_id are left as they are.
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("聊天室加入失败!请重试 ");
                        // Zeroing readyCount and clearing new_room_id abort this attempt, so a
                        // later tap on the same room starts over.
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    // 进入房间的网络请求
    private void joinRoom() {
        HttpParams params = new HttpParams();
        // roomid and roomPassword come from jinRoom. The password is only sent when it is
        // non-empty.
        params.put("room_id", roomid, new boolean[0]);
        if (!Tools.isEmpty(roomPassword)) {
            params.put("password", roomPassword, new boolean[0]);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is first parsed as a bare BaseBean to read the code. It is
                        // parsed again with the concrete type only on code 1, because a 403 body
                        // is read as MyAddBliackBean instead.
                        Type type1 = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean errorRoomBean = GsonHelper.gson.fromJson(response.body(), type1);
                        if (errorRoomBean.getCode() == 1) {
                            Type type = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                            // This is one of the three counted successes. Whichever request brings
                            // readyCount to 3 calls joinChatRoom, so the order in which they
                            // finish does not matter.
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if (errorRoomBean.getCode() == 403) {
                            Type type = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean myAddBliackBean = GsonHelper.gson.fromJson(response.body(), type);
                            // The blacklist end value is multiplied by 1000 before formatting,
                            // e.g. 60 becomes 60000. Long.valueOf throws if the data is not
                            // integral text.
                            Long timetamp = Long.valueOf(myAddBliackBean.getData() + "") * 1000;
                            MicropClosePopwindows micropClosePopwindows1 = new MicropClosePopwindows(activity, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(timetamp) + "解除");
                            micropClosePopwindows1.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {

                                }
                            });
                            // Being blacklisted aborts the attempt the same way the other failures
                            // do.
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        } else {
                            UIhelper.ToastMessage(errorRoomBean.getMsg());
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("聊天室加入失败!请重试 ");
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    // 获取麦上背景
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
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
                            // A background list with code 1 is the second counted success.
                            readyCount++;
                            if (readyCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            // A non-1 code aborts the attempt without a toast.
                            readyCount = 0;
                            PulicVoid.new_room_id = "";
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("聊天室加入失败!请重试 ");
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    // 获取守护信息
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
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
                            // A successful guard response is the third counted success.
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
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.ToastMessage("聊天室加入失败!请重试 ");
                        readyCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    private void joinChatRoom(String room_id) {
        // Runs only after all three counted requests have succeeded. The -1 is passed as-is to
        // ChatroomKit.
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {
                // A fragment that was detached while the join ran cannot start an activity, so the
                // attempt is cleared instead.
                if (!isAdded()) {
                    readyCount = 0;
                    PulicVoid.new_room_id = "";
                    return;
                }
                // Passes the join, background and user-info responses plus the room id to the
                // microphone activity. The guard response is not among the extras.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid));
                // new_room_id stays set to this room, so a later tap on it takes the direct-open
                // branch in jinRoom.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    // 用户信息、背景、守护三个请求都成功后才加入聊天室
    int readyCount = 0;

    /**
     * Has three outcomes. While PulicVoid.isFirst is false and MyFloatingService is not running,
     * it only posts an exit event and sets isFirst. For a non-empty room that differs from
     * PulicVoid.new_room_id, it starts the join flow. Otherwise it opens the microphone activity
     * directly.
     */
    @Override
    public void jinRoom(String room_id, String pwd) {
        this.roomid = room_id;
        this.roomPassword = pwd;
        if (!PulicVoid.isFirst && !isServiceExisted(activity, MyFloatingService.class.getName())) {
            Sa_MicEvent micEvent = new Sa_MicEvent();
            micEvent.setOutroom(room_id + "");
            EventBus.getDefault().post(micEvent);
            PulicVoid.isFirst = true;
        } else {
            if (!Tools.isEmpty(room_id) && !PulicVoid.new_room_id.equals(room_id) && !Tools.isEmpty(room_id)) {
                // A non-zero PulicVoid.LzTyle blocks switching rooms. Returning here also skips
                // the new_room_id update at the end.
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Restarts the count for this attempt before the three requests are sent.
                readyCount = 0;
                Sa_MicEvent micEvent = new Sa_MicEvent();
                micEvent.setOutroom(room_id + "");
                EventBus.getDefault().post(micEvent);
                PulicVoid.isFirst = true;
                // The three chains run concurrently, and their callbacks share readyCount and the
                // stored response fields.
                getMyUserInfo();
                getBG();
                getGuard();

            } else {
                // Reached when the room equals new_room_id or the id is empty. Only room_id is
                // passed, with none of the join responses.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", room_id));
            }

        }
        // Recorded before the asynchronous requests finish. The failure callbacks set it back to
        // an empty string.
        PulicVoid.new_room_id = room_id;
    }
}
