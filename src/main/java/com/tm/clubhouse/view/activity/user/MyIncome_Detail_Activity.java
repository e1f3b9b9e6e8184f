/*
 * Lists the user's income records one month at a time. initData attaches a Disburse_Detail_Adapter
 * to the list, builds the bottom date picker, and then loads the current month. Picking a date in
 * the dialog reduces it to the same year-month string and loads again. getMoney posts type 1 and
 * the month to the money endpoint behind a loading dialog, replaces the adapter's data on success,
 * and toasts the server message otherwise. The picker has to exist before the month row is tapped,
 * and initData guarantees this by calling initTimePicker before anything else.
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
import com.tm.clubhouse.bean.usercenter.MyMoney_Bean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.view.adapter.activity.Disburse_Detail_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 收入明细：按月查询 money/detail type=1
 */
public class MyIncome_Detail_Activity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.my_activity_income_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("收入明细");
        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Disburse_Detail_Adapter();
        incomeDRv.setAdapter(adapter);


        initTimePicker();
        // The starting month uses the same yyyy-MM pattern as getTime, so the label and the
        // request parameter look alike whether the month comes from the clock or from the picker.
        String month = getCurrentSystemTime();
        monthTv.setText(month);
        getMoney(month);
    }

    Disburse_Detail_Adapter adapter;

    private String getCurrentSystemTime() {
        // Only year and month survive formatting, so the request carries a whole month and never a
        // single day; the digits follow the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.income_D_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.income_D_layout:
                // Opens the picker built in initTimePicker, which relies on initData having
                // already run.
                pvTime.show(incomeDetailLayout);
                break;
        }
    }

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
    TimePickerView pvTime;

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is cut to year-month, so picking any day of a month loads that
                // whole month; the label changes before the request starts.
                time = getTime(date);
                monthTv.setText(time + "");
                getMoney(time);
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .build();


        // The null check guards the dialog-only tweaks below, which pin the picker to the bottom
        // of the screen at full width.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(// 左右 间距
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins together with MATCH_PARENT make the picker span the full screen
            // width.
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
     * Holds the last month picked in the dialog; the starting month from getCurrentSystemTime is
     * never stored here.
     */
    private String time;

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 月收入
     */
    private void getMoney(String month) {

        // type is fixed to "1" for this screen, and month is the yyyy-MM string from either the
        // picker or the clock.
        HttpParams params = new HttpParams();
        params.put("type", "1");
        params.put("month", month);
        OkGo.<String>post(URLs.MONEY).params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(MyIncome_Detail_Activity.this);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading dialog is closed before parsing, so it does not stay up when
                        // the call reports failure.
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<MyMoney_Bean>>() {
                        }.getType();
                        BaseBean<MyMoney_Bean> myMoneyBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (myMoneyBeanBaseBean.isSuccess()) {
                            // Replaces the whole list with the records nested inside the wrapper's
                            // data object, so no rows from an earlier month remain.
                            adapter.setData(myMoneyBeanBaseBean.getData().getData());
                        } else {
                            UIhelper.ToastMessage(myMoneyBeanBaseBean.getMsg());
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only closes the loading dialog, so the list keeps the previous
                        // month's rows while the label already shows the new month.
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

}
