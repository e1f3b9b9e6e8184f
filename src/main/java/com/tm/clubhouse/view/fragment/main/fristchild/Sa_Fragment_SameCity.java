/*
 * Shows a paged list of same-city entries in a RecyclerView inside a pull-to-refresh layout,
 * requested from URLs.CATE_SCREEN with order "city". Pulling down resets to page 1 and requests
 * it. Loading more advances the page and requests it only while the last reply reported a next
 * page. A page-1 reply replaces the list, later pages are appended, and the whole list goes back
 * to the adapter each time. onResume and Refresh() call autoRefresh, which runs the same refresh
 * listener. The views are assigned by Sa_Fragment_SameCity_ViewBinding.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.tm.clubhouse.bean.home.MyFirst_ChildBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.login.Sausage_Login_Activity;
import com.tm.clubhouse.view.adapter.fragment.Fragment_List_Hot_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sa_Fragment_SameCity extends BaseFragment {

    Activity activity;
    Fragment_List_Hot_Adapter adapter;
    /**
     * One-based page number sent to the server; it is set back to 1 on pull-down and increased on
     * each load-more.
     */
    private int page = 1;
    private List<MyFirst_ChildBean.DataBean> data = new ArrayList<>();
    /**
     * Copied from hasNext of the last successful reply; it starts false, so load-more requests
     * nothing until a refresh has set it true.
     */
    private boolean hasmore;

    RecyclerView samecityRv;
    SmartRefreshLayout refreshFind;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    /**
     * Static, so it is shared by every instance; because onResume sets it back to true, setting it
     * false elsewhere skips only the next resume's auto-refresh.
     */
    public static boolean refresh=true;



    /**
     * The "from" value goes into the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static Sa_Fragment_SameCity newInstance(String from) {
        Sa_Fragment_SameCity sa_fragment_sameCity = new Sa_Fragment_SameCity();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        sa_fragment_sameCity.setArguments(bundle);
        return sa_fragment_sameCity;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        samecityRv.setLayoutManager(new LinearLayoutManager(activity));
        samecityRv.setNestedScrollingEnabled(false);
        adapter = new Fragment_List_Hot_Adapter();
        samecityRv.setAdapter(adapter);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set true before the reply arrives, so a load-more right after a pull-down may
                // request even if the previous reply had no next page.
                hasmore = true;
                page = 1;
                getCateScreen();
                // The indicator closes after 1000 ms whatever the request does, so the list may
                // update after it has closed.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 with hasNext true, this makes page 2, passes 2 to the
                // adapter and requests page 2.
                page++;
                adapter.setIndex(page);
                if (hasmore){
                    getCateScreen();
                }
                refreshFind.finishLoadMore();
            }
        });

        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));

    }

    public void Refresh(){
        // Only a fragment that is attached and currently shown starts a refresh, so hidden tabs do
        // not fetch.
        if (isAdded()&&isVisible()){
            refreshFind.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a login, resuming never fetches; the flag is still reset below.
        if (Sausage_Login_Activity.isLogin(activity)){
            if (refresh){
                refreshFind.autoRefresh();
            }
        }
        refresh=true;
    }

    private void getCateScreen() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("order", "city");//city 同城
        OkGo.<String>post(URLs.CATE_SCREEN).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyFirst_ChildBean>>() {
                }.getType();
                BaseBean<MyFirst_ChildBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // Any code other than 1 leaves the list and hasmore as they were, with no message.
                if (bean.getCode()==1){
                    // Example: page 1 with 10 items, then page 2 with 10 items, gives the adapter
                    // 20 items.
                    if (page == 1) {
                        data = bean.getData().getData();
                    } else {
                        if (data != null) {
                            data.addAll(bean.getData().getData());
                        } else {
                            data = new ArrayList<>();
                        }
                    }
                    hasmore=bean.getData().isHasNext();
                    // The full accumulated list and the tag "city" are passed on every successful
                    // reply.
                    adapter.setData(data,"city");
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

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_samecity;
    }
}
