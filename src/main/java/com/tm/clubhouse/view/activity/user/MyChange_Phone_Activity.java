/*
 * Lets a user enter a new phone number, ask for an SMS verification code for it, and pass the
 * number and code on to Sausage_Binding_Activity. Clicks reach onViewClicked through
 * MyChange_Phone_Activity_ViewBinding. The get-code branch disables getCodeTv, starts a one-second
 * countdown and calls getCode. The countdown shares count between runnable and mHander: the
 * runnable reports count and then decrements it. The handler shows the value and reposts the
 * runnable until a zero arrives, then resets the button and count.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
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
import com.tm.clubhouse.view.activity.login.Sausage_Binding_Activity;

import java.lang.reflect.Type;

/**更换手机号
 */
public class MyChange_Phone_Activity extends BaseActivity {

    /**
     * These view fields are filled by MyChange_Phone_Activity_ViewBinding and set back to null by
     * its unbind, so they hold views only between those two calls.
     */
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    EditText phoneEdt;
    TextView codeTv;
    EditText codeEdt;
    TextView getCodeTv;
    TextView submitTv;

    /**
     * Copies of the edit-box text; each click branch re-reads them before using them.
     */
    private String phone, code;

    /**
     * Next number the countdown reports; the runnable reads it and then decrements it, and the
     * handler puts it back to 60 once 0 has been reported.
     */
    private int count = 60;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // One tick packs the current count into a message for mHander; because of the
            // post-decrement, the first tick carries 60 and the next carries 59.
            Message msg = new Message();
            msg.what = 0;
            Bundle data = new Bundle();
            data.putInt("count", count--);
            msg.setData(data);
            mHander.sendMessage(msg);
        }
    };

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity, and handleMessage runs on that thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                int stage_count = msg.getData().getInt("count");
                // Ticks carrying 60 down to 1 update the label and schedule the next tick one
                // second later through getCodeTv. The tick carrying 0, about 61 seconds after the
                // click, re-enables the button instead.
                if (stage_count != 0) {
                    getCodeTv.setText(stage_count + " 秒后重发");
                    getCodeTv.setTextColor(Color.parseColor("#F23030"));
                    getCodeTv.postDelayed(runnable, 1000);
                } else {
                    getCodeTv.setSelected(false);
                    getCodeTv.setText("重新发送");
                    getCodeTv.setEnabled(true);
                    // Reset so that the next get-code click counts down from 60 again.
                    count = 60;
                    getCodeTv.setTextColor(Color.parseColor("#F23030"));
                }
            }
        }
    };

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("更换手机号");
        // When the caller passes the current number under the "phone" extra, it fills the number
        // box in advance.
        if (getIntent().hasExtra("phone")){
            phoneEdt.setText(getIntent().getStringExtra("phone"));
            Tools.isEmpty(Tools.getSharedPreferencesValues(this,"token"));
        }
    }

    /**
     * Single click target for the three views the binding wires up; it picks the action by the
     * clicked view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.get_code_tv:
                phone = phoneEdt.getText().toString();
                if (Tools.isEmpty(phone)){
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The button is disabled before the request, so a second click cannot start a
                // second countdown. The first tick fires after one second, and the request starts
                // at once whatever its outcome.
                getCodeTv.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
                getCode(phone);
                break;
            case R.id.submit_tv:
                phone = phoneEdt.getText().toString();
                if (Tools.isEmpty(phone)){
                    Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Here the code is only checked for being non-empty; both values go to the next
                // screen as the "phone" and "code" extras.
                code = codeEdt.getText().toString();
                if (Tools.isEmpty(code)){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(this, Sausage_Binding_Activity.class)
                        .putExtra("phone",phone)
                        .putExtra("code",code)
                );
                break;
        }
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_change_phone;
    }


    //=============网络请求============================================================================
    //---------------------------------------------------------------------------------------获取验证码
    private void getCode(String edit) {
        // Posts the number with fixed name and key fields to URLs.GETCODE. The loading dialog
        // opens in onStart and is closed in both onSuccess and onError.
        HttpParams params = new HttpParams();
        params.put("phone", edit);
        params.put("name", "示例公司");
        params.put("key", "smsid5");
        PostRequest request = OkGo.post(URLs.GETCODE);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // The body is parsed as BaseBean and its message is shown either way: with a plain
                // Toast on success and through UIhelper.ToastMessage otherwise.
                BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    Toast.makeText(MyChange_Phone_Activity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(MyChange_Phone_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
