/*
 * Fills a help screen from the intent that opened it: initData sets the bar caption, then puts
 * each non-empty "title" and "content" extra into its text view, and tapping the back icon
 * finishes the activity.
 */
package com.tm.clubhouse.view.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 帮助详情：显示帮助条目的标题和内容（extras "title"、"content"）
 */
public class MyHelp_Detail_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.help_title_tv)
    TextView helpTitleTv;
    @BindView(R.id.help_content_tv)
    TextView helpContentTv;

    @Override
    public int addContentView() {
        return R.layout.my_activity_help_detail;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("帮助");
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // Tools.isEmpty guards both extras, so a null or empty value leaves whatever text the
        // layout defines instead of blanking the view.
        if (!Tools.isEmpty(title)) {
            helpTitleTv.setText(title);
        }
        if (!Tools.isEmpty(content)) {
            helpContentTv.setText(content);
        }
    }

    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        finish();
    }
}
