/*
 * Shows one room's gift income, with a total in the balance text and a list of entries below it.
 * initData reads the room id from the intent, sets up the list and its adapter, then calls
 * geRoom_Gift. That method posts room_id to URLs.ROOM_GIFT through OkGo and parses the JSON reply
 * into BaseBean<MyIncomeBean>. The total and the list are shown only when the reply's code is 1.
 * The right title text opens Sausage_Income_Detail_Activity for the same room, and the back icon
 * and back key close the screen.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyIncomeBean;
import com.tm.clubhouse.common.api.URLs;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.base.BaseBean;
import com.tm.clubhouse.common.utils.GsonHelper;
import com.tm.clubhouse.view.adapter.activity.Income_Adapter;

import java.lang.reflect.Type;

import butterknife.BindView;
import butterknife.OnClick;

public class Sausage_Income_Activity extends BaseActivity {

    @BindView(R.id.wallet_iv)
    ImageView walletIv;
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.wallet_layout)
    RelativeLayout walletLayout;
    @BindView(R.id.my_balance_tv)
    TextView myBalanceTv;
    @BindView(R.id.income_layout)
    LinearLayout incomeLayout;
    @BindView(R.id.income_rv)
    RecyclerView incomeRv;
    /**
     * Created in initData before the request is sent, so it is already set when onSuccess fills
     * it.
     */
    Income_Adapter adapter;
    /**
     * Taken from the "room_id" extra; it is both sent to the server and passed on to the detail
     * screen.
     */
    private String room_id;

    @Override
    public int addContentView() {
        return R.layout.my_income_activity;
    }

    @Override
    public void initData() {
        room_id = getIntent().getStringExtra("room_id");
        // The layout manager and adapter are set before the request so the list can take the data
        // as soon as it arrives.
        incomeRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Income_Adapter();
        incomeRv.setAdapter(adapter);
        geRoom_Gift();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.activity_title_include_left_iv, R.id.activity_title_include_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.activity_title_include_right_tv:
                // Passes the same room id on to the detail screen under the same "room_id" key.
                startActivity(new Intent(this, Sausage_Income_Detail_Activity.class).putExtra("room_id", room_id));
                break;
        }
    }

    /**
     * room_gift房间礼物
     */
    public void geRoom_Gift() {
        // room_id is the only parameter in the form body.
        HttpParams params = new HttpParams();
        params.put("room_id", room_id);
        // OkGo runs StringCallback methods on the main thread, which is why onSuccess can set
        // views directly.
        OkGo.<String>post(URLs.ROOM_GIFT)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The TypeToken keeps the full generic type at runtime, so Gson builds a
                        // MyIncomeBean inside BaseBean instead of a plain map.
                        Type type = new TypeToken<BaseBean<MyIncomeBean>>() {
                        }.getType();
                        BaseBean<MyIncomeBean> responseBean = GsonHelper.gson.fromJson(response.body(), type);
                        // Any code other than 1 leaves the balance and list as they were. For
                        // example, a total of 120 shows as "120钻".
                        if (responseBean.getCode() == 1) {
                            myBalanceTv.setText(responseBean.getData().getTotal() + "钻");
                            adapter.setData(responseBean.getData().getData());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors go to the default StringCallback handling, and the screen keeps
                        // whatever it showed before.
                        super.onError(response);
                    }
                });
    }
}
