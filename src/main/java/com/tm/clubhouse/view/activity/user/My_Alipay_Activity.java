/*
 * Screen for entering a real name and an Alipay account and posting them to the account endpoint.
 * When opened with a "state" extra holding an AlipayBean, it keeps that bean's account id and
 * shows its review status, and the id is then sent with the submission. Submit checks both fields,
 * stores them in fields and calls getCash. The loading dialog opens in onStart and closes on
 * success or error, and the screen closes only when the response reports success.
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

public class My_Alipay_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.alipay_edt)
    EditText alipayEdt;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    MyWithdrawBean.AlipayBean alipayBean;
    /**
     * Set only from the "state" extra; when it is empty, getCash leaves the id parameter out of
     * the request.
     */
    private String id;
    /**
     * real_name and account are written by onViewClicked just before getCash reads them.
     */
    private String real_name;
    private String account;

    @Override
    public int addContentView() {
        return R.layout.my_activity_alipay;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        if (getIntent().hasExtra("state")) {
            alipayBean = (MyWithdrawBean.AlipayBean) getIntent().getSerializableExtra("state");
            id = alipayBean.getAccount_id();

            // Status "1" and "2" get their own labels, "3" leaves the label as the layout sets it,
            // and any other value shows the third label.
            if (alipayBean.getStatus().equals("1")) {
                stateTv.setText("已审核");
            } else if (alipayBean.getStatus().equals("2")) {
                stateTv.setText("审核中");
            } else if (!alipayBean.getStatus().equals("3")) {
                stateTv.setText("未审核");
            }
        }
        // 获取本地Token
        String token = Tools.getSharedPreferencesValues(My_Alipay_Activity.this,
                "token");
        if (!Tools.isEmpty(token)) {
        }
        activityTitleIncludeCenterTv.setText("我的支付宝");
        activityTitleIncludeRightTv.setText("说明");
    }


    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.submit_tv://提交

                // Each field is checked in turn, and an empty one shows a toast and returns before
                // any request is made.
                real_name = nameEdt.getText().toString();
                if (Tools.isEmpty(real_name)){
                    Toast.makeText(this, "请输入真实姓名",Toast.LENGTH_SHORT).show();
                    return;
                }

                account = alipayEdt.getText().toString();
                if (Tools.isEmpty(account)){
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }

                getCash();

                break;
        }
    }

    private void getCash() {
        HttpParams params = new HttpParams();
        // The type value is fixed for this screen.
        params.put("type", "2");
        params.put("real_name", real_name);
        params.put("account", account);

        // An empty or absent id sends the request without an id.
        if (!Tools.isEmpty(id))
            params.put("id", id);

        OkGo.<String>post(URLs.ACCOUNT)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The body is parsed as a plain BaseBean, and its message is shown whether
                        // the call succeeded or not.
                        Type cashBeanType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean cashBean = GsonHelper.gson.fromJson(response.body(), cashBeanType);
                        UIhelper.ToastMessage(cashBean.getMsg());
                        // The screen stays open on failure, so the entered values remain and the
                        // user can submit again.
                        if (cashBean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog is opened here, before the request runs, and both
                        // onSuccess and onError close it.
                        UIhelper.showLoadingDialog(My_Alipay_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors only close the dialog and show no message.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
