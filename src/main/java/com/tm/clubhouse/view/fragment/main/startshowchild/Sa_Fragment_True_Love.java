/*
 * Loads a list from the server into a pull-to-refresh list and, when the adapter reports a room
 * tap through RoomListener, either reopens the current room screen or joins a new room. Joining
 * fires three requests at once: user info (which then chains the room join), the background list
 * and the guard data. Each success adds one to the shared pendingRequests counter, and whichever
 * callback brings it to 3 joins the chat room and opens Sausage_MicrophoneActivity with the
 * collected responses. Any failure resets the counter to 0 and clears the static
 * PulicVoid.new_room_id, so the same room id can be tried again.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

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
import com.lzy.okgo.request.PostRequest;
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
import com.tm.clubhouse.bean.fragment.MyTrue_Love_Bean;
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
import com.tm.clubhouse.view.adapter.fragment.Fragment_True_Love_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sa_Fragment_True_Love extends BaseFragment  implements RoomListener {


    /**
     * Stores the given string in the fragment arguments under the key "from".
     */
    public static Sa_Fragment_True_Love newInstance(String from) {
        Sa_Fragment_True_Love fragment = new Sa_Fragment_True_Love();
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }


    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment must be attached to an Activity; any other Context would
        // throw ClassCastException here.
        activity = (Activity) context;

    }




    Fragment_True_Love_Adapter adapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // The whole list comes from one unpaged request, so load-more stays off and its listener
        // below just closes the footer.
        refreshFind.setEnableLoadMore(false);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                changeShied();
                // The header closes after a fixed 1000 ms, whether or not the request started by
                // changeShied has returned by then.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });

        adapter=new Fragment_True_Love_Adapter();
        trueLoveRv.setLayoutManager(new LinearLayoutManager(activity));
        trueLoveRv.setAdapter(adapter);
        // The adapter calls back into jinRoom on this fragment when a room entry is chosen.
        adapter.setRoomListener(this);
        changeShied();


        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
    }


    private List<MyTrue_Love_Bean.DataBean> data;

    /**
     * Posts to LOVELIST with no parameters, parses the body as BaseBean<MyTrue_Love_Bean> and
     * gives the inner data list to the adapter; a non-success reply shows the server message, and
     * network errors are left to the base callback.
     */
    private void changeShied() {
        HttpParams params = new HttpParams();


        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.LOVELIST).params(params);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyTrue_Love_Bean>>() {
                }.getType();

                BaseBean<MyTrue_Love_Bean> list = GsonHelper.gson.fromJson(response.body(), type);
                if (list.isSuccess()){

                    data = list.getData().getData();
                    adapter.setData(data);



                }
                else {
                    UIhelper.ToastMessage(list.getMsg());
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
     * Scans the running services and returns true on the first whose class name equals className;
     * an empty list gives false at once. Integer.MAX_VALUE asks for every entry, and on Android 8
     * and later the list covers only this app's own services, which is what the MyFloatingService
     * check needs.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager
                .getRunningServices(Integer.MAX_VALUE);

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

    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * Fetches the current user and keeps the response for the room screen's extras; the room join
     * starts only after this succeeds, so it is the second step of one of the three counted
     * branches.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.GETUSER_INFO).params(params);

        stringPostRequest.execute(new StringCallback() {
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
                // Resetting here stops the other two branches from ever reaching 3, so the chat
                // room is not joined.
                pendingRequests = 0;
                PulicVoid.new_room_id = "";

            }
        });
    }

    String roomid;
    String password;

    /**
     * Uses the roomid and password fields set by jinRoom; the password is sent only when it is not
     * empty.
     */
    private void joinRoom() {

            HttpParams params = new HttpParams();
            params.put("room_id", roomid);

            if (!Tools.isEmpty(password)) {
                params.put("password", password);
            }
            PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.JOINROOM).params(params);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is first parsed as a raw BaseBean just to read the code, then
                    // parsed again below with the typed JoinRoomBean payload only when the code is
                    // 1.
                    Type type = new TypeToken<BaseBean>() {
                    }.getType();

                    BaseBean list = GsonHelper.gson.fromJson(response.body(), type);
                    if (list.getCode()==1) {
                        Type type2 = new TypeToken<BaseBean<JoinRoomBean>>() {
                        }.getType();

                        joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type2);


                        pendingRequests += 1;
                        // Whichever of the three callbacks finishes last sees 3; e.g. guard done
                        // (1), background done (2), room join done (3) triggers the chat room join
                        // here.
                        if (pendingRequests == 3) {

                            joinChatRoom(roomid);
                        }


                    } else if (list.getCode()==403 ){
                        Type type2 = new TypeToken<MyAddBliackBean>() {
                        }.getType();

                        MyAddBliackBean addBliackBean = GsonHelper.gson.fromJson(response.body(), type2);


                        // The data value is read as seconds and multiplied by 1000 into
                        // milliseconds for DateUtil.stampToDate1, e.g. 90 becomes 90000; a value
                        // that does not parse as a whole number throws NumberFormatException.
                        Long s=Long.valueOf(""+addBliackBean.getData())*1000;
                       new MicropClosePopwindows(activity,refreshFind,"您已被拉入黑名单，直到"+ DateUtil.stampToDate1(s)+"解除").setCloseListener(new MicropClosePopwindows.CloseListener() {
                           @Override
                           public void closeOnclick() {

                           }
                       });

                        pendingRequests = 0;
                        PulicVoid.new_room_id = "";

                    }
                    else {
                        UIhelper.ToastMessage(list.getMsg());
                        pendingRequests = 0;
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
                    pendingRequests = 0;
                    PulicVoid.new_room_id = "";

                }
            });

    }

    /**
     * Responses kept from the join sequence; joinChatRoom passes the join result, background list
     * and user info to the room screen.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;

    MyBGBean bgBean;

    // Counts the successful room, background and guard requests; the chat room is joined when all three are done.
    int pendingRequests = 0;

    /**
     * Counts as done only when the reply code is 1; any other code or a network error cancels the
     * whole join by resetting the shared state.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.BGLIST).params(params);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();

                bgBean = GsonHelper.gson.fromJson(response.body(), type);
                if (bgBean.getCode() == 1) {
                    pendingRequests += 1;
                    if (pendingRequests == 3) {
                        joinChatRoom(roomid);

                    }

                } else {
                    pendingRequests = 0;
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
                pendingRequests = 0;
                PulicVoid.new_room_id = "";

            }
        });
    }

    /**
     * Same pattern as getBG, but success is judged by isSuccess on the parsed BaseBean.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.GUARD).params(params);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();

                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (guardBeanBaseBean.isSuccess()) {
                    pendingRequests += 1;
                    if (pendingRequests == 3) {
                        joinChatRoom(roomid);

                    }

                } else {
                    pendingRequests = 0;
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
                pendingRequests = 0;
                PulicVoid.new_room_id = "";

            }
        });
    }

    /**
     * Joins the chat room and, on success, opens the room screen with the three collected
     * responses and the room id.
     */
    private void joinChatRoom(String roomId) {
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {

            @Override
            public void onSuccess() {


                Intent intent = new Intent(activity, Sausage_MicrophoneActivity.class);

                intent.putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean);
                intent.putExtra("bgBean", bgBean);
                intent.putExtra("userInfoBaseBean", userInfoBaseBean);
                intent.putExtra("room_id", roomid);
                startActivity(intent);
                // Reset after launching so the next join starts counting from 0.
                pendingRequests = 0;


            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The toast says the chat room join failed and asks the user to retry.
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                pendingRequests = 0;
                PulicVoid.new_room_id = "";
            }
        });

    }

    /**
     * Called by the adapter with a room id and password. If PulicVoid.isFirst is false and the
     * floating service is not running, it only posts a leave-room event and sets isFirst.
     * Otherwise a non-empty id different from the current room starts a fresh join, while the same
     * or an empty id just reopens the room screen with the id.
     */
    @Override
    public void jinRoom(String id, String para) {

        this.roomid=id;

        this.password=para;

        if (!PulicVoid.isFirst  && !Sa_Fragment_True_Love.isServiceExisted(activity, MyFloatingService.class.getName())){


            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(roomid + "");
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;

        }else {

                    if (!Tools.isEmpty(id) && !PulicVoid.new_room_id.equals(id) && !Tools.isEmpty(id)) {

                        // A non-zero PulicVoid.LzTyle blocks switching rooms; the toast says the
                        // dragon ball feature is running and the room cannot be left, and
                        // returning here also leaves new_room_id unchanged.
                        if (PulicVoid.LzTyle != 0) {
                            Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cleared before the three requests start so stale counts from an earlier
                        // attempt cannot trigger the join early.
                        pendingRequests = 0;
                        Sa_MicEvent event = new Sa_MicEvent();
                        event.setOutroom(roomid + "");
                        EventBus.getDefault().post(event);
                        PulicVoid.isFirst = true;
                        getMyUserInfo();
                        getBG();
                        getGuard();

                    }  else {
                        Intent intent = new Intent(activity, Sausage_MicrophoneActivity.class);
                        intent.putExtra("room_id", roomid);
                        startActivity(intent);
                    }

        }
        // Recorded before the requests finish; failure paths set it back to "", so a failed join
        // is not mistaken for the current room on the next tap.
        PulicVoid.new_room_id = id;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_true_love;
    }
    /**
     * Both views are used in initAllMembersView, so they must be assigned before it runs.
     */
    SmartRefreshLayout refreshFind;
    RecyclerView trueLoveRv;

}
