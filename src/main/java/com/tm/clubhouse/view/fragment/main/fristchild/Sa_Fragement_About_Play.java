/*
 * Shows server-provided categories in a three-column grid inside a refresh layout whose refresh
 * and load-more gestures are both turned off. The host activity is captured in onAttach and later
 * used as the context for the grid. initAllMembersView then installs the adapter and starts a
 * single POST request to the category endpoint with type 2. A response with code 1 fills the
 * adapter; any other code shows the server's message as a toast.
 */
package com.tm.clubhouse.view.fragment.main.fristchild;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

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
import com.tm.clubhouse.view.adapter.fragment.Fragement_About_Adapter;

import java.lang.reflect.Type;

public class Sa_Fragement_About_Play extends BaseFragment {

    @BindView(R.id.about_play_rv)
    RecyclerView aboutPlayRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    Activity activity;
    Fragement_About_Adapter about_adapter;
    @Override
    public int getContentViewId() {
        return R.layout.my_fragement_about_play;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity; this reference later serves as the
        // layout manager's context and the preferences lookup.
        activity = (Activity) context;
    }

    /**
     * The caller's string is kept in the arguments bundle under "from", so it is restored with the
     * fragment when the fragment is recreated.
     */
    public static Sa_Fragement_About_Play newInstance(String from) {
        Sa_Fragement_About_Play findFragment = new Sa_Fragement_About_Play();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        findFragment.setArguments(bundle);
        return findFragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Three spans per row, so for example seven categories lay out as rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        aboutPlayRv.setLayoutManager(gridLayoutManager);
        about_adapter = new Fragement_About_Adapter();
        aboutPlayRv.setAdapter(about_adapter);
        // With both gestures disabled, the two listeners below only fire if something enables them
        // again.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setEnableRefresh(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more ends immediately without fetching, so the spinner never stays visible.
                refreshFind.finishLoadMore();
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
        getCate();
    }

    /**
     * The category request runs once per call, and its result replaces the adapter contents rather
     * than appending to them.
     */
    private void getCate() {
        HttpParams params = new HttpParams();
        // The empty flag array passes no replace flag, so OkGo applies its default handling for
        // the key.
        params.put("type", "2", new boolean[0]);
        OkGo.<String>post(URLs.CATE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The type token hands Gson the exact target type to build from the JSON
                        // text.
                        Type type = new TypeToken<MyCateBean>() {
                        }.getType();
                        MyCateBean myCateBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Only code 1 counts as success; its data list goes straight to the
                        // adapter.
                        if (myCateBean.getCode() == 1) {
                            about_adapter.setData(myCateBean.getData());
                        } else {
                            UIhelper.ToastMessage(myCateBean.getMsg());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures fall through to the default callback handling, so the
                        // grid keeps whatever it showed before.
                        super.onError(response);
                    }
                });
    }


}
