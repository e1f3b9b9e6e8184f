/*
 * initData chooses how to start. Full room data from the intent renders at once. A bare room id
 * runs selfJoin, whose two parallel loads meet in joinChatRoom before initRoom. renderRoom turns
 * each JoinRoomBean reply into the seat list and views. Seat and room actions go through post()
 * with url() choosing the endpoint for the room type, and success ends in sendRoomChange, which
 * broadcasts a ChatroomTime and calls refreshRoom. Incoming chat arrives via roomHandler into
 * onRoomMessage. The lifecycle flags minimised, leaving and the static isStartActivity decide when
 * the floating service runs. PulicVoid statics carry the current room id and 龙珠 state across
 * screens.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.crazysunj.cardslideview.CardViewPager;
import com.example.library.banner.BannerLayout;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.Gift_PushBean;
import com.tm.clubhouse.bean.MusicBean;
import com.tm.clubhouse.bean.activity.MyAddBliackBean;
import com.tm.clubhouse.bean.activity.MyBoxBean;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyGuardQBean;
import com.tm.clubhouse.bean.activity.MyOrderMsgsBean;
import com.tm.clubhouse.bean.activity.MyPackBean;
import com.tm.clubhouse.bean.activity.MyWetRequstBean;
import com.tm.clubhouse.bean.activity.OpenEvent;
import com.tm.clubhouse.bean.activity.SMicPlaceBean;
import com.tm.clubhouse.bean.activity.SaMicBean;
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.home.MyBannerBean;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.bean.usercenter.MyBalanceBean;
import com.tm.clubhouse.cardpage.MicCardHandler;
import com.tm.clubhouse.chatroom.ChatListAdapter;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.chatroom.message.ChatroomAdminAdd;
import com.tm.clubhouse.chatroom.message.ChatroomAdminRemove;
import com.tm.clubhouse.chatroom.message.ChatroomAds;
import com.tm.clubhouse.chatroom.message.ChatroomEnd;
import com.tm.clubhouse.chatroom.message.ChatroomExpression;
import com.tm.clubhouse.chatroom.message.ChatroomGift;
import com.tm.clubhouse.chatroom.message.ChatroomStart;
import com.tm.clubhouse.chatroom.message.ChatroomTime;
import com.tm.clubhouse.chatroom.message.ChatroomUserBan;
import com.tm.clubhouse.chatroom.message.ChatroomUserBlock;
import com.tm.clubhouse.chatroom.message.ChatroomWelcome;
import com.tm.clubhouse.chatroom.utils.DataInterface;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.service.MyDownloadService;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.msg.Sausage_Create_Room_Activity;
import com.tm.clubhouse.view.adapter.activity.MicrophoneAdapter;
import com.tm.clubhouse.view.adapter.fragment.MicWebBannerAdapter;
import com.tm.clubhouse.view.popwindows.Expression_List_Popwindows;
import com.tm.clubhouse.view.popwindows.GiftPopUtil;
import com.tm.clubhouse.view.popwindows.Mic_Change_Place_Popwindows;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;
import com.tm.clubhouse.view.popwindows.MicropShare_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Affiche_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Expression_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Manage_User_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_On_wheat_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Open_Vip_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_Queue_PopWindows;
import com.tm.clubhouse.view.popwindows.Microphone_Self_Popwindows;
import com.tm.clubhouse.view.popwindows.Microphone_TimeList_Popwindows;
import com.tm.clubhouse.view.popwindows.Room_More_Popwindows;
import com.tm.clubhouse.view.popwindows.Room_Operation_PopWindows;
import com.tm.clubhouse.view.popwindows.Room_Theme_Popwindosw;
import com.tm.clubhouse.view.popwindows.Sa_MgsPopwindows;
import com.tm.clubhouse.view.popwindows.Sa_Microphone_Close_Popwindows;
import com.tm.clubhouse.view.popwindows.Sa_Microphone_Gift_Popwindows;
import com.tm.clubhouse.view.popwindows.Sa_Microphone_Visitor_Popwindows;
import com.tm.clubhouse.view.popwindows.Sau_Microphone_Vacancy_Popwindows;
import com.tm.clubhouse.view.popwindows.Sau_Pack_PopWindows;
import com.tm.clubhouse.view.popwindows.Sau_Room_Music_Popwindosw;
import com.tm.clubhouse.view.popwindows.Sau_SM_Popwindows;
import com.tm.clubhouse.view.popwindows.Sau_Svg_Popwindows;
import com.tm.clubhouse.view.popwindows.Sau_WelcomePopUtil;
import com.tm.clubhouse.view.popwindows.Web_Popwindows;
import com.tm.clubhouse.view.popwindows.bannd_Time_Popwindows;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 语音房：麦位、公屏、礼物、表情、音乐和房间管理。
 * 进房流程走完后带 joinRoomBeanBaseBean、bgBean、userInfoBaseBean、room_id 打开；
 * 只带 room_id（悬浮窗、点同一个房间）时回到已开着的房间，没有房间数据时自己进房。
 * 房间类型 roomType：1电台（URLs 无前缀的接口） 2、4娱乐（YL*） 3点单（DD*）；
 * 身份 power：1房主 2接待(电台为管理) 3管理 4普通用户。
 * 麦位以后台为准（JOINROOM 返回的 wheat），每次麦位操作后刷新，并发 ChatroomTime 让房间里其他人刷新。
 */
public class Sausage_MicrophoneActivity extends BaseActivity {

    //正在播放的音乐id（Sau_Room_Music_Popwindosw 读）
    public static String PlayID = "";
    //音乐音量 0-100（Sau_Room_Music_Popwindosw 的进度条）
    public static int volume = 100;
    //房间里的弹窗、横幅去打开别的界面时置为true：房间退到后台时据此区分是打开了别的界面还是离开了房间
    public static boolean isStartActivity = false;

    /**
     * ButterKnife-bound views. micLayout is the anchor that every popup in this class is shown
     * against.
     */
    @BindView(R.id.mic_layout)
    RelativeLayout micLayout;
    @BindView(R.id.room_bg_iv)
    ImageView roomBgIv;
    @BindView(R.id.room_head_iv)
    ImageView roomHeadIv;
    @BindView(R.id.room_name_tv)
    TextView roomNameTv;
    @BindView(R.id.room_id_tv)
    TextView roomIdTv;
    @BindView(R.id.hot_tv)
    TextView hotTv;
    @BindView(R.id.sys_notice_tv)
    TextView sysNoticeTv;
    @BindView(R.id.order_tv)
    TextView orderTv;
    @BindView(R.id.host_head_iv)
    ImageView hostHeadIv;
    @BindView(R.id.host_name_tv)
    TextView hostNameTv;
    /**
     * Holds the seats after the host. The host seat is drawn in the host views, and adapter
     * positions are seat index minus one.
     */
    @BindView(R.id.mic_rv)
    RecyclerView micRv;
    @BindView(R.id.mic_banner)
    BannerLayout micBanner;
    @BindView(R.id.mic_card_vp)
    CardViewPager micCardVp;
    @BindView(R.id.chat_lv)
    ListView chatLv;
    @BindView(R.id.music_layout)
    LinearLayout musicLayout;
    @BindView(R.id.music_name_tv)
    TextView musicNameTv;
    @BindView(R.id.music_play_tv)
    TextView musicPlayTv;
    @BindView(R.id.chat_edt)
    EditText chatEdt;
    @BindView(R.id.wheat_tv)
    TextView wheatTv;
    @BindView(R.id.request_tv)
    TextView requestTv;

    /**
     * Room shown here. It falls back to PulicVoid.new_room_id when the intent has none, and it is
     * the room_id parameter of every roomParams request.
     */
    private String room_id;
    /**
     * The first eight characters of the stored token, or empty when the token is missing or
     * shorter. Compared with seat user ids to find the user's own seat.
     */
    private String uid;
    /**
     * Stays 1 until renderRoom reads the server type; a server type of 0 also becomes 1.
     */
    private int roomType = 1;
    /**
     * Stays 4 until rendered; a server power of 0 also becomes 4. Any value below 4 unlocks the
     * management popups.
     */
    private int power = 4;
    /**
     * Raw replies. Each successful JOINROOM reply replaces joinRoomBeanBaseBean, and renderRoom
     * unpacks it into joinRoomBean and wheat.
     */
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    private JoinRoomBean joinRoomBean;
    /**
     * Seats in server order, with index 0 the host seat. The list is swapped wholesale on each
     * render; between renders only the expression fields of seats are changed.
     */
    private List<JoinRoomBean.WheatBean> wheat = new ArrayList<>();

    MicrophoneAdapter micAdapter;
    ChatListAdapter chatAdapter;
    /**
     * Kept so that requests() refills a list that is still showing instead of stacking a second
     * popup.
     */
    Mic_Change_Place_Popwindows placePop;
    /**
     * The latest music popup. Download callbacks go to whichever popup is current, so a newer
     * popup also receives progress for downloads started earlier.
     */
    Sau_Room_Music_Popwindosw musicPop;
    //自己的排麦申请
    private MyWetRequstBean myRequest;
    //派单房当前的派单
    private MyOrderMsgsBean orderInfo;
    //龙珠的三张牌
    private String lzCards = "";
    //自己在主持麦上开始直播的时间
    private long liveStart = 0;
    /**
     * True while the room sits in the background with the floating window. minimise and onStop set
     * it, and onResume clears it.
     */
    private boolean minimised = false;
    /**
     * Set once by leaveRoom and never cleared. It blocks further refreshes, gift popups and
     * floating windows while the activity finishes.
     */
    private boolean leaving = false;
    //打开了修改资料、派单，回来时通知房间里其他人刷新
    private boolean changedOutside = false;
    /**
     * Counts the two parallel selfJoin branches; the chat room is joined when the count reaches
     * two.
     */
    private int loadedCount = 0;
    /**
     * Counts the four gift-popup requests; the popup opens on the fourth success.
     */
    private int giftLoaded = 0;
    /**
     * Seat positions with a one-second tick already queued, so repeated upDate calls for a seat
     * schedule one tick at a time.
     */
    private final Set<Integer> ticking = new HashSet<>();

    private MediaPlayer mediaPlayer;
    private MyDownloadService.DownloadBinder downloadBinder;
    private boolean downloadBound = false;
    /**
     * Maps a download name to the music-list position that started it. Success or failure removes
     * the entry.
     */
    private final Map<String, Integer> downloads = new HashMap<>();

    //聊天室消息（ChatroomKit 发到这里）和麦位倒计时
    private final Handler roomHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            // Messages with other codes are still reported as handled, so they go no further.
            if (msg.what == ChatroomKit.MESSAGE_ARRIVED) {
                onRoomMessage((Message) msg.obj);
            }
            return true;
        }
    });

    /**
     * Bound the first time the music popup opens. downloadBinder stays null until the connection
     * arrives, and showMusic checks for that before downloading.
     */
    private final ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (MyDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    //下载进度交给音乐弹窗（按下载时记下的列表位置）
    private final MyDownloadService.DownloadListener downloadListener = new MyDownloadService.DownloadListener() {
        @Override
        public void onProgress(String name, int progress) {
            if (musicPop != null && downloads.containsKey(name)) {
                musicPop.setonProgress(downloads.get(name), progress);
            }
        }

        @Override
        public void onSuccess(String name, String filePath) {
            if (musicPop != null && downloads.containsKey(name)) {
                musicPop.setonSuccess(downloads.get(name), filePath);
            }
            // Removed whether or not a popup is open, so a finished name is never routed again.
            downloads.remove(name);
        }

        @Override
        public void onFailed(String name) {
            if (musicPop != null && downloads.containsKey(name)) {
                musicPop.setonFailed(downloads.get(name));
            }
            downloads.remove(name);
        }
    };

    /**
     * Callback for post(). It receives the raw body only when the base reply reports success, and
     * implementers parse their typed payload from it.
     */
    private interface RoomOk {
        void onOk(String body);
    }

    @Override
    public int addContentView() {
        return R.layout.sausage_microphoneactivity;
    }

    /**
     * Builds adapters and input handling first, because the render paths below fill them. It then
     * takes one of three starts: full data from the intent, a self join by room id, or finish when
     * neither is present.
     */
    @Override
    public void initData() {
        String token = Tools.getSharedPreferencesValues(this, "token");
        // Example: token "abcdefgh123" → uid "abcdefgh". A seven-character token gives "", which
        // seatOf treats as not seated.
        uid = token != null && token.length() >= 8 ? token.substring(0, 8) : "";
        room_id = getIntent().getStringExtra("room_id");
        // A start without a room id (such as one from the floating service) reuses the room
        // recorded in PulicVoid.
        if (Tools.isEmpty(room_id)) {
            room_id = PulicVoid.new_room_id;
        }
        // Four seats per grid row.
        micRv.setLayoutManager(new GridLayoutManager(this, 4));
        micAdapter = new MicrophoneAdapter();
        micAdapter.setChangeHead(new MicrophoneAdapter.ChangeHead() {
            @Override
            public void onclick(int position) {
                onSeatClick(position);
            }
        });
        micAdapter.setUpdateTime(new MicrophoneAdapter.updateTime() {
            @Override
            public void upDate(final int position, int count) {
                //麦位倒计时每秒刷新一次
                if (ticking.add(position)) {
                    // The runnable clears the position's mark before re-binding the seat, so the
                    // next bind can queue the following tick. Posted on roomHandler, so onDestroy
                    // cancels pending ticks.
                    roomHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ticking.remove(position);
                            micAdapter.notifyPosition(position, true);
                        }
                    }, 1000);
                }
            }
        });
        micRv.setAdapter(micAdapter);
        chatAdapter = new ChatListAdapter(room_id);
        chatLv.setAdapter(chatAdapter);
        chatEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action submits; other actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });

        // All three extras belong together: renderRoom reads joinRoomBeanBaseBean and initRoom
        // reads userInfoBaseBean. initRoom(true) treats this start as a fresh entry.
        if (getIntent().hasExtra("joinRoomBeanBaseBean")) {
            joinRoomBeanBaseBean = (BaseBean<JoinRoomBean>) getIntent().getSerializableExtra("joinRoomBeanBaseBean");
            bgBean = (MyBGBean) getIntent().getSerializableExtra("bgBean");
            userInfoBaseBean = (BaseBean<MyUserInfo>) getIntent().getSerializableExtra("userInfoBaseBean");
            initRoom(true);
        } else if (!Tools.isEmpty(room_id)) {
            selfJoin();
        } else {
            // Without a room id there is nothing to join.
            finish();
        }
    }

    /*
     * 没有房间数据时自己进房：用户信息、进房、背景列表都拿到后加入聊天室
     */
    private void selfJoin() {
        // Checked before joining. If ChatroomKit is already in this room, the user is returning,
        // so no notice or welcome is repeated.
        final boolean fresh = !room_id.equals(ChatroomKit.getCurrentRoomId());
        // Reset so the two branches below count from zero.
        loadedCount = 0;
        // Branch one chains JOINROOM after user info succeeds; branch two loads backgrounds in
        // parallel. Whichever finishes second triggers the chat room join.
        OkGo.<String>post(URLs.GETUSER_INFO).params(new HttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                }.getType();
                userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (!userInfoBaseBean.isSuccess()) {
                    UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                    finish();
                    return;
                }
                OkGo.<String>post(URLs.JOINROOM).params(roomParams()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), BaseBean.class);
                        // Code 1 is success. Any other code shows the server message, clears the
                        // shared room id so nothing tries to return here, and closes the screen.
                        if (baseBean.getCode() == 1) {
                            Type joinType = new TypeToken<BaseBean<JoinRoomBean>>() {
                            }.getType();
                            joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), joinType);
                            joinChatRoom(fresh);
                        } else {
                            //进不了房间（被拉黑、密码等）
                            UIhelper.ToastMessage(baseBean.getMsg());
                            PulicVoid.new_room_id = "";
                            finish();
                        }
                    }
                });
            }
        });
        // Background list for the theme popup; only a code 1 reply counts toward the join.
        OkGo.<String>post(URLs.BGLIST).params(new HttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                bgBean = GsonHelper.gson.fromJson(response.body(), MyBGBean.class);
                if (bgBean.getCode() == 1) {
                    joinChatRoom(fresh);
                }
            }
        });
    }

    /**
     * Gate for the two selfJoin branches: the first call only counts and the second joins. On join
     * failure the shared room id is cleared and the screen closes.
     */
    private void joinChatRoom(final boolean fresh) {
        loadedCount++;
        if (loadedCount < 2) {
            return;
        }
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                initRoom(fresh);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(Sausage_MicrophoneActivity.this, "聊天室加入失败!请重试 ", Toast.LENGTH_SHORT).show();
                PulicVoid.new_room_id = "";
                finish();
            }
        });
    }

    /*
     * fresh：刚进房（发欢迎消息、公屏显示公告），否则是回到还开着的聊天室
     */
    private void initRoom(boolean fresh) {
        // Records this room as the current one in PulicVoid before rendering, so the floating
        // service and other screens see it.
        PulicVoid.isFirst = true;
        PulicVoid.new_room_id = room_id;
        MyUserInfo me = userInfoBaseBean.getData();
        // An empty string stands in for a missing header image, because Uri.parse rejects null.
        ChatroomKit.setCurrentUser(new UserInfo(uid, me.getNick_name(),
                Uri.parse(me.getHeader_img() == null ? "" : me.getHeader_img())));
        // Paired with removeEventHandler in leaveRoom and onDestroy.
        ChatroomKit.addEventHandler(roomHandler);
        renderRoom();
        if (fresh) {
            ChatroomAds ads = new ChatroomAds();
            ads.setObject("房间公告");
            // The notice goes only into the local list, while the welcome with isOut "0" is
            // broadcast to everyone.
            ads.setNotice(joinRoomBean.getNotice());
            chatAdapter.addMessage(ads);
            sendWelcome("0");
        }
        // Guard prices are cached for guardUp's purchase popup. The banner loads alongside, and
        // order rooms also fetch the current order.
        getGuard();
        getBanner();
        if (roomType == 3) {
            getOrderInfo();
        }
    }

    /*
     * 按 JoinRoomBean 显示房间
     */
    private void renderRoom() {
        // Called after every successful JOINROOM reply. It normalises type and power, carries
        // expressions over for users still seated, swaps in the new seat list and redraws the
        // header, host and grid.
        joinRoomBean = joinRoomBeanBaseBean.getData();
        // Example: type 0 → 1, type 4 stays 4, and url() routes 4 the same as 2.
        roomType = joinRoomBean.getType() == 0 ? 1 : joinRoomBean.getType();
        power = joinRoomBean.getPower() == 0 ? 4 : joinRoomBean.getPower();
        // A null seat list becomes empty, so the index and size checks that follow need no null
        // test.
        List<JoinRoomBean.WheatBean> newWheat = joinRoomBean.getWheat() == null
                ? new ArrayList<JoinRoomBean.WheatBean>() : joinRoomBean.getWheat();
        //刷新后麦上还在的人保留正在显示的表情
        for (JoinRoomBean.WheatBean seat : newWheat) {
            // seatOf still searches the old list here, since wheat has not been replaced yet.
            // Example: a user moves from old seat 3 to new seat 5, and the showing expression
            // moves with them.
            int old = seatOf(seat.getUser_id());
            if (old >= 0 && !isEmptySeat(seat)) {
                seat.setShowex(wheat.get(old).getShowex());
                seat.setRand_imgName(wheat.get(old).getRand_imgName());
                seat.setExtra(wheat.get(old).getExtra());
            }
        }
        wheat = newWheat;

        roomNameTv.setText(joinRoomBean.getRoom_name());
        roomIdTv.setText("ID:" + room_id);
        // A missing hot value shows as 0.
        hotTv.setText("热度 " + (joinRoomBean.getHot() == null ? "0" : joinRoomBean.getHot()));
        Glide.with(this).load(joinRoomBean.getImg()).into(roomHeadIv);
        Glide.with(this).load(joinRoomBean.getBg_img()).into(roomBgIv);
        sysNoticeTv.setVisibility(Tools.isEmpty(joinRoomBean.getSys_notice()) ? View.GONE : View.VISIBLE);
        // The request-list button appears only for staff (power below 4) outside radio rooms.
        requestTv.setVisibility(power < 4 && roomType != 1 ? View.VISIBLE : View.GONE);
        // Copied on every render, so later toggles compute their inverse from the server's latest
        // state.
        DataInterface.setChatisFree(joinRoomBean.getIs_free() == 1);
        DataInterface.setChatSratis(joinRoomBean.getChat() == 1);

        // With no seats, the host views and grid keep whatever they showed before.
        if (!wheat.isEmpty()) {
            JoinRoomBean.WheatBean host = wheat.get(0);
            if (isEmptySeat(host)) {
                // An empty host seat shows one icon when st is 1 and another otherwise, with a
                // label chosen by room type.
                hostHeadIv.setImageResource(host.getSt() == 1 ? R.mipmap.sa_icon_room_m : R.mipmap.sa_seal);
                hostNameTv.setText(roomType == 1 ? "主播" : "主持");
            } else {
                Glide.with(this).load(host.getHeader_img()).into(hostHeadIv);
                hostNameTv.setText(host.getNick_name());
            }
            micAdapter.setRoomType(roomType);
            micAdapter.setWheat(wheat);
        }
        // Sitting on a seat clears any pending queue request. Being off every seat resets
        // PulicVoid.LzTyle, so a later 龙珠 expression starts with a new deal.
        int my = seatOf(uid);
        wheatTv.setText(my >= 0 ? "下麦" : "上麦");
        if (my >= 0) {
            myRequest = null;
        } else {
            PulicVoid.LzTyle = 0;
        }
    }

    /*
     * 重新取房间（JOINROOM 的回答带着麦位），被拉黑时退出房间
     */
    private void refreshRoom() {
        // Skipped once leaving. The reply is also dropped if the user left or the activity began
        // finishing while it was in flight, so a closed room's views are not touched.
        if (leaving) {
            return;
        }
        OkGo.<String>post(URLs.JOINROOM).params(roomParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (leaving || isFinishing()) {
                    return;
                }
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), BaseBean.class);
                // Code 1 re-renders. Code 403 opens the blacklist popup. Any other code is ignored
                // here without a message.
                if (baseBean.getCode() == 1) {
                    Type type = new TypeToken<BaseBean<JoinRoomBean>>() {
                    }.getType();
                    joinRoomBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                    renderRoom();
                } else if (baseBean.getCode() == 403) {
                    // The 403 reply's data is an end time in seconds, multiplied by 1000 for
                    // DateUtil. Closing the popup leaves the room.
                    MyAddBliackBean blackBean = GsonHelper.gson.fromJson(response.body(), MyAddBliackBean.class);
                    new MicropClosePopwindows(Sausage_MicrophoneActivity.this, micLayout,
                            "您已被拉入黑名单，直到" + DateUtil.stampToDate1(blackBean.getData() * 1000) + "解除")
                            .setCloseListener(new MicropClosePopwindows.CloseListener() {
                                @Override
                                public void closeOnclick() {
                                    leaveRoom();
                                }
                            });
                }
            }
        });
        // Order rooms refresh the current order together with the seats.
        if (roomType == 3) {
            getOrderInfo();
        }
    }

    /*
     * 收到聊天室消息：控制消息刷新房间，其余上公屏
     */
    private void onRoomMessage(Message message) {
        // Dispatch for every message ChatroomKit delivers. ChatroomTime is handled apart and never
        // reaches the list. Expressions, gifts and welcomes get their effects first, then fall
        // through to the list like other messages.
        MessageContent content = message.getContent();
        // The sender is compared with the IM client's own user id, so this client's echoes skip
        // the extra refresh.
        boolean mine = message.getSenderUserId() != null
                && message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId());
        if (content instanceof ChatroomTime) {
            onRoomChange((ChatroomTime) content, mine);
            return;
        }
        if (content instanceof ChatroomExpression) {
            showSeatExpression((ChatroomExpression) content);
        } else if (content instanceof ChatroomGift) {
            showGift((ChatroomGift) content, mine);
        } else if (content instanceof ChatroomWelcome) {
            // isOut "1" marks a leave notice, so only entries get a banner, and only for noble_id
            // 3 and above.
            ChatroomWelcome welcome = (ChatroomWelcome) content;
            //侯爵以上进房有横幅
            if (!"1".equals(welcome.getIsOut()) && welcome.getNoble_id() >= 3) {
                new Sau_WelcomePopUtil(this, welcome);
            }
        } else if (content instanceof TextMessage && DataInterface.isChatSratis()) {
            //公屏已关闭
            return;
        }
        // ChatListAdapter decides which content types are shown; the list then jumps to the newest
        // row.
        if (ChatListAdapter.canShow(content)) {
            chatAdapter.addMessage(content);
            chatLv.setSelection(chatAdapter.getCount() - 1);
        }
    }

    /*
     * ChatroomTime：type 1 房间/麦位变了 2 被抱上麦 3 被抱下麦 4 被踢出房间，extra 为被操作的用户
     */
    private void onRoomChange(ChatroomTime time, boolean mine) {
        // Changes from others trigger a refresh, while this user's own changes were already
        // refreshed by sendRoomChange. Example: a manager kicks u1 with type 4 and extra "u1". On
        // u1's device mine is false, so it refreshes, extra matches, and u1 leaves.
        if (!mine) {
            refreshRoom();
        }
        // Type 1 changes from this class always carry an empty extra, so most users stop here.
        if (!uid.equals(time.getExtra())) {
            return;
        }
        if (time.getType() == 2) {
            new Sa_MgsPopwindows(this, micLayout, "你已被抱上麦");
        } else if (time.getType() == 3) {
            new Sa_MgsPopwindows(this, micLayout, "你已被抱下麦");
        } else if (time.getType() == 4) {
            Toast.makeText(this, "你已被踢出房间", Toast.LENGTH_SHORT).show();
            leaveRoom();
        }
    }

    /*
     * 表情显示在发的人的麦位上
     */
    private void showSeatExpression(ChatroomExpression expression) {
        // Only seated senders show an expression. The seat keeps it until onOpenEvent clears it,
        // and renderRoom carries it across refreshes.
        if (expression.getUserInfo() == null) {
            return;
        }
        int index = seatOf(expression.getUserInfo().getUserId());
        if (index < 0) {
            return;
        }
        JoinRoomBean.WheatBean seat = wheat.get(index);
        seat.setShowex(expression.getImgName());
        seat.setRand_imgName(expression.getRand_imgName());
        seat.setExtra(expression.getExtra());
        // The host seat is drawn outside the grid, so only other seats notify the adapter, at
        // index minus one.
        if (index > 0) {
            micAdapter.notifyItemChanged(index - 1);
        }
    }

    /**
     * Three independent effects: an animation when gift effects are on and a thumbnail exists, a
     * banner when is_push is 1, and a refresh for gifts from others so seat values update.
     */
    private void showGift(final ChatroomGift gift, boolean mine) {
        if (DataInterface.isOpenGift() && !Tools.isEmpty(gift.getThumbnail())) {
            new Sau_Svg_Popwindows(this, micLayout).setAnimationFileName(gift.getThumbnail(), gift.getGiftName());
        }
        //大礼物横幅
        if (gift.getIs_push() == 1 && gift.getUserInfo() != null) {
            // Gift_PushBean is built by converting a JsonObject with these property names through
            // Gson. A null portrait becomes "".
            JsonObject json = new JsonObject();
            json.addProperty("send_user_name", gift.getUserInfo().getName());
            json.addProperty("room_name", joinRoomBean.getRoom_name());
            json.addProperty("type", roomType);
            json.addProperty("img", gift.getUserInfo().getPortraitUri() == null ? "" : gift.getUserInfo().getPortraitUri().toString());
            json.addProperty("thumbnail", gift.getGifturl());
            json.addProperty("gift_num", gift.getNumber());
            final GiftPopUtil giftPop = new GiftPopUtil(this, GsonHelper.gson.fromJson(json, Gift_PushBean.class), mine);
            giftPop.setPopOnclickListener(new GiftPopUtil.PopOnclickListener() {
                @Override
                public void Onclik() {
                    giftPop.setdismiss();
                }
            });
        }
        // A gift this user sent needs no refresh here; the gift popup's refresh callback covers
        // that case.
        if (!mine) {
            refreshRoom();
        }
    }

    @OnClick({R.id.more_iv, R.id.mini_tv, R.id.close_tv, R.id.rank_tv, R.id.notice_tv, R.id.sys_notice_tv, R.id.order_tv,
            R.id.host_layout, R.id.send_tv, R.id.expression_tv, R.id.wheat_tv, R.id.request_tv, R.id.music_tv, R.id.gift_iv,
            R.id.box_tv, R.id.music_play_tv, R.id.change_music_tv})
    public void onViewClicked(View view) {
        // Every button is ignored until the first render sets joinRoomBean.
        if (joinRoomBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.more_iv:
                if (power < 4) {
                    // able is "1" for the owner or for whoever sits on the host seat, and "0" for
                    // other staff.
                    String able = power == 1 || seatOf(uid) == 0 ? "1" : "0";
                    new Room_Operation_PopWindows(this, micLayout, roomType, able)
                            .setOperationOnclick(new Room_Operation_PopWindows.OperationOnclick() {
                                @Override
                                public void Onclick(int type) {
                                    operation(type);
                                }
                            });
                } else {
                    // Non-staff get the visitor menu, whose indices map to share, follow, mute and
                    // gift effects.
                    new Sa_Microphone_Visitor_Popwindows(this, micLayout, room_id, joinRoomBean.getIs_follow())
                            .setVisitorShare(new Sa_Microphone_Visitor_Popwindows.VisitorShare() {
                                @Override
                                public void onclick(int index) {
                                    if (index == 0) {
                                        share();
                                    } else if (index == 1) {
                                        followRoom();
                                    } else if (index == 2) {
                                        silence();
                                    } else if (index == 3) {
                                        giftEffect();
                                    }
                                }
                            });
                }
                break;
            case R.id.mini_tv:
                minimise();
                break;
            case R.id.close_tv:
                // Shows a confirmation first; only its close callback leaves the room.
                new Sa_Microphone_Close_Popwindows(this, micLayout).setClossActivity(new Sa_Microphone_Close_Popwindows.ClossActivity() {
                    @Override
                    public void close() {
                        leaveRoom();
                    }
                });
                break;
            case R.id.rank_tv:
                // Other screens open through startRoomActivity, so onStop can tell a screen change
                // from leaving the room.
                startRoomActivity(new Intent(this, Sausage_Crunchies_Activity.class).putExtra("room_id", room_id));
                break;
            case R.id.notice_tv:
                new Microphone_Affiche_Popwindows(this, micLayout, joinRoomBean.getNotice());
                break;
            case R.id.sys_notice_tv:
                new Web_Popwindows(this, micLayout, joinRoomBean.getSys_notice());
                break;
            case R.id.order_tv:
                // Details show only when getOrderInfo found an active order.
                if (orderInfo != null) {
                    new Sau_SM_Popwindows(this, micLayout, orderInfo.getSkill_name() + " " + orderInfo.getForm_name()
                            + "\n" + (Tools.isEmpty(orderInfo.getRemark()) ? "" : orderInfo.getRemark()));
                }
                break;
            case R.id.host_layout:
                if (!wheat.isEmpty()) {
                    onSeatClick(0);
                }
                break;
            case R.id.send_tv:
                sendText();
                break;
            case R.id.expression_tv:
                showExpression();
                break;
            case R.id.wheat_tv:
                wheatClick();
                break;
            case R.id.request_tv:
                // Opens the staff queue list starting with type 1; the popup's own callbacks
                // switch lists.
                requests(1, 1);
                break;
            case R.id.music_tv:
                showMusic();
                break;
            case R.id.gift_iv:
                openGiftPop(null);
                break;
            case R.id.box_tv:
                // The box reply goes through post(), so a failing code shows the server message
                // instead of the popup. Type 4 matches the floating box service.
                post(URLs.GRT_BOX_LIST, new HttpParams(), true, new RoomOk() {
                    @Override
                    public void onOk(String body) {
                        Type type = new TypeToken<BaseBean<MyBoxBean>>() {
                        }.getType();
                        BaseBean<MyBoxBean> boxBean = GsonHelper.gson.fromJson(body, type);
                        new Sau_Pack_PopWindows(Sausage_MicrophoneActivity.this, micLayout, boxBean.getData(), 4);
                    }
                });
                break;
            case R.id.music_play_tv:
                // Toggles the current track; with no player nothing happens.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        musicPlayTv.setText("播放");
                    } else {
                        mediaPlayer.start();
                        musicPlayTv.setText("暂停");
                    }
                }
                break;
            case R.id.change_music_tv:
                // Request code 2; the chosen track returns through onActivityResult.
                startRoomActivityForResult(new Intent(this, Sausage_ChangeMusicActivity.class), 2);
                break;
        }
    }

    /*
     * 房主、管理的房间设置（Room_Operation_PopWindows）
     */
    private void operation(int type) {
        // Maps the operation popup's item index to an action; indices without a case do nothing.
        switch (type) {
            case 0://麦上统计：1取消 2停止 3开始 4重置
                Room_More_Popwindows morePop = new Room_More_Popwindows(this, micLayout);
                morePop.setRoomOnListener(new Room_More_Popwindows.RoomOnListener() {
                    @Override
                    public void Onclick(int type) {
                        count(type, null);
                    }
                });
                break;
            case 1:
                theme();
                break;
            case 2://抢麦（自由上麦）
                // Each toggle sends the inverse of the last rendered state. Example: free seating
                // on → is 0.
                changeOption("free", DataInterface.isChatisFree() ? 0 : 1);
                break;
            case 3:
                startRoomActivity(new Intent(this, Sausage_RoomManage_Activity.class)
                        .putExtra("room_id", room_id).putExtra("power", power).putExtra("roomType", roomType));
                break;
            case 4:
                // changedOutside makes onResume broadcast a room change on return, and makes
                // onNewIntent skip its own refresh.
                changedOutside = true;
                startRoomActivity(new Intent(this, Sausage_Create_Room_Activity.class).putExtra("room_id", room_id)
                        .putExtra("roomType", roomType).putExtra("bean", joinRoomBean).putExtra("mic", "mic"));
                break;
            case 5://公屏 1关闭
                changeOption("chat", DataInterface.isChatSratis() ? 0 : 1);
                break;
            case 6://自由说话
                // The talk switch is read from the host seat's isTalk; with no seats it is sent as
                // 1.
                changeOption("talk", !wheat.isEmpty() && wheat.get(0).isTalk() ? 0 : 1);
                break;
            case 7:
                share();
                break;
            case 8:
                startRoomActivity(new Intent(this, Sausage_Income_Activity.class).putExtra("room_id", room_id));
                break;
            case 9:
                changedOutside = true;
                startRoomActivity(new Intent(this, Sausage_SendOrder_Activity.class).putExtra("room_id", room_id));
                break;
            case 10://换一批
                // Both order-room actions broadcast a type 1 change on success, so every client
                // reloads.
                post(URLs.REPLACE, roomParams(), true, new RoomOk() {
                    @Override
                    public void onOk(String body) {
                        sendRoomChange(1, 0, null);
                    }
                });
                break;
            case 11://结束派单
                post(URLs.ORDEREND, roomParams(), true, new RoomOk() {
                    @Override
                    public void onOk(String body) {
                        sendRoomChange(1, 0, null);
                    }
                });
                break;
            case 12:
                silence();
                break;
            case 13:
                giftEffect();
                break;
        }
    }

    /*
     * 点麦位（0为主持麦，其余是麦位列表的位置+1）
     */
    private void onSeatClick(int index) {
        // The checks run in a fixed order. For an occupied seat: self, then staff, then the last
        // seat outside radio, then the profile. For an empty seat: staff, then closed, then host,
        // then mic ban, then radio guard seats, then free seating, and finally the queue. Example:
        // a regular user taps open empty seat 2 in a non-free entertainment room → queue(2).
        JoinRoomBean.WheatBean seat = wheat.get(index);
        if (!isEmptySeat(seat)) {
            // A user's own seat always opens the self popup, even for staff.
            if (uid.equals(seat.getUser_id())) {
                new Microphone_Self_Popwindows(this, micLayout, index).setDownMic(new Microphone_Self_Popwindows.DownMic() {
                    @Override
                    public void downMic(int postion) {
                        downWheat(wheat.get(postion), false);
                    }
                });
            } else if (power < 4) {
                manageUser(seat);
            } else if (roomType != 1 && index == wheat.size() - 1) {
                // For regular users outside radio rooms, tapping the last seat while it is
                // occupied opens the queue popup rather than a profile.
                queue(index);
            } else {
                startRoomActivity(new Intent(this, Sausage_UserInfoActivity.class)
                        .putExtra("user_id", seat.getUser_id()).putExtra("mic", "mic"));
            }
        } else if (power < 4) {
            // Staff get the empty-seat menu whatever the seat's st.
            vacancy(index);
        } else if (seat.getSt() != 1) {
            // For non-staff, st other than 1 means the seat is closed.
            Toast.makeText(this, "该麦位已封闭", Toast.LENGTH_SHORT).show();
        } else if (index == 0) {
            Toast.makeText(this, "主持麦位仅限房主和管理", Toast.LENGTH_SHORT).show();
        } else if (joinRoomBean.isBaned()) {
            Toast.makeText(this, "你已被禁麦", Toast.LENGTH_SHORT).show();
        } else if (roomType == 1) {
            guardUp(index);
        } else if (joinRoomBean.getIs_free() == 1) {
            // With free seating the user takes the seat directly; otherwise they queue for it.
            upWheat(seat.getWheat_id(), null, 0);
        } else {
            queue(index);
        }
    }

    /*
     * 底部的上麦/下麦
     */
    private void wheatClick() {
        // Seated users get their own seat popup. Regular users in non-radio, non-free rooms queue.
        // Everyone else takes the first open empty seat from index 1, skipping the host. Example:
        // seats [host, u1, empty st 0, empty st 1] → onSeatClick(3).
        int my = seatOf(uid);
        if (my >= 0) {
            onSeatClick(my);
            return;
        }
        if (roomType != 1 && power == 4 && joinRoomBean.getIs_free() != 1) {
            queue(-1);
            return;
        }
        for (int i = 1; i < wheat.size(); i++) {
            if (isEmptySeat(wheat.get(i)) && wheat.get(i).getSt() == 1) {
                onSeatClick(i);
                return;
            }
        }
        Toast.makeText(this, "麦位已满", Toast.LENGTH_SHORT).show();
    }

    /*
     * 管理点有人的麦位
     */
    private void manageUser(final JoinRoomBean.WheatBean seat) {
        // Opened only for staff on someone else's seat, and configured from the seat's st, power
        // and mute flag together with the manager's own power and room type.
        Microphone_Manage_User_Popwindows managePop = new Microphone_Manage_User_Popwindows(this, micLayout,
                seat.getSt(), power, roomType, seat.getSt(), seat.getPower(), seat.getIs_close());
        // Popup indices 0–10 map to the actions below; any other index does nothing.
        managePop.setUseOnclick(new Microphone_Manage_User_Popwindows.Manage_UseOnclick() {
            @Override
            public void onclick(int type) {
                switch (type) {
                    case 0:
                        timeList(seat);
                        break;
                    case 1:
                        kick(seat);
                        break;
                    case 2:
                        // byManager true makes the broadcast type 3 with the target's id, so the
                        // target sees a notice.
                        downWheat(seat, true);
                        break;
                    case 3:
                        bannd(seat);
                        break;
                    case 4:
                        wheatChange(seat);
                        break;
                    case 5://接待（电台为管理）
                        // Statuses 2 and 3 toggle: setManage cancels when the user already holds
                        // that status.
                        setManage(seat, 2);
                        break;
                    case 6:
                        startRoomActivity(new Intent(Sausage_MicrophoneActivity.this, Sausage_UserInfoActivity.class)
                                .putExtra("user_id", seat.getUser_id()).putExtra("mic", "mic"));
                        break;
                    case 7:
                        openGiftPop(seat.getUser_id());
                        break;
                    case 8:
                        voice(seat);
                        break;
                    case 9:
                        setManage(seat, 3);
                        break;
                    case 10:
                        count(4, seat);
                        break;
                }
            }
        });
    }

    /*
     * 管理点空麦位
     */
    private void vacancy(final int index) {
        // Opened for staff on an empty seat; every action works on this seat's wheat_id.
        final JoinRoomBean.WheatBean seat = wheat.get(index);
        Sau_Microphone_Vacancy_Popwindows vacancyPop = new Sau_Microphone_Vacancy_Popwindows(this, micLayout,
                "" + seat.getWheat_id(), index, roomType, power, seat.getSt(), seat.getIs_close());
        vacancyPop.setMicrophone_vacancy_popwindowsListener(new Sau_Microphone_Vacancy_Popwindows.Microphone_Vacancy_PopwindowsListener() {
            @Override
            public void Onclick(int flag) {
                switch (flag) {
                    case 1:
                        // Flag 1 puts the manager onto this seat themselves.
                        upWheat(seat.getWheat_id(), null, 0);
                        break;
                    case 2:
                        wheatChange(seat);
                        break;
                    case 3://抱在线的人上麦，Sausage_OnLine_Activity 选人后以 12345 返回
                        startRoomActivityForResult(new Intent(Sausage_MicrophoneActivity.this, Sausage_OnLine_Activity.class)
                                .putExtra("room_id", room_id).putExtra("wheat_id", "" + seat.getWheat_id())
                                .putExtra("User_id", wheat.get(0).getUser_id()).putExtra("roomType", roomType)
                                .putExtra("position", index), 1);
                        break;
                    case 4:
                        count(4, seat);
                        break;
                    case 5:
                        timeList(seat);
                        break;
                    case 6:
                        voice(seat);
                        break;
                }
            }
        });
    }

    /*
     * 电台房的麦位是主播的守护位：开通了对应守护才能上，没有时开通守护
     */
    private void guardUp(final int index) {
        // Needs a seated anchor. The query returns the guard levels this user holds for that
        // anchor.
        final JoinRoomBean.WheatBean anchor = wheat.get(0);
        if (isEmptySeat(anchor)) {
            Toast.makeText(this, "主播不在麦上", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both ids go to the query: the anchor on the host seat and this user.
        HttpParams params = new HttpParams();
        params.put("id", anchor.getUser_id());
        params.put("user_id", uid);
        OkGo.<String>post(URLs.GUARDQUERY).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A failing query ends silently here, unlike post(), which would show the message.
                MyGuardQBean guardQBean = GsonHelper.gson.fromJson(response.body(), MyGuardQBean.class);
                if (guardQBean.getCode() != 1) {
                    return;
                }
                //1号位黄金(3) 2号位白银(2) 其余青铜(1)
                int need = index == 1 ? 3 : index == 2 ? 2 : 1;
                // Example: seat 2 needs level 2 and seat 5 needs level 1. A user holding only
                // level 3 still cannot take seat 2, since contains checks the exact level.
                if (guardQBean.getData() != null && guardQBean.getData().contains(need)) {
                    upWheat(wheat.get(index).getWheat_id(), null, 0);
                } else if (guardBeanBaseBean != null && guardBeanBaseBean.isSuccess()) {
                    // The purchase popup opens only if guard prices loaded successfully in
                    // initRoom. Its preselected item is index - 1, so seat 1 → item 0.
                    Microphone_Open_Vip_Popwindows vipPop = new Microphone_Open_Vip_Popwindows(Sausage_MicrophoneActivity.this, micLayout);
                    vipPop.setGuardBean(guardBeanBaseBean.getData(), "守护 " + anchor.getNick_name());
                    vipPop.setItem(index - 1);
                    vipPop.setOpenVipListenter(new Microphone_Open_Vip_Popwindows.openVipListenter() {
                        @Override
                        public void onClick(int item) {
                            buyGuard(item, anchor.getUser_id());
                        }
                    });
                }
            }
        });
    }

    /**
     * Buying does not seat the user; they tap the seat again, which re-runs the guard query.
     */
    private void buyGuard(int type, String guard_user) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("guard_user", guard_user);
        post(URLs.GUARDUSER, params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                Toast.makeText(Sausage_MicrophoneActivity.this, "开通成功，点击麦位上麦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * 排麦：position 为点的麦位，-1 为底部上麦按钮
     */
    private void queue(int position) {
        // The mic ban is checked before any request is made.
        if (joinRoomBean.isBaned()) {
            Toast.makeText(this, "你已被禁麦", Toast.LENGTH_SHORT).show();
            return;
        }
        // An existing request reopens its status popup instead of creating another.
        if (myRequest != null) {
            showQueue();
            return;
        }
        // The bottom button (-1) starts with patching true. Any real seat starts false, except the
        // last seat, which takes patching from its emptiness and state 3 when occupied. Example: 6
        // seats, tap index 5 occupied → false, 3; tap index 3 → false, 0.
        boolean patching = position < 0;
        int state = 0;
        if (position == wheat.size() - 1) {
            //老板位
            patching = isEmptySeat(wheat.get(position));
            state = patching ? 0 : 3;
        }
        Microphone_On_wheat_Popwindows onWheatPop = new Microphone_On_wheat_Popwindows(this, micLayout, patching, state);
        onWheatPop.setOn_wheatOnclick(new Microphone_On_wheat_Popwindows.On_wheatOnclick() {
            @Override
            public void onclick(int type) {
                //1老板位 2普通位
                wheatRequest(type == 1 ? 1 : 2);
            }
        });
    }

    /**
     * type goes to the endpoint as chosen in the request popup.
     */
    private void wheatRequest(int type) {
        HttpParams params = roomParams();
        params.put("type", type);
        post(url(URLs.WHEATREQUST, URLs.YLWHEATREQUST, URLs.DDWHEATREQUST), params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                Type beanType = new TypeToken<BaseBean<MyWetRequstBean>>() {
                }.getType();
                BaseBean<MyWetRequstBean> bean = GsonHelper.gson.fromJson(body, beanType);
                // A null payload leaves no pending request and no status popup.
                myRequest = bean.getData();
                if (myRequest != null) {
                    showQueue();
                }
            }
        });
    }

    private void showQueue() {
        // Cancel sends this user's id with the popup's type; only a success clears myRequest.
        new Microphone_Queue_PopWindows(this, micLayout, userInfoBaseBean.getData(), myRequest)
                .setCancleQueueListener(new Microphone_Queue_PopWindows.CancleQueueListener() {
                    @Override
                    public void cancleOnclick(int type) {
                        HttpParams params = roomParams();
                        params.put("user_id", uid);
                        params.put("type", type);
                        post(url(URLs.REQUEST, URLs.YLREQUEST, URLs.DDREQUEST), params, true, new RoomOk() {
                            @Override
                            public void onOk(String body) {
                                myRequest = null;
                                Toast.makeText(Sausage_MicrophoneActivity.this, "已取消排麦", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /*
     * 管理看排麦的人：type 1老板位 2普通位
     */
    private void requests(final int type, final int userType) {
        // Fetches one queue list by type. userType is passed through to the popup unchanged.
        HttpParams params = roomParams();
        params.put("type", type);
        post(url(URLs.WHEATLIST, URLs.YLWHEATLIST, URLs.DDWHEATLIST), params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                Type listType = new TypeToken<BaseBean<List<SMicPlaceBean>>>() {
                }.getType();
                BaseBean<List<SMicPlaceBean>> bean = GsonHelper.gson.fromJson(body, listType);
                // Reuses placePop while it is still showing, so switching lists refreshes it in
                // place.
                if (placePop == null || !placePop.isShowing()) {
                    placePop = new Mic_Change_Place_Popwindows(Sausage_MicrophoneActivity.this, micLayout);
                    placePop.setMic_change_place_popwindowsListener(new Mic_Change_Place_Popwindows.Mic_Change_Place_PopwindowsListener() {
                        @Override
                        public void onclick(int type, String user_id, int userType) {
                            if (type == 3) {
                                //同意：抱这个人上麦，后台按排的位置找空麦位
                                upWheat(-1, user_id, userType);
                            } else {
                                requests(type, userType);
                            }
                        }
                    });
                }
                // A null list shows as empty.
                placePop.setList(bean.getData() == null ? new ArrayList<SMicPlaceBean>() : bean.getData(),
                        room_id, type, roomType, userType);
            }
        });
    }

    /*
     * 上麦：wheat_id 为 -1 时由后台按 type 找空麦位；user_id 为空时是自己上麦
     */
    private void upWheat(final int wheat_id, final String user_id, int type) {
        // The ban only stops users seating themselves; a manager seating someone else goes ahead.
        if (user_id == null && joinRoomBean.isBaned()) {
            Toast.makeText(this, "你已被禁麦", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpParams params = roomParams();
        // Optional parameters are left out when unset: a wheat_id of -1, a null user_id and a type
        // of 0 are not sent.
        if (wheat_id >= 0) {
            params.put("wheat_id", wheat_id);
        }
        if (user_id != null) {
            params.put("user_id", user_id);
        }
        if (type > 0) {
            params.put("type", type);
        }
        post(url(URLs.UPWHEAT, URLs.YLUPWHEAT, URLs.DDUPWHEAT), params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                // Seating oneself clears the queue request. When the target seat's wheat_id
                // matches the host seat, it also starts the live timer and broadcasts
                // ChatroomStart.
                if (user_id == null) {
                    myRequest = null;
                    if (!wheat.isEmpty() && wheat.get(0).getWheat_id() == wheat_id) {
                        liveStart = System.currentTimeMillis();
                        ChatroomStart start = new ChatroomStart();
                        start.setTime(liveStart);
                        ChatroomKit.sendMessage(start);
                    }
                }
                // Type 1 for self-seating; type 2 with the user's id when a manager seats someone,
                // whose device then shows the notice.
                sendRoomChange(user_id == null ? 1 : 2, wheat_id, user_id);
            }
        });
    }

    /*
     * 下麦：byManager 为管理抱人下麦
     */
    private void downWheat(final JoinRoomBean.WheatBean seat, final boolean byManager) {
        // Removes the seat's user; the same call serves leaving one's own seat and a manager's
        // removal.
        HttpParams params = roomParams();
        params.put("wheat_id", seat.getWheat_id());
        params.put("user_id", seat.getUser_id());
        post(url(URLs.DOWNWHEAT, URLs.YLDOWNWHEAT, URLs.DDDOWNWHEAT), params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                // Leaving one's own seat resets the 龙珠 state and ends the live timer, which does
                // nothing unless this user started it here.
                if (!byManager) {
                    PulicVoid.LzTyle = 0;
                    endLive();
                }
                // A manager's removal sends type 3 with the target's id; a self-removal sends type
                // 1 with an empty extra.
                sendRoomChange(byManager ? 3 : 1, seat.getWheat_id(), byManager ? seat.getUser_id() : null);
            }
        });
    }

    /*
     * 封闭/开放麦位 st：1开放 0封闭
     */
    private void wheatChange(JoinRoomBean.WheatBean seat) {
        HttpParams params = roomParams();
        params.put("wheat_id", seat.getWheat_id());
        // Sends the opposite of the rendered st; seatPost then broadcasts and refreshes.
        params.put("st", seat.getSt() == 1 ? 0 : 1);
        seatPost(url(URLs.WHEATCHANGE, URLs.YLWHEATCHANGE, URLs.DDWHEATCHANGE), params, seat);
    }

    /*
     * 禁麦/解除禁麦 is_close：1禁麦
     */
    private void voice(JoinRoomBean.WheatBean seat) {
        HttpParams params = roomParams();
        params.put("wheat_id", seat.getWheat_id());
        params.put("is_close", seat.getIs_close() == 1 ? 0 : 1);
        seatPost(url(URLs.VOICE, URLs.YLVOICE, URLs.DDVOICE), params, seat);
    }

    /*
     * 麦位倒计时（秒，0为取消）
     */
    private void timeList(final JoinRoomBean.WheatBean seat) {
        // The popup hands back the wheat_id string it was given, and that string is what is sent.
        // The seat supplies only the broadcast id.
        new Microphone_TimeList_Popwindows(this, micLayout, "" + seat.getWheat_id())
                .setTimeListListener(new Microphone_TimeList_Popwindows.TimeListListener() {
                    @Override
                    public void onclick(int time, String wheat_id) {
                        HttpParams params = roomParams();
                        params.put("wheat_id", wheat_id);
                        params.put("time", time);
                        seatPost(url(URLs.RADIO_DOWN, URLs.YLRADIO_DOWN, URLs.DDRADIO_DOWN), params, seat);
                    }
                });
    }

    /*
     * 麦上统计 type：1取消 2停止 3开始 4清零；seat 为空时是全部麦位
     */
    private void count(int type, JoinRoomBean.WheatBean seat) {
        HttpParams params = roomParams();
        params.put("type", type);
        // With no seat, no wheat_id is sent and the broadcast carries wheat_id 0.
        if (seat != null) {
            params.put("wheat_id", seat.getWheat_id());
        }
        seatPost(url(URLs.COUNT, URLs.YYCOUNT, URLs.DDCOUNT), params, seat);
    }

    /**
     * Shared tail for seat and room toggles: success broadcasts a type 1 change with the seat id
     * (or 0) and refreshes locally.
     */
    private void seatPost(String url, HttpParams params, final JoinRoomBean.WheatBean seat) {
        post(url, params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                sendRoomChange(1, seat == null ? 0 : seat.getWheat_id(), null);
            }
        });
    }

    /*
     * 设为/取消接待(2)、管理(3)
     */
    private void setManage(final JoinRoomBean.WheatBean seat, int status) {
        HttpParams params = roomParams();
        params.put("id", seat.getUser_id());
        // Example: a seated user with power 3 and a request for 3 → cancel, with no status sent.
        // Power 4 and a request for 2 → set, with status 2.
        final boolean cancel = seat.getPower() == status;
        if (!cancel) {
            params.put("status", status);
        }
        String url = cancel ? url(URLs.CANCELMANAGE, URLs.YLCANCELMANAGE, URLs.DDCANCELMANAGE)
                : url(URLs.ROOMMANAGE, URLs.YLROOMMANAGE, URLs.DDROOMMANAGE);
        post(url, params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                if (cancel) {
                    // The chat notice names the user by nickname, while the server call used the
                    // user id.
                    ChatroomAdminRemove remove = new ChatroomAdminRemove();
                    remove.setId(seat.getNick_name());
                    ChatroomKit.sendMessage(remove);
                } else {
                    ChatroomAdminAdd add = new ChatroomAdminAdd();
                    add.setId(seat.getNick_name());
                    ChatroomKit.sendMessage(add);
                }
                sendRoomChange(1, seat.getWheat_id(), null);
            }
        });
    }

    /*
     * 踢出房间（拉黑60分钟）
     */
    private void kick(final JoinRoomBean.WheatBean seat) {
        // The user id goes as id, with a fixed time of 60.
        HttpParams params = roomParams();
        params.put("id", seat.getUser_id());
        params.put("time", 60);
        post(url(URLs.ADDBLACK, URLs.YLADDBLACK, URLs.DDADDBLACK), params, true, new RoomOk() {
            @Override
            public void onOk(String body) {
                ChatroomUserBlock block = new ChatroomUserBlock();
                block.setId(seat.getNick_name());
                ChatroomKit.sendMessage(block);
                // The type 4 change carries the user id, so the target's client leaves on receipt.
                sendRoomChange(4, seat.getWheat_id(), seat.getUser_id());
            }
        });
    }

    /*
     * 禁言（分钟）
     */
    private void bannd(final JoinRoomBean.WheatBean seat) {
        // The minutes come from the popup.
        new bannd_Time_Popwindows(this, micLayout).setTimeListListener(new bannd_Time_Popwindows.TimeListListener() {
            @Override
            public void onclick(final int time) {
                HttpParams params = roomParams();
                params.put("id", seat.getUser_id());
                params.put("time", time);
                post(url(URLs.BANNED, URLs.YLBANNED, URLs.DDBANNED), params, true, new RoomOk() {
                    @Override
                    public void onOk(String body) {
                        // Only a chat notice follows. No ChatroomTime is sent, so other clients do
                        // not refresh.
                        ChatroomUserBan ban = new ChatroomUserBan();
                        ban.setId(seat.getNick_name());
                        ban.setDuration(time);
                        ChatroomKit.sendMessage(ban);
                    }
                });
            }
        });
    }

    /*
     * 房间开关 type：free 抢麦(自由上麦) chat 公屏(1关闭) talk 自由说话
     */
    private void changeOption(String type, int is) {
        // Radio rooms use RADIOEOPTION, entertainment rooms CHANGEOPTION and order rooms
        // DDCHANGEOPTION. The broadcast carries wheat_id 0.
        HttpParams params = roomParams();
        params.put("type", type);
        params.put("is", is);
        seatPost(url(URLs.RADIOEOPTION, URLs.CHANGEOPTION, URLs.DDCHANGEOPTION), params, null);
    }

    /*
     * 主题：背景，娱乐房还有接待位、老板位是否显示（OPTION 取当前开关）
     */
    private void theme() {
        // Radio rooms skip the option query and pass null.
        if (roomType == 1) {
            showTheme(null);
            return;
        }
        // Other rooms load their current switches first, so the popup shows the server state.
        post(url(URLs.OPTION, URLs.OPTION, URLs.DDOPTION), roomParams(), true, new RoomOk() {
            @Override
            public void onOk(String body) {
                Type type = new TypeToken<BaseBean<SaMicBean>>() {
                }.getType();
                BaseBean<SaMicBean> bean = GsonHelper.gson.fromJson(body, type);
                showTheme(bean.getData());
            }
        });
    }

    /**
     * A background pick updates the view at once and broadcasts. A switch change only broadcasts,
     * and the new values come back with the refresh.
     */
    private void showTheme(SaMicBean micBean) {
        Room_Theme_Popwindosw themePop = new Room_Theme_Popwindosw(this, micLayout);
        themePop.setThemeListener(new Room_Theme_Popwindosw.ThemeListener() {
            @Override
            public void Onclick(String url) {
                Glide.with(Sausage_MicrophoneActivity.this).load(url).into(roomBgIv);
                sendRoomChange(1, 0, null);
            }

            @Override
            public void ChangeState(String type, int state) {
                sendRoomChange(1, 0, null);
            }
        });
        // A failed or missing background list shows as empty.
        themePop.setData(bgBean == null || bgBean.getData() == null ? new ArrayList<MyBGBean.DataBean>() : bgBean.getData(),
                room_id, roomType, micBean);
    }

    /*
     * 通知房间里其他人刷新，并刷新自己
     */
    private void sendRoomChange(int type, int wheat_id, String user_id) {
        // Every successful action ends here. Other clients refresh through onRoomChange, while
        // this client refreshes directly, since its own echo counts as mine and is skipped there.
        ChatroomTime time = new ChatroomTime();
        time.setType(type);
        time.setWheat_id(wheat_id);
        time.setRoom_id(room_id);
        // null becomes "", which never equals a real uid in onRoomChange.
        time.setExtra(user_id == null ? "" : user_id);
        ChatroomKit.sendMessage(time);
        refreshRoom();
    }

    /**
     * Trimmed text goes first to the CHAT endpoint, without a loading dialog. Only on success is
     * it sent to the chat room, after which the input is cleared and the keyboard hidden.
     */
    private void sendText() {
        final String text = chatEdt.getText().toString().trim();
        if (Tools.isEmpty(text)) {
            return;
        }
        // Checked locally before any request, using the switch from the last render.
        if (DataInterface.isChatSratis()) {
            Toast.makeText(this, "公屏已关闭", Toast.LENGTH_SHORT).show();
            return;
        }
        //后台记录并检查禁言，通过后发到聊天室
        HttpParams params = roomParams();
        params.put("content", text);
        post(URLs.CHAT, params, false, new RoomOk() {
            @Override
            public void onOk(String body) {
                TextMessage message = TextMessage.obtain(text);
                // The sender's level rides in the message extra.
                message.setExtra("" + joinRoomBean.getLevel());
                ChatroomKit.sendMessage(message);
                chatEdt.setText("");
                hideSoftInput();
            }
        });
    }

    /**
     * Sent with "0" on entry and "1" on leaving; receivers show a banner only for entries.
     */
    private void sendWelcome(String isOut) {
        ChatroomWelcome welcome = new ChatroomWelcome();
        welcome.setLevel(joinRoomBean.getLevel());
        welcome.setNoble_id(joinRoomBean.getNoble_id());
        welcome.setIsOut(isOut);
        ChatroomKit.sendMessage(welcome);
    }

    private void endLive() {
        if (liveStart > 0) {
            ChatroomEnd end = new ChatroomEnd();
            // Whole minutes, truncated: 150 seconds → 2. Resetting liveStart makes a second call
            // do nothing.
            end.setDuration((int) ((System.currentTimeMillis() - liveStart) / 60000));
            ChatroomKit.sendMessage(end);
            liveStart = 0;
        }
    }

    /*
     * 表情：在麦上才能发
     */
    private void showExpression() {
        // Users who are not seated get only the hint popup.
        if (seatOf(uid) < 0) {
            new Microphone_Expression_Popwindows(this, micLayout);
            return;
        }
        // Names and images come from PulicVoid with -1, and the tapped index picks the name.
        final List<String> names = PulicVoid.getImageName(new ArrayList<String>(), -1);
        Expression_List_Popwindows expressionPop = new Expression_List_Popwindows(this, micLayout);
        expressionPop.setData(PulicVoid.getImagInt(new ArrayList<Integer>(), -1), names);
        expressionPop.setExpressionListener(new Expression_List_Popwindows.ExpressionListener() {
            @Override
            public void Onclick(int option) {
                sendExpression(names.get(option));
            }
        });
    }

    private void sendExpression(String name) {
        ChatroomExpression expression = new ChatroomExpression();
        expression.setImgName(name);
        expression.setLevel(joinRoomBean.getLevel());
        // Random outcomes are chosen by the sender and sent in rand_imgName, so every client shows
        // the same result.
        Random random = new Random();
        if (name.contains("猜拳")) {
            // One of the three 划拳 names, uniformly.
            expression.setRand_imgName(new String[]{"划拳-拳头", "划拳-剪刀", "划拳-布"}[random.nextInt(3)]);
        } else if (name.contains("抽签")) {
            // nextInt(9) + 1 gives 1 to 9, e.g. 抽签-7.
            expression.setRand_imgName("抽签-" + (random.nextInt(9) + 1));
        } else if (name.contains("硬币")) {
            // Two outcomes, each with even odds.
            expression.setRand_imgName(random.nextBoolean() ? "硬币-笑" : "硬币-哭");
        } else if (name.contains("龙珠")) {
            //第一次发牌（只有自己看得到，extra 1），再发一次亮牌（extra 2）
            if (PulicVoid.LzTyle == 0) {
                // Three values from 1 to 13 joined by 、, e.g. 4、11、13. They are stored in lzCards
                // so the reveal sends the same three.
                lzCards = (random.nextInt(13) + 1) + "、" + (random.nextInt(13) + 1) + "、" + (random.nextInt(13) + 1);
                PulicVoid.LzTyle = 1;
                expression.setExtra("1");
            } else {
                PulicVoid.LzTyle = 0;
                expression.setExtra("2");
            }
            // The reveal sends lzCards as it was last dealt in this activity.
            expression.setRand_imgName(lzCards);
        }
        ChatroomKit.sendMessage(expression);
    }

    /*
     * 送礼：礼物、背包、宝箱、余额都取到后打开；user_id 为空时麦上的人全选
     */
    private MyGiftListBean giftListBean;
    private MyPackBean packBean;
    private BaseBean<MyBoxBean> boxBean;
    private BaseBean<MyBalanceBean> balanceBean;

    /**
     * Four requests run in parallel without loading dialogs. Each success calls giftLoaded, so the
     * popup opens only after all four succeed.
     */
    private void openGiftPop(final String user_id) {
        // Reset on every open. Each callback holds the user_id passed here, which decides the
        // preselection.
        giftLoaded = 0;
        post(URLs.GIFT_LIST, new HttpParams(), false, new RoomOk() {
            @Override
            public void onOk(String body) {
                giftListBean = GsonHelper.gson.fromJson(body, MyGiftListBean.class);
                giftLoaded(user_id);
            }
        });
        post(URLs.PACk_LIST, new HttpParams(), false, new RoomOk() {
            @Override
            public void onOk(String body) {
                packBean = GsonHelper.gson.fromJson(body, MyPackBean.class);
                giftLoaded(user_id);
            }
        });
        post(URLs.GRT_BOX_LIST, new HttpParams(), false, new RoomOk() {
            @Override
            public void onOk(String body) {
                Type type = new TypeToken<BaseBean<MyBoxBean>>() {
                }.getType();
                boxBean = GsonHelper.gson.fromJson(body, type);
                giftLoaded(user_id);
            }
        });
        post(URLs.BALANCE, new HttpParams(), false, new RoomOk() {
            @Override
            public void onOk(String body) {
                Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                }.getType();
                balanceBean = GsonHelper.gson.fromJson(body, type);
                giftLoaded(user_id);
            }
        });
    }

    /**
     * Runs on each success but acts only on the fourth.
     */
    private void giftLoaded(String user_id) {
        giftLoaded++;
        if (giftLoaded < 4) {
            return;
        }
        // Only occupied seats are offered as recipients.
        List<JoinRoomBean.WheatBean> onMic = new ArrayList<>();
        for (JoinRoomBean.WheatBean seat : wheat) {
            if (!isEmptySeat(seat)) {
                onMic.add(seat);
            }
        }
        // Balance money and the user's level go in with the room id and the target.
        Sa_Microphone_Gift_Popwindows giftPop = new Sa_Microphone_Gift_Popwindows(this, micLayout, onMic,
                balanceBean.getData().getMoney(), joinRoomBean.getLevel(), room_id, user_id);
        giftPop.setPayGiftListener(new Sa_Microphone_Gift_Popwindows.PayGiftListener() {
            @Override
            public void pay(int type, String to_user, String num, String train_id, String countInfo,
                            MyGiftListBean.DataBean dataBean, String to_number, String user_id) {
            }

            @Override
            public void refresh() {
                //送出后麦上的魅力值变了
                refreshRoom();
            }
        });
        giftPop.setData(giftListBean.getData(), packBean, boxBean.getData());
    }

    /*
     * 音乐：下载（MyDownloadService）、播放、暂停
     */
    private void showMusic() {
        // The binding is made once, and bindService's result is stored so onDestroy unbinds only
        // after a successful bind.
        if (!downloadBound) {
            downloadBound = bindService(new Intent(this, MyDownloadService.class), downloadConnection, BIND_AUTO_CREATE);
        }
        //本地音乐列表按封面目录取封面，没有封面时目录也要在
        new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/cutechatimage").mkdirs();
        // A new popup each time, which also takes over callbacks for running downloads.
        musicPop = new Sau_Room_Music_Popwindosw(this, micLayout);
        musicPop.setMusicListerner(new Sau_Room_Music_Popwindosw.MusicListerner() {
            @Override
            public void MusicOnclick(int position, int state, MusicBean.DataBean data) {
                // Popup states: 4 downloads, 2 plays the local file, 3 pauses and 5 resumes; any
                // other state is ignored.
                if (state == 4) {
                    if (downloadBinder == null) {
                        Toast.makeText(Sausage_MicrophoneActivity.this, "下载服务未就绪，请稍后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The name is music id, song and singer joined by _, e.g. id 12, song X,
                    // singer Y → 12_X_Y. It keys the downloads map.
                    String name = data.getMusic_id() + "_" + data.getSong_name() + "_" + data.getSinger();
                    downloads.put(name, position);
                    // The listener is set again before each download; it is the same field
                    // instance every time.
                    downloadBinder.setDownloadListener(downloadListener);
                    downloadBinder.startDownload(data.getMusic_url(), name);
                } else if (state == 2) {
                    playMusic(data.getMusic_file(), "" + data.getMusic_id(), data.getSong_name());
                } else if (state == 3) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        musicPlayTv.setText("播放");
                    }
                } else if (state == 5) {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        musicPlayTv.setText("暂停");
                    }
                }
            }
        });
    }

    /**
     * Replaces any current track. The old player is released first, and the new one is prepared
     * synchronously, so a bad path shows a toast and leaves no player at all.
     */
    private void playMusic(String path, String id, String name) {
        if (Tools.isEmpty(path)) {
            return;
        }
        // Also clears PlayID and hides the bar until the new track starts.
        stopMusic();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "音乐播放失败", Toast.LENGTH_SHORT).show();
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        // At the end of the track the player is released and the bar hidden.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopMusic();
            }
        });
        // Volume is applied before start, so a muted room never plays audibly.
        setMusicVolume();
        mediaPlayer.start();
        PlayID = id;
        musicLayout.setVisibility(View.VISIBLE);
        musicNameTv.setText(name);
        musicPlayTv.setText("暂停");
    }

    /**
     * Releases the player and clears the shared PlayID. musicLayout is checked before use.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        PlayID = "";
        if (musicLayout != null) {
            musicLayout.setVisibility(View.GONE);
        }
    }

    private void setMusicVolume() {
        if (mediaPlayer != null) {
            // Mute wins over volume: muted → 0; otherwise volume/100, e.g. 60 → 0.6 on both
            // channels.
            float v = DataInterface.isAccept() ? 0 : volume / 100f;
            mediaPlayer.setVolume(v, v);
        }
    }

    /**
     * The flag lives in DataInterface, so it holds across screens; here it only changes the music
     * player's volume.
     */
    private void silence() {
        DataInterface.setAccept(!DataInterface.isAccept());
        setMusicVolume();
        Toast.makeText(this, DataInterface.isAccept() ? "已静音" : "已关闭静音", Toast.LENGTH_SHORT).show();
    }

    /**
     * showGift reads this flag before animating.
     */
    private void giftEffect() {
        DataInterface.setOpenGift(!DataInterface.isOpenGift());
        Toast.makeText(this, DataInterface.isOpenGift() ? "已开启礼物特效" : "已关闭礼物特效", Toast.LENGTH_SHORT).show();
    }

    private void followRoom() {
        // The direction comes from the rendered is_follow. The local flag is updated on success,
        // so the next menu reflects it without a refresh.
        final boolean follow = joinRoomBean.getIs_follow() == 0;
        post(follow ? URLs.FOLLOWROOM : URLs.CANCELFOLLOWROOM, roomParams(), true, new RoomOk() {
            @Override
            public void onOk(String body) {
                joinRoomBean.setIs_follow(follow ? 1 : 0);
                Toast.makeText(Sausage_MicrophoneActivity.this, follow ? "已关注" : "已取消关注", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*
     * 分享房间（文字），0微信 1朋友圈 2QQ 3QQ空间 4微博
     */
    private void share() {
        // Shares text only; the message includes the room name and room id.
        new MicropShare_Popwindows(this, micLayout).setShareMic(new MicropShare_Popwindows.ShareMic() {
            @Override
            public void share(int type) {
                Intent intent = Tools.shareIntent(Sausage_MicrophoneActivity.this, type, "我在" + Tools.getAppName(Sausage_MicrophoneActivity.this)
                        + "的语音房「" + joinRoomBean.getRoom_name() + "」(房间ID:" + room_id + ")，快来一起聊天吧");
                // A null intent opens nothing.
                if (intent != null) {
                    startRoomActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the reply whatever its code; guardUp checks isSuccess before using it.
     */
    private void getGuard() {
        OkGo.<String>post(URLs.GUARD).params(new HttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
            }
        });
    }

    /*
     * 房间横幅：电台房卡片（MicCardHandler），娱乐、点单房轮播（MicWebBannerAdapter）
     */
    private void getBanner() {
        // Fetches banner images with a fixed cid.
        HttpParams params = new HttpParams();
        params.put("cid", "4");
        OkGo.<String>post(URLs.BANNER).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MyBannerBean bannerBean = GsonHelper.gson.fromJson(response.body(), MyBannerBean.class);
                // Does nothing unless the reply has code 1, a non-empty list and a live activity.
                if (bannerBean.getCode() != 1 || bannerBean.getData() == null || bannerBean.getData().isEmpty() || isFinishing()) {
                    return;
                }
                List<ImgsBean> imgs = new ArrayList<>();
                for (String url : bannerBean.getData()) {
                    ImgsBean bean = new ImgsBean();
                    bean.setImg(url);
                    imgs.add(bean);
                }
                // Each URL is wrapped in an ImgsBean so both banner styles accept it.
                if (roomType == 1) {
                    micCardVp.setVisibility(View.VISIBLE);
                    micCardVp.bind(getSupportFragmentManager(), new MicCardHandler(imgs), imgs);
                } else {
                    micBanner.setVisibility(View.VISIBLE);
                    micBanner.setAdapter(new MicWebBannerAdapter(Sausage_MicrophoneActivity.this, imgs, room_id));
                }
            }
        });
    }

    /**
     * A failing reply or a blank skill name counts as no order and hides the strip; otherwise the
     * strip shows the skill and form names.
     */
    private void getOrderInfo() {
        OkGo.<String>post(URLs.ORDERINFO).params(roomParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyOrderMsgsBean>>() {
                }.getType();
                BaseBean<MyOrderMsgsBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                orderInfo = bean.isSuccess() ? bean.getData() : null;
                if (orderInfo == null || Tools.isEmpty(orderInfo.getSkill_name())) {
                    orderInfo = null;
                    orderTv.setVisibility(View.GONE);
                } else {
                    orderTv.setVisibility(View.VISIBLE);
                    orderTv.setText("派单中：" + orderInfo.getSkill_name() + " " + orderInfo.getForm_name());
                }
            }
        });
    }

    /*
     * 最小化：房间留在后台，悬浮窗显示，点悬浮窗回来
     */
    private void minimise() {
        // minimised is set before the task moves back, so onStop does not start the window a
        // second time.
        minimised = true;
        startService(new Intent(this, MyFloatingService.class));
        moveTaskToBack(true);
    }

    /*
     * 退出房间：后台、聊天室都退出，停音乐和悬浮窗
     */
    private void leaveRoom() {
        // Runs only once, guarded by leaving. The leave notice and live end go out only if a room
        // was rendered. OUTROOM's reply is not awaited.
        if (leaving) {
            return;
        }
        leaving = true;
        if (joinRoomBean != null) {
            endLive();
            sendWelcome("1");
        }
        OkGo.<String>post(URLs.OUTROOM).params(roomParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
        // Quits the chat room and stops receiving messages before finishing, so no handler call
        // reaches a finishing screen.
        ChatroomKit.quitChatRoom(room_id, null);
        ChatroomKit.removeEventHandler(roomHandler);
        stopMusic();
        stopService(new Intent(this, MyFloatingService.class));
        // Clearing the shared room id and 龙珠 state lets a later room start fresh.
        PulicVoid.new_room_id = "";
        PulicVoid.LzTyle = 0;
        finish();
    }

    /*
     * outroom：-1退出应用 -2退出登录 房间id为进别的房间；show 3：回到首页时重新显示悬浮窗；volume：音乐音量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicEvent(Sa_MicEvent event) {
        // An outroom equal to this room is ignored, so re-entering the same room keeps it open.
        // Any other value, including -1 and -2, leaves.
        if (!Tools.isEmpty(event.getOutroom())) {
            if (!event.getOutroom().equals(room_id)) {
                leaveRoom();
            }
        } else if (event.getShow() == 3) {
            // Only a room that is minimised and still open brings the window back.
            if (minimised && !leaving) {
                startService(new Intent(this, MyFloatingService.class));
            }
        } else if (!Tools.isEmpty(event.getVolume())) {
            // The event's volume value is not read here; setMusicVolume uses the static volume.
            setMusicVolume();
        }
    }

    /*
     * 麦位表情播完后清掉，刷新麦位时不再重播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenEvent(OpenEvent event) {
        // Clears every seat whose showex equals the finished name, so two seats showing the same
        // expression both clear.
        if (event.getExpression() == 2 && !Tools.isEmpty(event.getExpressionname())) {
            for (JoinRoomBean.WheatBean seat : wheat) {
                if (event.getExpressionname().equals(seat.getShowex())) {
                    seat.setShowex("");
                }
            }
        }
    }

    /*
     * 房间管理的在线列表点"送礼"后关闭并发 give_gift
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Ignored before the first render or while leaving.
        if ("give_gift".equals(event) && joinRoomBean != null && !leaving) {
            openGiftPop(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without data, such as cancelled picks, are ignored.
        if (data == null) {
            return;
        }
        if (resultCode == 12345) {
            // The wheat_id arrives as the string that vacancy put in and is parsed back to an int.
            // A manager seats the chosen user, so the broadcast is type 2.
            upWheat(Integer.parseInt(data.getStringExtra("wheat_id")), data.getStringExtra("user_id"), 0);
        } else if (resultCode == 11112) {
            // Example: 12_Rain_X.mp3 → id "12", name "Rain"; Rain.mp3 → id and name both
            // "Rain.mp3".
            String path = data.getStringExtra("music");
            String fileName = new File(path).getName();
            String[] parts = fileName.split("_");
            playMusic(path, parts[0], parts.length > 1 ? parts[1].replaceAll("\\.[^.]*$", "") : fileName);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Refreshes unless changedOutside is set, since onResume will broadcast and refresh for
        // that case.
        if (joinRoomBean != null && !changedOutside) {
            refreshRoom();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back in front: clears the screen-change flag and minimised state and removes the
        // floating window.
        isStartActivity = false;
        minimised = false;
        stopService(new Intent(this, MyFloatingService.class));
        // One pending outside edit sends a single type 1 change, so everyone reloads what was
        // changed on the other screen.
        if (changedOutside && joinRoomBean != null) {
            changedOutside = false;
            sendRoomChange(1, 0, null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //不是打开了别的界面而是离开了房间（Home键等），房间留在后台显示悬浮窗
        if (!isStartActivity && !minimised && !leaving && !isFinishing() && joinRoomBean != null) {
            // Requiring joinRoomBean keeps a screen that never finished joining from showing the
            // window.
            minimised = true;
            startService(new Intent(this, MyFloatingService.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never closes the room; it minimises like the mini button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            minimise();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unhooks room messages and cancels pending seat ticks before the views go, then releases
        // the player and the download binding. Leaving the chat room itself is done only by
        // leaveRoom.
        ChatroomKit.removeEventHandler(roomHandler);
        roomHandler.removeCallbacksAndMessages(null);
        stopMusic();
        if (downloadBound) {
            unbindService(downloadConnection);
            downloadBound = false;
        }
        super.onDestroy();
    }

    /**
     * onResume resets isStartActivity; onStop reads it to tell a screen change from leaving.
     */
    private void startRoomActivity(Intent intent) {
        isStartActivity = true;
        startActivity(intent);
    }

    private void startRoomActivityForResult(Intent intent, int requestCode) {
        isStartActivity = true;
        startActivityForResult(intent, requestCode);
    }

    /*
     * 按房间类型取接口：1电台 2、4娱乐 3点单
     */
    private String url(String radio, String fun, String order) {
        // Example: roomType 3 → order, 1 → radio; 2, 4 and any other value → fun.
        if (roomType == 1) {
            return radio;
        } else if (roomType == 3) {
            return order;
        }
        return fun;
    }

    /**
     * A new object on every call, so callers can add fields without affecting other requests.
     */
    private HttpParams roomParams() {
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        return params;
    }

    /*
     * 房间里的请求：code 为1时回调，否则提示后台的消息
     */
    private void post(String url, HttpParams params, final boolean loading, final RoomOk ok) {
        // The loading dialog spans from start to success or error. On an HTTP success the body is
        // parsed as BaseBean, and only isSuccess passes it on; otherwise the server message is
        // shown. Network errors only close the dialog.
        OkGo.<String>post(url).params(params).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                if (loading) {
                    UIhelper.showLoadingDialog(Sausage_MicrophoneActivity.this);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (loading) {
                    UIhelper.stopLoadingDialog();
                }
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), BaseBean.class);
                if (baseBean.isSuccess()) {
                    ok.onOk(response.body());
                } else {
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (loading) {
                    UIhelper.stopLoadingDialog();
                }
            }
        });
    }

    /**
     * A blank user id and "0" both mean the seat is free.
     */
    private boolean isEmptySeat(JoinRoomBean.WheatBean seat) {
        return Tools.isEmpty(seat.getUser_id()) || "0".equals(seat.getUser_id());
    }

    /*
     * 用户所在的麦位，不在麦上为-1
     */
    private int seatOf(String user_id) {
        // Returns the first matching index. Blank or "0" ids never match, so an empty uid never
        // finds a free seat.
        if (Tools.isEmpty(user_id) || "0".equals(user_id)) {
            return -1;
        }
        for (int i = 0; i < wheat.size(); i++) {
            if (user_id.equals(wheat.get(i).getUser_id())) {
                return i;
            }
        }
        return -1;
    }
}
