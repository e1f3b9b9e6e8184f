/*
 * Lets the user report either a room or a user, and a non-empty room_id wins over user_id for both
 * the title and the request. Submitting reads the text of the checked reason radio and the trimmed
 * free text, needs at least one of the two, and then posts both to REPORT. The screen closes only
 * when the server reports success; otherwise it stays open with the message shown. The counter
 * under the input updates on every edit.
 */
package com.tm.clubhouse.view.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 举报：用户（user_id）或房间（room_id）
 */
public class Sausage_Report_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.report_rg)
    RadioGroup reportRg;
    @BindView(R.id.report_edt)
    EditText reportEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.commit_tv)
    TextView commitTv;

    /**
     * Sent only when room_id is empty.
     */
    private String user_id;
    /**
     * When non-empty, this decides both the screen title and which id is reported.
     */
    private String room_id;

    @Override
    public int addContentView() {
        return R.layout.sausage_report_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        user_id = getIntent().getStringExtra("user_id");
        room_id = getIntent().getStringExtra("room_id");
        if (!Tools.isEmpty(room_id)) {
            activityTitleIncludeCenterTv.setText("举报房间");
        } else {
            activityTitleIncludeCenterTv.setText("举报用户");
        }
        reportEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入框最多200字
                edtNumTv.setText(s.toString().length() + "/200");
            }
        });
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.commit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.commit_tv:
                String reason = "";
                // A RadioGroup reports -1 when nothing is checked, and in that case reason stays
                // an empty string.
                if (reportRg.getCheckedRadioButtonId() != -1) {
                    // The reason sent is the visible label of the checked button, not its id.
                    reason = ((RadioButton) findViewById(reportRg.getCheckedRadioButtonId())).getText().toString();
                }
                // Trimming makes whitespace-only input count as empty in the check below.
                String content = reportEdt.getText().toString().trim();
                // Either a reason or content is enough; only when both are empty is the request
                // skipped.
                if (Tools.isEmpty(reason) && Tools.isEmpty(content)) {
                    Toast.makeText(this, "请选择举报原因或填写举报内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                report(reason, content);
                break;
        }
    }

    private void report(String reason, String content) {
        HttpParams params = new HttpParams();
        // Only one target id goes into the request, with the room taking precedence.
        if (!Tools.isEmpty(room_id)) {
            params.put("room_id", room_id);//被举报的房间
        } else {
            params.put("user_id", user_id);//被举报的用户
        }
        // Both fields are always sent, even when one of them is an empty string.
        params.put("reason", reason);//举报原因
        params.put("content", content);//补充说明
        OkGo.<String>post(URLs.REPORT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Report_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown on success and failure alike.
                        UIhelper.ToastMessage(bean.getMsg());
                        // On failure the screen stays open, so the user can edit and submit again.
                        if (bean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors only dismiss the dialog and leave the form filled in.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
