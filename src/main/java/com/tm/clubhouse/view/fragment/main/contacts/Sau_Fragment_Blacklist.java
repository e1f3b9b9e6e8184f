/*
 * Shows a paged blacklist from the server in a pull-to-refresh list and lets the user remove
 * entries. initAllMembersView wires the list, the refresh and load-more listeners and the
 * adapter's remove callback, then fetches the first page. getGroup posts the current page number
 * and either replaces or extends the shared data list, depending on whether page is 1. Refresh,
 * load-more and removal all share page and hasmore, resetting or advancing them before calling
 * getGroup.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.tm.clubhouse.bean.fragment.MyBlackBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Blacklist_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 香肠黑名单
 */
public class Sau_Fragment_Blacklist extends BaseFragment {

    RecyclerView attentionIv;
    Fragment_Blacklist_Adapter adapter;
    Activity activity;
    LinearLayout invite_no_layout;


    /**
     * Page number sent with the next list request; when it is 1 the response replaces data instead
     * of being appended.
     */
    private int page = 1;
    /**
     * Holds the server's hasNext flag from the last successful response; load-more advances page
     * only while it is true.
     */
    private boolean hasmore = true;
    /**
     * Rows handed to the adapter; on page 1 this is replaced by the response's own list object,
     * and later pages are appended to that object.
     */
    private List<MyBlackBean.DataBean> data = new ArrayList<>();

    public static Sau_Fragment_Blacklist newInstance(String mFrom) {
        Sau_Fragment_Blacklist fragment = new Sau_Fragment_Blacklist();
        Bundle args = new Bundle();
        args.putString("from", mFrom);
        fragment.setArguments(args);
        return fragment;
    }

    SmartRefreshLayout refreshFind;

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_attention;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept as an Activity for the layout manager, preference reads and loading dialog; the
        // cast fails if the host context is not an Activity.
        activity = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Blacklist_Adapter();
        attentionIv.setAdapter(adapter);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so the next response replaces data rather than appending to it.
                page = 1;
                hasmore = true;
                getGroup();
                String token = Tools.getSharedPreferencesValues(activity, "token");
                if (!Tools.isEmpty(token)) {
                }
                // Ends the refresh animation after 1000 ms, whenever the request itself completes.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no next page reported, page stays unchanged and only the load-more
                // indicator is closed.
                if (hasmore) {
                    page++;
                    getGroup();
                }
                refreshFind.finishLoadMore();
            }
        });
        adapter.setRemoverInter(new Fragment_Blacklist_Adapter.RemoverInter() {
            @Override
            public void removerOnclick(String id) {
                remove(id);
            }
        });
        getGroup();
    }

    private void getGroup() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        OkGo.<String>post(URLs.BLACKLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                String token = Tools.getSharedPreferencesValues(activity, "token");
                if (Tools.isEmpty(token)) {
                }


                Type type = new TypeToken<BaseBean<MyBlackBean>>() {
                }.getType();
                // The TypeToken keeps the generic argument, so Gson builds a MyBlackBean inside
                // BaseBean rather than a raw map.
                BaseBean<MyBlackBean> myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (myAttentionBeanBaseBean.isSuccess()) {
                    hasmore = myAttentionBeanBaseBean.getData().isHasNext();
                    // Example: after pages 1 and 2 load, data holds both pages' rows; a refresh
                    // sets page to 1, so the next response replaces them.
                    if (page == 1) {
                        data = myAttentionBeanBaseBean.getData().getData();
                    } else {
                        data.addAll(myAttentionBeanBaseBean.getData().getData());
                    }
                    // The empty-state layout shows only when the combined list has no rows.
                    if (data.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    } else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    adapter.setData(data);
                } else {
                    // On a failure flag the server message is shown, and data, hasmore and the
                    // list keep their previous state.
                    UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed by onSuccess or onError.
                UIhelper.showLoadingDialog(activity);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();

            }
        });
    }

    /**
     * Posts the id passed from the adapter's callback. The message is shown whatever the outcome,
     * and on success the list reloads from page 1 so the removed row disappears.
     */
    private void remove(String id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        OkGo.<String>post(URLs.REMOVER).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyBlackBean>>() {
                }.getType();
                BaseBean<MyBlackBean> myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
                if (myAttentionBeanBaseBean.isSuccess()) {
                    page = 1;
                    hasmore = true;
                    getGroup();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
