/*
 * Shows withdrawal records for one month, with a month label and a bottom-sheet date picker.
 * initData sets up the list and picker, then loads the current month; picking a date reformats it
 * to year-month, updates the label and loads again. Each load posts the month to the ROLL
 * endpoint, shows a loading dialog while the request runs, and hands the returned list to the
 * adapter or toasts the server message. The adapter and picker are created in initData before any
 * load or click, and the response and click handlers rely on that.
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
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyRollBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.common.utils.UIhelper;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.Withdraw_Detaile_Adapter;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyWithdraw_Detaile_Activity extends BaseActivity {
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    TextView monthTv;
    RelativeLayout incomeDLayout;
    RecyclerView incomeDRv;
    LinearLayout incomeDetailLayout;
    Withdraw_Detaile_Adapter adapter;
    /**
     * Built once in initTimePicker; onViewClicked shows it and assumes it is already set.
     */
    TimePickerView pvTime;
    /**
     * Last month picked in the dialog, in the same "yyyy-MM" form sent to the server.
     */
    private String time;

    @Override
    public int addContentView() {
        return R.layout.my_activity_income_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("提现明细");
        // The adapter is attached before getRoll runs, so the response handler always finds a
        // non-null adapter to fill.
        incomeDRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Withdraw_Detaile_Adapter();
        incomeDRv.setAdapter(adapter);

        initTimePicker();
        // Uses the same "yyyy-MM" pattern as getTime, so the first request and later picks send
        // the month in one format.
        String currentSystemTime = getCurrentSystemTime();
        monthTv.setText(currentSystemTime);
        getRoll(currentSystemTime);


        Tools.isEmpty(Tools.getSharedPreferencesValues(this, "token"));
    }


    private String getCurrentSystemTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        String format = formatter.format(new Date());
        return format;
    }

    /**
     * Ids not listed in the switch are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

            case R.id.income_D_layout:
                //月份选择器
                pvTime.show(incomeDetailLayout);
                break;
        }
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出 //
        // The six type flags turn on year, month and day columns only; a day can be picked, but
        // getTime keeps just year and month, so any day in a month loads the same list.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                time = getTime(date);
                monthTv.setText(time + "");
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
                .isDialog(true)//是否显示为对话框样式
                .build();

        // The dialog can be null, so the bottom placement and slide animation are set only when it
        // exists.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            // Stretches the picker container to full width with no side margins and pins it to the
            // bottom of the dialog.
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

    private String getTime(final Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // With this pattern a date in the fourth month of a year formats as the four-digit year, a
        // dash and "04"; the month is zero-padded.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        String format = formatter.format(date);
        return format;
    }

    //获取提现明细内容
    private void getRoll(String s) {
        // Sends type "2" with the month string; the same pair is sent for the first load and for
        // every later pick.
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", "2");
        httpParams.put("month", s);
        ((PostRequest) OkGo.post(URLs.ROLL).params(httpParams)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog is stopped before parsing, so it closes even if parsing or
                // reading the data throws.
                UIhelper.stopLoadingDialog();
                Type type = new TypeToken<BaseBean<MyRollBean>>() {
                }.getType();
                BaseBean<MyRollBean> bean = GsonHelper.gson.fromJson(response.body(), type);
                if (bean.isSuccess()) {
                    // The outer getData is the BaseBean payload, a MyRollBean; its own getData is
                    // the list of records handed to the adapter.
                    adapter.setData(bean.getData().getData());
                } else {
                    UIhelper.ToastMessage(bean.getMsg());
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // Pairs with stopLoadingDialog in onSuccess and onError, so each request that
                // starts closes its dialog on either outcome.
                UIhelper.showLoadingDialog(MyWithdraw_Detaile_Activity.this);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure only the dialog is closed; no message is shown and the list keeps
                // what it showed before.
                UIhelper.stopLoadingDialog();
            }
        });
    }
}
