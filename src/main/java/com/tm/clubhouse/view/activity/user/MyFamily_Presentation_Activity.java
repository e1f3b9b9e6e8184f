/*
 * Shows a family's profile screen, lets the user apply to join or leave the family, and lets them
 * enter one of its voice rooms. initData reads the family id from the launching intent and calls
 * getFollow, whose response fills the owner card, noble label, member count, member and room
 * lists, tags and join button label. Tapping a room calls back into jinRoom through RoomListener,
 * which either tells the main page to leave the current room, reopens the microphone screen, or
 * starts three requests at once. Those requests share readyCount: joinRoom, getBG and getGuard
 * each add one on success, and the third success triggers joinChatRoom, which opens the microphone
 * screen with the collected beans; any failure resets the counter and clears
 * PulicVoid.new_room_id.
 */
package com.tm.clubhouse.view.activity.user;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.tm.clubhouse.bean.activity.Sa_MicEvent;
import com.tm.clubhouse.bean.fragment.MyBGBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.DateUtil;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.listener.RoomListener;
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.PulicVoid;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.adapter.activity.Family_Presentation_H_Adapter;
import com.tm.clubhouse.view.adapter.activity.Family_Presentation_V_Adapter;
import com.tm.clubhouse.view.popwindows.MicropClosePopwindows;

import io.rong.imlib.RongIMClient;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

//家族介绍
public class MyFamily_Presentation_Activity extends BaseActivity implements RoomListener {

    /**
     * Butter Knife fills these view fields from the layout ids when the activity is bound, so they
     * are null before binding.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.presentation_rv)
    RecyclerView presentationRv;
    @BindView(R.id.join_tv)
    TextView join_tv;
    @BindView(R.id.presentation_room_rv)
    RecyclerView presentationRoomRv;
    @BindView(R.id.presentation_image)
    ImageView presentationImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.tag_tv1)
    TextView tag_tv1;
    @BindView(R.id.tag_tv2)
    TextView tag_tv2;
    @BindView(R.id.tag_tv3)
    TextView tag_tv3;
    @BindView(R.id.tag_tv4)
    TextView tag_tv4;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.presentation_head_image)
    RoundImageView presentationHeadImage;
    @BindView(R.id.owner_image)//主人头像控件
            RoundImageView ownerImage;
    @BindView(R.id.owner_name_tv)//主人名称
            TextView ownerNameTv;
    @BindView(R.id.owner_layout)//主人布局
            RelativeLayout ownerLayout;
    @BindView(R.id.v_tv)
    TextView vTv;
    /**
     * Used only as the anchor view for the blacklist popup shown by joinRoom.
     */
    @BindView(R.id.family_lyout)
    RelativeLayout family_lyout;


    /**
     * Room password from the last room tap; joinRoom sends it only when it is not empty.
     */
    String pas;
    /**
     * Scans the running services and compares each class name exactly with ServiceName; jinRoom
     * uses it to check whether MyFloatingService is running.
     */
    @Override
    public boolean isServiceExisted(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
        // An empty list returns false at once, which the loop below would also give.
        if (runningService.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }
/**
 * First step of the user-info chain: it only calls joinRoom after the user info succeeds and does
 * not add to readyCount itself, so joinRoom's success is what counts for this chain.
 */
private void getMyUserInfo(){

    HttpParams params=new HttpParams();
    OkGo.<String>post(URLs.GETUSER_INFO).params(params).execute(new StringCallback() {
        @Override
        public void onSuccess(Response<String> response) {
            Type type=new TypeToken<BaseBean<MyUserInfo>>(){}.getType();
            // Kept so joinChatRoom can pass it to the microphone screen as an extra.
            userInfoBaseBean=GsonHelper.gson.fromJson(response.body(),type);
            if (userInfoBaseBean.isSuccess()){
                joinRoom();

            }else {
                // On a failed user-info response the counter is not reset here, so readyCount can
                // keep counts from getBG and getGuard.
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
            // A network error cancels the whole join attempt by zeroing the shared counter and
            // forgetting the pending room id.
            readyCount=0;
            PulicVoid.new_room_id="";


        }
    });
}
    //通过房间id加入房间   参数房间id  密码
    private void  joinRoom(){
        // Built from roomid and pas, which jinRoom sets before the chain starts.
        HttpParams params=new HttpParams();
        params.put("room_id",roomid);
        if (!Tools.isEmpty(pas)){
            params.put("password",pas);
        }
        OkGo.<String>post(URLs.JOINROOM).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type=new TypeToken<BaseBean>(){}.getType();
                // The body is parsed once as a plain BaseBean just to read the code, then parsed
                // again with the type that code implies.
                BaseBean bean1=GsonHelper.gson.fromJson(response.body(),type);
                if (bean1.getCode()==1){
                    type=new TypeToken<BaseBean<JoinRoomBean>>(){}.getType();
                    joinRoomBeanBaseBean=GsonHelper.gson.fromJson(response.body(),type);

                    // This is one of the three successes; the other two come from getBG and
                    // getGuard, in any order. For example, BG 1, guard 2, join room 3, then
                    // joinChatRoom runs.
                    readyCount++;

                    if (readyCount==3){//如果三个接口数据都成功，开始加入融云房间

                        joinChatRoom(roomid);
                    }
                }else if (bean1.getCode()==403){
                    // Code 403 means the user is blacklisted; the body carries the end time in
                    // data.
                    type=new TypeToken<MyAddBliackBean>(){}.getType();
                    MyAddBliackBean myAddBliackBean=GsonHelper.gson.fromJson(response.body(),type);
                    // data is read as seconds and scaled to milliseconds for stampToDate1, so a
                    // data value of 3600 becomes 3600000.
                    Long xsTime=Long.valueOf(""+myAddBliackBean.getData())*1000;
                    // The popup's close listener is empty, so closing it only dismisses it.
                    MicropClosePopwindows popwindows=new MicropClosePopwindows(MyFamily_Presentation_Activity.this,family_lyout,"您已被拉入黑名单，直到"+ DateUtil.stampToDate1(xsTime)+"解除");
                    popwindows.setCloseListener(new MicropClosePopwindows.CloseListener() {
                        @Override
                        public void closeOnclick() {

                        }
                    });

                    readyCount=0;
                    PulicVoid.new_room_id="";
                }else {
                    // Any other code shows the server message and cancels the attempt like the
                    // error path.
                    UIhelper.ToastMessage(bean1.getMsg());
                    readyCount=0;
                    PulicVoid.new_room_id="";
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
                PulicVoid.new_room_id="";






            }
        });
    }

    /**
     * Fetches the background list as the second of the three counted requests; the parsed bean is
     * passed to the microphone screen later.
     */
    private void getBG() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BGLIST).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Type type = new TypeToken<MyBGBean>() {
                        }.getType();

                        bgBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Only code 1 counts; any other code cancels the attempt.
                        if (bgBean.getCode() == 1) {
                            readyCount++;
                            if (readyCount==3){
                                joinChatRoom(roomid);
                            }

                        } else {
                            readyCount=0;
                            PulicVoid.new_room_id="";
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
                        PulicVoid.new_room_id="";

                    }
                });


    }

    /**
     * Fetches guard data as the third counted request; isSuccess decides whether it counts.
     */
    private void getGuard() {
            HttpParams params = new HttpParams();
            OkGo.<String>post(URLs.GUARD).params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                            }.getType();
                            guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                            if (guardBeanBaseBean.isSuccess()){
                                readyCount++;
                                if (readyCount==3){
                                    joinChatRoom(roomid);
                                }
                            } else {
                                readyCount=0;
                                PulicVoid.new_room_id="";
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
                            PulicVoid.new_room_id="";

                        }
                    });
    }

    /**
     * Responses collected during a room join; each is overwritten on the next attempt.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;
    BaseBean<JoinRoomBean> joinRoomBeanBaseBean;
    MyBGBean bgBean;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    /**
     * Set by jinRoom and read by joinRoom and joinChatRoom.
     */
    String roomid;//房间ID
    /**
     * Countdown shared by the three request callbacks; it must reach exactly 3 for the chat room
     * join to start, and each failure path sets it back to 0.
     */
    int readyCount=0;




    /**
     * Joins the chat room through ChatroomKit and, on success, opens Sausage_MicrophoneActivity
     * with the join, background and user-info beans plus the room id.
     */
    private void joinChatRoom(final String room_id){
        ChatroomKit.joinChatRoom(room_id, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                startActivity(new Intent(MyFamily_Presentation_Activity.this,Sausage_MicrophoneActivity.class).putExtra("joinRoomBeanBaseBean",joinRoomBeanBaseBean).putExtra("bgBean",bgBean).putExtra("userInfoBaseBean",userInfoBaseBean).putExtra("room_id",roomid));
                // Reset so the next room tap starts counting from zero; PulicVoid.new_room_id is
                // left set, so tapping the same room again takes the reopen branch in jinRoom.
                readyCount=0;

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Toast.makeText(MyFamily_Presentation_Activity.this,"聊天室加入失败!请重试 ",Toast.LENGTH_SHORT).show();
                readyCount=0;
                // A chat room failure clears the pending room id so the same room can be tried
                // again through the full join path.
                PulicVoid.new_room_id="";

            }
        });


    }

    /**
     * Family id sent by getFollow, join and singOut.
     */
    private String id;//家族ID

    @Override
    public int addContentView() {
        return R.layout.my_activity_family_presentation;
    }


    @Override
    public void initData() {
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("家族介绍");
        // Members scroll horizontally; the room list gets its adapter only later, in getFollow.
        presentationRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        adapterHolder = new Family_Presentation_H_Adapter();
        presentationRv.setAdapter(adapterHolder);
        presentationRoomRv.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Read before getFollow because that request sends it.
        id=getIntent().getStringExtra("id");

        getFollow();

        Tools.isEmpty(Tools.getSharedPreferencesValues(this,"token"));


    }

    /**
     * RoomListener callback from the room list adapter; it stores the room id and password for
     * joinRoom before choosing a branch.
     */
    @Override
    public void jinRoom(String room_id, String password) {
        roomid=room_id;
        pas=password;
        // When PulicVoid.isFirst is still false and the floating service is not running, it only
        // posts the leave-room event and sets isFirst; no join requests start on this tap.
        if (!PulicVoid.isFirst&&!isServiceExisted(this,MyFloatingService.class.getName())){

            Sa_MicEvent eventBus=new Sa_MicEvent();
            eventBus.setOutroom(""+room_id);
            EventBus.getDefault().post(eventBus);
            PulicVoid.isFirst=true;
        }else if (!Tools.isEmpty(room_id) && !PulicVoid.new_room_id.equals(room_id) && !Tools.isEmpty(room_id)) {
            // Reached when the tapped room is not empty and differs from PulicVoid.new_room_id. A
            // nonzero LzTyle blocks the switch and returns before new_room_id is updated.
            if (PulicVoid.LzTyle!=0){
                Toast.makeText(this,"龙珠开启中，无法退出房间",Toast.LENGTH_SHORT) .show();

                return;
            }
            // Cleared before starting so counts left from an earlier attempt cannot trigger
            // joinChatRoom early.
            readyCount=0;
            Sa_MicEvent eventBus = new Sa_MicEvent();
            eventBus.setOutroom("" + room_id);
            // Posting here lets the main page leave the old room while the new join requests run.
            EventBus.getDefault().post(eventBus);//通知主页面退出原来的房间
            PulicVoid.isFirst = true;

            // The three requests run concurrently; only their success count matters, not the order
            // they finish in.
            getMyUserInfo();
            getBG();
            getGuard();

        }else {
            // Same room as the one recorded: the microphone screen is reopened with just the room
            // id.
            startActivity(new Intent(this, Sausage_MicrophoneActivity.class).putExtra("room_id",roomid));
        }
        // Records the tapped room on every branch except the blocked one, so a later tap on it
        // reopens the screen.
        PulicVoid.new_room_id=room_id;
    }

    /**
     * Holds the last parsed group-info response; it is null until that response arrives, so
     * tapping the owner avatar does nothing before then.
     */
    MyFamily_InfoBean cateBean;//获取家族详情数据
    @OnClick({R.id.activity_title_include_left_iv, R.id.join_tv,R.id.owner_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.join_tv: //加入 退出
                // The button label picks the action: "申请加入" applies, and any other label, such as
                // the "退出家族" set by getFollow, leaves.
                if (join_tv.getText().toString().equals("申请加入")){

                    join(id);

                }else {
                    singOut(id);
                }

                break;
            case R.id.owner_image://家族长
                if (cateBean!=null) {
                    // Opens the owner's profile using the master user id from the group info.
                    startActivity(new Intent(this, Sausage_UserInfoActivity.class).putExtra("user_id", cateBean.getData().getMaster().getUser_id()));
                }

                break;
        }
    }

    /**
     * Member list adapter; initData creates it and getFollow fills its rows.
     */
    Family_Presentation_H_Adapter adapterHolder;

    /**
     * Room list adapter; created in getFollow only when the response has room data.
     */
    Family_Presentation_V_Adapter v_adapter;

    /**
     * Leave request for the family id. It shows the server message but does not change the button
     * label or close the screen.
     */
    private void singOut(String id){
        HttpParams params=new HttpParams();
        params.put("id",id);
        OkGo.<String>post(URLs.SINGN_OUT).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();

                BaseBean bean= GsonHelper.gson.fromJson(response.body(),type);
                UIhelper.ToastMessage(bean.getMsg());
                bean.isSuccess();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyFamily_Presentation_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Apply request for the family id; on success it shows the message and closes this screen.
     */
    private void join(String id){
        HttpParams params=new HttpParams();
        params.put("id",id);
        OkGo.<String>post(URLs.APPLYGROUP).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type=new TypeToken<BaseBean>(){}.getType();

                BaseBean bean= GsonHelper.gson.fromJson(response.body(),type);
                UIhelper.ToastMessage(bean.getMsg());
                if (bean.isSuccess()){

                    finish();

                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyFamily_Presentation_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * Loads the family details for id while a loading dialog is shown, and fills every view from
     * the response.
     */
    private void getFollow() {
        HttpParams params = new HttpParams();
        params.put("id",id);

        OkGo.<String>post(URLs.GRUOPINFO).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<MyFamily_InfoBean>() {
                        }.getType();

                        cateBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Only code 1 fills the screen; otherwise just the server message is
                        // shown.
                        if (cateBean.getCode() == 1) {

                            Glide.with(MyFamily_Presentation_Activity.this).load(cateBean.getData().getMaster().getHeader_img()).into(ownerImage);
                            ownerNameTv.setText(cateBean.getData().getMaster().getNick_name());
                            // Noble ids 1 to 5 map to five title labels; any other value,
                            // including 0, shows the "暂无" label.
                            if (cateBean.getData().getMaster().getNoble_id()==1){
                                vTv.setText("藩王");
                            }else if (cateBean.getData().getMaster().getNoble_id()==2) {
                                vTv.setText("郡王");
                            }else if (cateBean.getData().getMaster().getNoble_id()==3) {
                                vTv.setText("亲王");
                            }else if (cateBean.getData().getMaster().getNoble_id()==4) {
                                vTv.setText("皇帝");
                            }else if (cateBean.getData().getMaster().getNoble_id()==5) {
                                vTv.setText("上神");
                            }else {
                                vTv.setText("暂无");
                            }
                            // Shows members as count over limit, for example 家族成员(12/50).
                            num_tv.setText("家族成员(" + cateBean.getData().getGroup().getUser_count() + "/" + cateBean.getData().getGroup().getGroup_max() + ")");

                            adapterHolder.setRows(cateBean.getData().getRows());
                            // With no room data the room list keeps no adapter and stays empty;
                            // setting the listener is what routes room taps to jinRoom.
                            if (cateBean.getData().getGroupRoom()!=null) {
                                v_adapter = new Family_Presentation_V_Adapter(cateBean.getData().getGroupRoom());
                                presentationRoomRv.setAdapter(v_adapter);
                                v_adapter.setRoomListener(MyFamily_Presentation_Activity.this);
                            }

                            // Only switches the label to the leave text; it never sets it back to
                            // the apply text.
                            if (cateBean.getData().getGroup().getIn() == 1) {
                                join_tv.setText("退出家族");
                            }
                            nameTv.setText(cateBean.getData().getGroup().getGroup_name());


                            //家族标签处理
                            tag_tv1.setVisibility(View.GONE);
                            tag_tv2.setVisibility(View.GONE);
                            tag_tv3.setVisibility(View.GONE);
                            tag_tv4.setVisibility(View.GONE);

                            // All four tag views were hidden just above, so each size check here
                            // shows one view per tag. With two tags only tag_tv1 and tag_tv2
                            // appear, and tags after the fourth are not shown.
                            if (cateBean.getData().getGroup().getTag().size() > 0) {
                                tag_tv1.setVisibility(View.VISIBLE);
                                tag_tv1.setText("" + cateBean.getData().getGroup().getTag().get(0));
                            }

                            if (cateBean.getData().getGroup().getTag().size() >1) {
                                tag_tv2.setVisibility(View.VISIBLE);
                                tag_tv2.setText("" + cateBean.getData().getGroup().getTag().get(1));

                            }
                            if (cateBean.getData().getGroup().getTag().size() > 2) {
                                tag_tv3.setVisibility(View.VISIBLE);
                                tag_tv3.setText("" + cateBean.getData().getGroup().getTag().get(2));

                            }

                            if (cateBean.getData().getGroup().getTag().size() > 3) {
                                tag_tv4.setVisibility(View.VISIBLE);
                                tag_tv4.setText("" + cateBean.getData().getGroup().getTag().get(3));

                            }


                        } else {
                            UIhelper.ToastMessage(cateBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog opened here is closed in onSuccess or onError.
                        UIhelper.showLoadingDialog(MyFamily_Presentation_Activity.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();

                    }
                });
    }
}
