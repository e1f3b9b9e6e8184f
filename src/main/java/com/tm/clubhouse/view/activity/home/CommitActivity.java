/*
 * Shows the user's submitted qualification for the skill given by the "id" extra: its review
 * status, cover image and details, plus a button to apply or edit. initData reads the extras, and
 * onResume calls getSkill each time the screen returns. getSkill's callback stores the parsed
 * reply in detailBean and fills the views. The click handler reads detailBean to choose how to
 * open the edit screen, so the button does nothing until a successful reply has arrived.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.user.SaAdd_Detail_Acticity;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的技能：已提交的资质及审核状态，可去修改
 */
public class CommitActivity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(R.id.cover_image)
    ImageView coverImage;
    @BindView(R.id.game_name_tv)
    TextView gameNameTv;
    @BindView(R.id.grade_tv)
    TextView gradeTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.explain_tv)
    TextView explainTv;
    @BindView(R.id.change_tv)
    TextView changeTv;

    /**
     * Skill id taken from the intent; it is sent as "id" in the request and forwarded to the edit
     * screen.
     */
    private String id;
    /**
     * Last parsed reply; it is null until the first response and replaced on every refresh.
     */
    BaseBean<MyAdd_Detail_Bean> detailBean;

    @Override
    public int addContentView() {
        return R.layout.commitactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        id = getIntent().getStringExtra("id");
        activityTitleIncludeCenterTv.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从修改资质回来时刷新
        getSkill();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.change_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.change_tv:
                // Ignores clicks before any data has loaded, or when the last load failed.
                if (detailBean == null || !detailBean.isSuccess()) {
                    return;
                }
                MyAdd_Detail_Bean.MyBean my = detailBean.getData().getMy();
                // With no submission, the edit screen opens with only the id. A status other than
                // 0 adds the "change" extra. Status 0 does nothing, and the button is hidden in
                // that state anyway.
                if (my == null) {
                    startActivity(new Intent(this, SaAdd_Detail_Acticity.class).putExtra("id", id));
                } else if (my.getStatus() != 0) {
                    startActivity(new Intent(this, SaAdd_Detail_Acticity.class).putExtra("id", id).putExtra("change", "change"));
                }
                break;
        }
    }

    private void getSkill() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        OkGo.<String>post(URLs.SKILL_DETAIL).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Runs on every resume, so each return to the screen shows the loading
                        // dialog again.
                        UIhelper.showLoadingDialog(CommitActivity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type jsonType = new TypeToken<BaseBean<MyAdd_Detail_Bean>>() {
                        }.getType();
                        // A TypeToken keeps the generic BaseBean<MyAdd_Detail_Bean> type for Gson
                        // despite erasure.
                        detailBean = GsonHelper.gson.fromJson(response.body(), jsonType);
                        if (!detailBean.isSuccess()) {
                            // On a failed reply the server's message is shown and the views keep
                            // their previous content.
                            UIhelper.ToastMessage(detailBean.getMsg());
                            return;
                        }
                        // Stops before touching views when the activity was destroyed while the
                        // request was in flight.
                        if (isDestroyed()) return;
                        MyAdd_Detail_Bean.MyBean my = detailBean.getData().getMy();
                        // A missing "my" object means nothing has been submitted; the other fields
                        // are left as they were.
                        if (my == null) {
                            statusTv.setText("未提交");
                            changeTv.setText("申请资质");
                            changeTv.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Status 0 shows under review with the button hidden, 1 shows approved,
                        // and any other value shows rejected; the last two show the edit button.
                        if (my.getStatus() == 0) {
                            statusTv.setText("审核中");
                            changeTv.setVisibility(View.GONE);
                        } else if (my.getStatus() == 1) {
                            statusTv.setText("审核通过");
                            changeTv.setText("修改资质");
                            changeTv.setVisibility(View.VISIBLE);
                        } else {
                            statusTv.setText("审核驳回");
                            changeTv.setText("修改资质");
                            changeTv.setVisibility(View.VISIBLE);
                        }
                        // An empty image URL leaves the cover as it was instead of clearing it.
                        if (!Tools.isEmpty(my.getImg())) {
                            Glide.with(CommitActivity.this).load(my.getImg()).into(coverImage);
                        }
                        // Each label is prefixed only when its value is non-empty; otherwise the
                        // text is set to "".
                        gameNameTv.setText(Tools.isEmpty(my.getMy_ID()) ? "" : "游戏昵称：" + my.getMy_ID());
                        gradeTv.setText(Tools.isEmpty(my.getMy_grade()) ? "" : "等级：" + my.getMy_grade());
                        priceTv.setText(Tools.isEmpty(my.getMini_price()) ? "" : "价格：" + my.getMini_price());
                        explainTv.setText(Tools.isEmpty(my.getExplain()) ? "" : my.getExplain());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the dialog closes; detailBean and the views stay
                        // unchanged.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
