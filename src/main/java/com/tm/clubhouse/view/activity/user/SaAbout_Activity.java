package com.tm.clubhouse.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.activity.home.Sausage_WebViewActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class SaAbout_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.v_tv)
    TextView v_tv;

    @Override
    public int addContentView() {
        return R.layout.my_activity_about;
    }

    @Override
    public void initData() {

        darkImmerseFontColor();

        activityTitleIncludeCenterTv.setText("关于我们");

        // Adds a "V" in front of the version name, so a version name of 1.2.0 shows as V1.2.0.
        v_tv.setText("V" + Tools.getAppVersionName(this));
    }

    /**
     * The right title view is bound as a field but is not in this click list, so taps on it are
     * ignored.
     */
    @OnClick({R.id.activity_title_include_left_iv, R.id.user_xieyi_tv, R.id.user_sxieyi_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.user_xieyi_tv:
                startActivity(new Intent(SaAbout_Activity.this, Sausage_WebViewActivity.class).putExtra("url", "file:///android_asset/user_protocol.html"));
                break;
            case R.id.user_sxieyi_tv:
                startActivity(new Intent(SaAbout_Activity.this, Sausage_WebViewActivity.class).putExtra("url", "file:///android_asset/privacy.html"));
                break;
        }
    }
}
