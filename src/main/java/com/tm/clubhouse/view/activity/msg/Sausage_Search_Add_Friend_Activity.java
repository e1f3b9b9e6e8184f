/*
 * Searches for users by nickname so the user can add friends, switching between an input panel
 * (search_one_layout) and a results panel (search_two_layout). onResume resets the screen to the
 * input panel with both text fields empty and installs the keyboard-action listener. A search
 * starts from the keyboard action or the search icon. Both paths trim the text, toast if it is
 * empty, and otherwise copy it into the results panel's field, swap the panels, call getSearch and
 * hide the keyboard. getSearch reads the shared search field, so that field must be set before the
 * call. The reply then decides whether the list or the empty placeholder is shown.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyAdd_Friennd_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_Condition_Serach_Activity;
import com.tm.clubhouse.view.adapter.activity.Search_Add_Friend_Adapter;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

//添加好友
public class Sausage_Search_Add_Friend_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.search_edt)
    EditText searchEdt;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.search_wechat_layout)
    RelativeLayout searchWechatLayout;
    @BindView(R.id.search_qq_layout)
    RelativeLayout searchQqLayout;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.search_two_edt)
    EditText searchTwoEdt;
    @BindView(R.id.search_rv)
    RecyclerView searchRv;
    @BindView(R.id.search_one_layout)
    LinearLayout search_one_layout;
    @BindView(R.id.search_two_layout)
    LinearLayout search_two_layout;
    @BindView(R.id.invite_no_layout)
    LinearLayout inviteNoLayout;

    /**
     * Trimmed query set by either search trigger and read by getSearch as "nick_name".
     */
    String search;
    Search_Add_Friend_Adapter add_friend_adapter;

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("添加好友");
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        add_friend_adapter = new Search_Add_Friend_Adapter();
        searchRv.setAdapter(add_friend_adapter);

        // Checks the stored "token" preference through Tools.isEmpty; the result is not used here.
        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }

    /**
     * Runs each time the screen comes back to the front, for example after returning from the
     * condition search, so the previous query and results panel are cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        searchTwoEdt.setText("");
        searchEdt.setText("");
        search_one_layout.setVisibility(View.VISIBLE);
        search_two_layout.setVisibility(View.GONE);
        // Installed again on every onResume; each call replaces the previous listener, so only one
        // stays active.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {//输入完成的监听

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only acts for action id 0 (IME_ACTION_UNSPECIFIED) or 3 (IME_ACTION_SEARCH), and
                // only when a KeyEvent comes with the action; an action delivered with a null
                // event is ignored.
                if ((actionId == 0 || actionId == 3) && event != null) {
                    search = searchEdt.getText().toString().trim();
                    if (Tools.isEmpty(search)){
                        Toast.makeText(Sausage_Search_Add_Friend_Activity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    }else{
                        searchTwoEdt.setText(search);
                        search_one_layout.setVisibility(View.GONE);
                        search_two_layout.setVisibility(View.VISIBLE);
                        getSearch();
                        hideSoftInput();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after a search.
                return false;
            }
        });
    }

    @Override
    public int addContentView() {
        return R.layout.my_activity_search_add_friend;
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.search_iv, R.id.search_layout, R.id.cancel_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            // Same checks and steps as the keyboard path, so both triggers leave the screen in the
            // same state.
            case R.id.search_iv:
                search = searchEdt.getText().toString().trim();
                if (Tools.isEmpty(search)){
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }else{
                    searchTwoEdt.setText(search);
                    search_one_layout.setVisibility(View.GONE);
                    search_two_layout.setVisibility(View.VISIBLE);
                    getSearch();
                    hideSoftInput();
                }
                break;
            case R.id.search_layout:
                // Opens the condition search screen instead of searching here.
                startActivity(new Intent(this, Sausage_Condition_Serach_Activity.class));
                break;
            // Returns to the input panel with both fields emptied; the adapter's last results stay
            // loaded but hidden.
            case R.id.cancel_tv:
                searchTwoEdt.setText("");
                searchEdt.setText("");
                search_one_layout.setVisibility(View.VISIBLE);
                search_two_layout.setVisibility(View.GONE);
                break;
        }
    }


    //搜索
    private void getSearch() {

        HttpParams params = new HttpParams();
        params.put("nick_name", search);

        // Shows the loading dialog in onStart and closes it in onSuccess or onError.
        OkGo.<String>post(URLs.SEARCH)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyAdd_Friennd_Bean>>() {
                        }.getType();
                        BaseBean<MyAdd_Friennd_Bean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // The result count picks the view: for example, 3 users shows the
                            // list, and 0 shows the no-result layout. The adapter is given the
                            // list in both cases.
                            if (baseBean.getData().getData().size()>0){
                                searchRv.setVisibility(View.VISIBLE);
                                inviteNoLayout.setVisibility(View.GONE);
                            }else{
                                searchRv.setVisibility(View.GONE);
                                inviteNoLayout.setVisibility(View.VISIBLE);
                            }
                            add_friend_adapter.setList(baseBean.getData().getData());
                        } else {
                            // When the server reports failure, its message is shown and the panels
                            // and adapter are left as they were.
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Search_Add_Friend_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }
}
