/*
 * Shows the details of one invite order, identified by the intent's order_id, and lets the user
 * move that order through its states. On creation it starts three independent requests: the
 * current user's profile, the order detail and the order's evaluation data. The detail response
 * decides the status label and which action buttons appear and what they say. Button clicks branch
 * on the loaded status and, often after a confirmation popup, post to a state-change endpoint. On
 * a success code the activity sends a RongIM private InviteMessage holding an order snapshot and
 * the new status, then finishes. The fields beanBaseBean, userInfoBaseBean and waitBeanBaseBean
 * are shared across these callbacks, so each action that reads them depends on the matching
 * request having already answered.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyDecided_Bean;
import com.tm.clubhouse.bean.activity.MyServerBean;
import com.tm.clubhouse.bean.activity.MyWaitBean;
import com.tm.clubhouse.bean.login.MyUserInfo;
import com.tm.clubhouse.chatmessage.InviteMessage;
import com.tm.clubhouse.common.MyAppContext;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.adapter.activity.Server_Detail_H_Childe_Adapter;
import com.tm.clubhouse.view.adapter.activity.Wait_Decided_Adapter;
import com.tm.clubhouse.view.popwindows.Cancel_Decided_Popwindows;
import com.tm.clubhouse.view.popwindows.Evaluate_Popwindows;
import com.tm.clubhouse.view.popwindows.Sau_Svg_Popwindows;
import com.tm.clubhouse.view.popwindows.Wait_Decided_Refund_Popwindosw;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Evaluate_Popwindows.CommitListener so that a submitted evaluation comes back through
 * Onclick and is posted by getAnonymous.
 */
public class MyWait_Decided_Activity extends BaseActivity implements Evaluate_Popwindows.CommitListener {
    /**
     * Back button of the title bar; onViewClicked finishes the activity when it is tapped.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    /**
     * Tapping it runs server(), which looks up a service contact and opens a private chat with it.
     */
    @BindView(R.id.chat_iv)
    ImageView chatIv;
    /**
     * Shows the order's gift thumbnail; tapping it opens a popup that plays the gift animation
     * once the detail has loaded.
     */
    @BindView(R.id.gift_iv)
    ImageView gift_iv;
    /**
     * Order avatar; tapping it opens a profile, either user_id or to_user depending on
     * cus_isReceipt.
     */
    @BindView(R.id.decided_image)
    RoundImageView decidedImage;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.levelTv)
    TextView levelTv;
    @BindView(R.id.classTv)
    TextView classTv;
    @BindView(R.id.styleTv)
    TextView styleTv;
    @BindView(R.id.remarkTv)
    TextView remarkTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    /**
     * First action button. Depending on status and side it cancels, requests a refund or confirms
     * a refund.
     */
    @BindView(R.id.refund_tv)
    TextView refund_tv;
    /**
     * Second action button. Depending on status and side it confirms, starts, finishes, evaluates,
     * rejects a refund or appeals.
     */
    @BindView(R.id.bottom_tv)
    TextView bottom_tv;
    /**
     * Shows the raw order id until the detail response replaces it with a status label; status 0
     * never replaces it.
     */
    @BindView(R.id.stateTv)
    TextView stateTv;
    @BindView(R.id.gift_adapter_name_tv)
    TextView gift_adapter_name_tv;
    @BindView(R.id.reason_tv)
    TextView reason_tv;
    @BindView(R.id.remark)
    TextView remark;
    /**
     * Anchor view handed to every popup created in onViewClicked.
     */
    @BindView(R.id.decided_layout)
    RelativeLayout decided_layout;
    @BindView(R.id.gift_num_tv)
    TextView gift_num_tv;
    /**
     * Made visible only for status 5, to show the submitted score and comment.
     */
    @BindView(R.id.accomplish_layout)
    LinearLayout accomplish_layout;
    @BindView(R.id.user_posture_rb)
    RatingBar user_posture_rb;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.label_rv)
    RecyclerView label_rv;
    /**
     * Container of refund_tv and bottom_tv; several statuses make it visible but still hide both
     * buttons inside it.
     */
    @BindView(R.id.decided_bottom_layout)
    LinearLayout decided_bottom_layout;
    /**
     * Made visible only when an evaluated order has at least one tag.
     */
    @BindView(R.id.commit_layout)
    LinearLayout commit_layout;
    /**
     * Read from the intent. It is sent as "id" in the detail, evaluation, state-change and refund
     * requests and is copied into the chat message.
     */
    private String order_id;
    Wait_Decided_Adapter adapter;
    /**
     * Stays null until the detail request succeeds, and click handlers return early while it is
     * null. inviteOnclick reads it without a check; each of its callers here is reached through a
     * handler that has already passed that check.
     */
    BaseBean<MyDecided_Bean> beanBaseBean;
    /**
     * Set to -1 when the intent carries no such extra. Code only compares it with -1, so any
     * supplied value selects the other button set and the to_user profile.
     */
    private int cus_isReceipt;
    /**
     * Filled by getNyUserInfo. inviteOnclick takes the sender head image and nickname from it and
     * uses empty strings if it has not loaded.
     */
    BaseBean<MyUserInfo> userInfoBaseBean;

    @Override
    public int addContentView() {
        // Layout whose views the @BindView fields above are bound to.
        return R.layout.my_activity_wait_decided;
    }

    @Override
    public void initData() {
        this.darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("邀约详情");
        order_id = getIntent().getStringExtra("order_id");
        // The -1 default is the marker for "extra absent" that every later cus_isReceipt check
        // tests against.
        cus_isReceipt = getIntent().getIntExtra("cus_isReceipt", -1);
        // Placeholder text until getSkillDetail sets the status label.
        stateTv.setText(order_id);
        adapter = new Wait_Decided_Adapter();
        // The three requests run concurrently and nothing orders their callbacks, which is why
        // handlers test the fields they need before use.
        getNyUserInfo();
        getSkillDetail();
        getEvalutaview();
        if (Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"))) {

        }
    }

    /**
     * Posts the order id to SKILL_INVITEDETAIL and parses BaseBean<MyDecided_Bean>. On code 1 it
     * fills the header, gift and skill fields, then sets the status label and the action buttons.
     */
    private void getSkillDetail() {
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        OkGo.<String>post(URLs.SKILL_INVITEDETAIL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds a MyDecided_Bean for data rather than a generic map.
                        Type type = new TypeToken<BaseBean<MyDecided_Bean>>() {
                        }.getType();
                        beanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Code 1 means success; any other code only toasts the server message and
                        // leaves the views as they were.
                        if (beanBaseBean.getCode() == 1) {

                            Glide.with(MyWait_Decided_Activity.this).load(beanBaseBean.getData().getHeader_img()).into(decidedImage);
                            Glide.with(MyWait_Decided_Activity.this).load(beanBaseBean.getData().getThumbnail()).into(gift_iv);
                            // Prefixes the count, e.g. num 3 gives "X3".
                            gift_num_tv.setText("X" + beanBaseBean.getData().getNum());
                            gift_adapter_name_tv.setText(beanBaseBean.getData().getGift_name());
                            nameTv.setText(beanBaseBean.getData().getNick_name());
                            // Appending "" turns the number into text, because
                            // TextView.setText(int) would treat an int as a string resource id.
                            levelTv.setText(beanBaseBean.getData().getLevel() + "");
                            classTv.setText(beanBaseBean.getData().getSkill_name());
                            styleTv.setText(beanBaseBean.getData().getForm_name());
                            remarkTv.setText(beanBaseBean.getData().getRemark());
                            // Joins time, count and unit spec. For example, num 2 and spec 50 show
                            // "<create_time> 2次 50/次".
                            timeTv.setText(beanBaseBean.getData().getCreate_time() + " " + beanBaseBean.getData().getNum() + "次 " + beanBaseBean.getData().getSpec() + "/次");
                            // Each case sets the label and button state for one order status.
                            // Cases 6, 9 and 12 change only the label and leave button visibility
                            // as it already is.
                            switch (beanBaseBean.getData().getStatus()) {
                                case 0:
                                    // Status 0 hides the action bar and sets no label, so stateTv
                                    // keeps showing the order id.
                                    decided_bottom_layout.setVisibility(View.GONE);
                                    refund_tv.setVisibility(View.GONE);
                                    break;
                                case 1://待确定
                                    stateTv.setText("待确定");
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    refund_tv.setText("取消");
                                    bottom_tv.setText("确认");
                                    // For status 1 the confirm button remains only when
                                    // cus_isReceipt is -1. Opened with cus_isReceipt 0, only the
                                    // cancel button shows.
                                    if (cus_isReceipt != -1) {
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2://待开始
                                    stateTv.setText("待开始");
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    refund_tv.setText("取消");
                                    bottom_tv.setText("开始");
                                    // Opposite of status 1: the start button is hidden when
                                    // cus_isReceipt is -1, leaving only cancel.
                                    if (cus_isReceipt == -1) {
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    break;
                                case 3://进行中
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // For status 3 only the side with the extra gets
                                    // refund-request and finish. The other side sees the bar with
                                    // both buttons hidden.
                                    if (cus_isReceipt != -1) {
                                        refund_tv.setText("申请退款");
                                        bottom_tv.setText("完成");
                                    } else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }

                                    stateTv.setText("进行中");
                                    break;
                                case 4://待评论
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // For status 4 the side with the extra gets only the evaluate
                                    // button; the other side gets none.
                                    if (cus_isReceipt != -1) {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("评价");
                                    } else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    stateTv.setText("已完成");
                                    break;
                                case 5://已评论
                                    stateTv.setText("已评论");
                                    decided_bottom_layout.setVisibility(View.GONE);
                                    accomplish_layout.setVisibility(View.VISIBLE);
                                    // Fills the evaluation area from the detail's score and
                                    // content fields.
                                    user_posture_rb.setRating(beanBaseBean.getData().getScore());
                                    content_tv.setText(beanBaseBean.getData().getContent());
                                    // The tag grid, three tags per row, appears only when the tag
                                    // list is non-empty.
                                    if (beanBaseBean.getData().getTags().size() > 0) {
                                        commit_layout.setVisibility(View.VISIBLE);
                                        // A local adapter used only for the tag grid; it is a
                                        // separate object from the adapter field.
                                        Server_Detail_H_Childe_Adapter adapter = new Server_Detail_H_Childe_Adapter();
                                        label_rv.setLayoutManager(new GridLayoutManager(MyWait_Decided_Activity.this, 3));
                                        label_rv.setAdapter(adapter);
                                        adapter.setTags(beanBaseBean.getData().getTags());
                                    }
                                    break;
                                case 6://已取消
                                    stateTv.setText("已取消");
                                    break;
                                case 7://申请退款中
                                    stateTv.setText("申请退款中");
                                    reason_tv.setText("退款原因:" + beanBaseBean.getData().getReason());
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // For status 7 the roles swap: the side without the extra
                                    // answers the refund, with refund_tv confirming it and
                                    // bottom_tv rejecting it.
                                    if (cus_isReceipt == -1) {
                                        refund_tv.setText("确认退款");
                                        bottom_tv.setText("拒绝退款");
                                    } else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    break;
                                case 8://退款驳回
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // For status 8 the side with the extra can only appeal through
                                    // bottom_tv.
                                    if (cus_isReceipt != -1) {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("申诉");
                                    } else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    stateTv.setText("退款驳回");
                                    break;
                                case 9://申述中
                                    stateTv.setText("申述中");
                                    break;
                                case 10://申述失败
                                    decided_bottom_layout.setVisibility(View.VISIBLE);
                                    // For status 10 the side with the extra can evaluate, as for
                                    // status 4.
                                    if (cus_isReceipt != -1) {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setText("评价");
                                    } else {
                                        refund_tv.setVisibility(View.GONE);
                                        bottom_tv.setVisibility(View.GONE);
                                    }
                                    stateTv.setText("申述失败");
                                    break;
                                case 11://已退款
                                    // Status 11 hides the action bar and only sets the label.
                                    decided_bottom_layout.setVisibility(View.GONE);

                                    stateTv.setText("已退款");
                                    break;
                                case 12:
                                    stateTv.setText("已过期");
                                    break;
                            }
                        } else {
                            // Non-success response: shows the server message.
                            UIhelper.ToastMessage(beanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog shown here is stopped in onSuccess or onError.
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only closes the dialog, with no message, so the page
                        // keeps its placeholder state.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5789) {
            inviteOnclick(9);
        }
    }


    /**
     * ButterKnife routes taps on these six views here, and the view id selects the branch.
     */
    @OnClick({R.id.gift_iv, R.id.activity_title_include_left_iv, R.id.chat_iv, R.id.refund_tv, R.id.bottom_tv
            , R.id.decided_image
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.chat_iv:
                server();
                break;
            case R.id.decided_image:
                // Taps before the detail arrives are ignored.
                if (beanBaseBean == null) {
                    return;
                }
                // Without the extra, the avatar opens user_id's profile; with it, to_user's
                // profile.
                if (cus_isReceipt == -1) {
                    startActivity(new Intent(this, Sausage_UserInfoActivity.class).putExtra("user_id", "" + beanBaseBean.getData().getUser_id()));
                } else {
                    startActivity(new Intent(this, Sausage_UserInfoActivity.class).putExtra("user_id", "" + beanBaseBean.getData().getTo_user()));
                }
                break;
            case R.id.bottom_tv:
                if (beanBaseBean == null) {
                    return;
                }
                // This status chain matches the bottom_tv labels set in getSkillDetail, and a
                // hidden button cannot be tapped. Only statuses 1 and 7 ask for confirmation
                // first.
                if (beanBaseBean.getData().getStatus() == 1) {//待确定
                    Cancel_Decided_Popwindows popwindows = new Cancel_Decided_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                    popwindows.setContent("确认订单之后代表你接受这个订单");
                    popwindows.setCancleInterface(new Cancel_Decided_Popwindows.CancleInterface() {
                        @Override
                        public void cancleOnclick() {
                            // -1 tells getCancel to send no status parameter.
                            getCancel(URLs.SKILL_CONFIRM, -1);//确认
                        }
                    });
                } else if (beanBaseBean.getData().getStatus() == 2) {//待开始
                    // Start and finish post at once, with no confirmation popup.
                    getCancel(URLs.SKILL_START, -1);//开始
                } else if (beanBaseBean.getData().getStatus() == 3) {//进行中
                    getCancel(URLs.SKILL_FINISH, -1);//完成
                } else if (beanBaseBean.getData().getStatus() == 4) {//待评论

                    // This activity is registered as the commit listener, and the evaluation data
                    // is passed on, only when the evaluation request succeeded.
                    Evaluate_Popwindows popwindows = new Evaluate_Popwindows(MyWait_Decided_Activity.this, decided_layout, beanBaseBean.getData().getUser_id());
                    if (waitBeanBaseBean != null && waitBeanBaseBean.isSuccess()) {
                        popwindows.setWaitBeanBaseBean(waitBeanBaseBean);
                        popwindows.setCommitListener(this);
                    }
                } else if (beanBaseBean.getData().getStatus() == 7) {//申请退款中 bottom是拒绝退款
                    Cancel_Decided_Popwindows popwindows = new Cancel_Decided_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                    popwindows.setContent("拒绝意退款味着您对 " + beanBaseBean.getData().getSkill_name() + "[" + beanBaseBean.getData().getForm_name() + "]" + "产生的申请退款不认同，请问继续吗？");
                    popwindows.setCancleInterface(new Cancel_Decided_Popwindows.CancleInterface() {
                        @Override
                        public void cancleOnclick() {
                            // 8 is sent as the "status" parameter and is reused as the status in
                            // the chat message.
                            getCancel(URLs.SKILL_CHECK, 8);//拒绝退款8
                        }
                    });
                } else if (beanBaseBean.getData().getStatus() == 8) {//退款驳回
                    //申诉
                    startActivityForResult(new Intent(this, MyExplain_Activity.class).putExtra("order_id", order_id), 5789);

                } else if (beanBaseBean.getData().getStatus() == 10) {//申述失败 显示评论
                    Evaluate_Popwindows popwindows = new Evaluate_Popwindows(MyWait_Decided_Activity.this, decided_layout, beanBaseBean.getData().getUser_id());
                    if (waitBeanBaseBean != null && waitBeanBaseBean.isSuccess()) {
                        popwindows.setWaitBeanBaseBean(waitBeanBaseBean);
                        popwindows.setCommitListener(this);
                    }
                }
                break;
            case R.id.refund_tv:
                if (beanBaseBean == null) {
                    return;
                }
                // For statuses 1 and 2 refund_tv cancels the order through the same SKILL_CANCEL
                // request.
                if (beanBaseBean.getData().getStatus() == 1) {//待确定是取消
                    Cancel_Decided_Popwindows popwindows = new Cancel_Decided_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                    popwindows.setContent("您确定要取消订单吗？");
                    popwindows.setCancleInterface(new Cancel_Decided_Popwindows.CancleInterface() {
                        @Override
                        public void cancleOnclick() {
                            getCancel(URLs.SKILL_CANCEL, -1);//取消
                        }
                    });
                } else if (beanBaseBean.getData().getStatus() == 2) {//待开始
                    Cancel_Decided_Popwindows popwindows = new Cancel_Decided_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                    popwindows.setContent("您确定要取消订单吗？");
                    popwindows.setCancleInterface(new Cancel_Decided_Popwindows.CancleInterface() {
                        @Override
                        public void cancleOnclick() {
                            getCancel(URLs.SKILL_CANCEL, -1);//取消
                        }
                    });

                } else if (beanBaseBean.getData().getStatus() == 3) {
                    // For status 3 a popup collects a refund reason, and the text it returns is
                    // passed to getRundApply.
                    Wait_Decided_Refund_Popwindosw popwindosw = new Wait_Decided_Refund_Popwindosw(MyWait_Decided_Activity.this, decided_layout);
                    popwindosw.setRefundListener(new Wait_Decided_Refund_Popwindosw.refundListener() {
                        @Override
                        public void Onclick(String msg) {
                            getRundApply(msg);
                        }
                    });
                    //申请退款 再请求退款接口
                } else if (beanBaseBean.getData().getStatus() == 7) {//refund 是确认退款
                    Cancel_Decided_Popwindows popwindows = new Cancel_Decided_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                    popwindows.setContent("确认订单意味着您认同 " + beanBaseBean.getData().getSkill_name() + "[" + beanBaseBean.getData().getForm_name() + "]" + "产生的申请退款，确认之后您将无法获取报酬，请问继续吗？");
                    popwindows.setCancleInterface(new Cancel_Decided_Popwindows.CancleInterface() {
                        @Override
                        public void cancleOnclick() {
                            // 11 is sent as the "status" parameter and becomes the message status
                            // after success.
                            getCancel(URLs.SKILL_CHECK, 11);//确认退款 11
                        }
                    });
                }
                break;
            case R.id.gift_iv:
                // The popup is created even before the detail loads; the animation file and gift
                // name are set only once it has.
                Sau_Svg_Popwindows popwindows = new Sau_Svg_Popwindows(MyWait_Decided_Activity.this, decided_layout);
                if (beanBaseBean != null) {
                    popwindows.setAnimationFileName(beanBaseBean.getData().getImg(), beanBaseBean.getData().getGift_name());
                }
                break;
        }
    }

    /**
     * Posts an empty request to SERVICE and toasts the server message for any parsed response. On
     * code 1 it opens a private RongIM chat with the first returned contact.
     */
    private void server() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.SERVICE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<MyServerBean>() {
                        }.getType();
                        MyServerBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            // Only the first entry of the returned list is used; its id and
                            // nickname are turned into strings by appending "".
                            RongIM.getInstance().startConversation(MyWait_Decided_Activity.this, Conversation.ConversationType.PRIVATE, bean.getData().get(0).getUser_id() + "", bean.getData().get(0).getNick_name() + "");
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * Shared by the confirm, start, finish, cancel and refund-check actions. The status argument
     * is sent only when it is not -1. On success the url picks the status for the chat message;
     * for example SKILL_CONFIRM sends 2, and SKILL_CHECK passes on 8 or 11 unchanged.
     */
    private void getCancel(String url, int status) {
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        if (status != -1) {
            params.put("status", status);
        }
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            // Urls are compared by value against the URLs constants, so callers
                            // must pass those exact strings.
                            if (url.equals(URLs.SKILL_CANCEL)) {
                                inviteOnclick(6);//取消
                            } else if (url.equals(URLs.SKILL_CHECK)) {
                                inviteOnclick(status);//拒绝或确认退款
                            } else if (url.equals(URLs.SKILL_CONFIRM)) {
                                inviteOnclick(2);//确认
                            } else if (url.equals(URLs.SKILL_START)) {
                                inviteOnclick(3);//开始
                            } else if (url.equals(URLs.SKILL_FINISH)) {
                                inviteOnclick(4);//完成
                            } else if (url.equals(URLs.SKILL_PROTEST)) {
                                inviteOnclick(9);//申述中
                            }
                            // Any success code finishes the activity, even when no url branch
                            // matched and no message was sent.
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * Fetches the current user's profile into userInfoBaseBean. The success branch does nothing
     * more; the data is read later by inviteOnclick.
     */
    private void getNyUserInfo() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyUserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (userInfoBaseBean.isSuccess()) {
                        } else {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Builds a JSON snapshot of the order with the given status and sends it as an InviteMessage
     * over a RongIM private conversation. The accept fields come from the order; the send fields
     * come from the stored token and userInfoBaseBean. content and gift_id are always blank.
     */
    public void inviteOnclick(int status) {
        JSONObject object = new JSONObject();
        String uid = "";
        try {
            //接单者信息
            object.put("acceptUserHeadImage", beanBaseBean.getData().getHeader_img());
            object.put("acceptUserId", beanBaseBean.getData().getUser_id());
            object.put("acceptUserNickName", beanBaseBean.getData().getNick_name());
            //自己的信息
            uid = Tools.getSharedPreferencesValues(MyAppContext.applicationContext, "token").substring(0, 8);
            // When the profile has not loaded, the sender image and nickname are empty strings.
            boolean hasUserInfo = userInfoBaseBean != null && userInfoBaseBean.getData() != null;
            object.put("sendUserHeadImage", hasUserInfo ? userInfoBaseBean.getData().getHeader_img() + "" : "");
            object.put("sendUserId", uid + "");
            object.put("sendUserNickName", hasUserInfo ? userInfoBaseBean.getData().getNick_name() + "" : "");
            object.put("status", status);
            object.put("img", beanBaseBean.getData().getImg());
            object.put("spec", beanBaseBean.getData().getSpec());
            object.put("num", beanBaseBean.getData().getNum());
            object.put("create_time", beanBaseBean.getData().getCreate_time());
            object.put("price", beanBaseBean.getData().getPrice());
            object.put("skill_name", beanBaseBean.getData().getSkill_name());
            object.put("skill_img", beanBaseBean.getData().getSkill_img());
            object.put("form_name", beanBaseBean.getData().getForm_name());
            object.put("content", "");
            object.put("score", beanBaseBean.getData().getScore());
            object.put("order_id", order_id);
            object.put("gift_id", "");
            object.put("gift_name", beanBaseBean.getData().getGift_name());
            object.put("thumbnail", beanBaseBean.getData().getThumbnail());

        } catch (JSONException e) {
            // A JSONException only prints its trace; the partly filled object is still sent below.
            e.printStackTrace();
        }
        // The message carries the JSON as a single string.
        InviteMessage inviteMessage = new InviteMessage();
        inviteMessage.setTt_invite_jsonString(object.toString());
        Log.v("this", beanBaseBean.getData().getSelf() + "sele====" + beanBaseBean.getData().getUser_id() + "To_user==" + beanBaseBean.getData().getTo_user());

        // Recipient choice. If uid equals the order's user_id, the message goes to to_user, or to
        // self when to_user is also uid. Any other uid sends to user_id. For example, uid equal to
        // user_id and a different to_user sends to to_user.
        if (uid.equals(beanBaseBean.getData().getUser_id())) {
            if (!uid.equals(beanBaseBean.getData().getTo_user())) {
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getTo_user(),
                        inviteMessage, beanBaseBean.getData().getNick_name(), null, null);
            } else {
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getSelf(),
                        inviteMessage, beanBaseBean.getData().getNick_name(), null, null);
            }
        } else {
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getUser_id(),
                    inviteMessage, beanBaseBean.getData().getNick_name(), null, null);
        }
    }

    /**
     * 获取评价信息
     */
    private void getEvalutaview() {

        // Posts the order id to SKILL_EVA and keeps the parsed response in waitBeanBaseBean
        // whatever its code. The evaluate branches check isSuccess before using it.
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        OkGo.<String>post(URLs.SKILL_EVA)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyWaitBean>>() {
                        }.getType();
                        waitBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        int code = waitBeanBaseBean.getCode();
                        if (code == 1) {

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Filled by getEvalutaview and handed to Evaluate_Popwindows; null until that request answers.
     */
    BaseBean<MyWaitBean> waitBeanBaseBean;

    /**
     * Receives the evaluation submitted in Evaluate_Popwindows, all values as strings, and posts
     * it.
     */
    @Override
    public void Onclick(final String score, final String content, final String anonymous, final String tags, final String id) {
        getAnonymous(score, content, anonymous, tags, id);
    }


    /**
     * Posts score, content, anonymous flag and tags for the id supplied by the popup, which may
     * differ from order_id. On code 1 it sends a status-5 message and finishes.
     */
    private void getAnonymous(final String score, final String content, final String anonymous, String tags, final String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("content", content);
        params.put("score", score);
        params.put("anonymous", anonymous);
        params.put("tags", tags);
        OkGo.<String>post(URLs.SKILL_ANONYMOUS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {

                            inviteOnclick(5);//评论
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Posts the refund reason for this order to SKILL_REFUNDAPPLY. On code 1 it sends a status-7
     * message and finishes; otherwise it only toasts the server message.
     */
    private void getRundApply(final String reason) {
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        params.put("reason", reason);
        OkGo.<String>post(URLs.SKILL_REFUNDAPPLY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.getCode() == 1) {
                            inviteOnclick(7);//申请退款中
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyWait_Decided_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
