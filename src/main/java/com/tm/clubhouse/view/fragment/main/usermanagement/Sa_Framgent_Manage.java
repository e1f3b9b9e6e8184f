/*
 * Shows a paged list of a room's managers and lets a row's manager role be removed when the
 * viewer's power allows it. newInstance stores room id, power and room type in the arguments.
 * initAllMembersView wires refresh and load-more around getCondition, whose page field and hasNext
 * flag control paging, while the shared data list feeds the adapter. A permitted row click opens a
 * confirmation popup that calls getCancel, which on success resets to page 1 and reloads.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.tm.clubhouse.bean.fragment.MyManageListBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Framgent_Manage_Adapter;
import com.tm.clubhouse.view.popwindows.Framgent_Manage_Popwindows;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Sa_Framgent_Manage extends BaseFragment {

    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;
    Activity activity;
    Framgent_Manage_Adapter adapter;
    /**
     * Rows currently shown; click handling indexes it by adapter position, so it is replaced or
     * extended in step with adapter.setData.
     */
    private List<MyManageListBean.DataBean> data = new ArrayList<>();
    /**
     * Set from each successful response; load-more only requests another page while it is true.
     */
    private boolean hasNext = true;
    /**
     * One-based page number sent with each list request; refresh and a successful removal both
     * reset it to 1.
     */
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public static Sa_Framgent_Manage newInstance(String from, int power, int roomType) {
        Sa_Framgent_Manage fragment_online = new Sa_Framgent_Manage();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        bundle.putInt("power", power);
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
                // Resetting to 1 makes the response replace the list rather than append to it.
                page = 1;
                getCondition();
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When hasNext is false the page stays put and only the footer closes; the footer
                // is closed right away even when a request was sent.
                if (hasNext) {
                    page++;
                    getCondition();

                }
                refreshFind.finishLoadMore();
            }
        });
        // The adapter receives the room type as well.
        adapter = new Framgent_Manage_Adapter(getArguments().getInt("roomType"));
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setManageItemOncilck(new Framgent_Manage_Adapter.ManageItemOncilck() {
            @Override
            public void Onclick(int positon) {
                // Removal is allowed only when the viewer's power is strictly lower than the row's
                // status: power 1 against status 2 opens the popup, while power 2 against status 2
                // shows a short toast instead.
                if (getArguments().getInt("power") < data.get(positon).getStatus()) {
                    new Framgent_Manage_Popwindows(activity, refreshFind).setCancleManngerListener(new Framgent_Manage_Popwindows.CancleManngerListener() {
                        @Override
                        public void Onclick() {
                            // The row is read again when the confirmation happens, from the data
                            // list as it is at that time.
                            getCancel(data.get(positon).getUser_id(), getArguments().getString("from"));
                        }
                    });
                } else {
                    Toast.makeText(activity, "权限不够", Toast.LENGTH_SHORT).show();
                }
            }
        });
        String token = Tools.getSharedPreferencesValues(activity, "token");
        Tools.isEmpty(token);
        // autoRefresh triggers the refresh listener above, so the first load runs with page 1
        // through the same path as pull-to-refresh.
        refreshFind.autoRefresh();

    }

    /**
     * Requests the current page of managers and merges it into data according to the page number.
     */
    private void getCondition() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", getArguments().getString("from"), new boolean[0]);
        httpParams.put("page", page, new boolean[0]);
        int roomType = getArguments().getInt("roomType");
        // Same endpoint choice as elsewhere: type 1 uses MANAGELIST, 3 uses DDMANAGELIST, and
        // anything else uses YLMANAGELIST.
        String url = roomType == 1 ? URLs.MANAGELIST : roomType == 3 ? URLs.DDMANAGELIST : URLs.YLMANAGELIST;
        OkGo.<String>post(url)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type analyze = new TypeToken<BaseBean<MyManageListBean>>() {
                        }.getType();
                        BaseBean<MyManageListBean> baseBean = GsonHelper.gson.fromJson(response.body(), analyze);
                        if (baseBean.isSuccess()) {
                            hasNext = baseBean.getData().isHasNext();
                            // Page 1 replaces the list with the server's rows, and an empty first
                            // page becomes a fresh empty list; later pages append, so 10 rows
                            // followed by another 10 gives 20.
                            if (page == 1) {
                                data.clear();
                                data = baseBean.getData().getData();
                                if (baseBean.getData().getData().size() == 0) {
                                    data = new ArrayList<>();
                                }
                            } else {
                                data.addAll(baseBean.getData().getData());
                            }
                            // The adapter is given the whole accumulated list, not only the new
                            // page.
                            adapter.setData(data);
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    // Unlike the removal request, list loading shows no loading dialog.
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

    //取消管理
    private void getCancel(String id, String roomId) {
        // Removes manager status from the given user in the given room, choosing CANCELMANAGE,
        // DDCANCELMANAGE or the YL variant by room type.
        HttpParams cancel = new HttpParams();
        cancel.put("id", id, new boolean[0]);
        cancel.put("room_id", roomId, new boolean[0]);
        int roomType = getArguments().getInt("roomType");
        String url = roomType == 1 ? URLs.CANCELMANAGE : roomType == 3 ? URLs.DDCANCELMANAGE : URLs.YLCANCELMANAGE;
        OkGo.<String>post(url)
                .params(cancel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type beanType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean beanCancled = GsonHelper.gson.fromJson(response.body(), beanType);
                        // The server message is shown whether or not the removal succeeded.
                        UIhelper.ToastMessage(beanCancled.getMsg());
                        if (beanCancled.isSuccess()) {
                            // After a removal the list is reloaded from page 1, so the positions
                            // in data match the adapter again.
                            page = 1;
                            getCondition();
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
