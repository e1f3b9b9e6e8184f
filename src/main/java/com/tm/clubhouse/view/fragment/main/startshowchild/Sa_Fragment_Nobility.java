/*
 * Lists paged entries in a RecyclerView, following the same refresh and load-more flow as the CP
 * fragment but against a different endpoint and item type. Listeners change page and hasNext and
 * call changeShied. Its callback merges each response into data and passes the merged list to the
 * adapter.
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
import com.tm.clubhouse.bean.fragment.MyNobilityBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Nobility_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Sa_Fragment_Nobility extends BaseFragment {

    Activity activity;
    /**
     * Starts at 1, and refresh returns it to 1. Each load-more raises it by one before posting.
     */
    int page = 1;
    /**
     * Taken from each successful response; while false, load-more requests nothing.
     */
    private boolean hasNext = true;
    Fragment_Nobility_Adapter adapter;
    /**
     * Holds all pages loaded so far, and the adapter is given this same list after each success.
     */
    private List<MyNobilityBean.DataBean> data;
    RecyclerView nobilityRv;
    SmartRefreshLayout refreshFind;


    public static Sa_Fragment_Nobility newInstance(String from) {
        Sa_Fragment_Nobility sa_fragment_nobility = new Sa_Fragment_Nobility();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        sa_fragment_nobility.setArguments(bundle);
        return sa_fragment_nobility;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Non-Activity contexts would fail this cast. The reference is later needed for the layout
        // manager and loading dialog.
        this.activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                hasNext = true;
                page = 1;
                changeShied();
                // The 1000 ms delay closes the refresh header on a timer, not when the response
                // arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    changeShied();
                }
                // Called even when nothing was requested, so the load-more footer always closes.
                refreshFind.finishLoadMore();
            }
        });
        nobilityRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Nobility_Adapter();
        nobilityRv.setAdapter(adapter);
        // Initial request for page 1, sent once the adapter exists.
        changeShied();

    }

    private void changeShied() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.NONLETLIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyNobilityBean>>() {
                }.getType();
                BaseBean<MyNobilityBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    // Page 1 or an empty field replaces the list; later pages are appended, so
                    // pages 1 and 2 of 15 items each give 30 rows.
                    if (page == 1 || data == null) {
                        data = bean.getData().getData();
                    } else {
                        data.addAll(bean.getData().getData());
                    }
                    hasNext = bean.getData().isHasNext();
                    adapter.setData(data);
                } else {
                    // A failed result only shows the server's message; data and hasNext keep their
                    // previous values.
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Paired with stopLoadingDialog in both onSuccess and onError.
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_nobility;
    }
}
