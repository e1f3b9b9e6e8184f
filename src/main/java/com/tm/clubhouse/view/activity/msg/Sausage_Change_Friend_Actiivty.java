/*
 * Shows the user's friends ordered by the pinyin initial of each nickname and lets them pick
 * several, tracked by index-aligned flags in booleanList. getFriendList posts the page number and
 * parses the reply into data. It then builds MyFriendBean rows for SortAdapter, and sorts both
 * data and the rows with the same comparator. Depending on the launch extra, onViewClicked either
 * returns the picked entries to the caller with result code 10101 (at most 12) or sends their
 * comma-joined ids to create a group, after which a RongIM group conversation opens.
 */
package com.tm.clubhouse.view.activity.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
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
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFriendBean;
import com.tm.clubhouse.bean.fragment.MyCreateGroupBean;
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

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择好友列表
 */
public class Sausage_Change_Friend_Actiivty extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    LinearLayout invite_no_layout;
    ListView sortlist;
    SmartRefreshLayout refreshFind;
    TextView commitTv;
    /**
     * One flag per entry of data, matched by index; a true flag marks that friend as picked. It is
     * static, so every instance of this screen shares it, and each successful load resets it.
     */
    public static List<Boolean> booleanList = new ArrayList<>();
    MyCharacterParser myCharacterParser;
    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    /**
     * Display rows built from data by filledData and sorted by pinyinComparator; they hold the
     * same friends in the same order as data.
     */
    private List<MyFriendBean> SourceDateList;
    /**
     * Page number sent with the friend list request; page 1 replaces data, any other page appends
     * to it.
     */
    private int page = 1;
    private List<MyFrendBean.DataBean> data = new ArrayList<>();
    /**
     * Comma-joined user ids of the picked friends, rebuilt on each commit tap and read by
     * create_Group.
     */
    private String userIds = "";

    @Override
    public int addContentView() {
        return R.layout.my_actiivty_change_friend;
    }

    @Override
    public void initData() {
        // Extras pick the mode: "group" shows the commit button for group creation, "delete" only
        // retitles the screen, and any other launch shows the right-hand "完成" action that returns
        // the selection.
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("选择好友");
        if (getIntent().hasExtra("group")) {
            commitTv.setVisibility(View.VISIBLE);
        } else if (getIntent().hasExtra("delete")) {
            activityTitleIncludeCenterTv.setText("删除好友");
        } else {
            activityTitleIncludeRightTv.setText("完成");
        }

        iniView();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                this.finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Collects data entries whose flag is true; this relies on data and booleanList
                // having the same length and order, which getFriendList sets up.
                List<MyFrendBean.DataBean> list = new ArrayList<>();
                for (int i = 0; i < booleanList.size(); i++) {
                    if (booleanList.get(i)) {
                        list.add(data.get(i));
                    }

                }
                // With 13 picked friends the toast is shown and the screen stays open; 12 or fewer
                // are returned.
                if (list.size() > 12) {
                    Toast.makeText(this, "家族群上限12人", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                // The list is an ArrayList, so the cast lets it travel as a Serializable extra
                // under the key "list".
                intent.putExtra("list", (Serializable) list);
                setResult(10101, intent);
                this.finish();
                break;
            case R.id.commit_tv:
                userIds = "";
                // Builds ids with a trailing comma, e.g. picked ids 5 and 9 give "5,9,", which the
                // next step trims to "5,9".
                for (int i = 0; i < booleanList.size(); i++) {
                    if (booleanList.get(i)) {
                        userIds += data.get(i).getUser_id() + ",";
                    }
                }
                if (userIds.length() > 0)
                    userIds = userIds.substring(0, userIds.length() - 1);

                // With nothing picked, userIds stays empty, so no request is sent.
                if (Tools.isEmpty(userIds)) {
                    Toast.makeText(this, "请选择群成员", Toast.LENGTH_SHORT).show();
                    return;
                }
                create_Group();
                break;
        }
    }

    private void iniView() {
        // Starts the asynchronous request before the parser and comparator are set; its callback
        // runs later on the main thread, by which time both fields are assigned.
        getFriendList();
        // 实例化汉字转拼音类
        myCharacterParser = MyCharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();

        // Tapping any row closes the screen without setting a result.
        sortlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long itemId) {
                finish();
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<MyFriendBean> filledData(List<MyFrendBean.DataBean> date) {
        // Produces one row per input entry, in input order, copying nickname, id as text and
        // avatar, plus a sort letter.
        List<MyFriendBean> mSortList = new ArrayList<MyFriendBean>();
        for (int i = 0; i < date.size(); i++) {
            MyFriendBean sortModel = new MyFriendBean();
            sortModel.setUsername(date.get(i).getNick_name());
            sortModel.setId(date.get(i).getUser_id() + "");
            sortModel.setHeadurl(date.get(i).getHeader_img());
            String pinyin = myCharacterParser.getSelling(date.get(i).getNick_name());
            // Takes the first pinyin letter in upper case, e.g. pinyin "zhang" gives "Z"; an empty
            // pinyin gives "#".
            String sortString = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    private void getFriendList() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        OkGo.<String>post(URLs.FRENDI_LIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog opened in onStart is closed before parsing, so it
                        // also closes when the server reports failure.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyFrendBean>>() {
                        }.getType();
                        BaseBean<MyFrendBean> myFrendBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (myFrendBean.isSuccess()) {
                            if (page == 1) {
                                data = myFrendBean.getData().getData();
                            } else {
                                data.addAll(myFrendBean.getData().getData());
                            }
                            if (data.size() <= 0) {
                                invite_no_layout.setVisibility(View.VISIBLE);
                            } else {
                                invite_no_layout.setVisibility(View.GONE);
                            }
                            // Every flag is reset to false, one per friend, so any earlier
                            // selection is dropped and indices match the new data.
                            booleanList.clear();
                            for (int i = 0; i < data.size(); i++) {
                                booleanList.add(false);
                            }

                            // Sorts data by the same key the rows use, by wrapping each entry in a
                            // one-element list for filledData. This keeps index i of data,
                            // SourceDateList and booleanList on the same friend.
                            Collections.sort(data, (x, y) -> pinyinComparator.compare(filledData(Collections.singletonList(x)).get(0), filledData(Collections.singletonList(y)).get(0)));
                            // Rows are rebuilt from the already sorted data; the following sort
                            // keeps the order the comparator defines.
                            SourceDateList = filledData(data);
                            // 根据a-z进行排序源数据
                            Collections.sort(SourceDateList, pinyinComparator);
                            // A new adapter is created on every load instead of refreshing the old
                            // one.
                            adapter = new SortAdapter(Sausage_Change_Friend_Actiivty.this, SourceDateList);

                            sortlist.setAdapter(adapter);

                        } else {
                            UIhelper.ToastMessage(myFrendBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Change_Friend_Actiivty.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    private void create_Group() {
        HttpParams params = new HttpParams();
        params.put("userIds", userIds);
        // Type "1" is sent with every group creation from this screen.
        params.put("type", "1");
        OkGo.<String>post(URLs.CREATE_GROUP)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyCreateGroupBean>>() {
                        }.getType();
                        BaseBean<MyCreateGroupBean> myCreateGroupBean = GsonHelper.gson.fromJson(response.body(), type);
                        // The server message is shown whether or not creation succeeded.
                        UIhelper.ToastMessage(myCreateGroupBean.getMsg());
                        if (myCreateGroupBean.isSuccess()) {
                            // Opens the new group chat using the group id returned by the server
                            // and the fixed title "群昵称", then closes this screen.
                            RongIM.getInstance().startConversation(Sausage_Change_Friend_Actiivty.this, Conversation.ConversationType.GROUP, myCreateGroupBean.getData().getGroup_id(), "群昵称");
                            finish();
                        }

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(Sausage_Change_Friend_Actiivty.this);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only the dialog is closed on a network error; the screen stays open so
                        // the user can try again.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
