/*
 * Shows a paged list of income records for one room, filtered by keyword and an optional start and
 * end time, with a running total above the list. initData sets up the adapter, builds the time
 * picker and connects search, pull-to-refresh, load-more and the title buttons to getUser_2.
 * getUser_2 posts the current filter fields and page to the server, then either replaces or
 * extends the shared data list. keyword, startTime, endTime, time_Type, page and hasmore are
 * written by the click and picker callbacks and read when the request is built, so they must be
 * set before getUser_2 runs.
 */
package com.tm.clubhouse.view.activity.home;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.tm.clubhouse.bean.activity.MyIncome_Detail_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.StringUtils;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Income_De_Adapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 收入明细
 */

public class Sausage_Income_Detail_Activity extends BaseActivity{



        @BindView(R.id.activity_title_include_left_iv)
        ImageView activityTitleIncludeLeftIv;
        @BindView(R.id.activity_title_include_center_tv)
        TextView activityTitleIncludeCenterTv;
        @BindView(R.id.activity_title_include_right_tv)
        TextView activityTitleIncludeRightTv;
        @BindView(R.id.activity_title_include_right_iv)
        ImageView activityTitleIncludeRightIv;
        /**
         * One picker is built once in initTimePicker and used for both bounds; time_Type decides
         * which bound a selection fills.
         */
        TimePickerView pvTime;
        Income_De_Adapter adapter;

        @Override
        public int addContentView() {
            return R.layout.my_income_detail_activity;
        }

        @BindView(R.id.search_edt)
        EditText searchEdt;
        @BindView(R.id.search_iv)
        ImageView searchIv;
        @BindView(R.id.start_time)
        TextView startTimes;
        @BindView(R.id.end_time)
        TextView endTimes;
        @BindView(R.id.income_d_rv)
        RecyclerView incomeDRv;
        @BindView(R.id.refresh_find)
        SmartRefreshLayout refreshFind;
        @BindView(R.id.all_price_tv)
        TextView all_price_tv;
        @BindView(R.id.income_layout)
        LinearLayout income_layout;

        private String room_id;
        private String time;
        /**
         * 1 means the picker is choosing the start time, 2 the end time and -1 neither;
         * onTimeSelect treats any value other than 1 as the end time.
         */
        private int time_Type = -1;
        /**
         * Page number starting at 1, sent with every request; page 1 replaces the list and higher
         * pages append to it.
         */
        private int page = 1;
        private String keyword = "";
        /**
         * startTime and endTime hold epoch seconds as strings from getTime; an empty value leaves
         * that bound out of the request.
         */
        private String startTime = "";
        private String endTime = "";
        /**
         * Copied from the response's hasNext flag; load-more raises page only while this is true.
         */
        private boolean hasmore = true;
        /**
         * The list given to the adapter; on page 1 it is replaced by the list object from the
         * response, so later appends go into that object.
         */
        private List<MyIncome_Detail_Bean.DataBean> data = new ArrayList<>();

        @Override
        public void initData() {
            darkImmerseFontColor();
            // Sent with every request; it stays null if the intent has no room_id extra.
            room_id = getIntent().getStringExtra("room_id");

            activityTitleIncludeCenterTv.setText("筛选");
            activityTitleIncludeRightTv.setText("重置");
            activityTitleIncludeRightTv.setTextColor(Color.parseColor("#FDC141"));

            adapter = new Income_De_Adapter();
            incomeDRv.setLayoutManager(new LinearLayoutManager(this));
            incomeDRv.setAdapter(adapter);

            // The picker must exist before any start or end click, because onViewClicked calls
            // pvTime.show.
            initTimePicker();
            getUser_2();

            //搜索事件
            searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // IME_NULL covers a hardware Enter, which arrives with a KeyEvent, while
                    // IME_ACTION_SEARCH may come with a null event. Checking ACTION_DOWN keeps the
                    // down and up events from sending two searches.
                    if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            // The trimmed text is stored in keyword before the request, because
                            // getUser_2 reads the field rather than the view.
                            keyword = searchEdt.getText().toString().trim();
                            getUser_2();
                            hideSoftInput();
                        }
                    }
                    return false;
                }
            });

            refreshFind.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    hasmore = true;
                    page = 1;
                    getUser_2();
                    // Closes the refresh header after a one-second delay, whether or not the
                    // request has returned.
                    refreshFind.finishRefresh(1000);
                }
            });
            // Load-more is turned off on the layout right after the refresh listener is set, while
            // the load-more listener below is still registered.
            refreshFind.setEnableLoadMore(false);

            refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // When hasmore is false, page stays the same and no request is sent, but
                    // finishLoadMore still runs so the footer stops.
                    if (hasmore) {
                        page++;
                        getUser_2();
                    }
                    refreshFind.finishLoadMore();
                }
            });
            if (!Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"))) {
            }
            // Shows the refresh header and calls onRefresh, which resets page to 1 and requests
            // again.
            refreshFind.autoRefresh();
        }

        @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv, R.id.search_iv, R.id.start_time, R.id.end_time})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.activity_title_include_left_iv:
                    finish();
                    break;
                // Reset restores the placeholder labels and clears every filter field, so the next
                // request sends only room_id and page.
                case R.id.activity_title_include_right_tv:
                    startTimes.setText("开始时间");
                    endTimes.setText("结束时间");
                    keyword = "";
                    startTime = "";
                    endTime = "";
                    time_Type = -1;
                    getUser_2();
                    break;
                case R.id.search_iv:
                    keyword = searchEdt.getText().toString().trim();
                    getUser_2();
                    break;
                // Start and end clicks only set the mode and reset paging; the request is sent
                // later, when a time is picked in onTimeSelect.
                case R.id.start_time:
                    time_Type = 1;
                    hasmore = true;
                    page = 1;
                    pvTime.show(income_layout);
                    break;
                case R.id.end_time:
                    hasmore = true;
                    page = 1;
                    time_Type = 2;
                    pvTime.show(income_layout);
                    break;
            }
        }

        /**
         * 按关键字和时间段查询收入明细
         */
        public void getUser_2() {
            // Parameters are rebuilt from the current fields on each call, so clearing a field
            // drops it from the next request.
            HttpParams params = new HttpParams();
            params.put("room_id", room_id);
            // keyword is already trimmed where it is set, so the trim here only affects the
            // emptiness check.
            if (!Tools.isEmpty(keyword.trim())) {
                params.put("keyword", keyword);
            }
            if (!Tools.isEmpty(startTime)) {
                params.put("startTime", startTime);
            }
            if (!Tools.isEmpty(endTime)) {
                params.put("endTime", endTime);
            }
            params.put("page", page);
            OkGo.<String>post(URLs.GIFT_COUNT)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The TypeToken keeps the generic type BaseBean<MyIncome_Detail_Bean>
                            // so Gson can parse the nested data.
                            Type type = new TypeToken<BaseBean<MyIncome_Detail_Bean>>() {
                            }.getType();
                            BaseBean<MyIncome_Detail_Bean> responseBase = GsonHelper.gson.fromJson(response.body(), type);
                            // Only code 1 updates hasmore, the list and the total; any other code
                            // leaves the screen as it was.
                            if(responseBase.getCode() == 1) {
                                hasmore = responseBase.getData().isHasNext();
                                // Example: a refresh sets page to 1 and the list becomes the
                                // response's items; loading page 2 then appends its items after
                                // them.
                                if(page == 1){
                                    data = responseBase.getData().getData();
                                }else{
                                    data.addAll(responseBase.getData().getData());
                                }
                                //总价
                                all_price_tv.setText("流水统计:" + responseBase.getData().getTotal() + "钻");
                                // The adapter gets the whole accumulated list after each
                                // successful response.
                                adapter.setData(data);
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

        /**
         * 初始化时间选择器
         *
         */
        private void initTimePicker() {

            // On selection the date becomes a seconds string and is stored as the start or end
            // bound by time_Type. The label shows it formatted, and a request is sent with the new
            // range.
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {// 选中事件回调

                    time = getTime(date);
                    if (time_Type == 1) {
                        startTime = time;
                        // The seconds value is multiplied by 1000 to get milliseconds for
                        // formatting; for example "12345" becomes 12345000.
                        startTimes.setText(StringUtils.date_fromat_change((Long.valueOf(time)) * 1000));


                    } else {
                        endTime = time;
                        endTimes.setText(StringUtils.date_fromat_change((Long.valueOf(time)) * 1000));
                    }
                    getUser_2();
                }
            })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            // Logs each change of the picker wheels; the stored filter is not
                            // touched until a time is confirmed.
                            Log.i("pvTime", "onTimeSelectChanged");
                        }
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                    .isDialog(true)//是否显示为对话框样式
                    .build();

            // The dialog settings below apply only when the picker was built as a dialog, which
            // isDialog(true) requests.
            Dialog mDialog = pvTime.getDialog();
            if (mDialog != null) {

                // Stretches the picker container to full width with no side margins and pins it to
                // the bottom of the dialog.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);

                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    // The slide animation and bottom gravity make the dialog rise from the bottom
                    // of the screen.
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                }
            }
        }

        // 返回以秒为单位的时间戳字符串
        private String getTime(Date date) {
            Log.d("getTime()", "choice date millis: " + date.getTime());
            // Integer division drops the milliseconds, so 12345678 ms becomes "12345".
            return date.getTime() / 1000 + "";
        }
    }
