/*
 * Shows and edits one family group. Each time the screen resumes, it posts the group id to the
 * member-detail endpoint and uses the reply to fill a horizontal member strip, the name field and
 * the message switch. The reply also decides whether the user gets admin controls (has_power == 1)
 * or a leave button. That reply is kept in family_bean, which later gates the switch and the
 * rename check on leaving. Leaving by the title's back icon or the Back key saves a changed name
 * first and closes only if the server accepts it. Shielding messages and quitting post to their
 * own endpoints, and each request shows a loading dialog from start until success or error.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFamily_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.logic.main.aActivity.MainActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Family_Manage_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 家庭管理页面
 */
public class Sausage_Family_Manage_Actiivty extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.member_rv)
    RecyclerView memberRv;
    @BindView(R.id.family_name_edt)
    EditText familyNameEdt;
    @BindView(R.id.manage_SwitchView)
    SwitchView manageSwitchView;
    @BindView(R.id.quit_tv)
    TextView quit_tv;
    /**
     * Receives the member list and the user's power value on every load.
     */
    Family_Manage_Adapter adapter;
    /**
     * Stays null until the first member reply is parsed, which is why every reader checks it and
     * its data before use.
     */
    BaseBean<MyFamily_Bean> family_bean;
    /**
     * On a successful load this is replaced by the server's own list, so the adapter receives that
     * list with two blank entries added.
     */
    private List<MyFamily_Bean.RowsBean> data = new ArrayList<>();
    /**
     * Comes only from the "groupid" extra; if it is absent it stays null and is still sent in
     * every request.
     */
    private String groupid;
    private String title;

    @Override
    public void initData() {
        darkImmerseFontColor();
        if (getIntent().hasExtra("groupid")) {
            groupid = getIntent().getStringExtra("groupid");
            // The title is read only when a group id was passed.
            title = getIntent().getStringExtra("title");
        }
        activityTitleIncludeCenterTv.setText(title + "");
        adapter = new Family_Manage_Adapter();
        // Members are laid out left to right in a single scrolling row.
        memberRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        memberRv.setAdapter(adapter);
        // The adapter gets the same group id that this screen's requests use.
        adapter.setGroupid(groupid);
        onclick();
        String token = Tools.getSharedPreferencesValues(this, "token");
        Tools.isEmpty(token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initData refreshes the members whenever the screen returns
        // to the front, for example after the all-messages page.
        groupUser(groupid);//进来群成员信息
    }

    @Override
    public int addContentView() {
        return R.layout.my_actiivty_family_manage;
    }

    void onclick() {
        manageSwitchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // Only admins' toggles reach the server; the null checks keep a toggle before the
                // first load from doing anything.
                if (family_bean != null && family_bean.getData() != null && family_bean.getData().getGroup().getHas_power() == 1) {
                    manageSwitchView.setOpened(true);
                    // Only the group id is sent, not the new on/off state.
                    changeShied(groupid);//不接收消息设置
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (family_bean != null && family_bean.getData() != null && family_bean.getData().getGroup().getHas_power() == 1) {
                    manageSwitchView.setOpened(false);
                    changeShied(groupid);
                }
            }


        });

    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.quit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                // Example: the stored name is "Home". Typing "Home2" sends a rename and waits for
                // the reply, typing "Home" just closes, and an empty field also just closes.
                if (!Tools.isEmpty(familyNameEdt.getText().toString()) && family_bean != null && family_bean.getData() != null) {
                    if (!family_bean.getData().getGroup().getGroup_name().equals(familyNameEdt.getText().toString())) {
                        changeName(groupid, familyNameEdt.getText().toString());
                    } else {
                        finish();
                        // This break leaves the switch directly; the outer break below has the
                        // same effect.
                        break;
                    }
                } else {
                    finish();
                }
                break;
            case R.id.activity_title_include_right_tv://所有群消息
                // Opens the group's message list for the same group id.
                startActivity(new Intent(this, Sausage_Family_Msg_Activity.class).putExtra("groupid", groupid));
                break;
            case R.id.quit_tv://退出家庭
                // The screen closes only after the server confirms the user has left.
                singOut(groupid);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same rename rule as the left icon. Returning true skips the default Back
        // handling, so the screen closes only through finish here or after a successful rename.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!Tools.isEmpty(familyNameEdt.getText().toString()) && family_bean != null && family_bean.getData() != null) {
                if (!family_bean.getData().getGroup().getGroup_name().equals(familyNameEdt.getText().toString())) {
                    changeName(groupid, familyNameEdt.getText().toString());
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 群管理
     */
    private void groupUser(String groupId) {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.GROUP_MANAGE)//群成员详情
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyFamily_Bean>>() {
                        }.getType();
                        family_bean = GsonHelper.gson.fromJson(response.body(), type);
                        // Cleared before branching, so a failed load ends up with just the two
                        // blank entries.
                        data.clear();
                        if (family_bean.isSuccess()) {
                            data = family_bean.getData().getRows();
                            // Two blank rows are always added after the members; for example, 3
                            // members give the adapter 5 entries.
                            data.add(new MyFamily_Bean.RowsBean());
                            data.add(new MyFamily_Bean.RowsBean());
                            familyNameEdt.setText(family_bean.getData().getGroup().getGroup_name());
                            // Admins lose the leave button, and the right title text is set to a
                            // label that opens the all-messages page.
                            if (family_bean.getData().getGroup().getHas_power() == 1) {//管理员
                                quit_tv.setVisibility(View.GONE);
                                activityTitleIncludeRightTv.setText("\u52a0\u5165\u7533\u8bf7");
                            } else {
                                // Non-admins cannot edit the name, so it always matches the stored
                                // name and leaving simply closes the screen.
                                familyNameEdt.setFocusable(false);
                                familyNameEdt.setClickable(false);
                                quit_tv.setVisibility(View.VISIBLE);
                            }
                            // is_shield == 1 turns the switch off, so "on" means group messages
                            // are received.
                            if (family_bean.getData().getGroup().getIs_shield() == 1) {//已屏蔽消息
                                manageSwitchView.setOpened(false);
                            } else {
                                manageSwitchView.setOpened(true);
                            }
                            adapter.setData(data, family_bean.getData().getGroup().getHas_power());
                            // Returning here skips the later call that would pass -1.
                            return;
                        } else {
                            data.add(new MyFamily_Bean.RowsBean());
                            data.add(new MyFamily_Bean.RowsBean());
                        }
                        // A power of -1 tells the adapter that the load failed.
                        adapter.setData(data, -1);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Every request from this screen shows the loading dialog while it runs.
                        UIhelper.showLoadingDialog(Sausage_Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the dialog is dismissed; the data and views keep
                        // their previous state.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }


    /**
     * 是否接受消息推送
     */
    private void changeShied(String groupId) {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.SHIELD_EDIT)//接受消息
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean group_bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server's message is shown only on success; a failed reply shows
                        // nothing.
                        if (group_bean.isSuccess()) {
                            UIhelper.ToastMessage(group_bean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 更改名称
     */
    private void changeName(String groupId, String groupName) {
        HttpParams params = new HttpParams();
        params.put("group_id", groupId);
        params.put("group_name", groupName);
        OkGo.<String>post(URLs.CHANGE_NAME)//更改群名称
                .params(params)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean group_bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (group_bean.isSuccess()) {
                            // A rename that succeeds closes the screen; a failed one shows the
                            // server's message and leaves the user on the page to retry.
                            finish();
                        } else {
                            UIhelper.ToastMessage(group_bean.getMsg());
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Family_Manage_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 退出家庭
     */
    private void singOut(String groupId) {
        HttpParams params = new HttpParams();
        params.put("id", groupId);
        OkGo.<String>post(URLs.SignOut)//退出群组
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean group_bean = GsonHelper.gson.fromJson(response.body(), type);
                if (group_bean.isSuccess()) {
                    //退出界面关闭
                    MainActivity.changNum = 2;
                    startActivity(new Intent(Sausage_Family_Manage_Actiivty.this, MainActivity.class));
                    finish();
                } else {
                    // If leaving fails, the server's message is shown and the screen stays open.
                    UIhelper.ToastMessage(group_bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                UIhelper.showLoadingDialog(Sausage_Family_Manage_Actiivty.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
