/*
 * Shows the pending applications to join the group named by the "groupid" intent extra, and lets
 * the user accept or refuse each one. initData sets up the list and the pull-to-refresh layout,
 * then calls autoRefresh, which fires the refresh listener; that listener calls groupUser, which
 * posts the group id and passes the parsed applicant list to the adapter. An item click from the
 * adapter carries an action code and a user id: the code picks changeShied or changeREFUSE. On
 * success, each of those calls autoRefresh again, so the list reloads through the same refresh
 * path. groupid is read once in initData, and all three requests send it.
 */
package com.tm.clubhouse.view.activity.msg;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.tm.clubhouse.bean.activity.Sa_MsgBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Family_Msg_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

//申请列表
public class Sausage_Family_Msg_Activity extends BaseActivity {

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
    Family_Msg_Adapter adapter;
    /**
     * Holds the last applicant list received; groupUser replaces this reference with the response
     * list instead of filling it.
     */
    private List<Sa_MsgBean.DataBean> data = new ArrayList<>();
    /**
     * Group id from the launching intent; it is sent as "id" when listing and as "group_id" when
     * accepting or refusing, so it must be set before the first refresh.
     */
    String groupid;

    @Override
    public void initData() {
        darkImmerseFontColor();
        // Read before autoRefresh is called, so the first request already carries the id.
        groupid = getIntent().getStringExtra("groupid");
        activityTitleIncludeCenterTv.setText("申请列表");
        familyMsgRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Family_Msg_Adapter();
        familyMsgRv.setAdapter(adapter);


        // A pull-down, and every autoRefresh call, lands here and reloads the whole list.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                groupUser();
                // Closes the refresh header after a 1000 ms delay, on a timer that does not wait
                // for the request to answer.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshFind.finishLoadMore();
            }
        });
        // Starts the first load through the refresh listener rather than calling groupUser
        // directly, so the header animation and the request stay in one path.
        refreshFind.autoRefresh();
        adapter.setItemOnclickListener(new Family_Msg_Adapter.ItemOnclickListener() {
            @Override
            public void itenOnclick(int position, String user_id) {
                // The adapter's first argument is used as an action code: 1 accepts the applicant,
                // and any other value, for example 2, refuses.
                if (position == 1) {
                    changeShied(user_id);
                } else {
                    changeREFUSE(user_id);
                }
            }
        });
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }


    /**
     * Posts the group id to the application-list endpoint. It shows a loading dialog in onStart
     * and closes it in onSuccess or onError.
     */
    private void groupUser() {

        HttpParams params = new HttpParams();
        params.put("id", groupid);

        OkGo.<String>post(URLs.APPLYLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // An anonymous TypeToken subclass keeps the generic type
                        // BaseBean<Sa_MsgBean>, so Gson can build the nested data list.
                        Type type = new TypeToken<BaseBean<Sa_MsgBean>>() {
                        }.getType();
                        BaseBean<Sa_MsgBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        data.clear();
                        // The adapter only receives new data when the server reports success;
                        // otherwise it keeps what it last showed.
                        if (bean.isSuccess()) {
                            data = bean.getData().getData();

                            adapter.setData(data);

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    //同意申请
    private void changeShied(String userid) {
        HttpParams params = new HttpParams();
        // This endpoint takes the applicant under "userIds", while the refuse endpoint uses
        // "user_id".
        params.put("userIds", userid);
        params.put("group_id", groupid);
        // Sends the fixed type "1" with the invite request for an accepted application.
        params.put("type", "1");

        OkGo.<String>post(URLs.INVITE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // Only the success flag and message are read, so the raw BaseBean type is
                        // enough.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // Reloads the list after a successful accept; on failure only the
                            // dialog is closed and no message is shown.
                            refreshFind.autoRefresh();
                            UIhelper.ToastMessage(bean.getMsg());

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    //拒绝申请
    private void changeREFUSE(String userid) {
        // The refuse request carries only the user and the group, with no type field.
        HttpParams params = new HttpParams();
        params.put("user_id", userid);
        params.put("group_id", groupid);

        OkGo.<String>post(URLs.REFUSE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // As with accepting, the list reloads and then the server's message is
                            // toasted.
                            refreshFind.autoRefresh();
                            UIhelper.ToastMessage(bean.getMsg());

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Family_Msg_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_family_msg;
    }

    /**
     * Only the back arrow is bound here, and it closes the screen.
     */
    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
