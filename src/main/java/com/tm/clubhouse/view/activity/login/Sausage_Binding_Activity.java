/*
 * Lets the user bind a new phone number: it keeps an old phone and code passed in the intent,
 * requests an SMS code for the number typed in, and then posts the old code with the new phone and
 * new code. Clicks arrive through onViewClicked, which checks the input fields before calling
 * getCode or Bind. Both requests show a loading dialog when they start and close it on success or
 * error. A Runnable and a Handler pass a shrinking count back and forth once a second to run a
 * resend countdown on the code button.
 */
package com.tm.clubhouse.view.activity.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;

import java.lang.reflect.Type;

public class Sausage_Binding_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    EditText loginPhoneEdt;
    ImageView loginCodeIv;
    View loginCodeV;
    EditText loginCodeEdt;
    TextView activityLoginCodeTv;
    TextView bindingTv;
    /**
     * newPhone and newCode are read again from the input fields on every click, while phone and
     * code keep the values taken from the intent.
     */
    private String newPhone;
    private String newCode;
    private String phone;
    private String code;

    @Override
    public int addContentView() {
        return R.layout.my_activity_binding;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("绑定手机号");
        // Both extras are read only when "code" is present; otherwise phone and code stay null,
        // and Bind then puts a null code into its params.
        if (getIntent().hasExtra("code")) {
            phone = getIntent().getStringExtra("phone");
            code = getIntent().getStringExtra("code");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_login_code_tv:
                newPhone = loginPhoneEdt.getText().toString();
                if (Tools.isEmpty(newPhone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button stays disabled until the handler receives a count of 0. The first
                // tick is posted here, independently of the code request, so the countdown runs
                // even if that request fails.
                activityLoginCodeTv.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
                getCode(newPhone);
                break;
            case R.id.binding_tv:
                newPhone = loginPhoneEdt.getText().toString();
                if (Tools.isEmpty(newPhone)) {
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                newCode = loginCodeEdt.getText().toString();
                if (Tools.isEmpty(newCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Bind is reached only after Tools.isEmpty has passed both the phone and the code.
                Bind();
                break;
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * The reply's message is shown whether or not the change succeeded; the screen closes only
     * when the parsed bean reports success.
     */
    private void Bind() {
        HttpParams params = new HttpParams();
        params.put("code", code);
        params.put("newCode", newCode);
        params.put("newPhone", newPhone);
        OkGo.<String>post(URLs.CHNAGE_PHONE)
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);

                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Binding_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * The parameter shadows the phone field, so the code goes to the number just typed, not the
     * one from the intent. On success the message is shown with a plain Toast, otherwise through
     * UIhelper.
     */
    private void getCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("phone", phone);
        params.put("name", "表情符号科技");
        params.put("key", "smsid5");
        OkGo.<String>post(URLs.GETCODE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            Toast.makeText(Sausage_Binding_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Binding_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    //验证码计时器
    private int count = 60;
    /**
     * Each run sends the current count and then decrements it, so the first message carries 60 and
     * leaves the field at 59.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count",count--);
            message.setData(bundle);
            mHander.sendMessage(message);
        }
    };

    /**
     * For a nonzero count it shows the seconds left and schedules the next run one second later.
     * Starting from 60, the label reads 60, 59 … 1; the message carrying 0 arrives on the 61st
     * tick, re-enables the button and resets the field to 60 for the next press.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                // This local count hides the field, which is why the reset below goes through
                // Sausage_Binding_Activity.this.
                int count = msg.getData().getInt("count");
                if (count != 0) {
                    activityLoginCodeTv.setText(count + " 秒后重发");
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                    activityLoginCodeTv.postDelayed(runnable,
                            1000);
                } else {
                    activityLoginCodeTv.setSelected(false);
                    activityLoginCodeTv.setText("重新发送");
                    activityLoginCodeTv.setEnabled(true);
                    Sausage_Binding_Activity.this.count = 60;
                    activityLoginCodeTv.setTextColor(Color.parseColor("#3A3708"));
                }
            }
        }
    };
}
