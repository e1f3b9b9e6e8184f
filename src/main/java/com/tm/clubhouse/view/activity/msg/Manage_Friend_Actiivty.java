/*
 * Lets the user tick people in a letter-sorted list and either invite friends into a group or
 * remove group members, depending on the starting intent. initData sets the titles and starts an
 * automatic refresh. In delete mode the refresh loads the group members; otherwise it loads the
 * first page of friends, and load-more appends further pages. Every response becomes MyFriendBean
 * rows in data. showList sorts a copy into SourceDateList and rebuilds the shared tick list, which
 * must stay index-aligned with it. The right title button posts the ticked ids, and a successful
 * post closes the screen.
 */
package com.tm.clubhouse.view.activity.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.tm.clubhouse.bean.activity.MyFamily_Bean;
import com.tm.clubhouse.bean.activity.MyFriendBean;
import com.tm.clubhouse.bean.fragment.MyFrendBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.sortlist.MyCharacterParser;
import com.tm.clubhouse.sortlist.PinyinComparator;
import com.tm.clubhouse.sortlist.SortAdapter;
import com.tm.clubhouse.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 家族成员管理：邀请好友加入（extra "groupid"），或删除成员（再带 extra "delete"）
 * 勾选记在 Sausage_Change_Friend_Actiivty.booleanList（SortAdapter 共用）
 */
public class Manage_Friend_Actiivty extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.invite_no_layout)
    LinearLayout invite_no_layout;
    @BindView(R.id.sortlist)
    ListView sortlist;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;

    /**
     * Converts a nickname into its spelling, which sortModel uses for first-letter grouping.
     */
    MyCharacterParser myCharacterParser;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    /**
     * The sorted list the adapter shows. Index i here matches index i in
     * Sausage_Change_Friend_Actiivty.booleanList.
     */
    private List<MyFriendBean> SourceDateList = new ArrayList<>();
    /**
     * Unsorted rows in response order. Friend pages accumulate here until a first-page response
     * clears it.
     */
    private List<MyFriendBean> data = new ArrayList<>();
    private String groupid;
    /**
     * True whenever the intent has a "delete" extra at all; the extra's value is never read.
     */
    private boolean delete;
    /**
     * Friend page number, starting at 1. Refresh resets it, load-more advances it, and getMembers
     * ignores it.
     */
    private int page = 1;

    @Override
    public int addContentView() {
        return R.layout.my_actiivty_manage_friend;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        groupid = getIntent().getStringExtra("groupid");
        delete = getIntent().hasExtra("delete");
        if (delete) {
            activityTitleIncludeCenterTv.setText("删除成员");
            activityTitleIncludeRightTv.setText("删除");
        } else {
            activityTitleIncludeCenterTv.setText("邀请好友");
            activityTitleIncludeRightTv.setText("完成");
        }
        myCharacterParser = MyCharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // Members arrive in a single request, so paging is enabled only in invite mode.
        refreshFind.setEnableLoadMore(!delete);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting from page 1 makes getFriendList clear data before it adds the new
                // rows.
                page = 1;
                if (delete) {
                    getMembers();
                } else {
                    getFriendList();
                }
                // Closes the refresh header after 500 ms without waiting for the request; the
                // loading dialog covers the rest of the wait.
                refreshFind.finishRefresh(500);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request so the next page is fetched. onSuccess then
                // appends rather than clears, because page is no longer 1.
                page++;
                getFriendList();
                refreshFind.finishLoadMore();
            }
        });
        // Fires onRefresh above, which performs the first load.
        refreshFind.autoRefresh();
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Each ticked id is appended with a trailing comma. For example, ticking ids 7 and
                // 9 gives "7,9,", and the substring call below sends "7,9".
                String userIds = "";
                for (int i = 0; i < SourceDateList.size(); i++) {
                    // Relies on booleanList having an entry for every index of SourceDateList,
                    // which showList guarantees.
                    if (Sausage_Change_Friend_Actiivty.booleanList.get(i)) {
                        userIds += SourceDateList.get(i).getId() + ",";
                    }
                }
                // If nothing is ticked, a prompt that fits the current mode is shown and no
                // request is made.
                if (Tools.isEmpty(userIds)) {
                    Toast.makeText(this, delete ? "请选择要删除的成员" : "请选择好友", Toast.LENGTH_SHORT).show();
                    return;
                }
                changeMembers(userIds.substring(0, userIds.length() - 1));
                break;
        }
    }

    /**
     * 排序后显示，已勾选的保持勾选
     */
    private void showList() {
        // Ticked ids are collected first because booleanList indices refer to the current order of
        // SourceDateList, which is about to be replaced.
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < SourceDateList.size(); i++) {
            if (Sausage_Change_Friend_Actiivty.booleanList.get(i)) {
                checked.add(SourceDateList.get(i).getId());
            }
        }
        // A fresh copy of data is sorted, so data itself keeps response order for later appends.
        SourceDateList = new ArrayList<>(data);
        Collections.sort(SourceDateList, pinyinComparator);
        Sausage_Change_Friend_Actiivty.booleanList.clear();
        for (int i = 0; i < SourceDateList.size(); i++) {
            // Ticks are carried over by id. If id 5 was ticked at index 1 and lands at index 3
            // after sorting, booleanList[3] becomes true. Ids that are no longer present lose
            // their tick.
            Sausage_Change_Friend_Actiivty.booleanList.add(checked.contains(SourceDateList.get(i).getId()));
        }
        // The empty-state layout is visible only when no rows are left.
        invite_no_layout.setVisibility(SourceDateList.size() <= 0 ? View.VISIBLE : View.GONE);
        // A new adapter is built over the new sorted list each time instead of updating the old
        // one.
        adapter = new SortAdapter(this, SourceDateList);
        sortlist.setAdapter(adapter);
    }

    /**
     * Builds one row whose sort letter is the upper-cased first character of the nickname's
     * spelling; for example, "li" gives "L". An empty spelling, or a first character outside A–Z,
     * gives "#".
     */
    private MyFriendBean sortModel(String user_id, String nick_name, String header_img) {
        MyFriendBean sortModel = new MyFriendBean();
        sortModel.setId(user_id);
        sortModel.setUsername(nick_name);
        sortModel.setHeadurl(header_img);
        String pinyin = myCharacterParser.getSelling(nick_name);
        String sortString = Tools.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
        sortModel.setSortLetters(sortString.matches("[A-Z]") ? sortString : "#");
        return sortModel;
    }

    /**
     * 好友列表（可邀请）
     */
    private void getFriendList() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.FRENDI_LIST).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closes the loading dialog that onStart opened. onError closes it as
                        // well, so the dialog ends on either outcome.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyFrendBean>>() {
                        }.getType();
                        BaseBean<MyFrendBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // Only the first page replaces the list; later pages are appended.
                            if (page == 1) {
                                data.clear();
                            }
                            // Each friend is converted with sortModel, and showList then re-sorts
                            // the whole accumulated list.
                            for (MyFrendBean.DataBean friend : bean.getData().getData()) {
                                data.add(sortModel(friend.getUser_id(), friend.getNick_name(), friend.getHeader_img()));
                            }
                            showList();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Manage_Friend_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 家族群成员（可删除）
     */
    private void getMembers() {
        HttpParams params = new HttpParams();
        params.put("id", groupid);
        OkGo.<String>post(URLs.GROUP_MANAGE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyFamily_Bean>>() {
                        }.getType();
                        BaseBean<MyFamily_Bean> bean = GsonHelper.gson.fromJson(response.body(), type);
                        if (bean.isSuccess()) {
                            // Members are not paged, so every successful response replaces data
                            // completely.
                            data.clear();
                            for (MyFamily_Bean.RowsBean member : bean.getData().getRows()) {
                                data.add(sortModel(member.getUser_id(), member.getNick_name(), member.getHeader_img()));
                            }
                            showList();
                        } else {
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Manage_Friend_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * 邀请 INVITE / 删除 DELUSERS
     */
    private void changeMembers(String userIds) {
        HttpParams params = new HttpParams();
        params.put("userIds", userIds);
        params.put("group_id", groupid);
        // Invite requests also send type "1". Delete requests leave it out and go to DELUSERS
        // instead of INVITE.
        if (!delete) {
            params.put("type", "1");
        }
        OkGo.<String>post(delete ? URLs.DELUSERS : URLs.INVITE).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean bean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown on both success and failure, but only
                        // success closes the screen.
                        UIhelper.ToastMessage(bean.getMsg());
                        if (bean.isSuccess()) {
                            finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Manage_Friend_Actiivty.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
