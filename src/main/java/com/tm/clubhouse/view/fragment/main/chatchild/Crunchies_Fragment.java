/*
 * Shows a ranking list for one room, fetched by POST from URLs.GIVINGLIST, with the first three
 * entries drawn into fixed podium views and the whole list handed to a RecyclerView adapter. The
 * "from" and "room_id" arguments stored by newInstance decide the request parameters and the label
 * prefix, and the type field picks the time range sent to the server. Tapping a range tab moves
 * the highlight, sets type and calls autoRefresh. The refresh listener then resets page to 1 and
 * calls getUserInfo, whose callback rebuilds the shared data list and the podium. Tapping a podium
 * avatar opens Sausage_UserInfoActivity for that ranked entry when it exists.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.tm.clubhouse.bean.MyCrunBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_UserInfoActivity;
import com.tm.clubhouse.view.adapter.activity.Crunchies_Adapter;

import java.lang.reflect.Type;
import java.util.List;

public class Crunchies_Fragment extends BaseFragment {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.week_tv)
    TextView weekTv;
    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.crun_rv)
    RecyclerView crunRv;
    /**
     * Host activity captured in onAttach; it is the context for intents, the layout manager and
     * every Glide call, so those calls assume the fragment is attached.
     */
    Activity activity;
    @BindView(R.id.crun_head_2_iv)
    ImageView crun_head_2_iv;
    @BindView(R.id.crun_head_1_iv)
    ImageView crun_head_1_iv;
    @BindView(R.id.crun_head_3_iv)
    ImageView crun_head_3_iv;
    @BindView(R.id.m_mun_tv)
    TextView m_mun_tv;
    @BindView(R.id.m_mun_tv1)
    TextView m_mun_tv1;
    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.name_tv1)
    TextView name_tv1;
    @BindView(R.id.name_tv2)
    TextView name_tv2;
    @BindView(R.id.m_mun_tv2)
    TextView m_mun_tv2;
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * Page number sent with each request; reset to 1 on refresh, and a value of 1 makes the
     * callback replace data instead of appending to it.
     */
    private int page = 1;
    /**
     * Set from the response's isHasNext flag on each successful response.
     */
    private boolean hasmore;
    /**
     * Most recently parsed response, overwritten by every successful callback.
     */
    BaseBean<MyCrunBean> crunBeanBaseBean;
    @BindView(R.id.level_tv)
    TextView level_tv;
    @BindView(R.id.level_tv1)
    TextView level_tv1;
    @BindView(R.id.level_tv2)
    TextView level_tv2;
    @BindView(R.id.sex_iv)
    ImageView sex_iv;
    /**
     * Shared ranking list: replaced or extended by the callback, passed to the adapter, and
     * indexed 0 to 2 by the podium code and the avatar clicks; it stays null until the first
     * successful response, which the click handlers check for.
     */
    private List<MyCrunBean.DataBean> data;
    @BindView(R.id.sex_iv1)
    ImageView sex_iv1;
    @BindView(R.id.sex_iv2)
    ImageView sex_iv2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Both values go into the arguments bundle, and initAllMembersView and getUserInfo read them
     * back through getArguments() without null checks, so the fragment must be created through
     * this factory.
     */
    public static Crunchies_Fragment newInstance(String from, String room_id) {
        Crunchies_Fragment fragment = new Crunchies_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("room_id", room_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Time range sent as the "type" request parameter; starts as "day" and changes only through
     * the tab clicks.
     */
    String type = "day";
    Crunchies_Adapter adapter;

    /**
     * Avatar clicks check the list size before indexing, so a missing or short list does nothing,
     * e.g. with two entries a tap on the third avatar is ignored. The user id is turned into a
     * string by concatenation for the "user_id" extra. Tab clicks set the highlight drawable on
     * the tapped tab, clear the other two, set type and call autoRefresh, which reaches
     * getUserInfo through the refresh listener instead of calling it directly.
     */
    @OnClick({R.id.all_tv, R.id.week_tv, R.id.data_tv,R.id.crun_head_1_iv,R.id.crun_head_2_iv,R.id.crun_head_3_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.crun_head_1_iv:
                if (data != null && data.size()>0)
                    startActivity(new Intent(activity,Sausage_UserInfoActivity.class).putExtra("user_id",""+data.get(0).getUser_id()));

                break;
            case R.id.crun_head_2_iv:
                if (data != null && data.size()>1)
                    startActivity(new Intent(activity,Sausage_UserInfoActivity.class).putExtra("user_id",""+data.get(1).getUser_id()));

                break;
            case R.id.crun_head_3_iv:
                if (data != null && data.size()>2)
                    startActivity(new Intent(activity,Sausage_UserInfoActivity.class).putExtra("user_id",""+data.get(2).getUser_id()));

                break;
            case R.id.all_tv:
                allTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                dataTv.setBackground(null);
                weekTv.setBackground(null);
                // The all_tv tab requests the "month" range.
                type = "month";
                refreshFind.autoRefresh();
                break;
            case R.id.week_tv:
                weekTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                dataTv.setBackground(null);
                allTv.setBackground(null);
                type = "week";
                refreshFind.autoRefresh();
                break;
            case R.id.data_tv:
                dataTv.setBackgroundResource(R.drawable.boder_all_circular_crun_18);
                weekTv.setBackground(null);
                allTv.setBackground(null);
                type = "day";
                refreshFind.autoRefresh();
                break;
        }
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The adapter receives the "from" argument, so the list rows and the podium follow the
        // same source.
        adapter = new Crunchies_Adapter(getArguments().getString("from"));
        crunRv.setLayoutManager(new LinearLayoutManager(activity));
        crunRv.setAdapter(adapter);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page goes back to 1 before fetching, so the callback replaces the list instead
                // of appending to it.
                page = 1;
                getUserInfo(type);
                // The refresh indicator is finished straight away, without waiting for the
                // asynchronous response.
                refreshFind.finishRefresh();
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // This listener only closes the indicator and requests nothing.
                refreshFind.finishLoadMore();
            }
        });
        // With load-more disabled, requests come only from refreshes; the autoRefresh call below
        // triggers the first load with the default type.
        refreshFind.setEnableLoadMore(false);
        refreshFind.autoRefresh();
    }


    /**
     * Builds the POST parameters: room_id always, "field" set to "get" only when from equals
     * "魅力榜", type only when non-empty, and the current page. The response body is parsed in
     * onSuccess; onStart and onError only call super.
     */
    private void getUserInfo(String type) {

        HttpParams params = new HttpParams();
        params.put("room_id", getArguments().getString("room_id"));
        // equals is called on the argument value, so "from" must be non-null here and in the
        // callback.
        if (getArguments().getString("from").equals("魅力榜")) {
            params.put("field", "get");
        }
        if (!Tools.isEmpty(type))
            params.put("type", type);

        params.put("page", page);

        OkGo.<String>post(URLs.GIVINGLIST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic type so Gson can
                        // build a BaseBean<MyCrunBean>.
                        Type listType = new TypeToken<BaseBean<MyCrunBean>>() {
                        }.getType();

                        crunBeanBaseBean = GsonHelper.gson.fromJson(response.body(), listType);

                        // Stops when parsing gave null or the fragment's view is gone by the time
                        // the response arrives, so the bound views are never touched after the
                        // view is destroyed.
                        if (crunBeanBaseBean == null || getView() == null) {
                            return;
                        }
                        if (crunBeanBaseBean.isSuccess()) {

                            hasmore = crunBeanBaseBean.getData().isHasNext();

                            // Page 1 takes the response list as the new data; any other page
                            // appends to the existing list, which needs data to be non-null from
                            // an earlier page-1 response.
                            if (page == 1) {
                                data = crunBeanBaseBean.getData().getData();
                            } else {
                                data.addAll(crunBeanBaseBean.getData().getData());
                            }
                            adapter.setData(data);
                            // All three podium slots are cleared before refilling, so slots past
                            // the new list size don't keep earlier entries; e.g. if a refresh
                            // returns one entry, slots two and three end up blank. Loading an
                            // empty string replaces each avatar's previous image.
                            m_mun_tv1.setText("");
                            name_tv1.setText("");
                            level_tv1.setText("");

                            Glide.with(activity).load("").into(crun_head_1_iv);

                            m_mun_tv.setText("");
                            name_tv.setText("");
                            level_tv.setText("");

                            Glide.with(activity).load("").into(crun_head_2_iv);

                            m_mun_tv2.setText("");
                            name_tv2.setText("");
                            level_tv2.setText("");

                            Glide.with(activity).load("").into(crun_head_3_iv);
                            // Slot mapping: entry 0 fills the views suffixed 1 with
                            // crun_head_1_iv, entry 1 the unsuffixed views with crun_head_2_iv,
                            // and entry 2 the views suffixed 2 with crun_head_3_iv, matching the
                            // indexes used by the avatar clicks.
                            if (data.size() > 0) {
                                // The total's prefix depends on from: "魅力值 " when from is "魅力榜",
                                // otherwise "钻石 ", e.g. a total of 120 shows as "钻石 120".
                                if (getArguments().getString("from").equals("魅力榜")) {

                                    m_mun_tv1.setText("魅力值 " + data.get(0).getTotal());
                                } else {
                                    m_mun_tv1.setText("钻石 " + data.get(0).getTotal());
                                }
                                name_tv1.setText(data.get(0).getUserInfo().getNick_name());

                                Glide.with(activity).load(data.get(0).getUserInfo().getHeader_img()).into(crun_head_1_iv);

                                // Sex value 1 selects sa_ic_sex_box; every other value selects
                                // sa_ic_sex_girl.
                                if (data.get(0).getUserInfo().getSex()==1) {
                                    sex_iv1.setImageResource(R.mipmap.sa_ic_sex_box);
                                } else {
                                    sex_iv1.setImageResource(R.mipmap.sa_ic_sex_girl);
                                }
                                // noble_id values 1 to 5 each map to a fixed title string and are
                                // checked first. Any other id falls back to the level text when it
                                // is non-empty, and otherwise the level view is hidden.
                                if (data.get(0).getNoble_id() == 1) {
                                    level_tv1.setText("藩王");
                                } else if (data.get(0).getNoble_id() == 2) {
                                    level_tv1.setText("郡王");
                                } else if (data.get(0).getNoble_id() == 3) {
                                    level_tv1.setText("亲王");
                                } else if (data.get(0).getNoble_id() == 4) {
                                    level_tv1.setText("皇帝");
                                } else if (data.get(0).getNoble_id() == 5) {
                                    level_tv1.setText("上神");
                                } else if (!Tools.isEmpty(data.get(0).getLevel())) {
                                    level_tv1.setText(data.get(0).getLevel() + "");
                                } else {
                                    level_tv1.setVisibility(View.GONE);
                                }


                            }

                            // The second entry follows the same prefix, sex and title rules as the
                            // first and fills the middle slot's views.
                            if (data.size() > 1) {
                                if (data.get(1).getUserInfo().getSex()==1) {
                                    sex_iv.setImageResource(R.mipmap.sa_ic_sex_box);
                                } else {
                                    sex_iv.setImageResource(R.mipmap.sa_ic_sex_girl);
                                }
                                if (getArguments().getString("from").equals("魅力榜")) {
                                    m_mun_tv.setText("魅力值 " + data.get(1).getTotal());
                                } else {
                                    m_mun_tv.setText("钻石 " + data.get(1).getTotal());

                                }
                                name_tv.setText(data.get(1).getUserInfo().getNick_name());

                                Glide.with(activity).load(data.get(1).getUserInfo().getHeader_img()).into(crun_head_2_iv);

                                if (data.get(1).getNoble_id() == 1) {
                                    level_tv.setText("藩王");
                                } else if (data.get(1).getNoble_id() == 2) {
                                    level_tv.setText("郡王");
                                } else if (data.get(1).getNoble_id() == 3) {
                                    level_tv.setText("亲王");
                                } else if (data.get(1).getNoble_id() == 4) {
                                    level_tv.setText("皇帝");
                                } else if (data.get(1).getNoble_id() == 5) {
                                    level_tv.setText("上神");
                                } else if (!Tools.isEmpty(data.get(1).getLevel())) {
                                    level_tv.setText(data.get(1).getLevel() + "");
                                } else {
                                    level_tv.setVisibility(View.GONE);
                                }
                            }


                            // The third entry uses the same rules, setting the avatar, sex icon
                            // and title before the name and total.
                            if (data.size() > 2) {
                                Glide.with(activity).load(data.get(2).getUserInfo().getHeader_img()).into(crun_head_3_iv);
                                if (data.get(2).getUserInfo().getSex()==1) {
                                    sex_iv2.setImageResource(R.mipmap.sa_ic_sex_box);
                                } else {
                                    sex_iv2.setImageResource(R.mipmap.sa_ic_sex_girl);
                                }
                                if (data.get(2).getNoble_id() == 1) {
                                    level_tv2.setText("藩王");
                                } else if (data.get(2).getNoble_id() == 2) {
                                    level_tv2.setText("郡王");
                                } else if (data.get(2).getNoble_id() == 3) {
                                    level_tv2.setText("亲王");
                                } else if (data.get(2).getNoble_id() == 4) {
                                    level_tv2.setText("皇帝");
                                } else if (data.get(2).getNoble_id() == 5) {
                                    level_tv2.setText("上神");
                                } else if (!Tools.isEmpty(data.get(2).getLevel())) {
                                    level_tv2.setText(data.get(2).getLevel() + "");
                                } else {
                                    level_tv2.setVisibility(View.GONE);
                                }
                                name_tv2.setText(data.get(2).getUserInfo().getNick_name());

                                if (getArguments().getString("from").equals("魅力榜")) {
                                    m_mun_tv2.setText("魅力值 " + data.get(2).getTotal());
                                } else {
                                    m_mun_tv2.setText("钻石 " + data.get(2).getTotal());
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    @Override
    public int getContentViewId() {
        return R.layout.my_crunchies_fragment;
    }
}
