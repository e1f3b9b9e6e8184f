/*
 * Shows a paged list fetched from URLs.GUARDTLIST for the user id passed in the launching intent,
 * with pull-to-refresh and load-more. initData starts four requests at once: the list, a guard
 * query (URLs.GUARDQUERY), that user's profile and the guard options (URLs.GUARD). Each request
 * stores its parsed result in a field. The title's right text opens a popup that is filled only
 * after all of these fields are set. The popup's callback posts getGuard(type), and a successful
 * answer re-runs the guard query so the next popup shows current data.
 */
package com.tm.clubhouse.view.activity.home;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.clubhouse.bean.activity.MyGuardBean;
import com.tm.clubhouse.bean.activity.MyGuardQBean;
import com.tm.clubhouse.bean.activity.MyUserInfoBean;
import com.tm.clubhouse.bean.fragment.MyCPbean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Cp_ListAdapter;
import com.tm.clubhouse.view.popwindows.Conversation_Guard_Popwindows;

import io.rong.imlib.model.UserInfo;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The layout comes from addContentView, and the BaseActivity lifecycle then calls initData, where
 * all requests start.
 */
public class Sausage_Cp_ListActivity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.c_rv)
    RecyclerView cRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.cp_layout)
    LinearLayout cp_layout;
    Cp_ListAdapter cp_listAdapter;
    /**
     * Read from the intent extra "id" and sent as the "id" parameter of the list, guard query and
     * user info requests; it is null if the extra is absent.
     */
    private String id;
    /**
     * Holds every page loaded so far; it is replaced on page 1 and appended to on later pages, and
     * the adapter is handed this same list.
     */
    private List<MyCPbean.DataBean> data;
    BaseBean<MyGuardBean> guardBeanBaseBean;
    /**
     * One-based page number sent to URLs.GUARDTLIST, reset to 1 on refresh and incremented on
     * load-more.
     */
    int page=1;
    /**
     * Copied from the last successful list response; while false, load-more sends no request.
     */
    private boolean hasNext=true;
    MyGuardQBean myGuardQBean;
    @Override
    public int addContentView() {
        return R.layout.my_cp_listactivity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("甜蜜守护");
        id = getIntent().getStringExtra("id");
        activityTitleIncludeRightTv.setText("开通-续费");
        activityTitleIncludeRightTv.setTextSize(15);
        cRv.setLayoutManager(new LinearLayoutManager(this));
        cp_listAdapter = new Cp_ListAdapter();
        cRv.setAdapter(cp_listAdapter);
        // Only the presence of the "my" extra is checked, not its value; when present, the button
        // that opens the popup is hidden.
        if (getIntent().hasExtra("my")){
            activityTitleIncludeRightTv.setVisibility(View.GONE);
        }
        //刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed after a fixed 1000 ms whether or not the request
                // has returned; page is reset before changeShied reads it.
                refreshFind.finishRefresh(1000);//传入false表示刷新失败
                page = 1;
                changeShied();
            }
        });
        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no next page, page is left unchanged and the indicator is closed at once.
                // Example: after page 3 reports hasNext false, further pulls keep page at 3 and
                // send nothing.
                if (hasNext){
                    page += 1;
                    changeShied();
                }
                refreshFind.finishLoadMore();//传入false表示加载失败
            }
        });
        // These four requests run concurrently and may finish in any order. The list, guard query
        // and guard options requests show the loading dialog on start and stop it when they
        // finish; getUserInfo does not touch it.
        changeShied();
        getGuardList();
        getUserInfo(id);
        getGuard();
    }
    //融云使用参数
    BaseBean<MyUserInfoBean> userInfoBean;
    /**
     * Built only when the user info response reports success; getGuard(type) reads its user id.
     */
    UserInfo userInfo;
    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // A new popup is built on every click. The check below makes sure all five fields
                // are set before it is given data and a callback, so getGuard(type) can safely
                // read userInfo.
                Conversation_Guard_Popwindows conversation_guard_popwindows=new Conversation_Guard_Popwindows(this,cp_layout);
                if (guardBeanBaseBean!=null && userInfoBean!=null && userInfoBean.getData()!=null && userInfo!=null && myGuardQBean!=null){
                    conversation_guard_popwindows.setGuardBeanBaseBean(guardBeanBaseBean.getData(),userInfoBean.getData().getHeader_img(),userInfo.getName(),myGuardQBean.getData());
                    conversation_guard_popwindows.setOpenGuard(new Conversation_Guard_Popwindows.openGuard() {
                        @Override
                        public void Onclick(int type) {
                            // Forwards the type chosen in the popup unchanged as the "type"
                            // parameter.
                            getGuard(type);
                        }
                    });
                }
                break;
        }
    }


    private void getGuardList() {
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(URLs.GUARDQUERY).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<MyGuardQBean>() {
                }.getType();
                // Overwritten on every call, including the call made after a successful guard
                // request, so the popup always gets the latest query result.
                myGuardQBean = GsonHelper.gson.fromJson(response.body(), type);
                myGuardQBean .getCode();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Cp_ListActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * Public and reusable for any id; the result is stored in shared fields instead of being
     * returned.
     */
    public void getUserInfo(String id){
        HttpParams params = new HttpParams();
        params.put("id",id);
        OkGo.<String>post(URLs.USERINFO).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyUserInfoBean>>() {
                }.getType();
                userInfoBean = GsonHelper.gson.fromJson(response.body(), type);
                if (userInfoBean.isSuccess()){
                    // The nickname and header image URL become a UserInfo keyed by the requested
                    // id, so getUserId() later returns that same id.
                    userInfo = new UserInfo(id, userInfoBean.getData().getNick_name(), Uri.parse(userInfoBean.getData().getHeader_img()));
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

    /**
     * 守护接口
     */
    private void getGuard(int type) {
        HttpParams params = new HttpParams();
        params.put("type",type);
        // Requires userInfo to be non-null; the onViewClicked check ensures this before the
        // callback exists.
        params.put("guard_user",userInfo.getUserId());
        OkGo.<String>post(URLs.GUARDUSER).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // The server's message is shown whether the request succeeded or failed.
                Toast.makeText(Sausage_Cp_ListActivity.this,baseBean.getMsg(),Toast.LENGTH_SHORT).show();
                if (baseBean.isSuccess()){
                    // Only a successful response refreshes myGuardQBean; the paged list itself is
                    // not reloaded here.
                    getGuardList();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Cp_ListActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
    /**
     * Takes no parameters; its result fills guardBeanBaseBean, which the popup needs before it can
     * be set up.
     */
    private void getGuard() {
        HttpParams params = new HttpParams();
        OkGo.<String>post(URLs.GUARD).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyGuardBean>>() {
                }.getType();
                guardBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                guardBeanBaseBean.isSuccess();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Cp_ListActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    /**
     * 我的甜蜜守护
     */
    private void changeShied() {
        HttpParams params = new HttpParams();
        params.put("page",page);
        params.put("id",id);
        OkGo.<String>post(URLs.GUARDTLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyCPbean>>() {
                }.getType();
                BaseBean<MyCPbean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()){
                    // A null data case covers a load-more whose page was requested before any
                    // earlier page had loaded. Example: page 1 returns 10 items and page 2 returns
                    // 10, so data holds 20; a refresh then replaces it with the new page 1.
                    if (page==1 || data==null){
                        data = baseBean.getData().getData();
                    }else {
                        data.addAll(baseBean.getData().getData());
                    }
                    // This sets whether the next load-more sends a request.
                    hasNext = baseBean.getData().isHasNext();
                    cp_listAdapter.setData(data);
                }else {
                    // On failure, data, hasNext and the adapter keep their previous values, and
                    // only the message is shown.
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Cp_ListActivity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

}
