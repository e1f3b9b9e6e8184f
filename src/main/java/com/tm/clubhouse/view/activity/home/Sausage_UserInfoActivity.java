/*
 * Shows another user's profile, fetched using the "user_id" intent extra, and lets the viewer
 * follow, blacklist, report, share, chat with the user, or view the user's gifts and videos. Each
 * onResume posts that id to the profile endpoint. The parsed response, kept in userInfoBaseBean,
 * fills the card pager, text fields and lists, and a Handler-driven TimerRunnable advances the
 * pager every three seconds. Tapping a room in either room list runs the jinRoom logic, which may
 * fire three parallel requests: own info followed by the room join, the background list, and the
 * guard list. Each success bumps loadedCount, and the third one enters the chat room and opens
 * Sausage_MicrophoneActivity. Failures along that path reset loadedCount and
 * PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.activity.home;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardViewPager;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyOtherUserInfoBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.cardpage.MyCardHandler;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.MyAppContext;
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
import com.tm.clubhouse.view.activity.user.SaPlayer_Activity;
import com.tm.clubhouse.view.adapter.activity.UserInfoAdapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Circle_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Gift_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Level_Adapter;
import com.tm.clubhouse.view.adapter.activity.UserSetting_Video_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.tm.clubhouse.view.popwindows.Sau_Svg_Popwindows;
import com.tm.clubhouse.view.popwindows.U_Center_Popwindows;
import com.tm.clubhouse.view.popwindows.UserInfoSharePopWindows;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息
 */
public class Sausage_UserInfoActivity extends BaseActivity implements UserSetting_Gift_Adapter.GiftOnclick, UserInfoSharePopWindows.UserInfoListener,
        U_Center_Popwindows.ShareListener, WbShareCallback, RoomListener {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    /**
     * Header card pager, bound in UserInfo to the user's images and moved forward one page every
     * 3000 ms by TimerRunnable.
     */
    @BindView(R.id.sc_card)
    CardViewPager recycler;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.id_tv)
    TextView id_tv;
    /**
     * Receives the comma-joined constellation, age, sex and job summary built in UserInfo.
     */
    @BindView(R.id.profession_tv)
    TextView professionTv;
    @BindView(R.id.offer_tv)
    TextView offerTv;
    @BindView(R.id.online_tv)
    TextView onlineTv;
    @BindView(R.id.one)
    TextView allTv;
    @BindView(R.id.circle_rv)
    RecyclerView circleRv;
    @BindView(R.id.circle_tv)
    TextView circleTv;
    @BindView(R.id.gift_rv)
    RecyclerView gitfRv;
    @BindView(R.id.giftNum_tv)
    TextView giftNumTv;
    @BindView(R.id.level_rv)
    RecyclerView LevelRv;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.level_layout)
    RelativeLayout Level_layout;
    @BindView(R.id.circle_layout)
    RelativeLayout circle_layout;
    @BindView(R.id.video_rv)
    RecyclerView videoRv;
    @BindView(R.id.video_tv)
    TextView videoTv;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.userinfoBottom_layout)
    LinearLayout userinfoBottomLayout;
    @BindView(R.id.connection_tv)
    TextView connectionTv;
    @BindView(R.id.class_tv)
    TextView classTv;
    /**
     * Bound to the profession_iv id but filled with the user's signature, or a fallback line when
     * the signature is empty.
     */
    @BindView(R.id.profession_iv)
    TextView signatureTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.tag_rv)
    RecyclerView tag_rv;
    @BindView(R.id.tag_layout)
    RelativeLayout tag_layout;
    @BindView(R.id.userinfo_layout)
    RelativeLayout user_info_layout;


    UserInfoAdapter userInfoAdapter;
    /**
     * Adapter for room_rv; its room taps go through the anonymous RoomListener in initData, while
     * circle_adapter's taps go to this activity's own jinRoom.
     */
    UserSetting_Circle_Adapter room_rv_adapter;
    @BindView(R.id.room_rv)
    RecyclerView room_rv;
    UserSetting_Circle_Adapter circle_adapter;
    UserSetting_Gift_Adapter gift_adapter;
    UserSetting_Level_Adapter level_adapter;
    @BindView(R.id.guard_iv)
    ImageView guard_iv;
    ImageView noble_iv;
    private WbShareHandler wbShareHandler;
    /**
     * Id of the profile being shown, read from the "user_id" extra and sent to each user-targeted
     * action: profile, follow, blacklist, report, chat and CP list.
     */
    private String user_id;
    /**
     * Latest profile response, null until the first UserInfo success. Its is_follow is set locally
     * to 1 after following, 0 after unfollowing or un-blacklisting, and 2 after blacklisting, and
     * menu choice 3 treats 2 as blacklisted.
     */
    BaseBean<MyOtherUserInfoBean> userInfoBaseBean;
    UserSetting_Video_Adapter video_adapter;
    @BindView(R.id.guard_layout)
    RelativeLayout guard_layout;
    /**
     * Drives TimerRunnable; it is created on the first profile load and nulled in onDestroy, which
     * stops the loop from posting itself again.
     */
    Handler handler;
    /**
     * The viewer's own user info, loaded by getMyUserInfo and forwarded to the microphone screen
     * when a room is entered.
     */
    BaseBean<MyUserInfo> userInfoBase;
    /**
     * Room id and password of the last tapped room, set in jinRoom and read later by joinRoom and
     * joinChatRoom.
     */
    String roomid;
    String password;
    /**
     * bgBean and joinRoomBeanBaseBean hold room-entry results that joinChatRoom forwards as
     * extras; guardBeanBaseBean is checked only for success.
     */
    MyBGBean bgBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    @BindView(R.id.online_image)
    ImageView online_image;
    @BindView(R.id.name_tv)
    TextView name_tv;
    /**
     * Counts finished room-entry steps (joinRoom, getBG, getGuard); reaching 3 calls joinChatRoom,
     * and a failure sets it back to 0. For example, BG then guard then join gives 1, 2, 3 and the
     * room is entered. If guard fails after BG has counted, the count falls to 0 and the later
     * join only brings it to 1, so no chat room is entered.
     */
    int loadedCount = 0;

    /**
     * Sets up the title bar, every RecyclerView with its adapter and listeners; the profile data
     * itself arrives later from onResume. The "user_id" extra must be present, because it is
     * compared with the token below.
     */
    @Override
    public void initData() {
        darkImmerseFontColor();
        getIntent().hasExtra("add");
        activityTitleIncludeCenterTv.setText("Ta的个人资料");
        activityTitleIncludeRightIv.setImageResource(R.mipmap.sa_icon_nav_more);
        user_id = getIntent().getStringExtra("user_id");
        circleRv.setLayoutManager(new LinearLayoutManager(this));
        room_rv.setLayoutManager(new LinearLayoutManager(this));
        circle_adapter = new UserSetting_Circle_Adapter();
        room_rv_adapter = new UserSetting_Circle_Adapter();
        circleRv.setAdapter(circle_adapter);
        room_rv.setAdapter(room_rv_adapter);
        circle_adapter.setRoomListener(this);
        // Room taps from room_rv repeat the steps of jinRoom. A different non-empty room starts
        // the three-request entry, and is refused while PulicVoid.LzTyle is non-zero. An empty or
        // current room opens the microphone screen directly. This path is taken only when
        // PulicVoid.isFirst is set or the floating service runs; otherwise the tap just posts the
        // leave event and sets isFirst.
        room_rv_adapter.setRoomListener(new RoomListener() {
            @Override
            public void jinRoom(String roomid, String pas) {
                Sausage_UserInfoActivity.this.roomid = roomid;
                Sausage_UserInfoActivity.this.password = pas;
                if (PulicVoid.isFirst || isServiceExisted(Sausage_UserInfoActivity.this, MyFloatingService.class.getName())) {
                    if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {
                        if(PulicVoid.LzTyle!=0){
                            Toast.makeText(Sausage_UserInfoActivity.this,"龙珠开启中，无法退出房间",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        loadedCount = 0;
                        Sa_MicEvent sa_micEvent=new Sa_MicEvent();
                        sa_micEvent.setOutroom(""+roomid);
                        EventBus.getDefault().post(sa_micEvent);
                        PulicVoid.isFirst = true;
                        getMyUserInfo();
                        getBG();
                        getGuard();
                    } else {
                        startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
                    }
                } else {
                    Sa_MicEvent sa_micEvent=new Sa_MicEvent();
                    sa_micEvent.setOutroom(""+roomid);
                    EventBus.getDefault().post(sa_micEvent);
                    PulicVoid.isFirst = true;
                }
                // Recorded before the requests finish, so a second tap on the same room in the
                // meantime takes the direct-open branch; failures in the sequence clear it back to
                // an empty string.
                PulicVoid.new_room_id = roomid;
            }
        });
        circleRv.setNestedScrollingEnabled(false);
        room_rv.setNestedScrollingEnabled(false);
        // Without a stored token the screen closes at once and none of the setup below runs.
        String token = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token");
        if (Tools.isEmpty(token)) {
            finish();
            return;
        }
        // The token is expected to hold at least eight characters; its first eight are compared
        // with user_id. On a match the bottom action bar and the title's right menu icon, with its
        // parent, are hidden, removing follow, chat and menu actions.
        token = token.substring(0, 8);
        if (user_id.equals(token)) {
            userinfoBottomLayout.setVisibility(View.GONE);
            activityTitleIncludeRightIv.setVisibility(View.GONE);
            ((View) activityTitleIncludeRightIv.getParent()).setVisibility(View.GONE);
        }
        gitfRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        gift_adapter = new UserSetting_Gift_Adapter();
        gitfRv.setAdapter(gift_adapter);
        gift_adapter.setGiftOnclick(this);
        LevelRv.setLayoutManager(new LinearLayoutManager(this));
        LevelRv.setNestedScrollingEnabled(false);
        level_adapter = new UserSetting_Level_Adapter();
        LevelRv.setAdapter(level_adapter);
        videoRv.setLayoutManager(new LinearLayoutManager(this));
        videoRv.setNestedScrollingEnabled(false);
        video_adapter = new UserSetting_Video_Adapter();
        videoRv.setAdapter(video_adapter);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager();
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        // Interest tags are laid out in a three-column grid.
        tag_rv.setLayoutManager(new GridLayoutManager(this, 3));
        userInfoAdapter = new UserInfoAdapter();
        tag_rv.setAdapter(userInfoAdapter);
        // A video tap opens the player with the tapped URL plus the pid and play count taken from
        // the fetched vod list at the same position, so adapter positions must match that list.
        video_adapter.setSettingInterface(new UserSetting_Video_Adapter.SettingInterface() {
            @Override
            public void Onclick(String url, String name, int position) {
                startActivity(new Intent(Sausage_UserInfoActivity.this, SaPlayer_Activity.class).putExtra("url", url).putExtra("id", "" + userInfoBaseBean.getData().getVod().get(position).getPid()).putExtra("num", "" + userInfoBaseBean.getData().getVod().get(position).getPlay_num()));
            }
        });
    }

    /**
     * Refetches the profile on every resume, so returning from chat, report or another screen
     * shows current data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfo(user_id);
    }

    /**
     * Nulling the handler makes TimerRunnable stop posting itself again; a run already queued
     * still executes once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler = null;
    }

    /**
     * Posts the id to the profile endpoint. On success it stores the parsed response in
     * userInfoBaseBean and fills each section, hiding those whose list is empty. A non-success
     * response only toasts the server message, and network errors go to the base callback.
     */
    private void UserInfo(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.OTHERINFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic argument so Gson
                        // builds BaseBean<MyOtherUserInfoBean> rather than a raw BaseBean.
                        Type userInfoType = new TypeToken<BaseBean<MyOtherUserInfoBean>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), userInfoType);
                        if (userInfoBaseBean.isSuccess()) {
                            // Guard types 1, 2 and 3 each choose a label and an icon; other values
                            // keep the layout defaults. With no guard, the guard row and avatar
                            // are hidden.
                            if (userInfoBaseBean.getData().getGuard() != null) {
                                switch (userInfoBaseBean.getData().getGuard().getType()) {
                                    case 1:
                                        name_tv.setText("小萌新");
                                        guard_iv.setImageResource(R.mipmap.sa_xmx_selected);
                                        break;
                                    case 2:
                                        name_tv.setText("小甜心");
                                        guard_iv.setImageResource(R.mipmap.sa_xtx_selected);
                                        break;
                                    case 3:
                                        name_tv.setText("CP");
                                        guard_iv.setImageResource(R.mipmap.sa_cp_selected);
                                        break;
                                }
                                // Queued on the avatar view's message queue. The toast shows only
                                // when the profile is the viewer's own, tested the same way as in
                                // initData, and the guard avatar is then loaded with Glide.
                                online_image.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isDestroyed()) {
                                            String selfToken = Tools.getSharedPreferencesValues(Sausage_UserInfoActivity.this, "token");
                                            if (!Tools.isEmpty(selfToken) && user_id.equals(selfToken.substring(0, 8))) {
                                                Toast.makeText(Sausage_UserInfoActivity.this, "不能对自己操作", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        Glide.with(Sausage_UserInfoActivity.this)
                                                .load(userInfoBaseBean.getData().getGuard().getHeader_img())
                                                .into(online_image);
                                    }
                                });
                            } else {
                                online_image.setVisibility(View.GONE);
                                guard_layout.setVisibility(View.GONE);
                            }
                            // setCompoundDrawables draws nothing unless the drawable has bounds,
                            // so they are set first from its intrinsic width and minimum height.
                            // Sex 1 picks the male icon, every other value the female one.
                            if (userInfoBaseBean.getData().getSex() == 1) {
                                Drawable drawable = getResources().getDrawable(R.mipmap.sa_man_);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                userName.setCompoundDrawables(null, null, drawable, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.mipmap.sa_gar_);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                                userName.setCompoundDrawables(null, null, drawable, null);
                            }
                            // noble_id values 1 to 5 map to fixed title strings; any other value
                            // shows the numeric level instead.
                            if (userInfoBaseBean.getData().getNoble_id()==1){
                                level_tv.setText("藩王");
                            }else if (userInfoBaseBean.getData().getNoble_id()==2){
                                level_tv.setText("郡王");
                            }else if (userInfoBaseBean.getData().getNoble_id()==3){
                                level_tv.setText("亲王");
                            }else if (userInfoBaseBean.getData().getNoble_id()==4){
                                level_tv.setText("皇帝");
                            }else if (userInfoBaseBean.getData().getNoble_id()==5){
                                level_tv.setText("上神");
                            }else {
                                level_tv.setText("" + userInfoBaseBean.getData().getLevel());
                            }
                            // Binds the pager to the image list through MyCardHandler, with
                            // transformer, padding and margin all set to zero, then refreshes it.
                            recycler.bind(getSupportFragmentManager(), new MyCardHandler(userInfoBaseBean.getData().getImgs()),
                                    userInfoBaseBean.getData().getImgs());
                            recycler.setCardTransformer(0, 0);
                            recycler.setCardPadding(0);
                            recycler.setCardMargin(0);
                            recycler.notifyUI(1);
                            // The timer is started only when handler is still null and at least
                            // one image exists; later onResume refreshes reuse the loop already
                            // running.
                            if (handler== null) //利用Handler自动循环，设置时间间隔为3s
                            {
                                handler = new Handler();
                                if (userInfoBaseBean.getData().getImgs().size()>0){
                                    handler.postDelayed(new TimerRunnable(), 3000);
                                }
                            }
                            userName.setText("" + userInfoBaseBean.getData().getNick_name());
                            if (Tools.isEmpty(userInfoBaseBean.getData().getSign())) {
                                signatureTv.setText("这个人很懒，什么都没留下");
                            } else {
                                signatureTv.setText("" + userInfoBaseBean.getData().getSign());
                            }
                            if (Tools.isEmpty(userInfoBaseBean.getData().getTag())) {
                                classTv.setVisibility(View.GONE);
                            } else {
                                classTv.setText("" + userInfoBaseBean.getData().getTag());
                            }
                            // Joins constellation, age, sex and job with commas, skipping empty
                            // parts. For example, an empty constellation, age "20", sex 1 and job
                            // "Teacher" give "20", then the male label, then ",Teacher".
                            String address = "";
                            if (!Tools.isEmpty(userInfoBaseBean.getData().getConstellation())) {
                                address = address + userInfoBaseBean.getData().getConstellation();
                            }
                            if (!Tools.isEmpty(userInfoBaseBean.getData().getAge())) {
                                if (Tools.isEmpty(address)) {
                                    address = userInfoBaseBean.getData().getAge();
                                } else {
                                    address = address + "," + userInfoBaseBean.getData().getAge();
                                }
                            }
                            String sex;
                            if (userInfoBaseBean.getData().getSex()==1){
                                sex="男";
                            }else {
                                sex="女";
                            }
                            if (Tools.isEmpty(address)) {
                                address=sex;
                            } else {
                                address=address+","+sex;
                            }

                            if (!Tools.isEmpty(userInfoBaseBean.getData().getJob())) {
                                if (Tools.isEmpty(address)) {
                                    address = userInfoBaseBean.getData().getJob();
                                } else {
                                    address = address + "," + userInfoBaseBean.getData().getJob();
                                }
                            }

                            // When uuid is empty the ID line keeps whatever text the layout gave
                            // it.
                            if (!Tools.isEmpty(userInfoBaseBean.getData().getUuid())) {
                                id_tv.setText("ID:"+userInfoBaseBean.getData().getUuid());
                            }

                            if (Tools.isEmpty(address)) {
                                professionTv.setText("这家伙很懒，什么都没留下");
                            } else {
                                professionTv.setText("" + address);
                            }
                            onlineTv.setText("" + userInfoBaseBean.getData().getStatus());
                            // Place is shown only when it is non-empty, the stored City value is
                            // non-empty, and the place contains that city. For example, place
                            // "Guangzhou Tianhe" with City "Guangzhou" is shown; with City
                            // "Shenzhen" it is hidden.
                            if (!Tools.isEmpty(userInfoBaseBean.getData().getPlace())
                                    && !Tools.isEmpty(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "City"))
                                    && userInfoBaseBean.getData().getPlace().contains(Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "City"))
                            ) {
                                addressTv.setText("" + userInfoBaseBean.getData().getPlace());
                            } else {
                                addressTv.setVisibility(View.GONE);
                            }
                            // Groups go to circle_adapter when present; the whole circle section
                            // is hidden only when both groups and rooms are empty. The room list
                            // is handed to room_rv_adapter in every case.
                            if (userInfoBaseBean.getData().getGroup_list().size() > 0) {
                                circle_adapter.setGroup_list(userInfoBaseBean.getData().getGroup_list());
                            } else {
                                if (userInfoBaseBean.getData().getRoom_list().size() == 0) {
                                    circle_layout.setVisibility(View.GONE);
                                }
                            }
                            room_rv_adapter.setRoom_list(userInfoBaseBean.getData().getRoom_list());
                            // An empty gift list hides only the gift row; the total count label
                            // below is still set.
                            if (userInfoBaseBean.getData().getGift_list().size() > 0) {
                                gift_adapter.setGift_list(userInfoBaseBean.getData().getGift_list());
                            } else {
                                gitfRv.setVisibility(View.GONE);
                            }
                            giftNumTv.setText("总数:" + userInfoBaseBean.getData().getGift_count());
                            if (userInfoBaseBean.getData().getSkill_list().size() > 0) {
                                level_adapter.setSkill_list(userInfoBaseBean.getData().getSkill_list());
                            } else {
                                Level_layout.setVisibility(View.GONE);
                            }

                            if (userInfoBaseBean.getData().getVod().size() > 0)
                                video_adapter.setVod(userInfoBaseBean.getData().getVod());
                            else {
                                video_layout.setVisibility(View.GONE);
                            }

                            // is_follow 1 shows the unfollow label; 0 and 2 both show the follow
                            // label.
                            if (userInfoBaseBean.getData().getIs_follow()==1){
                                offerTv.setText("取消关注");
                            }else {
                                offerTv.setText("+ 关注");
                            }

                            if (userInfoBaseBean.getData().getInterestTag().size()>0) {
                                userInfoAdapter.setTags(userInfoBaseBean.getData().getInterestTag());
                            }else {
                                tag_layout.setVisibility(View.GONE);
                            }
                        } else {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
    /**
     * Moves the card pager one page forward and posts itself again after 3000 ms while handler is
     * non-null; from page 2 the next target is 3. Behaviour past the last page is decided by
     * CardViewPager.setCurrentItem.
     */
    class TimerRunnable implements Runnable {
        @Override
        public void run() {
            int nextItem = recycler.getCurrentItem() + 1;   //获取当前图片位置，并设置图片序号增一
            recycler.setCurrentItem(nextItem);
            if (handler != null) {
                handler.postDelayed(this, 3000);
            }
        }
    }
    /**
     * Back first opens the microphone screen when the activity was started with a "mic" extra,
     * then finishes. The event is consumed, so the default back handling never runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().hasExtra("mic")) {
                startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_MicrophoneActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int addContentView() {
        return R.layout.userinfoactivity;
    }

    /**
     * The left arrow repeats the back-key logic. Menu, chat and follow need the loaded profile and
     * do nothing while userInfoBaseBean is null; the guard avatar opens the CP list for user_id
     * without that check.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_iv, R.id.connection_tv, R.id.offer_tv, R.id.online_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                if (getIntent().hasExtra("mic")) {
                    startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_MicrophoneActivity.class));
                }
                finish();
                break;
            // The menu popup receives the current is_follow value, and this activity is registered
            // as its UserInfoListener.
            case R.id.activity_title_include_right_iv:
                if (userInfoBaseBean != null)
                    new UserInfoSharePopWindows(this, user_info_layout,userInfoBaseBean.getData().getIs_follow()).setUserInfoListener(this);
                break;
            case R.id.connection_tv:
                if (userInfoBaseBean != null)
                    RongIM.getInstance().startConversation(this,
                            Conversation.ConversationType.PRIVATE, user_id, userInfoBaseBean.getData().getNick_name());
                break;
            // Toggles following: is_follow 1 calls the unfollow endpoint; any other value, 0 or 2,
            // calls follow.
            case R.id.offer_tv:
                if (userInfoBaseBean!=null){
                    if (userInfoBaseBean.getData().getIs_follow()==1){
                        getCancelFollow(""+user_id);
                    }else {
                        getFollow(""+user_id);
                    }
                }
                break;
            case R.id.online_image:
                startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_Cp_ListActivity.class).putExtra("id",user_id));
                break;
            default:
                break;
        }
    }

    /**
     * Gift tap: num indexes the fetched gift list, whose image and name are handed to the
     * animation popup. The popup is created even before a profile loads, but no animation is set
     * then.
     */
    @Override
    public void Onclick(String icon, Double price, int num) {
        Sau_Svg_Popwindows popwindows = new Sau_Svg_Popwindows(this, user_info_layout);
        if (userInfoBaseBean != null)
            popwindows.setAnimationFileName(userInfoBaseBean.getData().getGift_list().get(num).getImg(), userInfoBaseBean.getData().getGift_list().get(num).getGift_name());
    }

    /**
     * Remembers the chosen share channel in shareType and builds the share text from the app name,
     * the user's nick name and uuid.
     */
    @Override
    public void ShareInt(int position) {

        shareType = position;
        goShare("推荐你认识" + Tools.getAppName(this) + "的「" + userInfoBaseBean.getData().getNick_name()
                + "」(ID:" + userInfoBaseBean.getData().getUuid() + ")，快来一起聊天吧");
    }

    private int shareType;
    /**
     * When Tools.shareIntent returns null for the stored channel, nothing is started.
     */
    private void goShare(String shareUrl) {
        Intent intent = Tools.shareIntent(this, shareType, shareUrl);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Menu choices: 1 opens the share-channel popup, 2 opens the report screen for user_id, and 3
     * toggles blacklisting, with is_follow 2 meaning already blacklisted.
     */
    @Override
    public void Onclick(int position) {
        switch (position) {
            case 1:
                new U_Center_Popwindows(Sausage_UserInfoActivity.this, user_info_layout).setShareListener(this);
                break;
            case 2:
                Intent intent = new Intent(Sausage_UserInfoActivity.this, Sausage_Report_Activity.class);
                intent.putExtra("user_id", user_id);
                startActivity(intent);
                break;
            case 3:
                if (userInfoBaseBean.getData().getIs_follow() == 2) {
                    //取消拉黑
                    removeBliack(user_id);
                } else {
                    //拉黑此人
                    PullBliack(user_id);
                }
                break;
        }
    }

    @Override
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    /**
     * Follows the user, showing a loading dialog that is closed on both success and error. The
     * server message is toasted either way. Only on success is is_follow set to 1 and the button
     * switched to the unfollow label, so a failed call leaves the local state as it was.
     */
    private void getFollow(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.FOLLOW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            userInfoBaseBean.getData().setIs_follow(1);
                            offerTv.setText("取消关注");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
    /**
     * Same flow as getFollow against the unfollow endpoint; success sets is_follow to 0 and
     * restores the follow label.
     */
    private void getCancelFollow(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.CANCEL_FOLLOW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            userInfoBaseBean.getData().setIs_follow(0);
                            offerTv.setText("+ 关注");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Blacklists the user; success sets is_follow to 2, which menu choice 3 reads as blacklisted,
     * and resets the button to the follow label.
     */
    private void PullBliack(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.PULLLACK)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            userInfoBaseBean.getData().setIs_follow(2);
                            offerTv.setText("+ 关注");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Removes the blacklist; success sets is_follow back to 0 without changing the button text,
     * which blacklisting already set to the follow label.
     */
    private void removeBliack(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.REMOVEPULLLACK)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.isSuccess()) {
                            userInfoBaseBean.getData().setIs_follow(0);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Scans every entry returned by ActivityManager.getRunningServices, with no size limit, for an
     * exact class-name match; an empty list gives false.
     */
    @Override
    public boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
     * First step of room entry: loads the viewer's own info into userInfoBase and only then calls
     * joinRoom, so the join counts toward loadedCount but this request does not. A network error
     * clears the counter and PulicVoid.new_room_id.
     */
    private void getMyUserInfo() {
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
                        Type userInfoType = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBase = GsonHelper.gson.fromJson(response.body(), userInfoType);
                        if (userInfoBase.isSuccess()) {
                            joinRoom();
                        } else {
                            UIhelper.ToastMessage(userInfoBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    /**
     * Joins roomid, adding the password only when one is set. Code 1 parses the full JoinRoomBean
     * and counts a step. Code 403 shows a blacklist popup with an end time, and any other code
     * toasts the message; both reset the counter and new_room_id.
     */
    private void joinRoom() {
        HttpParams params = new HttpParams();
        params.put("room_id", roomid);
        if (!Tools.isEmpty(password)) {
            params.put("password", password);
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
                        Type type3 = new TypeToken<BaseBean>() {
                        }.getType();
                        // Parsed first as a raw BaseBean only to read the code, then parsed again
                        // with the concrete type the code calls for.
                        BaseBean baseBean3 = GsonHelper.gson.fromJson(response.body(), type3);
                        if (baseBean3.getCode() == 1) {
                            Type type4 = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type4);
                            loadedCount++;
                            // Whichever of the three steps finishes last brings the count to 3 and
                            // enters the chat room, so their completion order does not matter.
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else if(baseBean3.getCode() == 403){
                            Type type5 = new TypeToken<MyAddBliackBean>() {
                            }.getType();
                            MyAddBliackBean myBliackBean=GsonHelper.gson.fromJson(response.body(), type5);
                            // The data value is treated as seconds and multiplied by 1000 for
                            // DateUtil.stampToDate1, e.g. 1600000000 becomes 1600000000000 ms.
                            Long end_time=Long.valueOf(""+myBliackBean.getData())*1000;
                            MicropClosePopwindows micropClosePopwindows =
                                    new MicropClosePopwindows(Sausage_UserInfoActivity.this, user_info_layout,"您已被拉入黑名单，直到"+ DateUtil.stampToDate1(end_time) +"解除");
                            micropClosePopwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                    Sa_MicEvent sa_micEvent = new Sa_MicEvent();
                                    sa_micEvent.setOutroom(""+-2);
                                    EventBus.getDefault().post(sa_micEvent);
                                }
                            });
                            loadedCount = 0;
                            PulicVoid.new_room_id = "";
                        }else {
                            UIhelper.ToastMessage(baseBean3.getMsg());
                            loadedCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    /**
     * Second parallel step: loads the background list into bgBean. Code 1 counts a step; any other
     * code or a network error resets the counter and new_room_id.
     */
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
                        Type bgType = new TypeToken<MyBGBean>() {
                        }.getType();
                        bgBean = GsonHelper.gson.fromJson(response.body(), bgType);
                        if (bgBean.getCode() == 1) {
                            loadedCount++;
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            loadedCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }

    /**
     * 获取用户守护
     */

    private void getGuard() {
        // Third parallel step: a successful guard response counts a step, and the parsed data
        // stays in guardBeanBaseBean. A failure or network error resets the counter and
        // new_room_id.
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
                        Type guardType = new TypeToken<BaseBean<MyGuardBean>>() {
                        }.getType();
                        guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), guardType);
                        if (guardBeanBaseBean.isSuccess()) {
                            loadedCount++;
                            if (loadedCount == 3) {
                                joinChatRoom(roomid);
                            }
                        } else {
                            loadedCount = 0;
                            PulicVoid.new_room_id = "";
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loadedCount = 0;
                        PulicVoid.new_room_id = "";
                    }
                });
    }


    /**
     * Enters the RongIM chat room through ChatroomKit. On success it opens the microphone screen
     * with the three collected results and the room id, then clears the counter for the next
     * entry. On error it toasts and clears both the counter and PulicVoid.new_room_id, so the same
     * room can be tried again.
     */
    private void joinChatRoom(String id) {
        ChatroomKit.joinChatRoom(id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_MicrophoneActivity.class)
                        .putExtra("joinRoomBeanBaseBean", joinRoomBeanBaseBean)
                        .putExtra("bgBean", bgBean)
                        .putExtra("userInfoBaseBean", userInfoBase)
                        .putExtra("room_id", roomid)
                );
                loadedCount = 0;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(Sausage_UserInfoActivity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                loadedCount = 0;
                PulicVoid.new_room_id = "";
            }
        });
    }

    /**
     * Handles room taps from circle_adapter. With PulicVoid.isFirst set or MyFloatingService
     * running, a non-empty room other than PulicVoid.new_room_id posts a leave event for it and
     * starts getMyUserInfo, getBG and getGuard in parallel. An empty or unchanged room opens the
     * microphone screen with only room_id. Otherwise the tap just posts the leave event and sets
     * isFirst, so the next tap takes the first path.
     */
    @Override
    public void jinRoom(String roomid, String password) {
        this.roomid = roomid;
        this.password = password;
        if (PulicVoid.isFirst || isServiceExisted(this, MyFloatingService.class.getName())) {
            if (!Tools.isEmpty(roomid) && !PulicVoid.new_room_id.equals(roomid) && !Tools.isEmpty(roomid)) {
                // While PulicVoid.LzTyle is non-zero the switch is refused, returning before
                // new_room_id is updated.
                if(PulicVoid.LzTyle!=0){
                    Toast.makeText(Sausage_UserInfoActivity.this,"龙珠开启中，无法退出房间",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The counter is cleared before the three requests start, so steps left over from
                // an earlier attempt cannot complete this one early.
                loadedCount = 0;
                Sa_MicEvent sa_micEvent=new Sa_MicEvent();
                sa_micEvent.setOutroom(""+roomid);
                EventBus.getDefault().post(sa_micEvent);
                PulicVoid.isFirst = true;
                getMyUserInfo();
                getBG();
                getGuard();
            } else {
                startActivity(new Intent(Sausage_UserInfoActivity.this, Sausage_MicrophoneActivity.class).putExtra("room_id", roomid));
            }
        } else {
            Sa_MicEvent sa_micEvent=new Sa_MicEvent();
            sa_micEvent.setOutroom(""+roomid);
            EventBus.getDefault().post(sa_micEvent);
            PulicVoid.isFirst = true;
        }
        // Set at once, before any request returns: tapping room "12" twice quickly sends the
        // second tap down the direct-open branch.
        PulicVoid.new_room_id = roomid;
    }

}
