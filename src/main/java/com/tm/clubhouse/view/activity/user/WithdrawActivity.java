/*
 * Withdrawal screen. initData starts two independent requests: one fills in the withdrawable
 * balance, and one fetches the payout account into withdrawBeanBaseBean. Tapping commit checks
 * that an amount was typed and that the account response arrived and succeeded, then posts the
 * withdrawal with that account's id. After a successful withdrawal the amount field is cleared and
 * the balance is fetched again. The balance and withdrawal requests open a loading dialog in
 * onStart and close it in onSuccess or onError, while the account request shows no dialog.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.tm.clubhouse.bean.usercenter.MyWithdrawBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 提现：可提现金额、支付宝账号、提现金额
 */
public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.cash_tv)
    TextView cashTv;
    @BindView(R.id.account_tv)
    TextView accountTv;
    @BindView(R.id.money_edt)
    EditText moneyEdt;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Null until the CASH_VIEW response arrives. cash reads account_id from it, which is why the
     * commit click checks it first.
     */
    BaseBean<MyWithdrawBean> withdrawBeanBaseBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_withdraw_cash;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("提现");
        // Both requests run asynchronously and may finish in either order, and nothing here waits
        // for them.
        getBalance();
        getCashView();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                // Only emptiness is checked here. The amount goes to the server as the trimmed
                // text, without being parsed.
                String money = moneyEdt.getText().toString().trim();
                if (Tools.isEmpty(money)) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Also blocks the tap while the account request has not answered, or after it
                // failed, since cash needs its data.
                if (withdrawBeanBaseBean == null || !withdrawBeanBaseBean.isSuccess()) {
                    Toast.makeText(this, "未获取到提现账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                hideSoftInput();
                cash(money);
                break;
        }
    }

    /**
     * 可提现金额
     */
    private void getBalance() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.BALANCE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                        }.getType();
                        BaseBean<MyBalanceBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // Formatted to one decimal in the default locale. A cash of 12.34
                            // shows as "12.3", and the decimal separator follows the device
                            // locale.
                            cashTv.setText(String.format("%.1f", bean.getData().getCash()));
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(WithdrawActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 提现账号（支付宝）
     */
    private void getCashView() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.CASH_VIEW).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<MyWithdrawBean>>() {
                        }.getType();
                        // Stored even when the response is unsuccessful, so the commit check sees
                        // isSuccess false and refuses.
                        withdrawBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (withdrawBeanBaseBean.isSuccess()) {
                            accountTv.setText("支付宝：" + withdrawBeanBaseBean.getData().getAlipay().getAccount());
                        } else {
                            UIhelper.ToastMessage(withdrawBeanBaseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 提现，余额不足等由后台返回提示
     */
    private void cash(String money) {
        HttpParams params = new HttpParams();
        params.put("money", money);
        params.put("type", "2");
        params.put("account_id", withdrawBeanBaseBean.getData().getAlipay().getAccount_id());
        OkGo.<String>post(URLs.CASH).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is stopped before the toast and the refresh. getBalance then
                        // opens its own dialog again.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server's message is shown on both success and failure.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            moneyEdt.setText("");
                            // Refreshes the shown balance after a successful withdrawal.
                            getBalance();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(WithdrawActivity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
