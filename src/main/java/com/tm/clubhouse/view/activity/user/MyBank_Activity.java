/*
 * Shows the user's bank card form. It reads a card object passed in the launching intent and shows
 * its review status. On submit it checks four text fields in order, stops at the first empty one
 * with a toast, and otherwise posts them to the account endpoint. The click handler stores
 * real_name, account, remark and child_remark in fields before getCash reads them, so getCash only
 * sends values that passed the checks. A successful reply closes the screen.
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

/*
***我的银行卡
***
 */
public class MyBank_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.card_id_edt)
    EditText cardIdEdt;
    @BindView(R.id.bank_name_edt)
    EditText bankNameEdt;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.bank_name_child_edt)
    EditText bank_name_child_edt;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Card taken from the "state" intent extra. initData calls methods on it at once, so the
     * launching screen must supply it.
     */
    MyWithdrawBean.CardBean cardBean;


    /**
     * The four form values are set on submit, and id comes from the card's account id. getCash
     * sends all of them as request parameters.
     */
    private String real_name, account, remark,child_remark,id;
    @Override
    public int addContentView() {
        return R.layout.my_activity_bank;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("我的银行卡");

        cardBean=(MyWithdrawBean.CardBean)getIntent().getSerializableExtra("state");
        // The card's account id is kept so that a later submit can send it as "id".
        id=cardBean.getAccount_id();
        // Status "1" shows the reviewed label and "2" shows the under-review label. "3" leaves the
        // label with whatever text the layout gives it, and any other value shows the not-reviewed
        // label.
        if(cardBean.getStatus().equals("1")){
            stateTv.setText("已审核");
        }else if(cardBean.getStatus().equals("2")){
            stateTv.setText("审核中");
        }else if(cardBean.getStatus().equals("3")){

        }else {
            stateTv.setText("未审核");
        }

        String token = Tools.getSharedPreferencesValues(this, "token");
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

            case R.id.submit_tv:
                // Fields are checked in the order name, account, bank, branch. The first empty one
                // shows its own toast and returns, so no request is sent until all four are
                // filled.
                real_name = nameEdt.getText().toString();
                if (Tools.isEmpty(real_name)) {
                    Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                account = cardIdEdt.getText().toString();
                if (Tools.isEmpty(account)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                remark= bankNameEdt.getText().toString();
                if (Tools.isEmpty(remark)) {
                    Toast.makeText(this, "请输入开户行", Toast.LENGTH_SHORT).show();
                    return;
                }
                child_remark= bank_name_child_edt.getText().toString();
                if (Tools.isEmpty(child_remark)) {
                    Toast.makeText(this, "请输入开户支行", Toast.LENGTH_SHORT).show();
                    return;
                }

                getCash();
                break;
        }
    }

    /**
     * Posts type "1" with the four form values. The "id" parameter is added only when the card's
     * account id is not empty.
     */
    private void getCash() {
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("real_name", real_name);
        params.put("account", account);
        params.put("remark", remark);
        params.put("child_remark", child_remark);
        if(!Tools.isEmpty(id)){
            params.put("id", id);
        }
        OkGo.<String>post(URLs.ACCOUNT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed here and in onError, so
                        // it is dismissed whichever way the request ends.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The body is parsed as a BaseBean. Its message is toasted whether or not
                        // it reports success, and the screen closes only when isSuccess is true.
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess())
                            finish();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyBank_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request only the dialog is closed. The typed values stay in
                        // the form, so the user can submit again.
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
