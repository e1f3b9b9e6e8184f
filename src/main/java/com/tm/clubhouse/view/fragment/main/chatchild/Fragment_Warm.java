/*
 * Shows a three-column grid of categories that are fetched once from the server when the
 * fragment's views are set up. onAttach keeps the host activity, which later serves as the context
 * for the layout manager. Fragment_Warm_ViewBinding fills the annotated view fields, and
 * initAllMembersView then wires the adapter and the refresh layout. getCate posts the request, and
 * on a success code it hands the parsed list to the shared adapter field, so the adapter must
 * exist before the request is sent.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.tm.clubhouse.bean.home.MyCateBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Warm_Adapter;

import java.lang.reflect.Type;

import butterknife.BindView;

public class Fragment_Warm extends BaseFragment {
    @BindView(R.id.about_play_rv)
    RecyclerView aboutPlayRv;
    /**
     * Host activity saved in onAttach; the cast throws ClassCastException if the fragment is
     * attached to a context that is not an Activity.
     */
    Activity activity;
    /**
     * Created in initAllMembersView and filled later by the getCate success callback.
     */
    Fragment_Warm_Adapter about_adapter;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;

    }

    /**
     * Factory that stores the given value in the arguments bundle under the key "from".
     */
    public static Fragment_Warm newInstance(String from) {
        Fragment_Warm fragment = new Fragment_Warm();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Three items per row, so seven categories, for example, take three rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        aboutPlayRv.setLayoutManager(layoutManager);
        about_adapter = new Fragment_Warm_Adapter();
        aboutPlayRv.setAdapter(about_adapter);
        // Both pull gestures are turned off, so the listeners below take effect only if a gesture
        // is enabled again; each one just ends its indicator without loading anything.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setEnableRefresh(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after a delay of 1000 ms.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshFind.finishLoadMore();
            }
        });
        // Runs after the adapter is assigned, because the success callback writes into
        // about_adapter.
        getCate();
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));

    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragement_about_play;
    }

    private void getCate() {
        HttpParams httpParams = new HttpParams();
        // Requests categories of type "1"; the response body arrives as a JSON string and is
        // parsed in onSuccess.
        httpParams.put("type", "1");
        OkGo.<String>post(URLs.CATE)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<MyCateBean>() {
                        }.getType();
                        MyCateBean myHttpResponse = GsonHelper.gson.fromJson(response.body(), type);
                        // A code of 1 marks success; any other code shows the server's message as
                        // a toast and leaves the grid unchanged.
                        if (myHttpResponse.getCode() == 1) {
                            about_adapter.setData(myHttpResponse.getData());
                        } else {
                            UIhelper.ToastMessage(myHttpResponse.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    // Failures go only to the base callback, and nothing here updates the grid.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }
}
