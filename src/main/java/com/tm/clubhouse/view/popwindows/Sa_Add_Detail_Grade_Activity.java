/*
 * Lists the grades of one skill and returns the grade the user taps. initData reads a serialized
 * SkillBean from the "bean" extra and gives its grade list to the adapter. A row tap puts that
 * grade in the "string" extra of the result with code 125 and finishes the screen. The left title
 * icon finishes the screen without setting a result.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.usercenter.MyAdd_Detail_Bean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.view.adapter.activity.Add_Detail_Grade_Adapter;

public class Sa_Add_Detail_Grade_Activity extends BaseActivity {
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    MyAdd_Detail_Bean.SkillBean skillBean;

    @BindView(R.id.grade_rv)
    RecyclerView gradeRv;
    Add_Detail_Grade_Adapter add_detail_grade_adapter;

    @Override
    public int addContentView() {
        return R.layout.my_activity_add_detail_grade;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("等级");
        // Without the "bean" extra, skillBean stays null and the adapter is given no grades.
        if (getIntent().hasExtra("bean") == true) {
            skillBean = (MyAdd_Detail_Bean.SkillBean) getIntent().getSerializableExtra("bean");
        }
        gradeRv.setLayoutManager(new LinearLayoutManager(this));
        add_detail_grade_adapter = new Add_Detail_Grade_Adapter();
        gradeRv.setAdapter(add_detail_grade_adapter);
        if (skillBean != null) {
            add_detail_grade_adapter.setGrade(skillBean.getGrade());
        }
        add_detail_grade_adapter.setItemOnclick(new Add_Detail_Grade_Adapter.ItemOnclick() {
            @Override
            public void Onclick(int position) {
                // The caller must match result code 125. The value is the grade at the tapped
                // position; for example, position 0 returns the first grade in skillBean's list.
                Intent intent = new Intent();
                intent.putExtra("string",skillBean.getGrade().get(position));
                setResult(125,intent);
                finish();
            }
        });
    }


    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
