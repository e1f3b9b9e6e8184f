/*
 * Lists fans page by page in a pull-to-refresh RecyclerView and lets the user enter a room through
 * the RoomListener callback from its adapter. Paging works as in the family list: page and hasmore
 * drive getAttentionList, which replaces or extends data. Entering a room goes through jinRoom,
 * which does one of three things: posts an out-room event only, starts the join requests, or
 * directly opens Sausage_MicrophoneActivity. The counted requests are the room join (run after
 * user info), the background and the guard, and they share readyCount. When the third one
 * succeeds, joinChatRoom joins the chat room and launches the activity with the fetched beans,
 * while any failure resets readyCount and clears PulicVoid.new_room_id.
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

public class Sau_Fragment_Fans extends BaseFragment implements RoomListener {

    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Activity activity;
    /**
     * One-based page number; 1 makes the next successful response replace data instead of
     * appending to it.
     */
    private int page = 1;
    /**
     * Taken from the server's hasNext flag; while false, load-more only closes the footer.
     */
    private boolean hasmore = true;
    Fragment_Attention_Adapter attention_adapter;
    public static Sau_Fragment_Fans newInstance(String from) {
        Sau_Fragment_Fans sau_fragment_ranking = new Sau_Fragment_Fans();
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        sau_fragment_ranking.setArguments(bundle);
        return sau_fragment_ranking;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an Activity; this reference is used for
        // dialogs, toasts, intents and the service check.
        this.activity=(Activity)context;
    }
    /**
     * Accumulated fan rows; after a page-1 response it becomes the list parsed from that response,
     * and later pages are added onto it.
     */
    private List<MyAttentionBean.DataBean> data = new ArrayList<>();


    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attention_adapter = new Fragment_Attention_Adapter();
        attentionIv.setAdapter(attention_adapter);
        // Registering this fragment as the adapter's RoomListener is what routes the adapter's
        // room requests into jinRoom.
        attention_adapter.setRoomListener(this);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the fetch guarantees the response takes the replace path for
                // page 1.
                page = 1;
                hasmore = true;
                getAttentionList();
                // The header closes after 1000 ms regardless of when the request finishes.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 3 reported hasNext true, a pull fetches page 4; once hasNext
                // is false, page stops growing but finishLoadMore still runs.
                if (hasmore) {
                    page++;
                    getAttentionList();
                }

                refreshFind.finishLoadMore();
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
        getAttentionList();


    }
    /**
     * Posts only the page number to the fans endpoint; the loading dialog is shown in onStart and
     * dismissed on both success and error.
     */
    private void getAttentionList() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.FOLLOW_FANS)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyAttentionBean>>() {
                        }.getType();
                        BaseBean<MyAttentionBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            hasmore = baseBean.getData().isHasNext();
                            // Page 1 swaps in the parsed list, and later pages append, so 15 rows
                            // then 15 more leave 30 in data for the adapter.
                            if (page==1){
                                data =baseBean.getData().getData();
                            }else{
                                data.addAll(baseBean.getData().getData());
                            }
                            if (data.size()<=0){
                                invite_no_layout.setVisibility(View.VISIBLE);
                            }else{
                                invite_no_layout.setVisibility(View.GONE);
                            }
                            attention_adapter.setData(data);
                        } else {

                            // A non-success code shows the server message and leaves data, page
                            // and hasmore untouched.
                            UIhelper.ToastMessage(baseBean.getMsg());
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
    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_attention;
    }

    /**
     * Written by jinRoom so the asynchronous joinRoom and joinChatRoom callbacks use the room and
     * password of the most recent request.
     */
    String  roomid,password;
    /**
     * Checks whether a service with the given class name is currently running.
     *
     * @param serviceName fully qualified class name of the service
     * @return true if the service is running, false otherwise
     */
    public static boolean isServiceExisted(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE removes any practical cap on the list, which is then scanned
        // for an exact fully qualified class name; jinRoom passes MyFloatingService's name.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void jinRoom(String roomid,String password) {
        this.roomid=roomid;this.password=password;
        // First branch: while PulicVoid.isFirst is false and the floating service is not running,
        // only an out-room event is posted and isFirst is set, so this call starts no join
        // requests.
        if (!PulicVoid.isFirst && !isServiceExisted(activity, MyFloatingService.class.getName())) {
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(roomid + "");
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
        } else if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {
            // While PulicVoid.LzTyle is non-zero, the switch is refused with a toast, and the
            // early return also skips updating new_room_id.
            if (PulicVoid.LzTyle!=0){
                Toast.makeText(activity,"\u9f99\u73e0\u5f00\u542f\u4e2d\uff0c\u65e0\u6cd5\u9000\u51fa\u623f\u95f4",Toast.LENGTH_SHORT).show();
                return;
            }
            // Zeroing first keeps counts left over from an earlier attempt from triggering the
            // chat-room join early.
            readyCount=0;
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom("" + roomid);
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
            // getMyUserInfo chains into joinRoom, so the room join is counted only after user info
            // succeeds, while getBG and getGuard run in parallel; the three counted successes may
            // arrive in any order.
            getMyUserInfo();
            getBG();
            getGuard( );
        } else {

            Intent intent = new Intent(activity, Sausage_MicrophoneActivity.class);
            intent.putExtra("room_id", this.roomid);
            startActivity(intent);
        }
        // Set after the requests are dispatched; the failure paths reset it to an empty string so
        // a retry with the same id takes the join branch again instead of just reopening the
        // activity.
        PulicVoid.new_room_id = roomid;
    }
    // counts the finished requests (room, background, guard) before joining the chat room
    int  readyCount=0;
    /**
     * Typed join-room response, filled only on code 1 and forwarded as the joinRoomBeanBaseBean
     * extra.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    /**
     * Parsed user info, forwarded as the userInfoBaseBean extra.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    /**
     * Posts with no parameters; success does not touch readyCount itself but calls joinRoom, whose
     * success supplies the count.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                            joinRoom();
                        } else {
                            // A non-success response only shows the message; readyCount and
                            // new_room_id are left as they are.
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
                        // A transport error abandons the attempt by zeroing the count and clearing
                        // new_room_id.
                        readyCount=0;
                        PulicVoid.new_room_id = "";
                    }

                });
    }

    /**
     * Sends room_id, and adds password only when it is non-empty.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id",roomid);
        if (!Tools.isEmpty(password)) {
            params.put("password", password);
        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {

                        // The body is first parsed as a bare BaseBean to read the code, and is
                        // parsed again as BaseBean<JoinRoomBean> only for code 1, so other codes
                        // are never forced into the room payload shape.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean1 = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean1.getCode() == 1) {
                            Type type1 = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
                        }else if (baseBean1.getCode() == 403){
                            Type type3 = new TypeToken<MyAddBliackBean>(){}.getType();
                            MyAddBliackBean myAddBliackBean= GsonHelper.gson.fromJson(response.body(),type3);
                            // data is stringified and parsed with Long.valueOf, which throws
                            // NumberFormatException if it is not a plain integer.
                            String times=""+myAddBliackBean.getData();
                            Long l = Long.valueOf(times) * 1000;
                            MicropClosePopwindows micropClosePopwindows = new MicropClosePopwindows(activity, refreshFind,"\u60a8\u5df2\u88ab\u62c9\u5165\u9ed1\u540d\u5355\uff0c\u76f4\u5230" + DateUtil.stampToDate1(l) + "\u89e3\u9664");
                            // The popup is anchored on refreshFind, and its close listener does
                            // nothing.
                            micropClosePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                }
                            });
                            // The join is abandoned: the count is reset and new_room_id cleared so
                            // the same room can be tried again.
                            readyCount=0;
                            PulicVoid.new_room_id = "";
                        } else {
                            UIhelper.ToastMessage(baseBean1.getMsg());
                            readyCount=0;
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
                        readyCount=0;
                        PulicVoid.new_room_id = "";
                    }

                });
    }
    /**
     * Parsed background response, forwarded as the bgBean extra.
     */
    MyBGBean bgBean;
    /**
     * Counts toward readyCount on code 1; any other code or a transport error resets the count and
     * new_room_id.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type1 = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), type1);
                        if (bgBean.getCode() == 1) {
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
                        } else {
                            readyCount=0;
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
                        readyCount=0;
                        PulicVoid.new_room_id = "";
                    }

                });
    }
    BaseBean<MyGuardBean> guardBeanBaseBean;
    /**
     * Follows the same counting rule as getBG, but checks isSuccess; whichever of the three
     * success callbacks brings readyCount to 3 triggers joinChatRoom.
     */
    private void getGuard( ) {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                        if (guardBeanBaseBean.isSuccess()) {
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
                        } else {
                            readyCount=0;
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
                        readyCount=0;
                        PulicVoid.new_room_id = "";
                    }

                });
    }
    /**
     * Joins through ChatroomKit and, on success, starts Sausage_MicrophoneActivity with the join,
     * background and user-info results plus room_id; these beans must be Serializable or
     * Parcelable for putExtra to accept them.
     */
    private void joinChatRoom(String room_id) {
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {

                Intent intent = new Intent(activity, Sausage_MicrophoneActivity.class);
                intent.putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean);
                intent.putExtra("bgBean", bgBean);
                intent.putExtra("userInfoBaseBean", userInfoBaseBean);
                intent.putExtra("room_id", roomid);
                startActivity(intent);
                // Zeroing after launch returns the counter to its idle state for the next attempt.
                readyCount=0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                // On failure a toast is shown, and the count and new_room_id are reset, the same
                // cleanup the request errors perform.
                Toast.makeText(activity, "\u804a\u5929\u5ba4\u52a0\u5165\u5931\u8d25!\u8bf7\u91cd\u8bd5 ", Toast.LENGTH_SHORT).show();
                readyCount=0;
                PulicVoid.new_room_id = "";
            }
        });
    }

}
