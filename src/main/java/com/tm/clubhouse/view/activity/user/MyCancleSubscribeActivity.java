/*
 * Shows a cancel-appointment screen. initData sets the title and attaches a vertical list backed
 * by a CancleSubscribeAdapter. The only click handled is the back arrow, which closes the screen.
 */
package com.tm.clubhouse.view.activity.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.activity.CancleSubscribeAdapter;

import butterknife.BindView;
import butterknife.OnClick;

public class MyCancleSubscribeActivity extends BaseActivity {



    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.cancle_rv)
    RecyclerView cancleRv;
    @BindView(R.id.cancle_edt)
    EditText cancleEdt;
    @BindView(R.id.edt_num_tv)
    TextView edtNumTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    CancleSubscribeAdapter adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_canclesubscribe;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("取消预约");
        // A RecyclerView lays out no items without a layout manager; LinearLayoutManager built
        // from just a context lists them vertically.
        cancleRv.setLayoutManager(new LinearLayoutManager(this));
        // Created with no arguments and kept in the adapter field.
        adapter = new CancleSubscribeAdapter();

        cancleRv.setAdapter(adapter);
        String token = Tools.getSharedPreferencesValues(this, "token");

    }

    /**
     * Only the back arrow is routed here, and the switch does nothing for any other id.
     */
    @OnClick({R.id.activity_title_include_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;

        }

    }
}
