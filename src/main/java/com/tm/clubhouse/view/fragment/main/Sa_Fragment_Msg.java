/*
 * Hosts the chat conversation list in a message tab and opens or switches the user's voice room
 * from it. On setup it embeds the RongIM SDK's ConversationListFragment, registers itself as the
 * SDK's user-info provider and registers an anonymous group-info provider; both fill the SDK cache
 * asynchronously through OkGo requests. Clicks on conversations whose target id marks an order,
 * system or help conversation are sent to dedicated activities. Entering a room runs three
 * parallel requests whose successes are counted in readyCount. Only when all three have succeeded
 * does it join the chat room and start the microphone activity. Any failure resets the count and
 * clears PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyFamily_InfoBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyUserInfoBean;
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
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.msg.Sau_OrderMgsListActivity;
import com.tm.clubhouse.view.activity.msg.Sau_SysListActivity;
import com.tm.clubhouse.view.activity.msg.Sau_Sys_Help_Activity;
import com.tm.clubhouse.view.activity.msg.Sausage_Contacts_Activity;
import com.tm.clubhouse.view.adapter.fragment.MsgAdapter;
import com.tm.clubhouse.view.adapter.msg.ConversationListAdapterEx;
import com.tm.clubhouse.view.popwindows.Create_Room_Popwindows;
import com.tm.clubhouse.view.popwindows.Fragment_Msg_Add_Popwindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Besides being a fragment, the class acts as the add-popup's click listener (Onclick) and as the
 * SDK's UserInfoProvider (getUserInfo).
 */
public class Sa_Fragment_Msg extends BaseFragment implements Fragment_Msg_Add_Popwindows.showPopWindowsListener, RongIM.UserInfoProvider {


    @BindView(R.id.activity_title_right_iv)
    ImageView activityTitleRightIv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.text_msg_rv)
    RecyclerView text_msg_rv;
    @BindView(R.id.msg_fragment_layout)
    LinearLayout msg_fragment_layout;
    @BindView(R.id.rong_content)
    FrameLayout rongContent;
    /**
     * Set in onAttach and used as the context for every toast, intent and popup, so those calls
     * only work after the fragment is attached.
     */
    Activity activity;
    MsgAdapter adapter;
    //判断是否加入了家族,是否创建房间
    private int hasCircle = 0;
    /**
     * hasCircle, hasGroup and noble_id stay 0 until getCircle succeeds. They then hold the
     * server's room id, group id and noble id, and onViewClicked hands them to the add popup.
     */
    private int hasGroup = 0;
    private int noble_id = 0;
    /**
     * Last response from getCircle; Onclick reads its room id when the user chooses to enter a
     * room.
     */
    BaseBean<Msg_CircleBean> baseBean;
    MyFamily_InfoBean cateBean;


    /**
     * The host context must be an Activity, otherwise the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * The "from" value goes into the arguments bundle, so it survives the fragment being recreated
     * by the system.
     */
    public static Sa_Fragment_Msg newInstance(String from) {
        Sa_Fragment_Msg fragment = new Sa_Fragment_Msg();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_msg;
    }

    /**
     * 融云会话列表的Fragment对象
     */
    ConversationListFragment fragment;
    /**
     * roomid and password are written by jinRoom and read later by the asynchronous joinRoom and
     * joinChatRoom callbacks, so a second jinRoom call before those finish changes the room they
     * use.
     */
    String roomid;
    String password;

    /**
     * Runs on every resume, so the circle/room/noble ids are refreshed each time the tab becomes
     * visible.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isAdded()) {
            // A non-empty "login" preference acts as a one-shot flag: it is cleared first, so the
            // conversation list URI is reset and its UI restored only once per login.
            if (!Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "login"))) {
                Tools.setSharedPreferencesValues(activity, "login", "");
                Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversationlist")
                        .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                        .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                        .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//客服
                        .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                        .build();
                fragment.setUri(uri);
                // onRestoreUI can throw if the list fragment is not ready yet; the exception is
                // ignored and the list simply keeps its previous state.
                try {
                    fragment.onRestoreUI();
                } catch (Exception e) {
                }
            }
        }
        // Called outside the isAdded check, so the request is sent even when the fragment is not
        // added.
        getCircle();

    }


    /**
     * Builds the conversation list once per view creation. The SDK fragment must be created and
     * given its URI before the transaction commits, because onResume later calls setUri and
     * onRestoreUI on this same instance.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        fragment = new ConversationListFragment();
        ConversationListAdapterEx adapterEx = new ConversationListAdapterEx(activity);
        fragment.setAdapter(adapterEx);

        // The conversation list URI is built from the app's package name, with the four
        // conversation types passed as query parameters.
        Uri uri = Uri.parse("rong://" + activity.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.CUSTOMER_SERVICE.getName(), "false")//客服
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//系统
                .build();

        fragment.setUri(uri);

        // The list is added through this fragment's fragment manager into the rong_content
        // FrameLayout from the layout.
        FragmentManager fragmentManager = getFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        //xml定义的id
        transaction.add(R.id.rong_content, fragment);
        transaction.commit();
        if (Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"))) {

        }
        // The local RecyclerView is hidden and only given a layout manager; the visible list is
        // the SDK fragment in rong_content.
        text_msg_rv.setVisibility(View.GONE);
        text_msg_rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MsgAdapter();
        // Pins the private conversation with target id "system" to the top of the list. No
        // callback is passed, so the result is not observed.
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, "system", true, null);
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        // The true flag asks the SDK to cache the UserInfo returned by getUserInfo.
        RongIM.setUserInfoProvider(this, true);
        /**设置群组信息的提供者*/
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            // Same pattern as getUserInfo. A request for the group's name and image is started,
            // and the method returns at once with whatever group was cached before, and only if
            // its id matches. The SDK cache is updated later by refreshGroupInfoCache.
            @Override
            public Group getGroupInfo(final String groupId) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("id", groupId);
                PostRequest request = OkGo.post(URLs.GRUOPINFO).params(httpParams);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyFamily_InfoBean>() {
                        }.getType();
                        // The response is parsed straight into MyFamily_InfoBean rather than a
                        // BaseBean wrapper, and the result is stored in the shared cateBean field.
                        cateBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"))) {
                        }
                        // Code 1 means success. Any other code shows the server message as a toast
                        // and leaves the cached group unchanged.
                        if (cateBean.getCode() == 1) {
                            group = new Group(groupId, cateBean.getData().getGroup().getGroup_name(), Uri.parse(cateBean.getData().getGroup().getImg()));
                            RongIM.getInstance().refreshGroupInfoCache(group);
                        } else {
                            UIhelper.ToastMessage(cateBean.getMsg());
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
                // This check runs before the request above has answered, so on the first lookup
                // for an id it returns null.
                if (group != null && groupId.equals(group.getId())) {
                    return group;
                }
                return null;
            }
        }, true);

    }

    /**
     * Last group built by the group provider; kept so a repeated lookup for the same id can return
     * it synchronously.
     */
    Group group;

    /**
     * Starts a request for the user's nickname and avatar and returns immediately. The result is
     * whatever UserInfo was cached from an earlier callback, and only if it is for the same
     * userId; otherwise null. When the request succeeds, refreshUserInfoCache pushes the new info
     * into the SDK so the list redraws with it.
     */
    @Override
    public UserInfo getUserInfo(final String userId) {
        //获取用户信息接口
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", userId);
        PostRequest request = OkGo.post(URLs.USERINFO).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyUserInfoBean>>() {
                }.getType();
                userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                // On failure nothing is cached, so a later lookup for this id starts another
                // request.
                if (userInfoBean.isSuccess()) {
                    userInfo = new UserInfo(userId, userInfoBean.getData().getNick_name(), Uri.parse(userInfoBean.getData().getHeader_img()));
                    RongIM.getInstance().refreshUserInfoCache(userInfo);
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
        // Example: after getUserInfo("42") has completed once, a later call for "42" returns the
        // cached object, while a call for "43" returns null until its own request answers.
        if (userInfo != null && userId.equals(userInfo.getUserId())) {
            return userInfo;
        }
        return null;
    }

    UserInfo userInfo;


    /**
     * The first title button opens the add popup with the ids from getCircle (all 0 before it
     * succeeds) and registers this fragment to receive its Onclick. The second opens the contacts
     * screen.
     */
    @OnClick({R.id.activity_title_right_iv, R.id.activity_title_include_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_right_iv:
                new Fragment_Msg_Add_Popwindows(activity, msg_fragment_layout, hasCircle, hasGroup, noble_id).setShowPopWindowsListener(this);

                break;
            case R.id.activity_title_include_right_iv:
                //联系人页面
                activity.startActivity(new Intent(activity, Sausage_Contacts_Activity.class));
                break;
        }
    }


    /**
     * Reroutes clicks on special conversations. Returning true tells the SDK the click was
     * handled, so it skips its default action; returning false keeps the default behaviour.
     */
    public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

        /**
         * The avatar click uses the same routing as onConversationClick, with userId as the target
         * id.
         */
        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String userId) {
            // "sysOrder" is matched exactly and before the contains checks. Example: "system_1"
            // fails the equality test, contains "system", and opens the system list with id
            // "system_1". "sysCustomer" does not contain "system", so it reaches the third branch.
            if (userId.equals("sysOrder")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
                activity.startActivity(new Intent(activity, Sau_OrderMgsListActivity.class));
                return true;
            } else if (userId.contains("system")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
                activity.startActivity(new Intent(activity, Sau_SysListActivity.class).putExtra("id", userId));

                return true;
            } else if (userId.contains("sysCustomer")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, userId, null);
                activity.startActivity(new Intent(activity, Sau_Sys_Help_Activity.class).putExtra("id", userId));
                return true;
            }
            // Ordinary user conversations fall through to the SDK's default handling.
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationLongClick(Context context, View view, io.rong.imkit.model.UIConversation uiConversation) {
            return false;
        }

        /**
         * Each special conversation has its unread state cleared before its activity starts, so
         * the badge is gone when the user comes back.
         */
        @Override
        public boolean onConversationClick(Context context, View view, io.rong.imkit.model.UIConversation uiConversation) {
            if (uiConversation.getConversationTargetId().equals("sysOrder")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, Sau_OrderMgsListActivity.class));
                return true;
            } else if (uiConversation.getConversationTargetId().contains("system")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, Sau_SysListActivity.class).putExtra("id", uiConversation.getConversationTargetId()));

                return true;
            } else if (uiConversation.getConversationTargetId().contains("sysCustomer")) {
                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, uiConversation.getConversationTargetId(), null);
                activity.startActivity(new Intent(activity, Sau_Sys_Help_Activity.class).putExtra("id", uiConversation.getConversationTargetId()));
                return true;
            }
            return false;
        }
    }

    /**
     * Fetches the user's own room, group and noble ids with an empty parameter set. The answer
     * only updates fields and is read later by onViewClicked and Onclick.
     */
    private void getCircle() {
        HttpParams httpParams = new HttpParams();
        PostRequest request = OkGo.post(URLs.MY_CIRCLE).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Msg_CircleBean>>() {
                }.getType();
                baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // On a null parse or an unsuccessful response the previous values are kept, which
                // are 0 if no earlier call succeeded.
                if (baseBean != null) {
                    if (baseBean.isSuccess()) {
                        noble_id = baseBean.getData().getNoble_id();
                        hasGroup = baseBean.getData().getGroup_id();
                        hasCircle = baseBean.getData().getRoom_id();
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
     * Callback from the add popup. Type 1 means the user lacks the required noble rank, and
     * whatNoble picks which toast-like popup text to show. Any other type enters the user's own
     * room.
     */
    @Override
    public void Onclick(int type, int whatNoble) {
        // For type other than 1, baseBean must already hold a getCircle response, because its room
        // id is read directly. The room is joined with an empty password.
        if (type == 1) {
            if (whatNoble == 1) {
                new Create_Room_Popwindows(activity, msg_fragment_layout, "购买爵位才能创建房间!");
            } else {
                new Create_Room_Popwindows(activity, msg_fragment_layout, "购买爵位才能创建家族群!");
            }
        } else {
            //进入房间
            jinRoom(baseBean.getData().getRoom_id() + "", "");

        }
    }


    /**
     * Decides whether a room can be opened directly or must be switched to. Example: when the id
     * equals PulicVoid.new_room_id, the room is reopened at once without new requests. A different
     * id starts the three-request join, unless PulicVoid.LzTyle is non-zero, in which case a toast
     * is shown and nothing changes.
     */
    public void jinRoom(String id, String Password) {
        this.roomid = id;
        this.password = Password;

        // The direct/switch path is taken when PulicVoid.isFirst is set or the floating room
        // service is running. Otherwise the code only posts the exit event and sets isFirst, so a
        // later call takes the first path.
        if (PulicVoid.isFirst || isServiceExisted(activity, MyFloatingService.class.getName())) {
            // An empty id also opens the microphone activity directly, passing roomid as the room
            // id.
            if (Tools.isEmpty(id) || PulicVoid.new_room_id.equals(id)||Tools.isEmpty(id)) {
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
            } else {
                // The counter is reset before the three requests start, so successes left over
                // from an earlier attempt cannot trigger joinChatRoom.
                readyCount = 0;
                // Returning here skips the new_room_id update below, so the old room id stays
                // current.
                if (PulicVoid.LzTyle != 0) {
                    Toast.makeText(activity, "龙珠开启中，无法退出房间", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The exit event is posted on the EventBus with the new room id, and isFirst
                    // is set, before any request is sent.
                    Sa_MicEvent micEvent = new Sa_MicEvent();
                    micEvent.setOutroom("" + id);//退出
                    EventBus.getDefault().post(micEvent);
                    //退出房间
                    PulicVoid.isFirst = true;
                    // getMyUserInfo (which chains into joinRoom), getBG and getGuard run
                    // concurrently. Each successful one adds one to readyCount, and whichever
                    // brings it to 3 calls joinChatRoom.
                    getMyUserInfo();
                    getBG();
                    getGuard();
                }
            }

        } else {
            // This branch only posts the exit event and sets isFirst; no join requests are sent.
            Sa_MicEvent micEvent = new Sa_MicEvent();
            micEvent.setOutroom("" + id);//退出
            EventBus.getDefault().post(micEvent);
            PulicVoid.isFirst = true;
        }
        // Recorded on every path except the LzTyle early return, so a failed join must clear it
        // again; the request error handlers do that.
        PulicVoid.new_room_id = id;


    }

    /**
     * Scans every running service (the limit of Integer.MAX_VALUE asks for all of them) for an
     * exact class-name match. An empty list gives false.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);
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
     * Shared by every getUserInfo callback, so concurrent lookups overwrite each other's parsed
     * response.
     */
    BaseBean<MyUserInfoBean> userInfoBean;
    /**
     * Own user profile from getMyUserInfo, passed as an extra to the microphone activity.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    /**
     * First link of the chain that counts toward readyCount. It adds nothing to the count itself;
     * it only calls joinRoom when successful.
     */
    private void getMyUserInfo() {
        HttpParams httpParams = new HttpParams();
        PostRequest request = OkGo.post(URLs.GETUSER_INFO).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);

                // On an unsuccessful response the message is shown but readyCount and new_room_id
                // are left as they are, unlike the error path below.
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

            // A network error stops the join: the counter and the current room id are cleared.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Join result forwarded to the microphone activity in joinChatRoom.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;

    /**
     * Sends the join request for roomid; the password is added only when non-empty, so an empty
     * password is not sent as a parameter.
     */
    private void joinRoom() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", roomid);
        if (!Tools.isEmpty(password)) {
            httpParams.put("password", password);
        }
        PostRequest request = OkGo.post(URLs.JOINROOM).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed first as a raw BaseBean only to read the code. For code 1 it
                // is parsed again with the JoinRoomBean type.
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.getCode() == 1) {
                    Type type1 = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type1);
                    // Adds the join's share to readyCount; the other two shares come from getBG
                    // and getGuard.
                    readyCount++;
                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }
                } else if (baseBean.getCode() == 403) {
                    // Code 403 means the user is blacklisted in this room, and the body is parsed
                    // as MyAddBliackBean to read the end time.
                    Type type1 = new TypeToken<MyAddBliackBean>() {
                    }.getType();
                    MyAddBliackBean bean = GsonHelper.gson.fromJson(response.body(), type1);
                    // data is a time in seconds turned into milliseconds for the date formatter.
                    // Example: data 60 gives 60000.
                    Long time = Long.valueOf(bean.getData() + "") * 1000;
                    new MicropClosePopwindows(activity, msg_fragment_layout, "您已被拉入黑名单，直到" + DateUtil.stampToDate1(time) + "解除").setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {
                        }
                    });

                    // Like the other failures, the join is abandoned by resetting the counter and
                    // room id after the popup is shown.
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
                // Request errors end the join the same way as failure codes.
                super.onError(response);
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Background list from getBG, passed to the microphone activity.
     */
    MyBGBean bgBean;

    /**
     * Second of the three parallel requests that count toward readyCount.
     */
    private void getBG() {
        HttpParams httpParams = new HttpParams();
        PostRequest request = OkGo.post(URLs.BGLIST).params(httpParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<MyBGBean>() {
                }.getType();
                bgBean = GsonHelper.gson.fromJson(response.body(), type);
                // Only code 1 counts. Any other code cancels the join without a message.
                if (bgBean.getCode() == 1) {
                    readyCount++;

                    if (readyCount == 3) {
                        joinChatRoom(roomid);
                    }

                } else {
                    // Resetting to 0 here does not stop the other requests; a later success can
                    // still raise the count, but it cannot reach 3 from 0 within the same attempt.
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
     * Number of join prerequisites that have succeeded: 0 to 3. joinChatRoom fires only when it
     * equals 3 exactly, and it is reset to 0 on any failure, on a new attempt and after a
     * successful join.
     */
    int readyCount = 0;
    BaseBean<MyGuardBean> guardBeanBaseBean;

    /**
     * Third parallel request. Its result is stored but is not among the extras sent to the
     * microphone activity.
     */
    private void getGuard() {
        HttpParams httpParams = new HttpParams();
        PostRequest request = OkGo.post(URLs.GUARD).params(httpParams);
        request.execute(new StringCallback() {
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
     * Final step, reached only when readyCount hits 3. The chat room is joined through
     * ChatroomKit, and only then is the room screen opened.
     */
    private void joinChatRoom(String id) {
        ChatroomKit.joinChatRoom(id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // The extras hand the join result, background list, own profile and room id to the
                // microphone activity, so it can start from data already fetched here.
                startActivity(new Intent(activity, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBaseBean)
                        .putExtra("room_id", roomid));
                // The count is reset after success, so the next room switch starts again from 0.
                readyCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The toast is shown, and new_room_id is cleared so the same id is not treated as
                // the current room on the next attempt.
                Toast.makeText(activity, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                readyCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }
}
