/*
 * Shows the wallet screen: it fetches the diamond and cash balances and the withdrawal-account
 * state from the server, then routes taps to the detail, top-up and withdrawal screens. initData
 * starts both POST requests. getBalance writes its result straight into the two balance text
 * views, while getCashView only stores its parsed reply in withdrawBeanBaseBean. onViewClicked
 * reads that stored reply and the id taken from the launching Intent to decide what a tap on the
 * withdraw button does.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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
import com.tm.clubhouse.view.popwindows.Gift_T_Popwindows;

import java.lang.reflect.Type;

public class MyWallet_Activity extends BaseActivity {
    ImageView walletIv;
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    RelativeLayout walletLayout;
    TextView myBalanceTv;
    TextView balanceTv;
    LinearLayout balanceLayout;
    RelativeLayout incomeLayout;
    RelativeLayout disburseLayout;
    RelativeLayout topUpLayout;
    RelativeLayout withdrawLayout;
    TextView withdrawTv;
    TextView topUpTv;

    /**
     * Verification state from the launching Intent's "id" extra, parsed as an integer on each
     * withdraw tap: positive means the Alipay account is checked, -1 means the ID card is under
     * review, and anything else means identity verification is still needed.
     */
    String id;
    /**
     * Latest cash-view reply; it stays null until getCashView's onSuccess runs and is replaced
     * whole on each reply.
     */
    BaseBean<MyWithdrawBean> withdrawBeanBaseBean;
    /**
     * Passed as the second argument to every Gift_T_Popwindows built in onViewClicked.
     */
    RelativeLayout walletlayout;

    @Override
    public int addContentView() {
        return R.layout.my_activity_wallet;
    }

    @Override
    public void initData() {
        // Reads the id extra before any tap needs it, then starts both requests. OkGo runs them
        // asynchronously, so their replies may arrive in either order.
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("钱包");
        id = getIntent().getStringExtra("id");
        getBalance();
        getCashView();

        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }

    public void onViewClicked(View view) {
        // The back arrow closes the screen, the four row layouts open their detail lists,
        // top_up_tv opens the recharge screen, and withdraw_tv runs the checks below.
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

            case R.id.income_layout:
                //收入明细
                startActivity(new Intent(MyWallet_Activity.this, MyIncome_Detail_Activity.class));

                break;

            case R.id.disburse_layout:
                //支出明细
                startActivity(new Intent(MyWallet_Activity.this, MyDisburse_Detail_Activity.class));

                break;
            case R.id.top_up_layout:
                startActivity(new Intent(MyWallet_Activity.this, MyTop_Up_Activity.class));
                //充值明细
                break;

            case R.id.withdraw_layout:
                //提现明细
                startActivity(new Intent(MyWallet_Activity.this, MyWithdraw_Detaile_Activity.class));

                break;
            case R.id.withdraw_tv:
                //提现
                if (Integer.valueOf(id) > 0) {
                    //审核通过
                    if (withdrawBeanBaseBean == null || withdrawBeanBaseBean.getData() == null || withdrawBeanBaseBean.getData().getAlipay() == null) {
                        return;
                    }
                    // Status "1" opens the withdrawal screen, "2" shows an under-review notice
                    // whose confirm does nothing, and "3" does nothing at all.
                    if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("1")) {
                        //跳转到提现页面
                        startActivity(new Intent(MyWallet_Activity.this, WithdrawActivity.class));
                    } else if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("2")) {
                        //提现账号审核中
                        Gift_T_Popwindows tg_popwindows = new Gift_T_Popwindows(MyWallet_Activity.this, walletlayout, "提现账号审核中");
                        tg_popwindows.setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                            @Override
                            public void Onclick() {

                            }
                        });
                    } else if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("3")) {
                        //状态3时不做处理
                    } else {
                        // Reached for any status other than "1", "2" or "3"; confirming opens
                        // My_Alipay_Activity with the current Alipay object as the "state" extra.
                        Gift_T_Popwindows tg_popwindows = new Gift_T_Popwindows(MyWallet_Activity.this, walletlayout, "请先进行支付宝绑定");
                        tg_popwindows.setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                            @Override
                            public void Onclick() {
                                startActivity(new Intent(MyWallet_Activity.this, My_Alipay_Activity.class).putExtra("state", withdrawBeanBaseBean.getData().getAlipay()));
                            }
                        });
                    }
                } else if (Integer.valueOf(id) == -1) {

                    // Confirming this notice closes the wallet screen.
                    Gift_T_Popwindows tg_popwindows = new Gift_T_Popwindows(MyWallet_Activity.this, walletlayout, "身份证审核中");
                    tg_popwindows.setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                        @Override
                        public void Onclick() {
                            finish();
                        }
                    });
                } else {
                    // Confirming this prompt opens the identity-verification screen.
                    Gift_T_Popwindows tg_popwindows = new Gift_T_Popwindows(MyWallet_Activity.this, walletlayout, "请先进行身份认证");
                    tg_popwindows.setTg_listener(new Gift_T_Popwindows.Tg_Listener() {
                        @Override
                        public void Onclick() {
                            startActivity(new Intent(MyWallet_Activity.this, MyAuthentication_Activity.class));
                        }
                    });
                }
                break;
            case R.id.top_up_tv:
                //充值
                startActivity(new Intent(MyWallet_Activity.this, MyTop_Uping_Activity.class));
                break;
        }
    }

    private void getCashView() {
        // Posts an empty parameter set to CASH_VIEW and shows no loading dialog. The parsed reply
        // is stored whether or not the server flags success, so the withdraw checks see whatever
        // data it carries.
        HttpParams httpParams = new HttpParams();
        ((PostRequest) OkGo.post(URLs.CASH_VIEW).params(httpParams)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // nested MyWithdrawBean instead of a generic map.
                Type type = new TypeToken<BaseBean<MyWithdrawBean>>() {
                }.getType();
                BaseBean<MyWithdrawBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                withdrawBeanBaseBean = bean;
                bean.isSuccess();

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

    /*
     * 我的钻石余额 myBalanceTv
     * cash balanceTv
     * */
    private void getBalance() {
        // onStart shows a loading dialog, and both onSuccess and onError close it, so the dialog
        // closes on every outcome of this request.
        HttpParams httpParams = new HttpParams();
        ((PostRequest) OkGo.post(URLs.BALANCE).params(httpParams)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyBalanceBean>>() {
                }.getType();
                BaseBean<MyBalanceBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // On success both amounts are rounded to one decimal in the default locale: money
                // 12.34 becomes "12.3钻" and cash 7 becomes "7.0". On failure the server message is
                // shown as a toast and both text views keep their previous text.
                if (bean.isSuccess()) {
                    double money = bean.getData().getMoney();
                    String moneys = String.format("%.1f", money);
                    myBalanceTv.setText(moneys + "钻");
                    double cash = bean.getData().getCash();
                    String cashs = String.format("%.1f", cash);
                    balanceTv.setText(cashs + "");
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyWallet_Activity.this);
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
