/*
 * Builds an order confirmation screen from Intent extras and submits the order when the pay text
 * is tapped. With the balance radio checked, getOrder posts with type "integral" and closes the
 * screen on success. Otherwise a popup asks for Alipay or WeChat: getOrder posts with
 * "alipay"/"wechat", stores the returned order_id and then calls getSign with that id and payType.
 * order_id is shared state, so once it is set, later popup choices skip getOrder and go straight
 * to getSign. getBalance runs at startup and replaces any balance passed in the extras with the
 * server's value.
 */
package com.tm.clubhouse.view.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyWaitBean;
import com.tm.clubhouse.bean.home.MyOfferBean;
import com.tm.clubhouse.bean.usercenter.MyBalanceBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.StringUtils;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.common.widget.RoundImageView;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.popwindows.Conversation_Gift_Pay_Popwindosw;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 确认订单并支付：余额支付，或选支付宝/微信去后台签名
 */
public class Sausage_PayOrderActivity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.pay_order_layout)
    LinearLayout payOrderLayout;
    @BindView(R.id.offer_image)
    RoundImageView offerImage;
    @BindView(R.id.offer_name_tv)
    TextView offerNameTv;
    @BindView(R.id.skill_tv)
    TextView skillTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.remark_tv)
    TextView remarkTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.pay_rg)
    RadioGroup payRg;
    @BindView(R.id.pay_tv)
    TextView payTv;

    /**
     * Sent to the server as apply_id, not under its own name.
     */
    private String skill_id;
    private String form_id;
    /**
     * Display text from the extras; getOrder converts it to seconds only when posting.
     */
    private String order_time;
    private String num;
    private String gift_id;
    private String to_user;
    private String remark;
    /**
     * Used only for the price and button labels; getOrder does not send it.
     */
    private String price;
    //已下单未支付的订单，再次支付时不重复下单
    private String order_id = "";
    /**
     * Written in the popup callback before getOrder or getSign runs, so the request sends the
     * method chosen on that tap.
     */
    private int payType;//1.支付宝 2.微信

    @Override
    public int addContentView() {
        return R.layout.sausage_payorderactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("确认订单");
        skill_id = getIntent().getStringExtra("skill_id");
        form_id = getIntent().getStringExtra("form_id");
        order_time = getIntent().getStringExtra("order_time");
        num = getIntent().getStringExtra("num");
        gift_id = getIntent().getStringExtra("gift_id");
        to_user = getIntent().getStringExtra("to_user");
        remark = getIntent().getStringExtra("remark");
        price = getIntent().getStringExtra("price");

        // The user info extra is optional; when it is absent, the avatar and name keep their
        // layout defaults.
        MyOfferBean.UserInfoBean userInfo = (MyOfferBean.UserInfoBean) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getHeader_img()).into(offerImage);
            offerNameTv.setText(userInfo.getNick_name());
        }
        // The skill label comes from the extra named "string", not from skill_id.
        skillTv.setText(getIntent().getStringExtra("string"));
        timeTv.setText(order_time);
        numTv.setText("x" + num);
        remarkTv.setText(Tools.isEmpty(remark) ? "无" : remark);
        // For a price extra of "30", this shows "30钻" and the button below reads "支付 30钻".
        priceTv.setText(price + "钻");
        payTv.setText("支付 " + price + "钻");
        String total = getIntent().getStringExtra("total");
        // Both an empty value and the literal text "null" are rejected, so in those cases the
        // label keeps its layout text until getBalance replies.
        if (!Tools.isEmpty(total) && !total.equals("null")) {
            balanceTv.setText("余额：" + total);
        }
        // Asynchronous; its reply overwrites whatever balance the line above set.
        getBalance();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.pay_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.pay_tv:
                // Only the balance radio takes this path; any other checked id, including none
                // (-1), opens the payment popup.
                if (payRg.getCheckedRadioButtonId() == R.id.balance_rb) {
                    //余额支付：下单即扣余额
                    getOrder("integral");
                } else {
                    // The popup is anchored on payOrderLayout; type 1 maps to "alipay" and every
                    // other type maps to "wechat".
                    new Conversation_Gift_Pay_Popwindosw(this, payOrderLayout).setPayStyleListener(new Conversation_Gift_Pay_Popwindosw.PayStyleListener() {
                        @Override
                        public void Onclick(int type) {
                            payType = type;
                            // A second tap after an order was created reuses order_id, so no
                            // duplicate order is posted.
                            if (Tools.isEmpty(order_id)) {
                                getOrder(type == 1 ? "alipay" : "wechat");
                            } else {
                                getSign();
                            }
                        }
                    });
                }
                break;
        }
    }

    //下单
    private void getOrder(final String type) {
        HttpParams params = new HttpParams();
        params.put("apply_id", skill_id);//技能id
        params.put("to_user", to_user);//大神
        params.put("form_id", form_id);//形式
        params.put("gift_id", gift_id);//礼物
        params.put("num", num);//数量
        // The converted time is divided by 1000, so a converted value of 90000 is sent as "90".
        params.put("order_time", "" + StringUtils.date_fromat_change_4(order_time) / 1000L);//预定时间（秒）
        // An empty remark is left out of the request entirely rather than sent blank.
        if (!Tools.isEmpty(remark)) {
            params.put("remark", remark);//留言
        }
        params.put("type", type);//integral 余额支付，alipay/wechat 待支付
        OkGo.<String>post(URLs.SkiLL_ORDER).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_PayOrderActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean<MyWaitBean>>() {
                        }.getType();
                        BaseBean<MyWaitBean> bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        // On failure, only the server message is shown and order_id is left
                        // unchanged.
                        if (!bean.isSuccess()) {
                            UIhelper.ToastMessage(bean.getMsg());
                            return;
                        }
                        // A balance order is paid when it is created, so no signature step
                        // follows; the screen just closes.
                        if (type.equals("integral")) {
                            UIhelper.ToastMessage(bean.getMsg());
                            finish();
                        } else if (bean.getData() != null && !Tools.isEmpty(bean.getData().getOrder_id())) {
                            order_id = bean.getData().getOrder_id();
                            getSign();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only dismisses the dialog; order_id stays empty, so the next
                        // attempt posts a new order.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //支付宝/微信：向后台要支付签名，应用里没有支付SDK，订单保持待支付，只显示后台的提示
    private void getSign() {
        HttpParams params = new HttpParams();
        params.put("order_id", order_id);
        // Holds the popup's type value, 1 or the other option.
        params.put("pay_type", payType);
        OkGo.<String>post(URLs.PAY_SIGN).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_PayOrderActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // Parsed as a raw BaseBean because only the message is used; the screen
                        // stays open afterwards.
                        Type jsonType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        UIhelper.ToastMessage(bean.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //余额
    private void getBalance() {
        HttpParams params = new HttpParams();
        // Posted with no parameters; the server decides whose balance to return.
        OkGo.<String>post(URLs.BALANCE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                        }.getType();
                        BaseBean<MyBalanceBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // The reply can arrive after the screen has closed, so views are not
                            // touched once it is destroyed.
                            if (isDestroyed()) return;
                            balanceTv.setText("余额：" + baseBean.getData().getTotal());
                        } else {
                            // A failed balance request shows the server message and leaves the
                            // label as it was.
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors are ignored here, so the label keeps the extra's value or
                        // its layout text.
                        super.onError(response);
                    }
                });
    }
}
