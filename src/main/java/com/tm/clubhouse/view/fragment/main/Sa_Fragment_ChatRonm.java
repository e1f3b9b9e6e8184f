/*
 * Shows two tabbed child lists in a view pager. From the add button it asks the server for the
 * user's own room and opens a popup whose choice creates, edits or enters that room. Entering goes
 * through jinRoom. That method checks the shared PulicVoid state and the floating service, then
 * starts a chain of server calls. User info runs first and then triggers the join-room call, while
 * the background-list and guard calls run beside it. The join, background and guard calls each add
 * one to readyCount, and the chat room is joined on the third. Any failure resets the counter and
 * clears PulicVoid.new_room_id so the same room can be tried again.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.Msg_CircleBean;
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
import com.tm.clubhouse.common.widget.CustomViewPager;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Room_Activity;
import com.tm.clubhouse.view.fragment.main.chatchild.Fragment_ChatRoom_Hot;
import com.tm.clubhouse.view.fragment.main.chatchild.Fragment_ChatRoom_Star_Show;
import com.tm.clubhouse.view.popwindows.ChatRoom_Popwindow;
import com.tm.clubhouse.view.popwindows.Create_Room_Popwindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室
 */

public class Sa_Fragment_ChatRonm extends BaseFragment implements ChatRoom_Popwindow.ChatRoomListener {
    SlidingTabLayout chatRoomTl;
    ImageView chatRoomAddIv;
    CustomViewPager firstVp;
    RelativeLayout chat_room_layout;
    View line_v;
    LinearLayout chat_layout;
    private List<String> names = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    Activity activity;
    BaseBean<Msg_CircleBean> baseBean;
    /**
     * Filled from the circle response in getCircle; Onclick reads a zero room_id as "no room
     * created yet" and a zero noble_id as "no right to create one".
     */
    private int noble_id = 0;
    private int room_id = 0;
    private int group_id = 0;

    /**
     * Puts the given string in the arguments bundle under the key "from".
     */
    public static Sa_Fragment_ChatRonm newInstance(String from) {
        Sa_Fragment_ChatRonm sa_fragment_chatRonm = new Sa_Fragment_ChatRonm();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        sa_fragment_chatRonm.setArguments(bundle);
        return sa_fragment_chatRonm;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        names.clear();
        mFragments.clear();
        names.add("热聊");
        names.add("星秀榜");

        initTab();
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_chatronm;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds one fragment per tab title and binds titles and fragments to the pager. The two lists
     * are filled from the same names loop, so their sizes always match.
     */
    private void initTab() {
        List<String> ts = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            ts.add(names.get(i));
        }
        final String[] sTitles = getArr(ts);
        // Index 0 gets the Fragment_ChatRoom_Hot page and every later index gets a
        // Fragment_ChatRoom_Star_Show page; with the two titles above, the result is one of each.
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                mFragments.add(Fragment_ChatRoom_Hot.newInstance(names.get(i)));
            } else {
                mFragments.add(Fragment_ChatRoom_Star_Show.newInstance(names.get(i)));
            }
        }


        chatRoomTl.setViewPager(firstVp, sTitles, getActivity(), mFragments);
        // Tab clicks and page swipes run through the same visibility handling for line_v, so the
        // line stays in step whichever way the page changes.
        chatRoomTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    line_v.setVisibility(View.GONE);
                } else {
                    line_v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        firstVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    line_v.setVisibility(View.GONE);
                } else {
                    line_v.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_room_add_iv:
                getCircle();
                break;

        }
    }

    /**
     * Copies the list into an array of the same length in the same order; an empty list gives an
     * empty array.
     */
    public static String[] getArr(List<String> list) {
        String[] arr = new String[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            arr[i] = list.get(i);
        }
        return arr;
    }

    /**
     * Sends no parameters. On a successful reply it stores the room, group and noble ids and opens
     * the popup anchored on the add button. The popup's choices come back through Onclick. An
     * unsuccessful reply or a network error shows nothing.
     */
    private void getCircle() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.MY_CIRCLE).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Msg_CircleBean>>() {
                }.getType();
                // The whole bean is kept in a field because Onclick later reads the room id and
                // room info from it.
                baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    noble_id = baseBean.getData().getNoble_id();
                    group_id = baseBean.getData().getGroup_id();
                    room_id = baseBean.getData().getRoom_id();
                    ChatRoom_Popwindow popwindow = new ChatRoom_Popwindow(activity, chatRoomAddIv, room_id);
                    // The listener is attached after construction, so the popup reports a user's
                    // choice to Onclick on this fragment.
                    popwindow.setChatRoomListener(Sa_Fragment_ChatRonm.this);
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

    @Override
    public void Onclick(int i) {
        if (room_id == 0) {
            //没有创建过房间
            if (noble_id == 0) {
                new Create_Room_Popwindows(activity, chat_layout, "购买爵位才能创建房间!");
            } else {
                //有权限
                activity.startActivity(new Intent(activity, Sausage_Create_Room_Activity.class));
            }
        } else {
            //已有房间
            if (i == 0) {
                //进入房间
                String token = Tools.getSharedPreferencesValues(activity, "token");
                Tools.isEmpty(token);
                // Enters with an empty password, so joinRoom will not send a password parameter
                // for the user's own room.
                jinRoom("" + baseBean.getData().getRoom_id(), "");
            } else if (i == 1) {
                //编辑房间
                activity.startActivity(new Intent(activity, Sausage_Create_Room_Activity.class).putExtra("room_id", room_id + "").putExtra("roombean", baseBean.getData().getRoomInfo()));
            }
        }
    }

    /**
     * Hold the room id and password of the latest jinRoom call; the asynchronous callbacks read
     * these fields rather than the arguments, so a later call changes what pending callbacks use.
     */
    String roomid, pas;

    /**
     * Only fetches and joins when PulicVoid.isFirst is set or the floating service is running.
     * Otherwise it posts a leave event for the room, sets isFirst and stops, so the next call
     * takes the fetch path. With isFirst set, a room id equal to new_room_id, or an empty one,
     * opens the microphone screen directly. A different id runs the three-request join.
     */
    public void jinRoom(String roomid, String pas) {
        this.roomid = roomid;
        this.pas = pas;
        if (PulicVoid.isFirst || isServiceExisted(activity, MyFloatingService.class.getName())) {
            if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid)) {
                if (!Tools.isEmpty(roomid)) {
                    // Cleared before the three requests start so that an earlier partial count
                    // cannot reach 3 early.
                    readyCount = 0;
                    // When PulicVoid.LzTyle is anything but 0, the method returns here before
                    // new_room_id is updated. For example, LzTyle 1 with room "12" shows the toast
                    // and leaves the previous room id recorded.
                    if (PulicVoid.LzTyle != 0) {
                        Toast.makeText(activity, "无法退出房间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Sa_MicEvent sa_event = new Sa_MicEvent();
                    sa_event.setOutroom(roomid + "");
                    // Sends a leave event carrying the new room id before the join requests start.
                    EventBus.getDefault().post(sa_event);
                    PulicVoid.isFirst = true;
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            } else {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", this.roomid));
            }
        } else {
            Sa_MicEvent sa_event = new Sa_MicEvent();
            sa_event.setOutroom(roomid + "");
            EventBus.getDefault().post(sa_event);
            PulicVoid.isFirst = true;
        }
        // Recorded as soon as the requests start; every failure path below sets it back to "", so
        // a failed join of room "12" does not make the next jinRoom("12") skip straight to the
        // microphone screen.
        PulicVoid.new_room_id = roomid;

    }

    /**
     * Compares each running service's class name exactly with the given name and returns on the
     * first match; an empty list gives false.
     */
    public static boolean isServiceExisted(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        if (runningService.size() > 0) {
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                    return true;
                }
            }
        }
        return false;
    }

    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * On success it does not count toward readyCount; it only triggers joinRoom, so the join
     * request always follows the user-info reply.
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
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    // Counts finished requests (room join, background list, guard); the chat room is joined once all three are done
    int readyCount = 0;

    /**
     * The password is sent only when pas is non-empty. The reply is parsed once as a plain
     * BaseBean to read its code and, for code 1, parsed again with the JoinRoomBean data type.
     * Code 403 means the user is blacklisted; its data is a time in seconds.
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
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.getCode() == 1) {
                    Type type1 = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }

                } else if (baseBean.getCode() == 403) {
                    Type type2 = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean myAddBliackBean = GsonHelper.gson.fromJson(response.body(), type2);

                    // The data is turned into text, parsed as a long and multiplied by 1000 to
                    // give milliseconds for the formatter; a value of 5 becomes 5000.
                    Long time = Long.valueOf("" + myAddBliackBean.getData()) * 1000;
                    MicropClosePopwindows closePopwindows = new MicropClosePopwindows(activity, chat_layout, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(time) + "解除");
                    // The close callback is empty, so dismissing the popup does nothing further;
                    // the counter and room id are reset below whatever the user does.
                    closePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {
                        }
                    });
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

    /**
     * MyBGBean is parsed directly rather than wrapped in BaseBean, and a code of 1 counts as
     * success.
     */
    private void getBG() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), type);
                if (bgBean.getCode() == 1) {
                    readyCount++;
                    // Whichever of the three counted requests finishes last, whether this one,
                    // joinRoom or getGuard, is the one that sees 3 and joins the chat room.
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

    /**
     * On success it adds one to the counter; on an unsuccessful reply it shows the server message
     * and, like a network error, resets the shared state.
     */
    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(httpParams).execute(new StringCallback() {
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
                    UIhelper.ToastMessage(guardBeanBaseBean.getMsg());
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

    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;

    /**
     * Joins through the chat kit using the room id as the chat room id. On success it passes the
     * join, background and user-info beans and the room id to the microphone screen and resets the
     * counter, but keeps new_room_id, so a later jinRoom with the same id opens the screen
     * directly. On failure it shows a retry toast and clears both.
     */
    private void joinChatRoom(String chatRoomId) {
        ChatroomKit.joinChatRoom(chatRoomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean).putExtra("bgBean", bgBean).putExtra("userInfoBaseBean", userInfoBaseBean).putExtra("room_id", roomid));
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }
}
