/*
 * Shows a room's blacklist as a paged list and lets the user take a member off it. Pull-to-refresh
 * resets page to 1, and load-more advances it while the server reports another page. Both go
 * through getGroup, which posts the page and the room id from the "from" argument, then replaces
 * or appends to the shared data list before handing it to the adapter. Tapping a row opens a popup
 * whose cancel action calls getCancel with that row's user id, and a successful removal reloads
 * from page 1. The arguments set by newInstance must be present, since both requests read them.
 */
package com.tm.clubhouse.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.tm.clubhouse.bean.fragment.MyRoomBlackListBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Banned_Adapter;
import com.tm.clubhouse.view.popwindows.Fragment_Banned_Popwindows;

import java.lang.reflect.Type;
import java.util.List;

import butterknife.BindView;

//房间——黑名单
public class Sa_Fragment_Banned extends BaseFragment {
    @BindView(R.id.online_rv)
    RecyclerView onlineRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Set in onAttach and used as the Context for the layout manager, popup, loading dialog and
     * preferences.
     */
    Activity activity;
    /**
     * 1-based page number sent with each list request. It is reset to 1 on refresh and after a
     * successful removal, and incremented only when hasmore is true.
     */
    private int page = 1;
    Fragment_Banned_Adapter adapter;
    /**
     * Starts true so the first load-more can run. After that it mirrors the server's hasNext flag
     * from the latest successful response.
     */
    private boolean hasmore = true;
    /**
     * Rows shown so far, accumulated across pages. The click handler indexes it by adapter
     * position, so it must stay the list that was last given to the adapter.
     */
    private List<MyRoomBlackListBean.DataBean> data;

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_online;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * from is stored as the room id used by both requests, and roomType chooses the removal
     * endpoint in getCancel.
     */
    public static Sa_Fragment_Banned newInstance(String from,int roomType) {
        Sa_Fragment_Banned fragment = new Sa_Fragment_Banned();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes getGroup replace data rather than append to it.
                page = 1;
                getGroup();
                // The refresh indicator closes after a fixed 1000 ms delay, not when the request
                // finishes.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (hasmore) {
                    page++;
                    getGroup();
                }
                // Load-more is finished at once, whether or not a request was sent; the new page
                // appears later, when getGroup's callback updates the adapter.
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Fragment_Banned_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        adapter.setBannedOnclick(new Fragment_Banned_Adapter.BannedOnclick() {
            @Override
            public void onClick(int posiiton) {
                Fragment_Banned_Popwindows popwindows = new Fragment_Banned_Popwindows(activity, refreshFind);
                popwindows.setCancelBlackListener(new Fragment_Banned_Popwindows.CancelBlackListener() {
                    @Override
                    public void Onclick() {
                        // posiiton is captured at click time, so the row is read from data as it
                        // stands when the popup action fires.
                        getCancel(data.get(posiiton).getUser_id(), getArguments().getString("from"));
                        popwindows.dismiss();
                    }
                });
            }
        });
        if (!Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"))) {

        }
        // Fires the refresh listener, so the first page loads through the same path as a
        // pull-to-refresh.
        refreshFind.autoRefresh();
    }

    private void getGroup() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("room_id", getArguments().getString("from"));
        OkGo.<String>post(URLs.ROOMBLACKLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous subclass keeps the generic type, so Gson can build a
                // BaseBean<MyRoomBlackListBean>.
                Type type = new TypeToken<BaseBean<MyRoomBlackListBean>>() {
                }.getType();
                BaseBean<MyRoomBlackListBean> b = GsonHelper.gson.fromJson(response.body(), type);
                if (b.isSuccess()) {
                    hasmore = b.getData().isHasNext();
                    // The null check also covers a later page arriving before any first page has
                    // been stored.
                    if (page == 1 || data == null) {
                        data=b.getData().getData();
                    } else {
                        // Example: with 10 rows held and page 2 returning 10 more, data grows to
                        // 20 and the adapter receives the whole list again.
                        data.addAll(b.getData().getData());
                    }
                    adapter.setData(data);
                } else {
                    UIhelper.ToastMessage(b.getMsg());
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

    private void getCancel(String userId, String roomId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", userId);
        httpParams.put("room_id", roomId);
        // the room type picks the endpoint for removing from the blacklist
        int roomType = getArguments().getInt("roomType");
        // roomType 1 uses ROMVEBLACK and 3 uses DDROMVEBLACK. Any other value falls through to
        // YLROMVEBLACK, including 0, which getInt returns when the argument is absent.
        OkGo.<String>post(roomType==1?URLs.ROMVEBLACK:roomType==3?URLs.DDROMVEBLACK:URLs.YLROMVEBLACK).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                // Parsed as a raw BaseBean because only the success flag and message are read. The
                // message is shown whether or not the removal succeeded.
                BaseBean errorBean = GsonHelper.gson.fromJson(response.body(), type);
                UIhelper.ToastMessage(errorBean.getMsg());
                if (errorBean.isSuccess()) {
                    // Reloading from page 1 replaces data, so the removed user drops out of the
                    // list.
                    page = 1;
                    getGroup();
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading dialog opened here is closed in onSuccess or onError.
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
