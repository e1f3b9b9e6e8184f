/*
 * Shows the gift list for one room, loaded page by page through the refresh layout.
 * Pull-to-refresh resets page to 1, and load-more advances it only while the last response set
 * hasNext. getCondition posts room_id and page to URLs.ROOMGIFT. It replaces data for page 1 or
 * appends later pages, then hands the list to the adapter. autoRefresh at the end of setup loads
 * the first page.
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
import com.tm.clubhouse.bean.fragment.MyGiftListBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Reward_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Sa_Fragment_Reward extends BaseFragment {
    RecyclerView onlineRv;
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragment_Reward_Adapter adapter;
    private List<MyGiftListBean.DataBean> data;
    private boolean hasNext = true;
    private int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;

    }

    /**
     * The room id is stored under "from" and sent as room_id by getCondition.
     */
    public static Sa_Fragment_Reward newInstance(String s) {
        Sa_Fragment_Reward fragment = new Sa_Fragment_Reward();
        Bundle args = new Bundle();
        args.putString("from", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCondition();
                // Closes the spinner after a fixed 1000 ms delay, not when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Without a further page no request is sent, but finishLoadMore still ends the
                // footer's loading state.
                if (hasNext) {
                    page++;
                    getCondition();
                }
                refreshFind.finishLoadMore();
            }
        });
        onlineRv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Reward_Adapter();
        onlineRv.setAdapter(adapter);
        refreshFind.autoRefresh();
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
    }

    private void getCondition() {
        HttpParams httpParams= new HttpParams();
        httpParams.put("room_id",getArguments().getString("from"));
        httpParams.put("page",page);
        OkGo.<String>post(URLs.ROOMGIFT).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type=new TypeToken<BaseBean<MyGiftListBean>>(){}.getType();
                BaseBean<MyGiftListBean> fromJson = GsonHelper.gson.fromJson(response.body(), type);
                if(fromJson.isSuccess()){
                    hasNext=fromJson.getData().isHasNext();
                    // Page 1, or a missing list, replaces data; for example, a page 2 response is
                    // appended after the page 1 rows, and the adapter gets the combined list.
                    if(page==1||data==null){
                        data = fromJson.getData().getData();
                    }else{
                        data.addAll(fromJson.getData().getData());
                    }
                    adapter.setData(data);
                }else{
                    // On failure only the server message is shown; the list and hasNext stay as
                    // they were.
                    UIhelper.ToastMessage(fromJson.getMsg());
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
        return R.layout.my_fragment_online;
    }
}
