/*
 * Shows a fixed row of five room categories above a two-column, paged list of chat rooms that is
 * loaded from the server and refilled whenever a category, pull-to-refresh or load-more changes
 * the page and type. When the list adapter reports a tapped room through jinRoom, the fragment
 * either reopens the current room or prepares a new one. Preparing a room fires three requests in
 * parallel: user info followed by the room join, the background list, and the guard data. They
 * share loadedCount, and the third success joins the chat room through ChatroomKit and opens the
 * microphone activity with the fetched beans. Any failure resets loadedCount and clears
 * PulicVoid.new_room_id so the same room can be tapped again.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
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
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.fragment.MyChatRoomHotBean;
import com.tm.clubhouse.bean.fragment.MyChat_Room_HotBean;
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
import com.tm.clubhouse.view.adapter.fragment.Fragment_ChatRoom_Hot_H_Adapter;
import com.tm.clubhouse.view.adapter.fragment.Fragment_ChatRoom_V_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室-热聊
 */
public class Fragment_ChatRoom_Hot extends BaseFragment implements RoomListener {
    Activity activity;
    @BindView(R.id.star_show_recycle)
    RecyclerView starShowRecycle;

    @BindView(R.id.star_show_list_rv)
    RecyclerView starShowListRv;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cast once on attach and reused for layout managers, dialogs, toasts and intents; a host
        // context that is not an Activity fails here with ClassCastException.
        this.activity = (Activity) context;
    }

    public static Fragment_ChatRoom_Hot newInstance(String from) {

        Fragment_ChatRoom_Hot fragment = new Fragment_ChatRoom_Hot();
        Bundle args = new Bundle();
        // The caller's tag is stored in the arguments bundle under the key "from".
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns R.layout.my_fragment_chatroom_hot whether or not a token is stored.
     */
    @Override
    public int getContentViewId() {
        String token = Tools.getSharedPreferencesValues(activity, "token");
        boolean isEmpty = Tools.isEmpty(token);
        return R.layout.my_fragment_chatroom_hot;
    }

    /**
     * Filled by getMyUserInfo and handed to the microphone activity as the "userInfoBaseBean"
     * extra.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    /**
     * True only while category index 0 is selected. Index 0 and index 2 both request type 2, so
     * this flag is what adds room_type=2 for index 0 and tells the two apart.
     */
    private boolean isfirst=true;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Refresh restarts paging at page 1 and re-enables load-more. The refresh animation is
        // ended after 1000 ms whether or not the request has returned.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasNext=true;
                page = 1;
                changeShied();
                refreshFind.finishRefresh(1000);
            }
        });

        // Load-more is always finished at once, but only asks for the next page while the last
        // response reported hasNext; otherwise the page number stays put.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (hasNext) {
                    page = page + 1;
                    changeShied();
                }
                refreshFind.finishLoadMore();
            }
        });
        // The order of these five entries defines the index passed to Onclick and used for the
        // title and type mapping below.
        room_hotBeansList = new ArrayList<>();
        MyChat_Room_HotBean myWallet_onceBean = new MyChat_Room_HotBean();
        MyChat_Room_HotBean myWallet_onceBean_1 = new MyChat_Room_HotBean();
        MyChat_Room_HotBean myWallet_onceBean_2 = new MyChat_Room_HotBean();
        MyChat_Room_HotBean myWallet_onceBean_3 = new MyChat_Room_HotBean();
        MyChat_Room_HotBean myWallet_onceBean_4 = new MyChat_Room_HotBean();
        myWallet_onceBean.setClassName("交友");
        myWallet_onceBean.setImage(R.mipmap.sa_icon_friends);
        myWallet_onceBean_1.setClassName("电台");
        myWallet_onceBean_1.setImage(R.mipmap.sa_icon_diantai);
        myWallet_onceBean_2.setClassName("娱乐");
        myWallet_onceBean_2.setImage(R.mipmap.sa_icon_yule);
        myWallet_onceBean_3.setClassName("点单");
        myWallet_onceBean_3.setImage(R.mipmap.sa_icon_order);
        myWallet_onceBean_4.setClassName("聊天");
        myWallet_onceBean_4.setImage(R.mipmap.sa_icon_chat);
        room_hotBeansList.add(myWallet_onceBean);
        room_hotBeansList.add(myWallet_onceBean_1);
        room_hotBeansList.add(myWallet_onceBean_2);
        room_hotBeansList.add(myWallet_onceBean_3);
        room_hotBeansList.add(myWallet_onceBean_4);
        // Five columns, so all five categories sit in one row.
        starShowRecycle.setLayoutManager(new GridLayoutManager(activity, 5));
        hot_h_adapter = new Fragment_ChatRoom_Hot_H_Adapter();
        starShowRecycle.setAdapter(hot_h_adapter);
        hot_h_adapter.setRoom_hotBeansList(room_hotBeansList);
        starShowListRv.setLayoutManager(new GridLayoutManager(activity, 2));
        v_adapter = new Fragment_ChatRoom_V_Adapter();
        // Nested scrolling is turned off on the room list, so it doesn't take part in nested
        // scroll dispatch.
        starShowListRv.setNestedScrollingEnabled(false);
        starShowListRv.setAdapter(v_adapter);
        // The tapped index is mapped to the server type. Index 0 sends type 2 plus room_type, and
        // every other index clears isfirst. For example, index 3 sends type 3, while index 2 sends
        // type 2 without room_type. Paging is reset before reloading.
        hot_h_adapter.setChatRoomItemOnclick(new Fragment_ChatRoom_Hot_H_Adapter.ChatRoomItemOnclick() {
            @Override
            public void Onclick(int type) {
                hot_h_adapter.setItem(type);
                title_tv.setText(room_hotBeansList.get(type).getClassName());
                hasNext=true;
                page = 1;
                if (type == 0) {
                    Fragment_ChatRoom_Hot.this.type = 2;
                    isfirst=true;
                } else {
                    isfirst=false;
                    // With a four-entry list, indices above 1 are shifted up by one, so index 2
                    // would send type 3. With the five entries built above, the index is sent
                    // unchanged.
                    if (room_hotBeansList.size() == 4 && type > 1) {
                        Fragment_ChatRoom_Hot.this.type = type + 1;
                    } else {
                        Fragment_ChatRoom_Hot.this.type = type;
                    }
                }
                changeShied();
            }
        });

        // The list adapter reports room taps back through jinRoom.
        v_adapter.setRoomListener(this);
        // First load uses the defaults page 1, type 2 and isfirst true, so it matches category 0.
        changeShied();
    }

    Fragment_ChatRoom_Hot_H_Adapter hot_h_adapter;
    Fragment_ChatRoom_V_Adapter v_adapter;

    private List<MyChat_Room_HotBean> room_hotBeansList;


    /**
     * Counts successful preparation steps (joinRoom, getBG, getGuard). Reaching exactly 3 triggers
     * joinChatRoom. Failures or a finished join set it back to 0.
     */
    int loadedCount = 0;
    int page = 1;
    /**
     * Defaults to 2 so the initial request matches category index 0.
     */
    int type = 2;
    private boolean hasNext = true;
    /**
     * The accumulated room list; this same list instance is handed to the adapter.
     */
    private List<MyChatRoomHotBean.DataBean> data;

    /**
     * Posts the current page and type to the room list endpoint and shows a loading dialog until a
     * success or error callback stops it.
     */
    private void changeShied() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("type", type);
        if (type == 2&&isfirst) {
            httpParams.put("room_type", "2");
        }
        OkGo.<String>post(URLs.ROOMLIST)
                .params(httpParams)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean<MyChatRoomHotBean>>() {
                        }.getType();
                        BaseBean<MyChatRoomHotBean> myRoomBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (myRoomBean.isSuccess()) {
                            // Page 1 replaces the list, and later pages append to it. For example,
                            // after page 1 returns 10 rooms and page 2 returns 10, the adapter
                            // holds 20. A null list is also replaced, so an append never hits
                            // null.
                            if (page == 1 || data == null) {
                                data = myRoomBean.getData().getData();
                            } else {
                                data.addAll(myRoomBean.getData().getData());
                            }
                            // The server's hasNext gates the load-more listener.
                            hasNext = myRoomBean.getData().isHasNext();
                            v_adapter.setData(data);
                        } else {
                            // On a failed result the list and paging flags are left unchanged and
                            // only the message is shown.
                            UIhelper.ToastMessage(myRoomBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Asks ActivityManager for running services and matches each one's class name exactly against
     * className. It returns false for an empty list or when nothing matches.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set by jinRoom and read later by joinRoom and joinChatRoom from async callbacks, so a new
     * tap before those finish changes the room they use.
     */
    String roomid, pas;


    /**
     * First step of the chain. It does not count toward loadedCount itself; it only calls joinRoom
     * after a successful user-info response.
     */
    private void getMyUserInfo() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(httpParams)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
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
                        // A network failure here stops the chain, so joinRoom never runs and the
                        // count cannot reach 3.
                        loadedCount = 0;
                        PulicVoid.new_room_id ="";
                    }
                });
    }


    /**
     * Sends the room id, adding the password only when one was supplied.
     */
    private void joinRoom() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            httpParams.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(httpParams)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        // Parsed first as a plain BaseBean just to read the code. The typed parse
                        // that follows happens only for code 1, because other codes carry a
                        // differently shaped data field.
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (baseBean.getCode() == 1) {
                            Type jsonType_ = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType_);
                            loadedCount++;
                            // The three counted requests may succeed in any order; whichever
                            // success brings the count to 3 starts the chat room join.
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        }else if (baseBean.getCode() == 403) {//已上黑名单
                            Type jsonType_ = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean addBliackBean = GsonHelper.gson.fromJson(response.body(), jsonType_);
                            // The data field holds the end of the blacklist period in seconds and
                            // is scaled to milliseconds for DateUtil. For example, 60 becomes
                            // 60000. A non-numeric value makes Long.valueOf throw
                            // NumberFormatException.
                            String newStr = addBliackBean.getData() + "";
                            Long aLong = Long.valueOf(newStr) * 1000;
                            // The popup is anchored to the refresh layout, and its close callback
                            // does nothing extra.
                            new MicropClosePopwindows(activity, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(aLong) + "解除").setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                }
                            });
                            // Clearing both values lets a later tap on the same room start a fresh
                            // attempt.
                            loadedCount = 0;
                            PulicVoid.new_room_id ="";
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                            loadedCount = 0;
                            PulicVoid.new_room_id ="";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id ="";
                    }
                });
    }

    /**
     * Both results are passed to the microphone activity as intent extras once the join succeeds.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;

    private void getBG() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        // Only code 1 counts as a success; any other code abandons the attempt
                        // like an error does.
                        if (bgBean.getCode() == 1) {
                            loadedCount++;
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            loadedCount = 0;
                            PulicVoid.new_room_id ="";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id ="";
                    }
                });
    }

    BaseBean<MyGuardBean> guardBeanBaseBean;

    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(httpParams)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        // A successful guard response counts toward the three; the bean is stored
                        // in guardBeanBaseBean.
                        if (guardBeanBaseBean.isSuccess()) {
                            loadedCount++;
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            loadedCount = 0;
                            PulicVoid.new_room_id ="";
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id ="";
                    }
                });
    }

    /**
     * Runs only after all three preparation requests succeeded. It forwards -1 unchanged as
     * ChatroomKit's second argument.
     */
    private void joinChatRoom(String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid));
                // The count is reset, but new_room_id keeps this room, so tapping it again goes
                // down the reopen branch in jinRoom.
                loadedCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                loadedCount = 0;
                // Clearing the recorded room lets the same room be retried with a full preparation
                // pass.
                PulicVoid.new_room_id ="";
            }
        });

    }

    /**
     * Decides between a full join, a plain reopen, or just posting an exit event, depending on
     * PulicVoid.isFirst and whether MyFloatingService is running.
     */
    @Override
    public void jinRoom(String room_id, String password) {
        roomid = room_id;
        pas = password;
        if (PulicVoid.isFirst == true || isServiceExisted(activity, MyFloatingService.class.getName()) == true) {
            // Only a non-empty room id that differs from the recorded one starts a full join. For
            // example, with "12" recorded, tapping "12" again only reopens the activity.
            if (!Tools.isEmpty(room_id) && !PulicVoid.new_room_id.equals(room_id) && !Tools.isEmpty(room_id)) {
                // While LzTyle is non-zero the tap is refused, and the early return also leaves
                // new_room_id unchanged.
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Zeroed before the three requests so a stale count from an earlier attempt cannot
                // trigger joinChatRoom early.
                loadedCount = 0;
                // Posted on the default EventBus with the newly tapped room id set as outroom,
                // before the new room's requests start.
                Sa_MicEvent event = new Sa_MicEvent();
                event.setOutroom(room_id + "");
                EventBus.getDefault().post(event);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            } else {//走流程
                // This branch opens the activity with only the room id and none of the prepared
                // beans.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("room_id", roomid));
            }
        } else {
            // When isFirst is false and the floating service is not running, only the exit event
            // is posted. isFirst is set true so the next tap goes through the join logic.
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(room_id + "");
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
        }
        // Recorded immediately, before any request returns. Failure callbacks clear it again, so
        // after a failed join of room "12", tapping "12" passes the inequality check and retries.
        PulicVoid.new_room_id = room_id;
    }
}
