/*
 * Shows the 手气榜 ranking as a list. getRank sends a POST with cid=2, parses the JSON reply into
 * BaseBean<MyLuckBean>, and passes the inner data list to the adapter; if the reply reports
 * failure, its message is shown as a toast. initData sets up the refresh layout and the adapter
 * before the first fetch, and each pull-to-refresh fetches again. The back key and the title back
 * arrow both close the screen.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.tm.clubhouse.bean.activity.MyLuckBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.LuckList_Adapter;

import java.lang.reflect.Type;

/**
 * 手气榜
 */
public class Sausage_LuckList_Activity extends BaseActivity{

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.family_msg_rv)
    RecyclerView familyMsgRv;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * Created in initData before the first getRank call; onSuccess uses it, so getRank must not
     * run before initData has set it.
     */
    LuckList_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_family_msg;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        // The title comes from this line, not from the layout, because the title include is
        // shared.
        activityTitleIncludeCenterTv.setText("手气榜");

        //下拉刷新，上拉加载的事件
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                getRank();
                // The refresh spinner closes after a fixed 1000 ms delay, whether or not the
                // request has returned by then.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                refreshFind.finishLoadMore();
            }
        });

        adapter = new LuckList_Adapter();
        // A vertical LinearLayoutManager gives one ranking entry per row.
        familyMsgRv.setLayoutManager(new LinearLayoutManager(this));
        familyMsgRv.setAdapter(adapter);

        // The first fetch runs here, once the adapter is attached to the list.
        getRank();
    }

    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                if(getIntent().hasExtra("mic")){
                    finish();
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getIntent().hasExtra("mic")){
                finish();
            }
            finish();
            // Returning true consumes the back key so super.onKeyDown does not handle it as well;
            // all other keys fall through to the base class.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取手气榜
     */
    private void getRank(){
        HttpParams params = new HttpParams();
        // The same fixed cid of "2" is sent with every ranking request.
        params.put("cid", "2");
        OkGo.<String>post(URLs.RANKLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An anonymous TypeToken subclass keeps the generic arguments, so Gson can
                        // build the nested MyLuckBean inside BaseBean.
                        Type type = new TypeToken<BaseBean<MyLuckBean>>() {
                        }.getType();
                        BaseBean<MyLuckBean> responseBase = GsonHelper.gson.fromJson(response.body(), type);
                        if (responseBase.isSuccess()) {
                            // The ranking list is one level down: the data object of the reply has
                            // its own data field, and that inner field is what goes to the
                            // adapter.
                            adapter.setData(responseBase.getData().getData());
                        } else {
                            UIhelper.ToastMessage(responseBase.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network failures only reach the default handler; no toast is shown and
                        // the adapter keeps its earlier contents.
                        super.onError(response);

                    }

                });
    }
}
