/*
 * Shows top-up records one month at a time. On start it formats the current month as yyyy-MM,
 * shows it in monthTv, and posts it to URLs.ROLL; the parsed records go into the Top_Up_Adapter
 * behind the RecyclerView. Tapping the month row opens a bottom-docked date picker, and confirming
 * a date reformats it and sends the same request, so every query goes through getRoll. initData
 * creates the adapter and picker before the first request, and both the response callback and the
 * click handler rely on that.
 */
package com.tm.clubhouse.view.activity.user;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyRollBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Top_Up_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyTop_Up_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.income_D_layout)
    RelativeLayout incomeDLayout;
    @BindView(R.id.income_D_rv)
    RecyclerView incomeDRv;
    @BindView(R.id.income_detail_layout)
    LinearLayout incomeDetailLayout;

    /**
     * Built once in initTimePicker and reused on every tap, so a click handled before initData
     * runs would find it null.
     */
    TimePickerView pvTime;
    /**
     * Written only by the picker callback; the first query in initData uses a local month string
     * instead.
     */
    private String time;
    /**
     * Shared with the getRoll callback, which replaces its data after each successful response.
     */
    Top_Up_Adapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_income_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("充值明细");
        // Layout manager and adapter are attached before the first getRoll call, because its
        // success callback writes straight into adapter.
        incomeDRv.setLayoutManager(new LinearLayoutManager(MyTop_Up_Activity.this));
        adapter = new Top_Up_Adapter();
        incomeDRv.setAdapter(adapter);
        initTimePicker();
        // Four-digit year, a dash, then the month zero-padded to two digits.
        String currentSystemTime = getCurrentSystemTime();
        monthTv.setText(currentSystemTime);
        getRoll(currentSystemTime);
        String token = Tools.getSharedPreferencesValues(MyTop_Up_Activity.this, "token");
        if(Tools.isEmpty(token)){

        }
    }

    /**
     * Uses the default locale, unlike getTime, and reads the device clock at call time.
     */
    private String getCurrentSystemTime() {
        String time;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM",
                Locale.getDefault());
        Date curDate = new Date();// 获取当前时间
        time = formatter.format(curDate);
        return time;
    }

    /**
     * Both views share one handler, and the view id picks the branch.
     */
    @OnClick({R.id.activity_title_include_left_iv,R.id.income_D_layout})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.income_D_layout:
                // Opens the dialog-mode picker configured in initTimePicker.
                pvTime.show(incomeDetailLayout);
                break;
        }
    }

    private void initTimePicker() {
        // Runs when the user confirms a date, and refreshes both the label and the list for that
        // date's month.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = getTime(date);
                monthTv.setText(""+time);
                getRoll(time);

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();

        // The returned dialog is restyled only if it exists, hence the null checks on it and on
        // its window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // Stretches the picker container across the full width with no side margins and docks
            // it at the bottom of the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

    }

    /**
     * Keeps only year and month, so any two days in the same month produce the same query string.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 按月查询充值明细
     */

    private void getRoll(String time){
        HttpParams params = new HttpParams();
        // The type value is fixed and only the month changes between requests.
        params.put("type","1");
        params.put("month",time);
        OkGo.<String>post(URLs.ROLL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Dismissed first, so the loading dialog also closes on the early return
                        // for an unparseable body.
                        UIhelper.stopLoadingDialog();
                        Type type=new TypeToken<BaseBean<MyRollBean>>(){}.getType();
                        BaseBean<MyRollBean> bean=GsonHelper.gson.fromJson(response.body(), type);
                        // Gson yields null when the body is empty, and nothing is shown in that
                        // case.
                        if(bean == null){
                            return;
                        }
                        if(bean.isSuccess()){
                            // The outer data is a MyRollBean whose own list goes to the adapter;
                            // when it is null, the previous month's rows stay on screen.
                            if(bean.getData() != null){
                                adapter.setData((bean.getData().getData()));
                            }
                        }else {
                            // A server-reported failure only shows its message, and the list is
                            // left unchanged.
                            UIhelper.ToastMessage(bean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Opens the loading dialog that onSuccess and onError each close, so each
                        // request opens and closes it once.
                        UIhelper.showLoadingDialog(MyTop_Up_Activity.this);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }
}
