/*
 * Shows a two-column staggered grid of rooms with a banner above it, and joins a chat room when
 * the adapter reports a room tap through jinRoom. Pull-to-refresh and load-more drive getSquare
 * through the page and hasmore fields, and onResume also reloads the banner. A tap on a new room
 * posts a Sa_MicEvent carrying the tapped id and then starts three requests in parallel: user info
 * followed by joinRoom, the background list, and the guard data. Each success adds one to
 * loadedCount, and the third success calls joinChatRoom, which opens Sausage_MicrophoneActivity
 * with the stored results. Any failure resets the counter and clears PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.home.MyBannerBean;
import com.tm.clubhouse.bean.home.MySquareBean;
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
import com.tm.clubhouse.utils.GlideImageLoader;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Frist_Child_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.youth.banner.Banner;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Sa_Fragment_Frist_Child extends BaseFragment implements RoomListener {

    /**
     * Read and then set back to true in onResume, so code that sets it to false before this
     * fragment resumes skips exactly one automatic refresh.
     */
    public static boolean refresh = true;
    @BindView(R.id.first_child_rv)
    RecyclerView firstChildRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Page number sent to the square list request; refresh sets it back to 1 and each load-more
     * adds 1 while hasmore is true.
     */
    private int page = 1;
    private boolean hasmore = true;
    @BindView(R.id.banner)
    Banner banner;
    Fragment_Frist_Child_Adapter adapter;

    /**
     * The list given to the adapter: page 1 replaces it with the server's list, and later pages
     * append to it.
     */
    private List<MySquareBean.DataBean> data = new ArrayList<>();

    Activity activity;
    /**
     * The next three fields and bgBean keep the responses from the parallel join requests, so
     * joinChatRoom can pass them all to the microphone activity once every request has finished.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    /**
     * Counts successful join requests out of three (joinRoom, getBG, getGuard); whichever reaches
     * 3 triggers joinChatRoom, and every failure path sets it back to 0.
     */
    int loadedCount = 0;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the popup and starting activities from network callbacks, where the
        // fragment's own context may no longer be at hand.
        activity = (Activity) context;
    }

    /**
     * Puts the given text in the arguments under "from"; the code shown here never reads that key
     * back.
     */
    public static Sa_Fragment_Frist_Child newInstance(String from) {
        Sa_Fragment_Frist_Child fragment = new Sa_Fragment_Frist_Child();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // Two columns laid out vertically, so cards of different heights stack unevenly in each
        // column.
        firstChildRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new Fragment_Frist_Child_Adapter();
        firstChildRv.setAdapter(adapter);
        // The adapter calls back into jinRoom when a room is chosen.
        adapter.setRoomListener(this);
        firstChildRv.setNestedScrollingEnabled(false);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasmore = true;
                // Ends the refresh animation after a 1000 ms delay without waiting for the
                // request, so the spinner stops whether or not getSquare succeeds.
                refreshFind.finishRefresh(1000);
                getSquare();
                Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page said there is no next page, the page number is left alone and
                // no request is sent; the spinner is still closed below.
                if (hasmore) {
                    page++;
                    getSquare();
                }
                // Closes the load-more spinner at once; the new items show up later, when
                // getSquare's callback calls adapter.setData.
                refreshFind.finishLoadMore();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner is fetched on every resume, whether or not the list refresh runs.
        getBannder();
        if (refresh) {
            // autoRefresh fires the refresh listener above, which resets paging and loads page 1.
            refreshFind.autoRefresh();
        }
        refresh = true;
    }

    public void Refresh() {
        // Only refreshes while the fragment is attached and shown, since its views are not usable
        // otherwise.
        if (isAdded() && isVisible()) {
            refreshFind.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            // Autoplay starts in onStart and stops here; the null checks cover the case where the
            // bound view was never set.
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

    //轮播页
    private void getBannder() {
        HttpParams params = new HttpParams();
        params.put("cid", "23");
        OkGo.<String>post(URLs.BANNER)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyBannerBean>() {
                        }.getType();
                        MyBannerBean bannerBean = GsonHelper.gson.fromJson(response.body(), type);
                        // A code of 1 counts as success here; any other code shows the server's
                        // message as a toast.
                        if (bannerBean.getCode() == 1) {
                            // The response can arrive after the fragment has been detached, so the
                            // banner is only filled while it is still added.
                            if (isAdded()) {
                                banner.setImageLoader(new GlideImageLoader());
                                banner.setImages(bannerBean.getData());
                                banner.start();
                            }
                        } else {
                            UIhelper.ToastMessage(bannerBean.getMsg());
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

    private void getSquare() {
        HttpParams params = new HttpParams();
        // The page number is read when the request is built, so a later change to page does not
        // alter a request that has already been sent.
        params.put("page", page);
        params.put("is_ios", "1");
        OkGo.<String>post(URLs.SQUARE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MySquareBean>>() {
                        }.getType();
                        BaseBean<MySquareBean> mySquareBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (mySquareBean.isSuccess()) {
                            // The server's next-page flag decides whether a later load-more sends
                            // a request.
                            hasmore = mySquareBean.getData().isHasNext();
                            if (page == 1) {
                                // For example, page 1 with 10 items replaces the list with those
                                // 10; page 2 with 10 more appends them, so the adapter then gets
                                // 20.
                                data = mySquareBean.getData().getData();
                            } else {
                                data.addAll(mySquareBean.getData().getData());
                            }
                            adapter.setData(data);
                        } else {
                            UIhelper.ToastMessage(mySquareBean.getMsg());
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
     * Checks whether a running service has the given class name; an empty list or no match returns
     * false.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
     * First step of one join branch: on success it goes on to joinRoom, so joinRoom only starts
     * after user info has arrived, while getBG and getGuard run in parallel with both.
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
                        // Stored in a field so joinChatRoom can pass it to the microphone
                        // activity.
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
                        onLoadFailed();
                    }
                });
    }

    /**
     * Room id and password saved by jinRoom for joinRoom and joinChatRoom to read later.
     */
    String roomid,pas;

    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        // The password parameter is left out when none was given.
        if (!Tools.isEmpty(pas))
            params.put("password", pas);
        OkGo.<String>post(URLs.JOINROOM).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // First parsed without a data type to read only the code, because the type of data
                // depends on the code: JoinRoomBean on 1, the blacklist bean on 403.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.getCode() == 1) {
                    Type type2= new TypeToken<BaseBean<JoinRoomBean>>(){}.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type2);
                    // This counts as one of the three successes; which request finishes third does
                    // not matter.
                    loadedCount++;
                    if (loadedCount==3){
                        joinChatRoom(roomid);
                    }

                } else if(baseBean.getCode() == 403){
                    Type type2 = new TypeToken<MyAddBliackBean>() {}.getType();
                    MyAddBliackBean blackBean = GsonHelper.gson.fromJson(response.body(), type2);
                    // For example, data 60 gives the string "60", which becomes 60000 ms before it
                    // is formatted for the popup text.
                    String createtime = blackBean.getData() + "";
                    //秒转毫秒
                    Long endtime = Long.valueOf(createtime) * 1000;
                    //格式
                    String datetime = DateUtil.stampToDate1(endtime);
                    MicropClosePopwindows morePop = new MicropClosePopwindows(activity, refreshFind,
                            "您已被拉入黑名单，直到" + datetime + "解除");
                    morePop.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {

                        }
                    });
                    // A blocked join ends the attempt: the counter goes back to 0 and the saved
                    // room id is cleared, so tapping the same room again runs the full join
                    // instead of reopening the room.
                    loadedCount = 0;
                    PulicVoid.new_room_id = "";
                }else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                    loadedCount = 0;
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
                onLoadFailed();
            }
        });
    }

    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), type);

                // A code of 1 counts as a success; any other code ends the attempt like the other
                // failure paths, without a toast.
                if (bgBean.getCode() == 1) {
                    loadedCount++;
                    if (loadedCount==3){
                        joinChatRoom(roomid);
                    }
                } else {
                    loadedCount = 0;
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
                onLoadFailed();
            }
        });
    }

    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);


                // Same counting rule as getBG: success adds one and may complete the three, and
                // failure resets the counter and the saved room id.
                if (guardBeanBaseBean.isSuccess()) {
                    loadedCount++;
                    if (loadedCount==3){
                        joinChatRoom(roomid);
                    }
                } else {
                    loadedCount = 0;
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
                onLoadFailed();
            }
        });
    }

    /**
     * Shared by the network error callbacks of the four join requests: it shows a retry toast and
     * resets the same state as the other failure paths.
     */
    private void onLoadFailed() {
        Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
        loadedCount = 0;
        PulicVoid.new_room_id = "";
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_frist_child;
    }

    private void joinChatRoom(final String roomId) {
        // Joins the chat room through ChatroomKit; the activity only opens once this join
        // succeeds.
        ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Passes the three stored responses and the room id; it runs only after all three
                // requests have succeeded, so none of the extras is missing.
                activity.startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id",roomid));
                // Resets the counter so the next room join starts again from zero.
                loadedCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                loadedCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    @Override
    public void jinRoom(String id,String password) {
        //第一次进入全局只执行一次
        roomid = id;
        pas = password;
        // On the first join of the app run, when the floating service is not running, only the
        // Sa_MicEvent with the id is posted and no join requests are sent here; the first-time
        // flag is then set.
        if (!PulicVoid.isFirst && !isServiceExisted(activity, MyFloatingService.class.getName())) {

            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(id+"");
            EventBus.getDefault().post(event);
            //标记为已经进入过
            PulicVoid.isFirst = true;
        } else {
            // An empty id, or the id of the room already joined, just reopens the microphone
            // activity with the saved room id, without new requests.
            if (Tools.isEmpty(id) || PulicVoid.new_room_id.equals(id) || Tools.isEmpty(id)) {
                //保持在同一个房间，不重新进房
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("room_id",roomid));
            } else {

                //退出旧房
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Clears any count left from an earlier attempt, so successes from the old room
                // cannot add to the new one.
                loadedCount = 0;
                Sa_MicEvent event = new Sa_MicEvent();
                event.setOutroom(id+"");
                EventBus.getDefault().post(event);

                PulicVoid.isFirst = true;
                //进入新房
                getMyUserInfo();
                getBG();
                getGuard();
            }
        }
        // Set before the requests finish, so a second tap on the same room takes the reopen
        // branch; the failure paths clear it so a retry runs the full join.
        PulicVoid.new_room_id = id;
    }
}
