/*
 * Shows the user's follow list page by page in a RecyclerView with pull-to-refresh and load-more,
 * and turns a room tap reported through RoomListener.jinRoom into entry to a voice room. The page
 * and hasmore fields track paging, and data holds the accumulated rows handed to the adapter. To
 * enter a new room, it posts a Sa_MicEvent and fires three independent requests: user info
 * followed by the room join, the background list, and guard info. Each success bumps readyCount,
 * and the third one joins the IM chat room and then opens Sausage_MicrophoneActivity with the
 * collected results. A failure in any step resets readyCount and clears the shared
 * PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
 * 香肠关注
 */
public class SAuFragment_Attention extends BaseFragment implements RoomListener {

    /**
     * Not assigned in this class; initAllMembersView dereferences it, so it must already be bound
     * when that method runs.
     */
    RecyclerView attentionIv;
    Fragment_Attention_Adapter attention_adapter;
    Activity activity;
    /**
     * Empty-state view, shown when the combined list has no rows and hidden otherwise.
     */
    LinearLayout invite_no_layout;


    /**
     * Page sent with the next list request, starting at 1; refresh resets it and load-more
     * advances it.
     */
    private int page = 1;
    /**
     * Server's hasNext flag from the last successful page; load-more only advances page while this
     * is true.
     */
    private boolean hasmore = true;
    /**
     * Rows given to the adapter; a page 1 response replaces this list with the server's list, and
     * later pages append to it.
     */
    private List<MyAttentionBean.DataBean> data = new ArrayList<>();

    /**
     * Stores the given value under the "from" key in the fragment's arguments bundle.
     */
    public static SAuFragment_Attention newInstance(String mFrom) {
        SAuFragment_Attention fragment = new SAuFragment_Attention();
        Bundle args = new Bundle();
        args.putString("from", mFrom);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like attentionIv, this must be bound before initAllMembersView; it is also the anchor view
     * for the blacklist popup in joinRoom.
     */
    SmartRefreshLayout refreshFind;

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_attention;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host Context to be an Activity; it is kept for intents, toasts,
        // the popup and the loading dialog.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attention_adapter = new Fragment_Attention_Adapter();
        attentionIv.setAdapter(attention_adapter);
        // Room taps in the adapter come back to this fragment through jinRoom.
        attention_adapter.setRoomListener(this);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both values makes the next response replace data instead of appending,
                // and re-enables load-more.
                page = 1;
                hasmore = true;
                getAttentionList();
                // Closes the refresh header after a 1000 ms delay, independent of when the request
                // finishes.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After a last page, page stays put and no request is sent; the footer is still
                // closed below so it does not hang.
                if (hasmore) {
                    page++;
                    getAttentionList();
                }
                refreshFind.finishLoadMore();
            }
        });
        String token = Tools.getSharedPreferencesValues(activity, "token");
        if (!Tools.isEmpty(token)) {
        }
        getAttentionList();
    }

    /**
     * Posts the current page, and the callback branches on page. For example, page 1 replaces
     * data, while page 3 appends to the rows of pages 1 and 2.
     */
    private void getAttentionList() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        OkGo.<String>post(URLs.FOLLOW_LIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyAttentionBean>>() {
                }.getType();
                BaseBean<MyAttentionBean> myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (myAttentionBeanBaseBean.isSuccess()) {
                    // The flag is taken from the wrapper object, while the rows come from its
                    // inner data list.
                    hasmore = myAttentionBeanBaseBean.getData().isHasNext();
                    if (page == 1) {
                        data = myAttentionBeanBaseBean.getData().getData();
                    } else {
                        data.addAll(myAttentionBeanBaseBean.getData().getData());
                    }
                    // Checks the combined list, so an empty later page does not show the empty
                    // state while earlier rows exist.
                    if (data.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    } else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    attention_adapter.setData(data);
                } else {
                    // A non-success response leaves data and page unchanged and only shows the
                    // server message.
                    UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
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
     * Compares each running service's class name with className. An empty service list returns
     * false straight away, and the first match returns true. jinRoom uses this with
     * MyFloatingService.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        //查询列出现有的服务，如果服务已经开启，则返回状态为true.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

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
     * Results of the join requests, passed as extras to the room activity once all steps succeed.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    /**
     * Target room of the current attempt; jinRoom sets it before the requests start, and joinRoom
     * and joinChatRoom read it.
     */
    String roomid;

    /**
     * This request does not touch readyCount itself. Only a successful response leads on to
     * joinRoom, where this chain counts as one of the three steps.
     */
    private void getMyUserInfo() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO).params(httpParams).execute(new StringCallback() {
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
                // A failure here means joinRoom never runs, so the count is reset and the room id
                // cleared.
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;

    /**
     * Sends roomid, and adds the password only when jinRoom supplied a non-empty one.
     */
    private void joinRoom() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            httpParams.put("password", pas);
        }
        OkGo.<String>post(URLs.JOINROOM).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed first as a raw BaseBean just to read the code, because a 403
                // body is read as MyAddBliackBean rather than BaseBean<JoinRoomBean>.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.getCode() == 1) {
                    Type type2 = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type2);
                    // Code 1 is the join chain's contribution to readyCount; whichever of the
                    // three steps finishes last triggers joinChatRoom.
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else if (baseBean.getCode() == 403) {
                    Type type2 = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean myAddBliackBean = GsonHelper.gson.fromJson(response.body(), type2);
                    // The data value is treated as seconds and scaled to milliseconds for the date
                    // text; for example, 60 becomes 60000.
                    Long aLong = Long.valueOf(myAddBliackBean.getData() + "");
                    MicropClosePopwindows micropClosePopwindows = new MicropClosePopwindows(activity, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1((aLong * 1000)) + "解除");
                    micropClosePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {

                        }
                    });
                    // A blacklisted user ends the attempt, the same way as any other failure.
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

    MyBGBean bgBean;

    private void getBG() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                // Kept as a field so that joinChatRoom can pass it to the room activity; only code
                // 1 counts toward readyCount.
                bgBean = GsonHelper.gson.fromJson(response.body(), type);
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

    BaseBean<MyGuardBean> guardBeanBaseBean;

    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                // A successful response counts as one of the three steps toward joinChatRoom.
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
     * Counts successful steps of the current join: joinRoom, getBG and getGuard add one each. For
     * example, BG then guard then join gives 1, 2, 3, and joinChatRoom runs. Any failure sets it
     * back to 0, so a failed attempt cannot reach 3 through the remaining successes.
     */
    int readyCount = 0;

    /**
     * Runs only when readyCount reaches 3. On success it opens the room activity with the join,
     * background and user-info results plus room_id.
     */
    private void joinChatRoom(String TargetId) {
        ChatroomKit.joinChatRoom(TargetId, -1, new RongIMClient.OperationCallback() { // -1 不显示最近消息
            @Override
            public void onSuccess() {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean).putExtra("bgBean", bgBean).putExtra("userInfoBaseBean", userInfoBaseBean).
                        putExtra("room_id", roomid));
                // The count is reset for the next attempt, while new_room_id keeps this room, so
                // tapping it again reopens the activity directly.
                readyCount = 0;
            }

            @Override
            public void onError(final RongIMClient.ErrorCode errorCode) {
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Password from the latest jinRoom call, read by joinRoom.
     */
    String pas;

    /**
     * Records the target and chooses a path. If isFirst is set or the floating service is running,
     * it either reopens the current room or starts a full join. Otherwise it only posts the exit
     * event and sets isFirst.
     */
    @Override
    public void jinRoom(String room_id, String Password) {
        roomid = room_id;
        pas = Password;
        if (PulicVoid.isFirst || isServiceExisted(activity, MyFloatingService.class.getName())) {
            // An empty id, or the room already stored in new_room_id, reopens the room activity
            // with just room_id and makes no requests.
            if (Tools.isEmpty(room_id) || PulicVoid.new_room_id.equals(room_id) || Tools.isEmpty(room_id)) {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
            } else {
                // A nonzero LzTyle blocks switching rooms; the early return also leaves
                // new_room_id unchanged.
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The count is cleared before the three requests so that counts left from an
                // earlier attempt do not combine with this one.
                readyCount = 0;
                // The event carries the tapped id as outroom and is posted before the new join
                // requests start.
                Sa_MicEvent micEvent = new Sa_MicEvent();
                micEvent.setOutroom(room_id+"");
                EventBus.getDefault().post(micEvent);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            }
        } else {
            Sa_MicEvent micEvent = new Sa_MicEvent();
            micEvent.setOutroom(room_id+"");
            EventBus.getDefault().post(micEvent);
            PulicVoid.isFirst = true;
        }
        // Set right away, before any request callback runs, so a later failure callback clears it
        // back to empty.
        PulicVoid.new_room_id = room_id;
    }
}
