/*
 * Shows the list of muted users for one room and lets a row be unmuted. newInstance stores the
 * room id (under "from") and a room type in the arguments, and every request reads them back, so
 * the fragment must be created through it. initAllMembersView wires pull-to-refresh and the
 * adapter, then getCondition posts to one of three list URLs and hands the parsed rows to the
 * adapter. A row click opens a time popup whose confirmation calls cancelBanned, which on success
 * reloads the list through getCondition.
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
import com.tm.clubhouse.bean.MyShutupBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.base.BaseListBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Shutup_Adapter;
import com.tm.clubhouse.view.popwindows.Canbannd_Time_Popwindows;

import java.lang.reflect.Type;

/**
 * Implements the adapter's CancleShutup callback, so row clicks arrive in Onclick with the adapter
 * position.
 */
public class Sa_Fragment_Shutup extends BaseFragment implements Fragment_Shutup_Adapter.CancleShutup {

    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_Shutup_Adapter adapter;
    /**
     * Last successfully parsed list response; Onclick indexes its rows by adapter position, so it
     * has to match what the adapter was last given.
     */
    BaseListBean<MyShutupBean> cateBean;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity for dialogs, the layout manager and preference reads; the cast
        // assumes the fragment is attached to an Activity.
        activity = (Activity) context;
    }

    /**
     * Arguments are read again on every request rather than cached, so the values set here are the
     * only source of room id and room type.
     */
    public static Sa_Fragment_Shutup newInstance(String from, int roomType) {
        Sa_Fragment_Shutup fragment_online = new Sa_Fragment_Shutup();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putInt("roomType", roomType);
        fragment_online.setArguments(bundle);
        return fragment_online;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_online;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Pull-to-refresh reloads the whole list; the header closes after a fixed 1000 ms delay
        // whether or not the request has finished.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCondition();
                refreshFind.finishRefresh(1000);
            }
        });
        // The list is not paged, so load-more only closes the footer without requesting anything.
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });
        adapter = new Fragment_Shutup_Adapter();
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        onlineRv.setAdapter(adapter);
        // Registers this fragment as the click callback before the first load, so rows are
        // clickable as soon as they are shown.
        adapter.setCancleShutup(this);
        getCondition();
    }

    /**
     * Loads the muted-user list for the room in the arguments and replaces the adapter's contents
     * with its rows.
     */
    private void getCondition() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("room_id", getArguments().getString("from"), new boolean[0]);
        int roomType = getArguments().getInt("roomType");
        // Room type picks the endpoint family: 1 uses BANDLIST, 3 uses DDBANDLIST, and any other
        // value, such as 2 or 0, falls back to YLBANDLIST.
        String url = roomType == 1 ? URLs.BANDLIST : roomType == 3 ? URLs.DDBANDLIST : URLs.YLBANDLIST;
        OkGo.<String>post(url)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type canbandType = new TypeToken<BaseBean>() {
                        }.getType();
                        // The body is parsed first as a plain BaseBean to read the success flag,
                        // then parsed again with the full list type.
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), canbandType);
                        // An unsuccessful response leaves the current rows and cateBean untouched
                        // and shows no message.
                        if (!baseBean.isSuccess()) {
                            return;
                        }
                        Type cantBandListType = new TypeToken<BaseListBean<MyShutupBean>>() {
                        }.getType();
                        cateBean = GsonHelper.gson.fromJson(response.body(), cantBandListType);
                        if (cateBean.isSuccess()) {
                            adapter.setList(cateBean.getRows());
                        } else {
                            UIhelper.ToastMessage(cateBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading dialog shown here is closed on both the success path and the
                        // error path.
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
     * The row is looked up only once the popup is confirmed, so it comes from cateBean as it
     * stands at that moment.
     */
    @Override
    public void Onclick(int pisiton) {
        String token = Tools.getSharedPreferencesValues(activity, "token");
        Tools.isEmpty(token);
        new Canbannd_Time_Popwindows(activity, refreshFind).setTimeListListener(new Canbannd_Time_Popwindows.TimeListListener() {
            @Override
            public void onclick() {
                cancelBanned(cateBean.getRows().get(pisiton).getUser_id());
            }
        });
    }

    //取消禁言
    private void cancelBanned(String id) {
        // Sends the user id and the room id from the arguments; the endpoint is chosen by room
        // type as in getCondition, giving CANBANNED, DDCANBANNED or the YL variant.
        HttpParams canCel = new HttpParams();
        canCel.put("id", id, new boolean[0]);
        canCel.put("room_id", getArguments().getString("from"), new boolean[0]);
        int roomType = getArguments().getInt("roomType");
        String url = roomType == 1 ? URLs.CANBANNED : roomType == 3 ? URLs.DDCANBANNED : URLs.YLCANBANNED;
        OkGo.<String>post(url)
                .params(canCel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type beanType = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean beanCancled = GsonHelper.gson.fromJson(response.body(), beanType);
                        // The server message is shown for both outcomes.
                        UIhelper.ToastMessage(beanCancled.getMsg());
                        if (beanCancled.isSuccess()) {
                            // Success reloads the list so the unmuted user drops out of it.
                            getCondition();
                        } else {
                            String token = Tools.getSharedPreferencesValues(activity, "token");
                            if (Tools.isEmpty(token)) {
                                return;
                            }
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
