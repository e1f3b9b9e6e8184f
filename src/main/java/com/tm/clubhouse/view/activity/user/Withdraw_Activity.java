/*
 * Shows the user's Alipay and bank-card withdrawal accounts and lets them open an edit screen for
 * each. Every time the screen resumes, getCashView posts to the cash-view endpoint, parses the
 * reply into withdrawBeanBaseBean and writes each account's status into its text view.
 * onViewClicked reads that stored reply, so the account rows do nothing until a response has been
 * parsed, while the back arrow always works.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyWithdrawBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;

import java.lang.reflect.Type;

public class Withdraw_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView toNextTv1;
    TextView alipayTv;
    RelativeLayout alipayLayout;
    ImageView toNextTv2;
    TextView weichatTv;
    RelativeLayout weichatLayout;
    ImageView toNextTv3;
    TextView bankTv;
    RelativeLayout bankLayout;

    /**
     * Last parsed reply from getCashView, or null before the first one arrives; onViewClicked
     * reads it to choose what to open and which account to pass.
     */
    BaseBean<MyWithdrawBean> withdrawBeanBaseBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_withdraw;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
        // The title reads "withdrawal account".
        activityTitleIncludeCenterTv.setText("提现账号");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than once in initData means statuses refresh after the user comes
        // back from an edit screen, so changes made there are shown.
        getCashView();
    }

    public void onViewClicked(View view) {
        // Every view except the back arrow needs account data; without this guard the getData()
        // chains below would throw if tapped before the first reply.
        if (view.getId() != R.id.activity_title_include_left_iv
                && (withdrawBeanBaseBean == null || withdrawBeanBaseBean.getData() == null)) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.alipay_layout:
                // Status "2" means under review: a toast says it cannot be changed during review,
                // and the edit screen is not opened.
                if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("2")) {
                    Toast.makeText(this, "审核中不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The current Alipay entry is passed as the "state" extra so the edit screen can
                // start from it.
                startActivity(new Intent(this, My_Alipay_Activity.class).putExtra("state", withdrawBeanBaseBean.getData().getAlipay()));
                break;
            case R.id.weichat_layout:
                startActivity(new Intent(this, My_Alipay_Activity.class).putExtra("state", withdrawBeanBaseBean.getData().getAlipay()));
                break;
            case R.id.bank_layout:
                // The same review check as above, applied to the bank card before MyBank_Activity
                // is opened.
                if (withdrawBeanBaseBean.getData().getCard().getStatus().equals("2")) {
                    Toast.makeText(this, "审核中不可修改", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, MyBank_Activity.class).putExtra("state", withdrawBeanBaseBean.getData().getCard()));
                break;
        }
    }
    /**
     * 提现账号
     */
    private void getCashView() {
        // No parameters are added to this request.
        HttpParams params =  new HttpParams();
        OkGo.<String>post(URLs.CASH_VIEW)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The anonymous TypeToken subclass keeps the full generic type
                        // BaseBean<MyWithdrawBean>, so Gson builds the nested data object instead
                        // of generic maps.
                        Type type = new TypeToken<BaseBean<MyWithdrawBean>>() {
                        }.getType();
                        // Assigned before the success check, so an unsuccessful reply also
                        // replaces whatever was stored earlier.
                        withdrawBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (withdrawBeanBaseBean.isSuccess()) {
                            // Status mapping: "1" shows the account, "2" shows "under review", "3"
                            // leaves the current text untouched, and any other value, e.g. "0",
                            // shows "not verified".
                            if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("1")) {
                                alipayTv.setText(withdrawBeanBaseBean.getData().getAlipay().getAccount() + "");

                            } else if (withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("2")) {
                                alipayTv.setText("审核中 ");

                            } else if (!withdrawBeanBaseBean.getData().getAlipay().getStatus().equals("3")) {
                                alipayTv.setText("未认证");
                            }
                            // The bank card uses the same mapping, applied to bankTv.
                            if (withdrawBeanBaseBean.getData().getCard().getStatus().equals("1")) {
                                bankTv.setText(withdrawBeanBaseBean.getData().getCard().getAccount() + "");

                            } else if (withdrawBeanBaseBean.getData().getCard().getStatus().equals("2")) {
                                bankTv.setText("审核中 ");

                            } else if (!withdrawBeanBaseBean.getData().getCard().getStatus().equals("3")) {
                                bankTv.setText("未认证");
                            }
                        } else {
                            // On a non-success flag the server's message is shown and the text
                            // views keep their previous text.
                            UIhelper.ToastMessage(withdrawBeanBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog opens when the request starts; onSuccess and onError
                        // both close it.
                        UIhelper.showLoadingDialog(Withdraw_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Closes the dialog when the request fails, so it does not stay on screen.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
