/*
 * Shows a full-screen bottom popup in a voice room for two jobs: sending a chosen gift to the
 * people on the microphone seats, and opening boxes held in the user's pack. The constructor
 * builds and displays the window at once, marks which seats start selected, and wires every
 * control. The host must then call setData before any gift is sent or the pack tab is used,
 * because the gift list, pack rows and box images all come from it. Sending a gift posts to the
 * server, then broadcasts a chatroom gift message and calls back the listener. Opening boxes posts
 * to another endpoint and hands the results to a separate popup.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyBoxBean;
import com.tm.clubhouse.bean.activity.MyGiftListBean;
import com.tm.clubhouse.bean.activity.MyOpenPackBean;
import com.tm.clubhouse.bean.activity.MyPackBean;
import com.tm.clubhouse.bean.home.JoinRoomBean;
import com.tm.clubhouse.chatroom.ChatroomKit;
import com.tm.clubhouse.chatroom.message.ChatroomGift;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_LuckList_Activity;
import com.tm.clubhouse.view.activity.home.Sausage_MicrophoneActivity;
import com.tm.clubhouse.view.activity.user.MyTop_Uping_Activity;
import com.tm.clubhouse.view.adapter.activity.PackAdapter;
import com.tm.clubhouse.view.adapter.popwindows.Conversation_Gift_Popwindows_Adapter;
import com.tm.clubhouse.view.adapter.popwindows.Microphone_Gift_H_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow subclass that inflates its own layout and calls showAtLocation from the constructor,
 * so creating an instance is enough to put it on screen.
 */
public class Sa_Microphone_Gift_Popwindows extends PopupWindow {



    /**
     * Five-column grid of purchasable gifts, filled from the list passed to setData.
     */
    RecyclerView gift_rv;
    /**
     * 支付弹框回调接口
     */
    public interface PayGiftListener{
        void pay(int type, String to_user, String num, String train_id,String countInfo,
                 MyGiftListBean.DataBean dataBean, String to_number,String user_id);
        /**
         * Called after a gift post succeeds, just before this popup dismisses itself, so the host
         * can reload its own state.
         */
        void refresh();
    }
    /**
     * Nine-column row of seat avatars whose taps toggle entries in checklist.
     */
    RecyclerView gift_head_rv;
    Conversation_Gift_Popwindows_Adapter adapter;
    Microphone_Gift_H_Adapter h_adapter;
    Context context;
    /**
     * 支付弹框回调接口
     */
    Sa_Microphone_Gift_Popwindows.PayGiftListener payGiftListener;
    /**
     * Must be set before any gift is sent, because the success handler in payGift calls refresh on
     * this listener with no null check.
     */
    public void setPayGiftListener(Sa_Microphone_Gift_Popwindows.PayGiftListener payGiftListener) {
        this.payGiftListener = payGiftListener;
    }
    private String room_id;
    /**
     * Owned copy of the gift list; setData clears and refills it, and giftcheck is an index into
     * it.
     */
    private List<MyGiftListBean.DataBean> data;

    /**
     * Index of the selected gift; 0 selects the first entry until the user taps another, so data
     * must hold at least one entry before the reward button is pressed.
     */
    int giftcheck=0;
    /**
     * One flag per entry of wheat, in the same order, true meaning that seat receives the gift. It
     * is static, so each new popup replaces the list that any earlier instance was using.
     */
    public static List<Boolean> checklist;
    TextView gift_pay_tv;
    TextView gift_tv;
    TextView gitf_minus_tv;
    EditText gitf_num_tv;
    TextView gitf_add_tv;
    View gift_v;

    TextView sack_minus_tv;
    EditText sack_num_tv;
    TextView sack_add_tv;
    TextView pack_tv;
    LinearLayout pack_layout;
    RecyclerView pack_rv;
    PackAdapter packAdapter;
    View pop_gift_layout;
    RelativeLayout back_layout;

    MyPackBean myPackBean;
    MyBoxBean myBoxBean;
    TextView open_one_tv;
    TextView open_more_tv;

    RelativeLayout gift_layout;
    TextView gift_reward_tv;
    TextView gift_price_tv;
    ImageView send_iv;
    TextView more_tv;

    View parent;
    /**
     * These three hold comma-terminated lists rebuilt on each reward tap; payGift reads countInfo
     * from the field rather than a parameter.
     */
    String to_user="";
    String nick_names="";
    String countInfo="";
    List<JoinRoomBean.WheatBean> wheat;
    /**
     * 设置显示的余额
     */
    public void setTotalMoney(Double totalMoney) {
        // Appends the unit suffix to Double's text form, so 12.0 is shown as "12.0钻".
        gift_price_tv.setText(totalMoney+"钻");
    }
    int level;
    Double totalMoney;
    String user_id;
    /**
     * Stores the arguments, builds checklist from wheat and user_id, then calls init, which shows
     * the window. parent must already be attached to a window for showAtLocation to succeed.
     */
    public Sa_Microphone_Gift_Popwindows(Context context, View parent, List<JoinRoomBean.WheatBean> wheat, Double totalMoney, int level, String room_id, String user_id) {
        super(context);
        this.wheat=wheat;
        this.parent=parent;
        this.level=level;
        this.context=context;
        this.room_id=room_id;
        this.user_id=user_id;
        this.totalMoney=totalMoney;
        data=new ArrayList<>();
        checklist=new ArrayList<>();
        // With a user_id, only the seat whose user id equals it starts selected; with null, every
        // seat does. For seats held by users A, B and C and user_id "B", checklist becomes [false,
        // true, false].
        for (int i=0;i<wheat.size();i++){
            if (user_id!=null){
                if (wheat.get(i).getUser_id().equals(user_id)){
                    checklist.add(true);
                }else {
                    checklist.add(false);
                }
            }else{
                checklist.add(true);
            }

        }

        init(context,parent);
    }

    /**
     * Replaces the gift list, stores the pack and box data, and hands the caller's list to the
     * gift adapter. It loads the type-6 box gift image into send_iv, so myBoxBean and its box6
     * must be non-null.
     */
    public void setData(List<MyGiftListBean.DataBean> data, MyPackBean myPackBean, MyBoxBean myBoxBean) {
        this.data.clear();
        this.data.addAll(data);
        this.myPackBean=myPackBean;
        this.myBoxBean=myBoxBean;
        adapter.setData(data);
        Glide.with(context).load(myBoxBean.getBox6().getGift().getImg()).into(send_iv);
    }

    /**
     * Inflates the layout, configures and shows the window, then looks up every view and attaches
     * the listeners. The tab, counter and send controls only work once setData has supplied data.
     */
    void init(Context mcontext,View parent){
        View view = View.inflate(mcontext, R.layout.popwindows_microphone_gift, null);
        ButterKnife.bind(this, view);
        //设置窗口弹出动画
        view.startAnimation(AnimationUtils.loadAnimation(mcontext, R.anim.pop_anim_fade_ins));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置窗口背景
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);


        setContentView(view);
        // The window is shown before the views are looked up; this works because they are found in
        // the inflated view, not through the window.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        gift_rv = (RecyclerView)view.findViewById(R.id.gift_rv);
        gift_head_rv = (RecyclerView)view.findViewById(R.id.gift_head_rv);
        gift_pay_tv=(TextView)view.findViewById(R.id.gift_pay_tv);
        gift_v=view.findViewById(R.id.gift_v);
        pack_tv=(TextView)view.findViewById(R.id.pack_tv);
        gift_tv=(TextView)view.findViewById(R.id.gift_tv);
        gift_layout=(RelativeLayout)view.findViewById(R.id.gift_layout);
        back_layout=(RelativeLayout)view.findViewById(R.id.back_layout);
        gift_price_tv=(TextView)view.findViewById(R.id.gift_price_tv);
        gitf_minus_tv=(TextView)view.findViewById(R.id.gitf_minus_tv);
        gitf_num_tv=(EditText) view.findViewById(R.id.gitf_num_tv);
        gitf_add_tv=(TextView)view.findViewById(R.id.gitf_add_tv);
        gift_reward_tv=(TextView)view.findViewById(R.id.gift_reward_tv);
        pop_gift_layout=view.findViewById(R.id.pop_gift_layout);
        gift_price_tv.setText(totalMoney+"钻");
        // This watcher does nothing, unlike the one on the pack counter, so the gift count field
        // can be left empty or 0 until the plus, minus or reward handlers normalise it.
        gitf_num_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        gitf_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is first set to "1" and then incremented, so pressing plus on an
                // empty field gives "2".
                if (Tools.isEmpty(gitf_num_tv.getText().toString().trim())){
                    gitf_num_tv.setText("1");
                }
                int num=Integer.valueOf(gitf_num_tv.getText().toString())+1;
                gitf_num_tv.setText(num+"");
            }
        });
        gitf_minus_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below 1: "3" becomes "2", "1" stays "1", and an empty field
                // becomes "1".
                if (Tools.isEmpty(gitf_num_tv.getText().toString())){
                    gitf_num_tv.setText("1");
                }
                int num=Integer.valueOf(gitf_num_tv.getText().toString());
                if (num==1){
                    gitf_num_tv.setText("1");
                }else {
                    gitf_num_tv.setText((num-1)+"");
                }
            }
        });

        //背包
        pack_layout=(LinearLayout)view.findViewById(R.id.pack_layout);
        pack_rv=(RecyclerView)view.findViewById(R.id.pack_rv);
        send_iv=(ImageView) view.findViewById(R.id.send_iv);
        more_tv=(TextView)view.findViewById(R.id.more_tv);

        sack_minus_tv=(TextView) view.findViewById(R.id.sack_minus_tv);
        sack_num_tv=(EditText) view.findViewById(R.id.sack_num_tv);
        sack_add_tv=(TextView)view.findViewById(R.id.sack_add_tv);

        open_one_tv=(TextView) view.findViewById(R.id.open_one_tv);
        open_more_tv=(TextView) view.findViewById(R.id.open_more_tv);

        // No empty check here; it relies on the watcher on sack_num_tv resetting an empty field to
        // "1".
        sack_add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=Integer.valueOf(sack_num_tv.getText().toString())+1;
                sack_num_tv.setText(num+"");
            }
        });
        sack_minus_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=Integer.valueOf(sack_num_tv.getText().toString());

                if (num==1){
                    sack_num_tv.setText("1");
                }else{
                    sack_num_tv.setText((num-1)+"");
                }
            }
        });
        // Five-column grid of pack rows; PackAdapter keeps the selected index read by the open
        // buttons.
        pack_rv.setLayoutManager(new GridLayoutManager(mcontext,5));
        packAdapter=new PackAdapter();
        pack_rv.setAdapter(packAdapter);

        packAdapter.setItemClick(new PackAdapter.ItemClick() {
            @Override
            public void onclickItem(int position) {
                // Rows of type 6, 5 or 4 are boxes: the open controls in back_layout are shown and
                // send_iv gets that box's gift image from myBoxBean. Any other type hides those
                // controls. The tapped row is then marked selected either way.
                if (myPackBean.getData().getRows().get(position).getType()==6){
                    back_layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myBoxBean.getBox6().getGift().getImg()).into(send_iv);
                }else if (myPackBean.getData().getRows().get(position).getType()==5){
                    back_layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myBoxBean.getBox5().getGift().getImg()).into(send_iv);
                }else if (myPackBean.getData().getRows().get(position).getType()==4){
                    back_layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(myBoxBean.getBox4().getGift().getImg()).into(send_iv);
                }else {
                    back_layout.setVisibility(View.GONE);
                }
                packAdapter.setItemcheck(position);
            }
        });

        open_one_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens exactly one box of the type of the currently selected pack row.
                getBox(myPackBean.getData().getRows().get(packAdapter.getItemcheck()).getType(),1);
            }
        });

        sack_num_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Forces the pack count back to "1" when it is emptied or set to 0. The setText
                // here triggers this watcher again, but the new value "1" passes both checks, so
                // it stops after one more call.
                if (Tools.isEmpty(sack_num_tv.getText().toString())){
                    sack_num_tv.setText("1");
                }else{
                    int gift_num = Integer.valueOf(sack_num_tv.getText().toString());
                    if (gift_num==0){
                        sack_num_tv.setText("1");
                    }
                }
            }
        });
        open_more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens as many boxes of the selected type as the pack counter shows, e.g. "3"
                // sends num=3.
                getBox(myPackBean.getData().getRows().get(packAdapter.getItemcheck()).getType(),Integer.valueOf(sack_num_tv.getText().toString()));
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.startActivity(new Intent(mcontext, Sausage_LuckList_Activity.class)
                        .putExtra("mic","mic")
                );
                // Sets a static flag on the microphone activity as the lucky-list screen is
                // launched, tagged with the "mic" extra.
                Sausage_MicrophoneActivity.isStartActivity=true;
            }
        });
        gift_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to the gift tab hides the pack panel and highlights the gift label.
                pack_layout.setVisibility(View.GONE);
                gift_layout.setVisibility(View.VISIBLE);
                gift_tv.setTextColor(Color.parseColor("#fdf241"));
                pack_tv.setTextColor(Color.parseColor("#ffffff"));

            }
        });
        pack_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pack tab opens only after setData has supplied myPackBean; before that the
                // tap does nothing. Each switch reloads the adapter rows from myPackBean.
                if (myPackBean!=null){
                    gift_layout.setVisibility(View.GONE);
                    pack_layout.setVisibility(View.VISIBLE);
                    pack_tv.setTextColor(Color.parseColor("#fdf241"));
                    gift_tv.setTextColor(Color.parseColor("#ffffff"));
                    packAdapter.setRows(myPackBean.getData().getRows());
                }

            }
        });
        gift_reward_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The accumulators are cleared first so repeated taps don't append recipients to
                // the previous tap's lists.
                to_user="";
                nick_names="";
                countInfo="";
                int k=0;
                // Collects every selected seat and counts them in k. With seats for user ids 7 and
                // 9 on seat ids 2 and 5 selected, to_user is "7,9,", countInfo is "2,5," and k is
                // 2.
                for (int i=0;i<checklist.size();i++){
                    if (checklist.get(i)){
                        k+=1;
                        to_user=to_user+wheat.get(i).getUser_id()+",";
                        nick_names=nick_names+wheat.get(i).getNick_name()+",";
                        countInfo=countInfo+wheat.get(i).getWheat_id()+",";
                    }
                }

                // An empty count is treated as 1 before it is parsed below.
                if (Tools.isEmpty(gitf_num_tv.getText().toString().trim())){
                    gitf_num_tv.setText("1");
                }
                if (Integer.valueOf(gitf_num_tv.getText().toString().trim())*k>=Integer.valueOf(data.get(giftcheck).getNum().trim())) {
                    // The trailing comma is removed before posting, so "7,9," is sent as "7,9";
                    // with no seat selected a toast is shown and nothing is posted.
                    if (to_user.length() > 0) {
                        payGift(to_user.substring(0, to_user.length() - 1), gitf_num_tv.getText().toString().trim(),data.get(giftcheck));
                    }else{
                        Toast.makeText(mcontext,"没有人可进行打赏",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    if (to_user.length() > 0) {
                        payGift(to_user.substring(0, to_user.length() - 1), gitf_num_tv.getText().toString().trim(),data.get(giftcheck));
                    }else{
                        Toast.makeText(mcontext,"没有人可进行打赏",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        gift_rv.setLayoutManager(new GridLayoutManager(mcontext,5));
        adapter=new Conversation_Gift_Popwindows_Adapter();
        gift_rv.setAdapter(adapter);
        adapter.setGiftOnclickListener(new Conversation_Gift_Popwindows_Adapter.GiftOnclickListener() {
            @Override
            public void giftOnclick(int position) {
                // Remembers the tapped gift for the reward handler and tells the adapter to
                // highlight it.
                giftcheck=position;
                adapter.setItem(position);

            }
        });

        gift_head_rv.setLayoutManager(new GridLayoutManager(mcontext,9));
        h_adapter=new Microphone_Gift_H_Adapter();
        h_adapter.setWheat(wheat);
        gift_head_rv.setAdapter(h_adapter);
        h_adapter.setGiftHListener(new Microphone_Gift_H_Adapter.GiftHListener() {
            @Override
            public void Onclick(int position) {
                // Flips the flag at the same position as the seat in wheat, then lets the adapter
                // update that avatar's selected look.
                checklist.set(position,!checklist.get(position));
                h_adapter.setCheckItem(position);
            }
        });



        gift_pay_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the top-up screen and closes the popup so it is not left over that screen.
                mcontext.startActivity(new Intent(mcontext, MyTop_Uping_Activity.class));
                dismiss();

            }
        });



        // gift_v is a tap target that only closes the popup.
        gift_v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * 打开箱子
     type  int  箱子类型 (4, 5, 6)
     num int 打开数量
     */
    public void getBox(int type,int num){
        // Posts box type, count and room id to the open-box endpoint. The body is parsed twice:
        // first as BaseBean to check the status, then as BaseListBean<MyOpenPackBean> for the
        // opened items. On success a new Sau_Open_Pack_Popwindows shows them and this popup
        // closes; a failure status shows the server message. onError only calls super, so network
        // errors show nothing here.
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("num", num);
        params.put("room_id",room_id);
        OkGo.<String>post(URLs.OPEN_BOX)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Type objectType = new TypeToken<BaseBean>() {
                        }.getType();
                        // Parsing first into the plain BaseBean reads the status and message
                        // before the typed list parse.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), objectType);
                        if (bean.isSuccess()) {
                            Type objectType1 = new TypeToken<BaseListBean<MyOpenPackBean>>() {
                            }.getType();
                            BaseListBean<MyOpenPackBean> bean1 = GsonHelper.gson.fromJson(response.body(),objectType1);
                            if (bean1.isSuccess()){
                                // The result popup is given the same parent and box type so it can
                                // show over the room after this one dismisses.
                                new Sau_Open_Pack_Popwindows(context,parent,bean1.getRows(),type);

                                dismiss();
                                return;
                            }else{
                                UIhelper.ToastMessage(bean1.getMsg());
                            }
                        }else{
                            UIhelper.ToastMessage(bean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }



    /**
     * Posts the gift id, comma-joined recipient user ids, room id, comma-joined seat ids and
     * count. countInfo is non-empty here because it is filled in the same loop as to_user, which
     * the caller has checked. A loading dialog is shown from onStart until success or error.
     */
    private void payGift(String to_user, String num,MyGiftListBean.DataBean dataBean) {
        HttpParams params = new HttpParams();
        params.put("id", dataBean.getGift_id());
        params.put("to_user", to_user);
        params.put("room_id", room_id);
        // Drops the trailing comma from countInfo, e.g. "2,5," becomes "2,5".
        params.put("countInfo", countInfo.substring(0,countInfo.length()-1));
        params.put("num", num);
        OkGo.<String>post(URLs.GIFTGIVING)
                .params(params)

                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        UIhelper.showLoadingDialog(context);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type objectType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), objectType);
                        if (bean.isSuccess()) {
                            // Recipients for the chat message are read again from checklist when
                            // the response arrives, so they match the seats selected at that
                            // moment, not when the request was sent.
                            String userids="";
                            String nicknames="";
                            for (int i=0;i<checklist.size();i++){
                                if (checklist.get(i)){
                                    nicknames=nicknames+wheat.get(i).getNick_name()+",";
                                    userids=userids+wheat.get(i).getUser_id()+",";
                                }
                            }
                            // Strips the trailing comma from each list; both remain empty if no
                            // seat is selected at response time.
                            if (userids.length()>1){
                                userids=userids.substring(0,userids.length()-1);
                            }
                            if (nicknames.length()>1){
                                nicknames=nicknames.substring(0,nicknames.length()-1);
                            }
                            // Builds the broadcast message from the chosen gift's image, name,
                            // push flag, origin and size, plus the sender level, the joined
                            // nicknames and ids, and the room id.
                            ChatroomGift gift=new ChatroomGift();
                            gift.setLevel(level);
                            gift.setGifturl(dataBean.getThumbnail());
                            gift.setThumbnail(dataBean.getImg());
                            gift.setTo_user(nicknames);
                            // num is the trimmed text the caller already parsed, so it converts to
                            // a number here.
                            gift.setNumber(Integer.valueOf(num));
                            gift.setGiftName(dataBean.getGift_name());
                            gift.setIs_push(dataBean.getIs_push());
                            gift.setTo_room_jsonString(room_id);
                            gift.setTo_userids(userids);
                            gift.setOrigin_x(dataBean.getOrigin_x());
                            gift.setOrigin_y(dataBean.getOrigin_y());
                            gift.setImage_width(dataBean.getImage_width());
                            gift.setImage_height(dataBean.getImage_height());

                            // The message is broadcast before the listener refresh and the
                            // dismissal, so the room sees the gift even though the popup closes
                            // straight away.
                            ChatroomKit.sendMessage(gift);
                            payGiftListener.refresh();
                            dismiss();
                        }else{
                            // One specific server message is replaced with a longer prompt to top
                            // up; any other failure message is shown as received.
                            if (bean.getMsg().equals("余额不足")){
                                UIhelper.ToastMessage("余额不足,请充值");
                            }else{
                                UIhelper.ToastMessage(bean.getMsg());
                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On network failure the loading dialog is closed and the popup stays
                        // open, so the user can try again.
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
