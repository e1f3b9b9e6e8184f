/*
 * Shows a paged, pull-to-refresh list of groups fetched from URLs.GROUPLIST with a fixed type
 * parameter. initData sets up the title, the refresh and load-more listeners and the adapter, then
 * loads page 1. getGroup posts the current page, and its callback either replaces the list with
 * the result (page 1) or appends to it (later pages). It then updates hasmore, toggles the
 * empty-state layout and hands the whole list to the adapter. The refresh listener, the load-more
 * listener and the callback share the page, hasmore and data fields.
 */
package com.tm.clubhouse.view.activity.msg;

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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.fragment.MyRoomListBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Family_Crowd_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class Sausage_Family_Crowd_Activity extends BaseActivity {


    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.crowd_rv)
    RecyclerView crowdRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;




    /**
     * Created in initData before the first request, because the response callback calls
     * adapter.setData.
     */
    Family_Crowd_Adapter adapter;

    /**
     * Refresh resets this to 1, and load-more increments it before requesting. For example, after
     * one load-more the request carries page 2 and its rows are appended.
     */
    private int page = 1;//当前页
    /**
     * Taken from the response's isHasNext; while it is false, load-more sends no request.
     */
    private boolean hasmore = true;//是否还有下一页



    /**
     * On page 1 this is replaced by the list parsed from the response, and later pages are added
     * to that same list.
     */
    private List<MyRoomListBean.DataBean> data = new ArrayList<>();

    @Override
    public int addContentView() {
        return R.layout.my_activity_family_crowd;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("家族群");

        // Pull-to-refresh restarts paging from page 1. finishRefresh(1000) closes the header after
        // a fixed delay in milliseconds, whether or not the request has returned.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                hasmore = true;
                getGroup();
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further pages the page number stays put and no request is made, but the
                // footer is still closed below.
                if (hasmore){

                    page++;
                    getGroup();
                }
                // Called immediately, so the footer closes before the appended rows arrive.
                refreshFind.finishLoadMore();

            }
        });

        adapter = new Family_Crowd_Adapter();
        crowdRv.setLayoutManager(new LinearLayoutManager(this));
        crowdRv.setAdapter(adapter);

        // The initial load; page is still 1 here, so the response replaces data.
        getGroup();

        Tools.isEmpty(Tools.getSharedPreferencesValues(this,"token"));
    }


    /**
     * Only the back icon is handled, and it closes the screen.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_title_include_left_iv:
                finish();
                break;

        }
    }

    /**
     * Sends the current page to the group list endpoint. The loading dialog is shown in onStart
     * and dismissed in onSuccess or onError.
     */
    private void getGroup() {

        HttpParams params = new HttpParams();

        params.put("page", page);
        params.put("type", "2");



        PostRequest<String> postRequest = OkGo.<String>post(URLs.GROUPLIST).params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                UIhelper.stopLoadingDialog();
                // A TypeToken is needed because the generic type BaseBean<MyRoomListBean> cannot
                // be written as a plain class literal for Gson.
                Type type = new TypeToken<BaseBean<MyRoomListBean>>() {
                }.getType();
                BaseBean<MyRoomListBean> bean = GsonHelper.gson.fromJson(response.body(), type);

                if (bean.isSuccess()) {
                    // Updated first, so the next load-more decision uses the latest response.
                    hasmore = bean.getData().isHasNext();
                    // For example, page 1 with 10 rows sets data to those 10; page 2 with 10 more
                    // grows it to 20.
                    if (page == 1) {
                        data = bean.getData().getData();
                    } else {
                        data.addAll(bean.getData().getData());
                    }
                    // The empty-state layout follows the total accumulated list, not just the
                    // latest page.
                    if (data.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);

                    } else {
                        invite_no_layout.setVisibility(View.GONE);

                    }
                    // The whole accumulated list is passed each time, not only the new page.
                    adapter.setData(data);

                } else {
                    // On a failed result only the server message is shown; data and the list stay
                    // as they were.
                    UIhelper.ToastMessage(bean.getMsg());
                }


            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

                UIhelper.showLoadingDialog(Sausage_Family_Crowd_Activity.this);


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();

            }
        });
    }

}
