/*
 * Shows the user's invite records as a paged list loaded from the server, with pull-to-refresh
 * starting again from page 1. initAllMembersView sets up the refresh and load-more listeners and
 * the adapter, then requests the first page. getSkillReceipt posts the current page number, parses
 * the reply and either replaces or extends the shared list before handing it to the adapter. The
 * fields page, hasmore and data are shared between the listeners and the network callback, so a
 * refresh or load-more changes what the next reply does.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.tm.clubhouse.bean.activity.MyInviteBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Invite_Adapter;

import java.lang.reflect.Type;
import java.util.List;

import butterknife.BindView;

//我的邀请——邀请记录
public class Sa_Fragment_Invite_Record extends BaseFragment {
    @BindView(R.id.invite_no_layout)
    LinearLayout inviteNoLayout;
    @BindView(R.id.invite_rv)
    RecyclerView inviteRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    /**
     * One-based page number sent with each request: refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int page = 1;
    Invite_Adapter adapter;
    /**
     * Set from the server's isHasNext flag; load-more only advances the page while it is true.
     */
    private boolean hasmore;
    /**
     * Accumulated records given to the adapter: a page-1 reply replaces the list, and later pages
     * are appended to it.
     */
    private List<MyInviteBean.DataBean> data;

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_invite_receiving;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; it is later used for preferences, the layout
        // manager and the loading dialog.
        activity = (Activity) context;
    }

    /**
     * Stores the caller's "from" value in the arguments bundle so it survives fragment
     * re-creation.
     */
    public static Sa_Fragment_Invite_Record newInstance(String from) {
        Sa_Fragment_Invite_Record fragment = new Sa_Fragment_Invite_Record();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next reply replace the list instead of appending
                // to it.
                hasmore = true;
                page = 1;
                getSkillReceipt();
                // Ends the refresh spinner after one second, whether or not the request has
                // finished.
                refreshFind.finishRefresh(1000);
            }
        });
        // Load-more is turned off here, so the listener below only fires if it is enabled
        // elsewhere.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasmore) {
                    page++;
                    getSkillReceipt();
                }
                // Called even when there is nothing more to load, so the load-more indicator
                // always stops.
                refreshFind.finishLoadMore();
            }
        });
        String token = Tools.getSharedPreferencesValues(activity, "token");
        if (Tools.isEmpty(token)) {

        }
        adapter = new Invite_Adapter();
        inviteRv.setLayoutManager(new LinearLayoutManager(activity));
        inviteRv.setAdapter(adapter);
        getSkillReceipt();
    }

    private void getSkillReceipt() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        OkGo.<String>post(URLs.SKILL_RECEIOT).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                // The anonymous TypeToken subclass keeps the generic BaseBean<MyInviteBean> type
                // for Gson.
                Type type = new TypeToken<BaseBean<MyInviteBean>>() {
                }.getType();
                BaseBean<MyInviteBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                // A code of 1 means success; any other code only shows the server's message.
                if (bean.getCode() == 1) {
                    // Example: page 1 returns 10 records, so data holds 10; page 2 returns 10
                    // more, so data holds 20 and the whole list is set on the adapter again.
                    if (page == 1) {
                        data = bean.getData().getData();
                    } else {
                        data.addAll(bean.getData().getData());
                    }
                    hasmore = bean.getData().isHasNext();
                    // The empty-state layout is hidden only when at least one record exists.
                    if (data.size() > 0) {
                        inviteNoLayout.setVisibility(View.GONE);
                    }
                    adapter.setType(1);
                    adapter.setData(data);
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opens when the request starts and is closed in both the
                // success and error callbacks.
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
