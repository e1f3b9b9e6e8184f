/*
 * Shows one batch of entries requested from URLs.PROTECTLIST in a RecyclerView inside a
 * pull-to-refresh layout. The batch is requested once during setup and again on each pull-down.
 * Each successful reply replaces the adapter's data wholesale, and a failed reply shows the
 * server's message as a toast. Load-more fetches nothing and only closes its indicator. The views
 * are assigned by Sa_Fragment_Guard_ViewBinding.
 */
package com.tm.clubhouse.view.fragment.main.startshowchild;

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
import com.tm.clubhouse.bean.fragment.MyGuard_ListBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Guard_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Sa_Fragment_Guard extends BaseFragment {

    Activity activity;
    Fragment_Guard_Adapter adapter;
    /**
     * Holds the list from the last successful reply; it is replaced, never appended to.
     */
    private List<MyGuard_ListBean.DataBean> data;
    RecyclerView guardRv;
    SmartRefreshLayout refreshFind;

    public static Sa_Fragment_Guard newInstance(String from) {
        Sa_Fragment_Guard sa_fragment_guard = new Sa_Fragment_Guard();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        sa_fragment_guard.setArguments(bundle);
        return sa_fragment_guard;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                changeShied();
                // The indicator closes after 1000 ms, separately from when the reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closed at once, because only a single batch is ever requested.
                refreshFind.finishLoadMore();
            }
        });

        // The adapter is created before the first request, so the reply callback has an adapter to
        // fill.
        adapter = new Fragment_Guard_Adapter();
        guardRv.setLayoutManager(new LinearLayoutManager(activity));
        guardRv.setAdapter(adapter);

        changeShied();


        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));

    }

    private void changeShied() {
        HttpParams params = new HttpParams();
        // No page number is sent, so every call asks for the same batch of size 30.
        params.put("size", 30);
        OkGo.<String>post(URLs.PROTECTLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<MyGuard_ListBean>>() {
                }.getType();
                BaseBean<MyGuard_ListBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // On failure the current list stays and only the message is shown.
                if (bean.isSuccess()) {
                    data = bean.getData().getData();
                    adapter.setData(data);
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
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
        return R.layout.my_fragment_guard;
    }
}
