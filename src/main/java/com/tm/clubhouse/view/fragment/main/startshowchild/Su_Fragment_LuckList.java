/*
 * Shows a ranking list in a fragment. On setup it wires pull-to-refresh and load-more on the
 * refresh layout, attaches an adapter to the recycler view and requests the list once. Each
 * request posts cid 2 to the rank list endpoint and, on a successful response, replaces the
 * adapter's data or else toasts the server message. Refresh repeats the request, while load-more
 * only ends its indicator.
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyLuckBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.LuckList_Adapter;

import java.lang.reflect.Type;

public class Su_Fragment_LuckList extends BaseFragment {


    /**
     * Stores from in the argument bundle under the key "from", so it travels with the fragment
     * when it is recreated.
     */
    public static Su_Fragment_LuckList newInstance(String from) {
        Su_Fragment_LuckList fragment = new Su_Fragment_LuckList();
        Bundle bundle = new Bundle();
        bundle.putString("from",from);
        fragment.setArguments(bundle);
        return fragment;
    }


    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting the host context means attaching to a host that is not an Activity throws
        // ClassCastException; the field later feeds the layout manager and the preferences lookup.
        activity = (Activity) context;

    }



    LuckList_Adapter adapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // refreshFind and nobilityRv must already be assigned when this runs, since both are
        // dereferenced here.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getRank();
                // Ends the refresh indicator after a 1000 ms delay, independent of when the
                // request actually returns.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No further page is requested; load-more just closes its indicator at once.
                refreshFind.finishLoadMore();
            }
        });
        // The adapter is created before the first getRank call so the success callback already has
        // a target for setData.
        adapter=new LuckList_Adapter();
        nobilityRv.setLayoutManager(new LinearLayoutManager(activity));
        nobilityRv.setAdapter(adapter);
        getRank();
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
    }

    private void getRank() {
        HttpParams params = new HttpParams();
        params.put("cid","2");


        PostRequest<String> stringPostRequest = OkGo.<String>post(URLs.RANKLIST).params(params);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The anonymous TypeToken subclass keeps the full BaseBean<MyLuckBean> type, which
                // Gson needs because erasure drops it from a plain class literal.
                Type type = new TypeToken<BaseBean<MyLuckBean>>() {
                }.getType();

                BaseBean<MyLuckBean> list = GsonHelper.gson.fromJson(response.body(), type);
                if (list.isSuccess()){

                // The response nests the list twice: BaseBean's data is a MyLuckBean, and its own
                // data is what the adapter shows.
                adapter.setData(list.getData().getData());

                }
                else {
                    UIhelper.ToastMessage(list.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);


            }

            @Override
            public void onError(Response<String> response) {
                // Errors only reach the base callback, so the list keeps whatever it displayed
                // before.
                super.onError(response);

            }
        });
    }
    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_nobility;
    }
    RecyclerView nobilityRv;
    SmartRefreshLayout refreshFind;
}
