/*
 * Shows a paged list of groups fetched from the server in a RecyclerView, with pull-to-refresh and
 * load-more. The initial view setup and both gestures call getGroup, which posts the current page
 * number and then either replaces or extends the shared data list before handing it to the
 * adapter. The page and hasmore fields carry state between requests: refresh resets them to 1 and
 * true, and load-more advances page only while the last response reported a next page. An
 * empty-state layout is toggled from the size of the accumulated list.
 */
package com.tm.clubhouse.view.fragment.main.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.tm.clubhouse.bean.fragment.MyGroupBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.fragment.Fragment_Group_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 俱乐部
 */
public class Sau_Fragment_Group extends BaseFragment {
    @BindView(R.id.attention_iv)
    RecyclerView attentionIv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    Activity activity;
    Fragment_Group_Adapter adapter;

    private int page = 1;
    private boolean hasmore = true;
    private List<MyGroupBean.DataBean> data = new ArrayList<>();


    /**
     * Builds the fragment with the given string stored in its arguments under the key "from".
     */
    public static Sau_Fragment_Group newInstance(String from) {
        Sau_Fragment_Group myHomeFragment = new Sau_Fragment_Group();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        myHomeFragment.setArguments(bundle);
        return myHomeFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast fails; the reference is later used for the
        // layout manager, the preference lookup and the loading dialogs.
        activity = (Activity) context;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_attention;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        attentionIv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new Fragment_Group_Adapter();
        attentionIv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page and hasmore before fetching makes the response replace the list
                // instead of appending to it.
                page = 1;
                hasmore = true;
                getGroup();
                // The spinner is closed after a fixed one-second delay, whether or not the request
                // has finished.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the server reports no next page, further pulls make no request, but the
                // footer is still closed below so it does not keep spinning.
                if (hasmore) {
                    page++;
                    getGroup();
                }
                refreshFind.finishLoadMore();
            }
        });

        Tools.isEmpty(Tools.getSharedPreferencesValues(activity, "token"));
        getGroup();
    }

    /**
     * Requests the page held in the page field, and the callback picks replace or append from that
     * same field, so page must not change while a request is in flight.
     */
    private void getGroup() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("type", "1");
        OkGo.<String>post(URLs.GROUPLIST).params(httpParams).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(activity);
            }

            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyGroupBean>>() {
                }.getType();
                BaseBean<MyGroupBean> myAttentionBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);

                if (myAttentionBeanBaseBean.isSuccess()) {
                    // hasmore follows the server's hasNext flag, which decides whether the next
                    // load-more sends a request.
                    hasmore = myAttentionBeanBaseBean.getData().isHasNext();
                    if (page == 1) {
                        // Example: page 1 returns 10 items and data becomes that list; page 2 then
                        // appends its 10 items, giving 20.
                        data = myAttentionBeanBaseBean.getData().getData();
                    } else {
                        data.addAll(myAttentionBeanBaseBean.getData().getData());
                    }
                    if (data.size() <= 0) {
                        invite_no_layout.setVisibility(View.VISIBLE);
                    } else {
                        invite_no_layout.setVisibility(View.GONE);
                    }
                    adapter.setData(data);
                } else {
                    UIhelper.ToastMessage(myAttentionBeanBaseBean.getMsg());
                }
            }

            // Only the loading dialog is closed on failure; the list and the page field are left
            // as they are.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
