/*
 * Shows the user's qualification and skill list, lets each entry be put on or taken off the shelf,
 * and opens the add-qualification screen. Every visit calls autoRefresh in onResume, which fires
 * the refresh listener, and that listener loads the list from SKILL_SKILLS. The adapter's
 * ShelfSkill callback sends SKILL_SSHELF, and a successful reply triggers autoRefresh, which loads
 * the list again. The data field is shared between the list request and the adapter.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tm.clubhouse.service.MyFloatingService;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Qualification_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 我有上架技能的
 */
public class MyHasPutaway_Activity extends BaseActivity {
    LinearLayout setting_layout;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView qualificationRv;
    SmartRefreshLayout refreshFind;
    ImageView activityTitleIncludeLeftIv;
    Qualification_Adapter  adapter;
    TextView add_qualifications_tv;
    /**
     * Replaced, not refilled, by the list parsed from each successful reply.
     */
    private List<MyQualificationBean.DataBean> data = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.my_activity_qualification;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Shows the add-qualifications button, which onViewClicked then handles.
        add_qualifications_tv.setVisibility(View.VISIBLE);
        activityTitleIncludeCenterTv.setText("资质设置");
        qualificationRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Qualification_Adapter();
        qualificationRv.setAdapter(adapter);
        // The adapter hands back the wanted is_use value and the item id, and they go unchanged
        // into the shelf request.
        adapter.setShelfSkill(new Qualification_Adapter.ShelfSkill() {
            @Override
            public void onclick(int is_use, String id) {
                getSkillsSHelf(is_use,  id);
            }
        });
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getSkills();
                // Ends the refresh animation after 1000 ms whatever the request does, since
                // getSkills returns before its reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // There is no paging, so load-more stops at once without a request.
                refreshFind.finishLoadMore();
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back, for example after adding a
        // qualification on the next screen.
        refreshFind.autoRefresh();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.add_qualifications_tv:
                // When the floating service reports 2, the screen shows the toast telling the user
                // to close the room first, and the add screen is not opened.
                if (MyFloatingService.getShow()== 2){
                    Toast.makeText(MyHasPutaway_Activity.this,"先关闭房间，才能申请技能哦",Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(this, SaAdd_Qualifications_Activity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * 获取技能列表
     */
    private void getSkills() {
        // The list request sends no parameters of its own.
        HttpParams params = new HttpParams();

        OkGo.<String>post(URLs.SKILL_SKILLS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyQualificationBean>() {
                        }.getType();
                        MyQualificationBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // Only code 1 counts as success; any other code shows the server's message
                        // and leaves the list as it was.
                        if (bean.getCode() == 1) {
                            data.clear();
                            data = bean.getData();
                            // An empty list shows setting_layout in place of the RecyclerView and
                            // skips setData, so the adapter keeps its old items while hidden.
                            if (data.size()<=0){
                                setting_layout.setVisibility(View.VISIBLE);
                                qualificationRv.setVisibility(View.GONE);
                            }else {
                                setting_layout.setVisibility(View.GONE);
                                qualificationRv.setVisibility(View.VISIBLE);
                                adapter.setData(data);
                            }

                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }


                    }

                    // onStart and onError only call super, so a failed request shows nothing and
                    // the list stays unchanged.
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

    /**
     * 技能上架下架
     */
    private void getSkillsSHelf(int is_use, String id) {
        HttpParams params = new HttpParams();
        // Both values are sent as form parameters of the POST.
        params.put("is_use", is_use);
        params.put("id", id);
        OkGo.<String>post(URLs.SKILL_SSHELF)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown on success and on failure alike.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            // Reloads the list through the refresh listener so the new shelf state
                            // shows.
                            refreshFind.autoRefresh();
                        }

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
}
