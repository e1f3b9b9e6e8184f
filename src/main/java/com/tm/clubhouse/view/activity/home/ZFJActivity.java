/*
 * Sends one short message from a text box to the URLs.STRANGE endpoint. A TextWatcher keeps a
 * "count/50" label in step with the box. A tap on the throw button trims the text, rejects it if
 * empty, hides the keyboard and posts it with OkGo. A loading dialog is shown from the start of
 * the request until it succeeds or fails. On success the server message is shown as a toast, and
 * the screen closes only if the server reports success.
 */
package com.tm.clubhouse.view.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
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
 * 扔纸飞机：写一句话扔给陌生人
 */
public class ZFJActivity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.zfj_edt)
    EditText zfjEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.throw_tv)
    TextView throwTv;

    @Override
    public int addContentView() {
        return R.layout.zfjactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("扔纸飞机");
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and are left empty.
        zfjEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框最多50字
                edtNumTv.setText(s.toString().length() + "/50");
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.throw_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.throw_tv:
                // Trimming makes whitespace-only input count as empty, so it is rejected with a
                // toast and no request is sent.
                String content = zfjEdt.getText().toString().trim();
                if (Tools.isEmpty(content)) {
                    Toast.makeText(this, "写一句话再扔吧", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The keyboard is hidden before the request so it does not sit over the loading
                // dialog.
                hideSoftInput();
                throwPlane(content);
                break;
        }
    }

    //扔给陌生人
    private void throwPlane(String content) {
        HttpParams params = new HttpParams();
        params.put("content", content);
        // The text is sent as the form parameter "content". The result comes back through the
        // StringCallback below on OkGo's callback thread.
        OkGo.<String>post(URLs.STRANGE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The dialog appears when the request starts. Both onSuccess and onError
                        // dismiss it, so it closes on either outcome.
                        UIhelper.showLoadingDialog(ZFJActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is stopped first so it closes even if parsing below throws.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The body is parsed into a BaseBean, and its message is shown whatever
                        // the outcome. When isSuccess is false the screen stays open with the text
                        // intact, so the user can try again.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network or HTTP error only the dialog is closed. No message is
                        // shown here, and the typed text is kept.
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
