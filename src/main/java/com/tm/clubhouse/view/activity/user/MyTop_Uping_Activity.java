/*
 * Lets the user buy diamonds. initData sets up a three-column grid of recharge options and then
 * requests the current balance and the option list side by side. Tapping a cell stores its
 * position in item and marks that cell in the adapter. The commit button will not go on until a
 * cell is picked; it then opens the pay-style popup, whose callback passes the pay type and the
 * selected row's price to paySign. A successful payment reply starts a fresh balance request. rows
 * and item must stay in step, because the commit path reads rows.get(item).
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyBalanceBean;
import com.tm.clubhouse.bean.usercenter.MyTop_UoingBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Top_Uping_Adapter;
import com.tm.clubhouse.view.popwindows.Conversation_Gift_Pay_Popwindosw;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 充值钻石：选择充值金额和支付方式，是否到账以后台为准
 */
public class MyTop_Uping_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.my_balance_tv)
    TextView myBalanceTv;
    @BindView(R.id.top_uping_rv)
    RecyclerView topUpingRv;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.top_uping_layout)
    LinearLayout topUpingLayout;

    Top_Uping_Adapter adapter;
    /**
     * Starts empty and is replaced by the server's row list in getRecharge; item indexes into it.
     */
    private List<MyTop_UoingBean.RowsBean> rows = new ArrayList<>();
    /**
     * -1 means nothing is selected; it is set only by adapter clicks and never reset.
     */
    private int item = -1;

    @Override
    public int addContentView() {
        return R.layout.my_activity_top_uping;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("充值");
        // Three options per row, with positions counted left to right across rows, e.g. the second
        // cell of the second row is position 4.
        topUpingRv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new Top_Uping_Adapter();
        topUpingRv.setAdapter(adapter);
        adapter.setItemListener(new Top_Uping_Adapter.ItemListener() {
            @Override
            public void Onclick(int position) {
                item = position;
                adapter.setItme(position);
            }
        });
        // The two requests run independently, so their replies can arrive in either order; only
        // getRecharge shows the loading dialog.
        getBalance();
        getRecharge();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                // Guards rows.get(item) below, where -1 would be an invalid index.
                if (item == -1) {
                    Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                Conversation_Gift_Pay_Popwindosw pay_popwindosw = new Conversation_Gift_Pay_Popwindosw(this, topUpingLayout);
                pay_popwindosw.setPayStyleListener(new Conversation_Gift_Pay_Popwindosw.PayStyleListener() {
                    @Override
                    public void Onclick(int type) {
                        // The price is read at the moment a pay type is chosen, from whichever row
                        // item points to at that time.
                        paySign(type, rows.get(item).getPrice());
                    }
                });
                break;
        }
    }

    /**
     * 钻石余额
     */
    private void getBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                        }.getType();
                        BaseBean<MyBalanceBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // %.1f prints one decimal, e.g. a balance of 12.5 shows as "12.5钻";
                            // String.format without a locale uses the default locale for the
                            // decimal mark.
                            myBalanceTv.setText(String.format("%.1f", bean.getData().getMoney()) + "钻");
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 充值金额列表
     */
    private void getRecharge() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.RECHATRGE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the loading dialog opened in onStart before parsing the reply.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyTop_UoingBean>>() {
                        }.getType();
                        BaseBean<MyTop_UoingBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // The field and the adapter are given the same list, so a position
                            // reported by the adapter is a valid index for rows.get(item).
                            rows = bean.getData().getRows();
                            adapter.setRows(rows);
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyTop_Uping_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 支付：pay_type 1支付宝 2微信；后台返回提示，成功时重新读取余额
     */
    private void paySign(int payType, String price) {
        HttpParams params = new HttpParams();
        // type is fixed to "1", money is the price string of the chosen row, and pay_type is the
        // int passed back by the popup.
        params.put("type", "1");
        params.put("money", price);
        params.put("pay_type", payType);
        OkGo.<String>post(URLs.PAY_SIGN).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown whatever the outcome; on success the balance
                        // is read again so the label shows the server's figure.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            getBalance();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyTop_Uping_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
