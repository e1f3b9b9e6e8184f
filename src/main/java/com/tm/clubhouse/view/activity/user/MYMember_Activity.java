/*
 * Shows a member centre with two tabs: noble ranks that can be bought, and the user's VIP level.
 * initData wires a horizontal rank list whose item clicks call showNoble and a two-column grid for
 * the selected rank's privileges. It then fires three independent requests: the rank list, the VIP
 * level and the user's current rank. Each request writes only its own views, so they may finish in
 * any order. Buying goes through a pay-type popup, buyNoble creates an order, and paySign pays it.
 * On success getCircle re-reads the current rank, so the shown rank changes only after the server
 * confirms.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.Msg_CircleBean;
import com.tm.clubhouse.bean.usercenter.MyMemberLeave_Bean;
import com.tm.clubhouse.bean.usercenter.MyMemberNonle_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Member_H_Adapter;
import com.tm.clubhouse.view.adapter.activity.Member_V_Adapter;
import com.tm.clubhouse.view.popwindows.Member_Pay_Popwindows;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 会员中心：爵位（购买）和 VIP 等级；爵位以后台为准，支付未完成时不变
 */
public class MYMember_Activity extends BaseActivity {
    @BindView(R.id.member_iv)
    ImageView memberIv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.member_layout)
    RelativeLayout memberLayout;
    @BindView(R.id.nobility_tv)
    TextView nobilityTv;
    @BindView(R.id.VIP_tv)
    TextView VIPTv;
    @BindView(R.id.member_rv_image)
    ImageView memberRvImage;
    @BindView(R.id.user_center_pBar)
    ProgressBar userCenterPBar;
    @BindView(R.id.level_layout)
    LinearLayout levelLayout;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.can_user_time_tv)
    TextView canUserTimeTv;
    @BindView(R.id.member_H_rv)
    RecyclerView memberHRv;
    @BindView(R.id.member_v_rv)
    RecyclerView memberVRv;
    @BindView(R.id.nobility_layout)
    LinearLayout nobility_layout;
    @BindView(R.id.vip_layout)
    LinearLayout vip_layout;
    @BindView(R.id.v_tv)
    TextView v_tv;
    @BindView(R.id.tq_tv)
    TextView tq_tv;
    @BindView(R.id.v_next_tv)
    TextView v_next_tv;
    @BindView(R.id.buy_tv)
    TextView buy_tv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activity_title_include_right_tv;
    @BindView(R.id.noble_time_tv)
    TextView noble_time_tv;
    @BindView(R.id.member_relayout)
    RelativeLayout member_relayout;

    /**
     * h_adapter lists the ranks, and v_adapter shows the privileges of the rank picked in
     * h_adapter.
     */
    Member_H_Adapter h_adapter;
    Member_V_Adapter v_adapter;
    /**
     * Rank list from getNoble. It starts empty so the buy button does nothing until the response
     * arrives.
     */
    private List<MyMemberNonle_Bean.RowsBean> rows = new ArrayList<>();
    /**
     * Index in rows of the rank currently shown, which the buy button orders. showNoble sets it.
     */
    private int position = 0;

    @Override
    public int addContentView() {
        return R.layout.my_activity_member;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("会员中心");
        memberHRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        h_adapter = new Member_H_Adapter();
        memberHRv.setAdapter(h_adapter);
        h_adapter.setItemOnclick(new Member_H_Adapter.ItemOnclick() {
            @Override
            public void Onclick(int level, int position) {
                showNoble(position);
            }
        });
        memberVRv.setLayoutManager(new GridLayoutManager(this, 2));
        v_adapter = new Member_V_Adapter();
        memberVRv.setAdapter(v_adapter);
        // Opens on the rank tab. None of the three requests below depends on another.
        showTab(true);
        getNoble();
        getLevel();
        getCircle();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.nobility_tv, R.id.VIP_tv, R.id.buy_tv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.nobility_tv:
                showTab(true);
                break;
            case R.id.VIP_tv:
                showTab(false);
                break;
            case R.id.buy_tv:
                // If no ranks are loaded, the tap is ignored.
                if (rows.size() <= 0) {
                    return;
                }
                // Captured now, so the order is for the rank shown when the popup opened, even if
                // the selection changes before a pay type is picked.
                final int noble_id = rows.get(position).getNoble_id();
                final Member_Pay_Popwindows pay_popwindows = new Member_Pay_Popwindows(this, member_relayout);
                pay_popwindows.setPay_signListener(new Member_Pay_Popwindows.Pay_SignListener() {
                    @Override
                    public void getSign(int payType) {
                        // The popup closes before the order request starts. payType is passed
                        // unchanged to both buyNoble and paySign.
                        pay_popwindows.dismiss();
                        buyNoble(noble_id, payType);
                    }
                });
                break;
        }
    }

    /**
     * The rank tab shows both nobility_layout and member_relayout, while the VIP tab shows only
     * vip_layout. The selected state of the two tab labels follows the same flag.
     */
    private void showTab(boolean nobility) {
        nobilityTv.setSelected(nobility);
        VIPTv.setSelected(!nobility);
        nobility_layout.setVisibility(nobility ? View.VISIBLE : View.GONE);
        member_relayout.setVisibility(nobility ? View.VISIBLE : View.GONE);
        vip_layout.setVisibility(nobility ? View.GONE : View.VISIBLE);
    }

    /**
     * 显示选中爵位的特权
     */
    private void showNoble(int position) {
        // Stored so the buy button orders this rank; h_adapter receives the same index to mark the
        // item.
        this.position = position;
        h_adapter.setH_int_click(position);
        MyMemberNonle_Bean.RowsBean row = rows.get(position);
        memberRvImage.setImageResource(nobleImage(row.getNoble_id()));
        // A null goods list is treated as empty, so the count below reads 0 instead of failing.
        List<Integer> goods = row.getGoods() == null ? new ArrayList<Integer>() : row.getGoods();
        v_adapter.setSpeed(row.getSpeed() == null ? "" : row.getSpeed());
        v_adapter.setIntegerList(goods, row.getNoble_id());
        // For example, rank 3 with 6 goods gives "亲王特权(6/10)". The buy text becomes "开通亲王 "
        // followed by the price and "钻".
        tq_tv.setText(nobleName(row.getNoble_id()) + "特权(" + goods.size() + "/10)");
        buy_tv.setText("开通" + nobleName(row.getNoble_id()) + " " + row.getPrice() + "钻");
    }

    /**
     * Rank ids 1–5 map to names. Any other id gives an empty string, so the labels carry no rank
     * name.
     */
    private String nobleName(int noble_id) {
        switch (noble_id) {
            case 1:
                return "藩王";
            case 2:
                return "郡王";
            case 3:
                return "亲王";
            case 4:
                return "皇帝";
            case 5:
                return "上神";
        }
        return "";
    }

    /**
     * Ids 2–5 each have their own image. Id 1 and every other id fall back to the last resource
     * below.
     */
    private int nobleImage(int noble_id) {
        switch (noble_id) {
            case 2:
                return R.mipmap.sa_img_jw;
            case 3:
                return R.mipmap.sa_img_qw;
            case 4:
                return R.mipmap.sa_img_hd;
            case 5:
                return R.mipmap.sa_img_god;
        }
        return R.mipmap.sa_img_pw;
    }

    /**
     * 爵位列表
     */
    private void getNoble() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.USER_NOBLE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only this request and the two payment requests open the loading dialog;
                        // getLevel and getCircle update their views silently.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyMemberNonle_Bean>>() {
                        }.getType();
                        BaseBean<MyMemberNonle_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // rows is replaced rather than merged. Selecting index 0 refreshes the
                            // grid, title and buy text for the first rank.
                            rows = bean.getData().getRows();
                            h_adapter.setRows(rows);
                            // An empty list leaves the selection views as they were.
                            if (rows.size() > 0) {
                                showNoble(0);
                            }
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MYMember_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 我的爵位（noble_id 为0时未开通）
     */
    private void getCircle() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.MY_CIRCLE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Msg_CircleBean>>() {
                        }.getType();
                        BaseBean<Msg_CircleBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        // A failed response is ignored, leaving the badge and text unchanged.
                        if (bean.isSuccess()) {
                            int noble_id = bean.getData().getNoble_id();
                            // An id above zero shows that rank's image and name; for example, 4
                            // shows "当前爵位：皇帝". Zero or below clears the badge and shows the
                            // not-opened text.
                            if (noble_id > 0) {
                                memberIv.setImageResource(nobleImage(noble_id));
                                noble_time_tv.setText("当前爵位：" + nobleName(noble_id));
                            } else {
                                memberIv.setImageDrawable(null);
                                noble_time_tv.setText("暂未开通爵位");
                            }
                        }
                    }
                });
    }

    /**
     * VIP 等级
     */
    private void getLevel() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.USER_LEVEL).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyMemberLeave_Bean>>() {
                        }.getType();
                        BaseBean<MyMemberLeave_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            MyMemberLeave_Bean level = bean.getData();
                            v_tv.setText("V" + level.getLevel());
                            v_next_tv.setText("V" + level.getNexLevel());
                            // Max is set before progress because setProgress clamps to the current
                            // max. For example, experience 300 with nextExperience 1000 fills 30%
                            // of the bar and shows "经验值 300/1000".
                            userCenterPBar.setMax(level.getNextExperience());
                            userCenterPBar.setProgress(level.getExperience());
                            describeTv.setText("经验值 " + level.getExperience() + "/" + level.getNextExperience());
                        }
                    }
                });
    }

    /**
     * 下爵位订单：noble_id、pay_type（1支付宝 2微信），返回订单号
     */
    private void buyNoble(int noble_id, final int payType) {
        // On success, the response data holds the order id that is handed to paySign.
        HttpParams params = new HttpParams();
        params.put("noble_id", noble_id);
        params.put("pay_type", payType);
        OkGo.<String>post(URLs.BUY_VIP).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        BaseBean<String> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            paySign(bean.getData(), payType);
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MYMember_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 支付爵位订单；后台返回提示，成功时重新读取我的爵位
     */
    private void paySign(String order_id, int payType) {
        HttpParams params = new HttpParams();
        // Every payment from this screen sends type "2", and pay_type repeats the choice made in
        // the popup.
        params.put("type", "2");
        params.put("order_id", order_id);
        params.put("pay_type", payType);
        OkGo.<String>post(URLs.PAY_SIGN).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            // Re-reads the current rank so the badge reflects what the server now
                            // records.
                            getCircle();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MYMember_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
