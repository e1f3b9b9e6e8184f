/*
 * Shows a room's log entries as a paged list, fetched by POSTing to URLs.ROOMLOG with a room_id
 * taken from the "from" argument and a page number. Pull-to-refresh sets page back to 1. Load-more
 * raises the page only while the last response reported more rows. Both call getCondition, whose
 * success callback replaces or extends the shared data list and hands it to the adapter. A loading
 * dialog opens when each request starts and closes on success or error.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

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
import com.tm.clubhouse.bean.fragment.LogBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Frament_Log_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Sa_Frament_Log extends BaseFragment {

    /**
     * Assigned by Sa_Frament_Log_ViewBinding from R.id.online_rv; initAllMembersView uses it, so
     * binding must happen before that call.
     */
    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;
    Activity activity;
    Frament_Log_Adapter adapter;
    /**
     * Rows collected across pages; null until the first successful response, then replaced on page
     * 1 and extended on later pages.
     */
    private List<LogBean.DataBean> data;
    /**
     * Copied from each successful response's isHasNext; when false, load-more sends no request and
     * leaves page unchanged.
     */
    private boolean hasNext = true;
    /**
     * Page number sent as the "page" parameter, starting at 1; for example, two load-mores after a
     * refresh send 2 and then 3.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise it throws
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Stores the room id under "from", which getCondition reads back as room_id on every request.
     */
    public static Sa_Frament_Log newInstance(String from) {
        Sa_Frament_Log fragment_online = new Sa_Frament_Log();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment_online.setArguments(bundle);
        return fragment_online;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_online;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCondition();
                // Ends the refresh animation after 1000 ms, whether or not the request has
                // finished or succeeded.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasNext) {
                    page++;
                    getCondition();

                }
                // Called even when hasNext is false, so the load-more indicator stops instead of
                // spinning with no request.
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Frament_Log_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        // First load, using the initial page value of 1.
        getCondition();
        String token = Tools.getSharedPreferencesValues(activity, "token");
        if (Tools.isEmpty(token)) {
            return;
        }
    }

    private void getCondition() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", getArguments().getString("from"), new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        OkGo.<String>post(URLs.ROOMLOG)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog closes before parsing, so it is dismissed even if the server
                        // reports failure.
                        UIhelper.stopLoadingDialog();
                        Type analyze = new TypeToken<BaseBean<LogBean>>() {
                        }.getType();
                        BaseBean<LogBean> baseBean = GsonHelper.gson.fromJson(response.body(), analyze);
                        if (baseBean.isSuccess()) {
                            hasNext = baseBean.getData().isHasNext();
                            // The data == null check also covers a load-more that succeeds before
                            // any earlier page did; for example, page 2 arriving with data still
                            // null becomes the whole list instead of throwing on addAll.
                            if (page == 1 || data == null) {
                                data = baseBean.getData().getData();
                            } else {
                                data.addAll(baseBean.getData().getData());
                            }
                            // Passes the same list object each time, extended in place on later
                            // pages.
                            adapter.setData(data);
                        } else {
                            // On a failure response, data and hasNext keep their previous values
                            // and only the server message is shown.
                            UIhelper.ToastMessage(baseBean.getMsg());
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
