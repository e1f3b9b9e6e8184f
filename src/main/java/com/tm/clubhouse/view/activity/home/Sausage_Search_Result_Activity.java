/*
 * Shows the results of a filtered user search in a paged, pull-to-refresh list and opens a voice
 * room when a result's room is chosen. initData reads the filters from the launching Intent, wires
 * the refresh and load-more listeners, and calls getCondition. getCondition posts the filters with
 * the current page and either replaces or extends the list. When the adapter calls jinRoom, the
 * user info, background and guard requests run at once, and the user info step leads on to
 * joinRoom. The counter only reaches three after joinRoom, getBG and getGuard all succeed; then
 * joinChatRoom enters the chat room and starts Sausage_MicrophoneActivity. Any failure resets the
 * counter and clears PulicVoid.new_room_id so a later tap starts over.
 */
package com.tm.clubhouse.view.activity.home;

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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.clubhouse.bean.home.MySearch_Result_Bean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Search_Result_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity registers itself with the adapter as the RoomListener, so row taps arrive in
 * jinRoom.
 */
public class Sausage_Search_Result_Activity extends BaseActivity implements RoomListener {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    /**
     * Created in initData and fed the whole accumulated list after every successful page, not just
     * the newest page.
     */
    Search_Result_Adapter adapter;

    /**
     * Page sent with the next search request; 1 means the first page, so the response replaces the
     * list instead of being appended.
     */
    private int page = 1;
    /**
     * Overwritten in initData by the "sex" Intent extra and always sent to the server, even when
     * the other filters are left out.
     */
    private String sex = "0";
    /**
     * Taken from the server's hasNext flag; once false, load-more stops asking for pages and only
     * ends its animation.
     */
    private boolean hasnext = true;
    /**
     * Every row loaded so far; on page 1 the response's list replaces it.
     */
    private List<MySearch_Result_Bean.DataBean> data = new ArrayList<>();
    /**
     * Optional filters from the Intent; an empty value is left out of the request, and a skill_id
     * of "-1" is also left out.
     */
    private String skill_id, section, city;

    @Override
    public int addContentView() {
        return R.layout.my_activity_search_result;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("查询结果");
        adapter = new Search_Result_Adapter();
        searchResultRv.setLayoutManager(new LinearLayoutManager(this));
        searchResultRv.setAdapter(adapter);
        adapter.setRoomListener(this);
        // A refresh restarts at page 1; the response then replaces the list rather than adding to
        // it.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCondition();
                // Set back to true so load-more works again after a refresh, even if an earlier
                // last page had turned it off.
                hasnext = true;
                // The refresh animation ends after 1000 ms and does not wait for the request,
                // which is asynchronous.
                refreshFind.finishRefresh(1000);
            }
        });
        // Example: page 1 returns 10 rows with hasNext true, and a load-more asks for page 2 and
        // appends its rows, giving 20. When hasnext is false, only the animation is ended.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasnext) {
                    page++;
                    getCondition();
                }
                refreshFind.finishLoadMore();
            }
        });
        // The filters must be read before the first getCondition call below, because that call
        // builds its parameters from them.
        skill_id = getIntent().getStringExtra("skill_id");
        sex = getIntent().getStringExtra("sex");
        section = getIntent().getStringExtra("section");
        city = getIntent().getStringExtra("city");
        // The empty-state layout shows and the list stays hidden until a successful response with
        // at least one row swaps them.
        invite_no_layout.setVisibility(View.VISIBLE);
        refreshFind.setVisibility(View.GONE);

        getCondition();

        String token = (String) Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

        }
    }

    /**
     * Sends the search filters and the current page, then parses the reply as
     * BaseBean<MySearch_Result_Bean>. A loading dialog is shown on start and closed on success or
     * error.
     */
    private void getCondition() {
        HttpParams params = new HttpParams();
        if (!Tools.isEmpty(section)) {
            params.put("section", section);
        }
        params.put("sex", sex);
        params.put("page", page);
        if (!Tools.isEmpty(city)) {
            params.put("city", city);
        }
        // "-1" is treated as no skill chosen, so no skill_id is sent in that case.
        if (!Tools.isEmpty(skill_id) && !skill_id.equals("-1")) {
            params.put("skill_id", skill_id);
        }
        OkGo.<String>post(URLs.CATE_SEARCH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        BaseBean<MySearch_Result_Bean> bean;
                        // A TypeToken subclass keeps the generic type, so Gson can build the
                        // nested result bean and not just a raw map.
                        Type jsonType = new TypeToken<BaseBean<MySearch_Result_Bean>>() {
                        }.getType();
                        bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (bean.isSuccess()) {
                            // Saved before the list is changed, so the next load-more follows what
                            // this page reported.
                            hasnext = bean.getData().isHasNext();
                            // Page 1 takes the server's list object as the new list, and later
                            // pages append to that same list.
                            if (page == 1) {
                                data.clear();
                                data = bean.getData().getData();
                            } else {
                                data.addAll(bean.getData().getData());
                            }
                            // The list and the empty-state layout are shown in turn, based on the
                            // total rows loaded, not on this page alone.
                            if (data.size() > 0) {
                                invite_no_layout.setVisibility(View.GONE);
                                refreshFind.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.VISIBLE);
                                refreshFind.setVisibility(View.GONE);
                            }
                            adapter.setData(data);
                        } else {
                            // On a failed result the list and hasnext stay as they were, and only
                            // the server's message is shown.
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Search_Result_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    /**
     * Looks for a running service with the given class name by asking ActivityManager for all
     * running services, with Integer.MAX_VALUE as the limit. It returns false for an empty list or
     * when no name matches.
     */
    @Override
    public boolean isServiceExisted(Context context, String className) {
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

    /**
     * Filled by getMyUserInfo and passed on to Sausage_MicrophoneActivity as the
     * "userInfoBaseBean" extra.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * The first step of the room entry chain: it does not add to completedLoadCount itself, and
     * only a successful reply goes on to joinRoom.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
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
                        // A network error ends the chain, so joinRoom never runs and the counter
                        // can't reach three.
                        completedLoadCount = 0;
                        PulicVoid.new_room_id = "";

                    }
                });
    }


    /**
     * Room id and password saved by jinRoom so that joinRoom and joinChatRoom, which run later in
     * callbacks, can read them.
     */
    String roomid, pas;

    /**
     * Asks the server to let the user into roomid, and sends the password only when one was given.
     */
    private void joinRoom() {

        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        if (!Tools.isEmpty(pas)) {
            params.put("password", pas);

        }
        OkGo.<String>post(URLs.JOINROOM)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is first parsed as a raw BaseBean only to read its code, then
                        // parsed again with the exact type for the branch that matches.
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();

                        BaseBean objectBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (objectBaseBean.getCode() == 1) {
                            jsonType = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                            // This is one of the three increments, along with getBG and getGuard;
                            // whichever of the three finishes last makes it reach three and starts
                            // joinChatRoom.
                            completedLoadCount++;
                            if (completedLoadCount == 3) {
                                joinChatRoom(roomid);
                            }



                        } else if (objectBaseBean.getCode() == 403) {
                            // Code 403 means the user is blacklisted from the room; the reply then
                            // carries the end time of the ban in its data.
                            jsonType = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean bliackBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                            // The server's value is multiplied by 1000 to get milliseconds for
                            // DateUtil, for example 60 becomes 60000.
                            Long i = Long.valueOf("" + bliackBean.getData()) * 1000;
                            // The popup is anchored on refreshFind and says the user is
                            // blacklisted until the formatted time.
                            MicropClosePopwindows micropClosePopwindows = new MicropClosePopwindows(Sausage_Search_Result_Activity.this, refreshFind, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(i) + "解除");
                            micropClosePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {

                                }
                            });
                            // Clearing new_room_id means a later tap on the same room runs the
                            // full load chain again instead of opening the room directly.
                            completedLoadCount = 0;
                            PulicVoid.new_room_id = "";


                        } else {
                            UIhelper.ToastMessage(objectBaseBean.getMsg());
                            completedLoadCount = 0;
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
                        completedLoadCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });

    }

    /**
     * Filled by getBG and passed on as the "bgBean" extra; it is parsed as MyBGBean itself, not
     * wrapped in BaseBean.
     */
    MyBGBean bgBean;

    /**
     * Loads the background list and counts as one of the three steps needed before the chat room
     * is joined.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (bgBean.getCode() == 1) {
                            completedLoadCount++;
                            if (completedLoadCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            // A non-1 code resets the counter, so the other two steps can't bring
                            // it to three for this attempt.
                            completedLoadCount = 0;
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
                        completedLoadCount = 0;
                        PulicVoid.new_room_id = "";

                    }
                });
    }

    /**
     * Filled by getGuard when it succeeds; joinChatRoom does not put it in the Intent.
     */
    BaseBean<MyGuardBean> guardBeanBaseBean;

    /**
     * Loads the guard data and counts as the third step needed before the chat room is joined.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (guardBeanBaseBean.isSuccess()) {
                            completedLoadCount++;
                            if (completedLoadCount == 3) {
                                joinChatRoom(roomid);
                            }

                        } else {
                            completedLoadCount = 0;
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
                        completedLoadCount = 0;
                        PulicVoid.new_room_id = "";

                    }
                });
    }

    // Number of finished preloads (user info, background, guard); the chat room is joined once all three are done
    int completedLoadCount = 0;


    /**
     * Set by joinRoom on code 1 and passed on as the "joinRoomBeanBaseBean" extra.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;

    /**
     * Joins the chat room through ChatroomKit, then opens the microphone screen with every loaded
     * bean. The counter is reset on either outcome so the next attempt starts from zero.
     */
    private void joinChatRoom(String id) {
        ChatroomKit.joinChatRoom(id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Only opens the room after the chat room join succeeds, so
                // Sausage_MicrophoneActivity gets the beans filled by the earlier steps.
                startActivity(new Intent(Sausage_Search_Result_Activity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)

                        .putExtra("room_id", roomid)
                );
                completedLoadCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On failure, clearing new_room_id lets a tap on the same room run the full load
                // chain again.
                Toast.makeText(Sausage_Search_Result_Activity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                completedLoadCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Called by the adapter when a result's room is tapped. The room id is compared with the
     * shared PulicVoid.new_room_id to choose between loading and joining a new room or reopening
     * the current one.
     */
    @Override
    public void jinRoom(String room_id, String room_pas) {
        roomid = room_id;
        pas = room_pas;
        // If the first-entry flag is not set and the floating service is not running, it only
        // posts an exit event and sets the flag. No room is loaded on this tap.
        if (!PulicVoid.isFirst
                && !isServiceExisted(this, MyFloatingService.class.getName())) {
            Sa_MicEvent event = new Sa_MicEvent();
            event.setOutroom(room_id + "");
            EventBus.getDefault().post(event);
            PulicVoid.isFirst = true;
        } else {
            // A non-empty id that differs from the last room entered goes through the full load
            // chain; the same id, or an empty one, skips to the else branch and reopens the room
            // screen.
            if (!Tools.isEmpty(room_id) && !PulicVoid.new_room_id.equals(room_id)) {
                if (Tools.isEmpty(room_id)) {
                } else {
                    // While LzTyle is non-zero the user can't leave the current room; the early
                    // return also leaves new_room_id unchanged.
                    if (PulicVoid.LzTyle != 0) {
                        Toast.makeText(Sausage_Search_Result_Activity.this, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The counter is reset before the three requests start so that leftover counts
                    // from an earlier attempt can't add to this one.
                    completedLoadCount = 0;
                    Sa_MicEvent event = new Sa_MicEvent();
                    event.setOutroom(room_id + "");
                    EventBus.getDefault().post(event);
                    PulicVoid.isFirst = true;
                    // The three requests run in parallel, and the order in which they finish does
                    // not matter, because whichever is third triggers joinChatRoom.
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            } else {
                // Reopens the room screen for a room already entered, with only the room id and no
                // preloaded beans.
                Intent i = new Intent(Sausage_Search_Result_Activity.this, Sausage_MicrophoneActivity.class);
                i.putExtra("room_id", roomid);
                startActivity(i);
            }
        }
        // Recorded before any async step finishes; a failing step later sets it back to "" so a
        // retry is not treated as the same room.
        PulicVoid.new_room_id = room_id;
    }

}
