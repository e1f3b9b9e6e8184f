/*
 * Shows the signed-in user's rooms in a paged list with pull-to-refresh, and handles a tap on a
 * room through jinRoom. getGroup posts the current page and either replaces or extends the shared
 * data list. Switching to a different room posts an outroom event and then starts three requests:
 * joinRoom (run after getMyUserInfo succeeds), getBG and getGuard. Each success raises readyCount,
 * and whichever success makes it 3 calls joinChatRoom, which opens the microphone activity. The
 * static isFirst, new_room_id and LzTyle from PulicVoid record which room is current and whether
 * leaving it is allowed.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import static com.tm.clubhouse.utils.PulicVoid.LzTyle;
import static com.tm.clubhouse.utils.PulicVoid.isFirst;
import static com.tm.clubhouse.utils.PulicVoid.new_room_id;
import static com.tm.clubhouse.utils.Tools.getSharedPreferencesValues;
import static com.tm.clubhouse.utils.Tools.isEmpty;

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
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.fragment.MyRoomBean;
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
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Room_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements RoomListener so that the adapter can deliver room taps to jinRoom.
 */
public class Sau_Fragment_Room extends BaseFragment implements RoomListener {
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    Fragment_Room_Adapter adapter;
    Activity activity;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    /**
     * One-based page number. Refresh resets it to 1, and load-more raises it only while hasNext
     * holds.
     */
    private int page = 1;
    private boolean hasNext = true;
    /**
     * The accumulated room list. On page 1 it is replaced by the list object from the response, so
     * later addAll calls extend that same object.
     */
    private List<MyRoomBean.DataBean> data = new ArrayList<>();
    /**
     * Room from the latest jinRoom call. joinRoom and joinChatRoom's success callback read it, so
     * a newer tap changes what an in-flight join uses.
     */
    String roomid;
    /**
     * Factory that stores the given value under the "from" argument key.
     */
    public static Sau_Fragment_Room newInstance(String from) {
        Sau_Fragment_Room newFragment = new Sau_Fragment_Room();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity. It serves as the context for the layout
        // manager, loading dialog, toasts, popups and intents.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        adapter=new Fragment_Room_Adapter();
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        attentionIv.setAdapter(adapter);
        // The adapter calls back into this fragment's jinRoom when a room is chosen.
        adapter.setRoomListener(this);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFind.finishRefresh(1000);
                // Going back to page 1 makes getGroup replace the list rather than append to it.
                page=1;
                getGroup();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page only if the last response reported more. finishLoadMore
                // runs in either case so the footer stops.
                if (hasNext) {
                    page++;
                    getGroup();
                }
                refreshFind.finishLoadMore();
            }
        });
        isEmpty(getSharedPreferencesValues(activity, "token"));
        getGroup();

    }

    /**
     * Posts the current page to MYROOMLIST. The loading dialog opens in onStart and closes in
     * onSuccess or onError.
     */
    private void getGroup() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.MYROOMLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyRoomBean>>() {
                        }.getType();
                        BaseBean MyAttRoomBean = GsonHelper.gson.fromJson(response.body(), (Type) type);
                        if (MyAttRoomBean.isSuccess()) {
                            // Stores the server's hasNext flag for the next load-more.
                            hasNext = ((MyRoomBean) MyAttRoomBean.getData()).isHasNext();
                            if (page == 1) {
                                data = ((MyRoomBean) MyAttRoomBean.getData()).getData();
                            } else {
                                data.addAll(((MyRoomBean) MyAttRoomBean.getData()).getData());
                            }
                            // Shows the empty-state layout when the merged list has no rooms, for
                            // example when page 1 returns an empty list.
                            if (data.size() <= 0) {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.GONE);
                            }
                            // Gives the adapter the whole accumulated list, not just the new page.
                            adapter.setData(data);

                        } else {
                            UIhelper.ToastMessage(MyAttRoomBean.getMsg());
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

    @Override
    public void jinRoom(String roomid,String roomPassword) {
        this.roomid = roomid;
        this.roomPassword = roomPassword;
        // First case: isFirst is false and MyFloatingService is not running. The code posts an
        // outroom event, sets isFirst, and falls through to record roomid as current without
        // opening anything.
        if(!isFirst&& !isServiceExisted(activity, MyFloatingService.class.getName())){
            Sa_MicEvent sa=new Sa_MicEvent();
            sa.setOutroom(roomid+"");
            EventBus.getDefault().post(sa);
            isFirst=true;
        }else {
            // && binds tighter than ||, so this opens the microphone activity directly when the
            // tapped room equals new_room_id, or when roomid is empty.
            if (!isEmpty(roomid) && new_room_id.equals(roomid) || isEmpty(roomid)) {
                startActivity(
                        new Intent(activity, Sausage_MicrophoneActivity.class)
                                .putExtra("room_id", roomid));
            } else {
                // A nonzero LzTyle blocks the switch. The method returns before new_room_id
                // changes, and a short toast is shown.
                if (LzTyle!=0){
                    Toast.makeText(activity,"龙珠开启中，无法退出房间",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    // Resetting readyCount here means only joinRoom, getBG and getGuard count. For
                    // example, if they succeed in any order, the count goes 1, 2, 3, and the third
                    // one calls joinChatRoom.
                    readyCount=0;
                    Sa_MicEvent sa=new Sa_MicEvent();
                    sa.setOutroom(roomid+"");
                    EventBus.getDefault().post(sa);
                    isFirst=true;
                    getMyUserInfo();
                    getBG();
                    getGuard();
                    // Clears the current room until joinChatRoom succeeds and sets it again.
                    // Returning skips the assignment below.
                    new_room_id="";
                    return;
                }

            }
        }
        // Reached only from the first branch or the same-room/empty branch.
        new_room_id=roomid;
    }

    /**
     * These results are kept between callbacks and passed as intent extras in joinChatRoom.
     * roomPassword is sent by joinRoom when non-empty.
     */
    BaseBean<MyUserInfo>  userInfoBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;//守护
    MyBGBean bgBean;
    String roomPassword;
    /**
     * Fetches user info first. Only on success does it chain into joinRoom, so a failure leaves
     * readyCount below 3 and no chat room join happens.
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
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(),  type);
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

                    }
                });
    }
    /**
     * Posts room_id, and the password only when one was given with the tap.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        if (!isEmpty(roomPassword)) {
            params.put("password", roomPassword);
        }

        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type baseType = new TypeToken<BaseBean>() {
                        }.getType();

                        // Parses the body first as a plain BaseBean to read the code, then
                        // re-parses it with the type that fits that code.
                        BaseBean base = GsonHelper.gson.fromJson(response.body(), (Type) baseType);
                        // Code 1 means the join was accepted. The typed result is stored and
                        // counts toward the three.
                        if (base.getCode()==1) {
                            Type type = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(),  type);
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
                        }else if(base.getCode()==403){
                            Type type = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean loginBean = GsonHelper.gson.fromJson(response.body(), (Type) type);
                            // The 403 data field is treated as seconds and scaled to milliseconds,
                            // so 60 becomes 60000, and that value is formatted into the popup
                            // message.
                            Long jiebang_time=  Long.valueOf(loginBean.getData()+"")*1000;

                            MicropClosePopwindows micropClosePopwindows=new MicropClosePopwindows(activity,refreshFind,"您已被拉入黑名单，直到"+DateUtil.stampToDate1(jiebang_time)+"解除");
                            // Closing the popup takes no further action.
                            micropClosePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {

                                }
                            });
                            // Resets readyCount and new_room_id so that a later tap starts a fresh
                            // attempt.
                            readyCount=0;
                            new_room_id="";
                        }else{
                            // Other codes show the server message, and readyCount is not raised.
                            UIhelper.ToastMessage(base.getMsg());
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
    }
    /**
     * Posts to BGLIST. Code 1 counts as one of the three successes.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBGBean>() {
                        }.getType();
                        // This response is parsed directly as MyBGBean, not wrapped in BaseBean.
                        bgBean= GsonHelper.gson.fromJson(response.body(), (Type) type);
                        if( bgBean.getCode()==1) {
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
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
    }
    /**
     * Posts to GUARD. An isSuccess response counts as one of the three successes.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean= GsonHelper.gson.fromJson(response.body(), (Type) type);
                        if( guardBeanBaseBean.isSuccess()) {
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }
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
    }
    /**
     * Counts finished prerequisite requests for the current switch. It is reset on each switch, on
     * a 403, and after the chat room join, whether that succeeds or fails.
     */
    int readyCount=0;
    //加入聊天室
        private void joinChatRoom(String roomid){
            // Joins the Rong chat room with the given id, passing -1 as the second argument. The
            // success and error paths each reset readyCount.
            ChatroomKit.joinChatRoom(roomid, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
               // Reads the field roomid rather than the parameter when building the intent and
               // recording the current room.
               startActivity(
                            new Intent(activity, Sausage_MicrophoneActivity.class)
                                    .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                                    .putExtra("bgBean",bgBean)
                                    .putExtra("userInfoBaseBean",userInfoBaseBean)
                                    .putExtra("room_id", Sau_Fragment_Room.this.roomid));
                new_room_id=Sau_Fragment_Room.this.roomid;
                readyCount=0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure a short toast is shown and new_room_id is cleared, so the next tap of
                // this room takes the switch path again.
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
              readyCount=0;
              new_room_id="";
            }
        });


    }
  /**
   * Lists running services with no count limit and returns true when any service's component class
   * name equals className exactly.
   */
  public static boolean isServiceExisted(Context context, String className) {
    ActivityManager activityManager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
      List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);

      // An empty service list returns false before the loop.
      if (!(serviceList.size() > 0)) {
        return false;
    }

    for (int i = 0; i < serviceList.size(); i++) {
        ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
        ComponentName serviceName = serviceInfo.service;
        if (serviceName.getClassName().equals(className)) {
            return true;
        }
    }
    return false;
}

}
