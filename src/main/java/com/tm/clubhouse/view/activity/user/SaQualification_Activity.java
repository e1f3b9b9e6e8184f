/*
 * Manages the user's skill qualifications. initData sets up a list with pull-to-refresh, and
 * getSkills fetches the skill list into the adapter. setting_layout is shown when the list is
 * empty and hidden when it has entries. A shelf toggle in the adapter calls getSkillsSHelf, which
 * posts is_use and id and reloads the list through getSkills on success. Each request shows a
 * loading dialog when it starts and closes it on success or error.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyQualificationBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Qualification_Adapter;

import java.lang.reflect.Type;

public class SaQualification_Activity extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    RecyclerView qualificationRv;
    SmartRefreshLayout refreshFind;
    LinearLayout setting_layout;
    Qualification_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_qualification;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("资质管理");
        activityTitleIncludeRightTv.setText("资质设置");
        qualificationRv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new Qualification_Adapter();
        qualificationRv.setAdapter(adapter);
        // The is_use and id values from the adapter are sent to the shelf request exactly as
        // passed.
        adapter.setShelfSkill(new Qualification_Adapter.ShelfSkill() {
            @Override
            public void onclick(int isUse, String id) {
                getSkillsSHelf(isUse, id);
            }
        });
        // Pulling down reloads the full list from the server.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSkills();
                // The spinner closes after a 1000 ms delay whether or not the reload has finished,
                // because it is not tied to the request callback.
                refreshFind.finishRefresh(1000);
            }
        });
        // Load-more ends at once without fetching anything. The whole list comes from getSkills,
        // with no paging.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });
        // The first load runs after the adapter and both refresh listeners are in place.
        getSkills();
    }

    /**
     * Handles the two title views that the binding class gives listeners: back closes the screen
     * and the right text opens MyHasPutaway_Activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                startActivity(new Intent(this,MyHasPutaway_Activity.class));
                break;
        }
    }

    /**
     * 技能列表
     */
    private void getSkills(){
        // No parameters are sent, so a single reply carries the whole list.
        HttpParams params=new HttpParams();
        OkGo.<String>post(URLs.SKILL_SKILLS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed before parsing, so the dialog goes away whatever code the reply
                        // carries.
                        UIhelper.stopLoadingDialog();
                        Type type= new TypeToken<MyQualificationBean>(){}.getType();
                        MyQualificationBean bean= GsonHelper.gson.fromJson(response.body(),type);
                        // Only code 1 updates the list. Any other code shows the server's message
                        // and leaves the current list and setting_layout as they were.
                        if (bean.getCode()==1){
                            adapter.setData(bean.getData());
                            // For example, 3 skills hide setting_layout and 0 skills show it.
                            if (bean.getData().size()>0){
                                setting_layout.setVisibility(View.GONE);
                            }else {
                                setting_layout.setVisibility(View.VISIBLE);
                            }

                        }else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(SaQualification_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 上下架
     */
    private void getSkillsSHelf(int is_use,String id){
        HttpParams params=new HttpParams();
        // is_use and id go to the shelf endpoint as form fields.
        params.put("is_use",is_use);
        params.put("id",id);
        OkGo.<String>post(URLs.SKILL_SSHELF)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type= new TypeToken<BaseBean>(){}.getType();
                        BaseBean bean= GsonHelper.gson.fromJson(response.body(),type);
                        // The server's message is shown whether or not the change succeeded.
                        UIhelper.ToastMessage(bean.getMsg());
                        // On success the list is reloaded, so the displayed shelf state comes from
                        // the server, not from a local change. This starts a second request with
                        // its own dialog.
                        if (bean.isSuccess()){
                            getSkills();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Each request pairs this show call with a stop in onSuccess or onError.
                        UIhelper.showLoadingDialog(SaQualification_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
