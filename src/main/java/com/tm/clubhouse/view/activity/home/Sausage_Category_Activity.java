/*
 * Shows the categories carried in the launching intent's "rows" extra as a four-column grid and
 * hands the tapped one back to the caller. A tap puts that row in the result intent under
 * "RowsBean" with result code 120 and closes the screen, while the left title icon closes it
 * without setting a result.
 */
package com.tm.clubhouse.view.activity.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.home.MyOfferBean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.view.adapter.Category_Adapter;

import java.io.Serializable;

//品类
public class Sausage_Category_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    RecyclerView categRv;

    Category_Adapter adapter;
    MyOfferBean myOfferBean;

    @Override
    public int addContentView() {
        return R.layout.my_activity_category;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("品类");

        if (getIntent().hasExtra("rows")) {
            myOfferBean = (MyOfferBean) getIntent().getSerializableExtra("rows");
        }

        // Four columns per row, so 10 categories fill three rows (4, 4, 2).
        categRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new Category_Adapter();
        categRv.setAdapter(adapter);
        adapter.setRows(myOfferBean.getRows());
        adapter.setCategoryOnclik(new Category_Adapter.CategoryOnclik() {
            @Override
            public void Onclick(int postion) {
                Intent intent = new Intent();
                // The tap position indexes the same list that was given to the adapter, and the
                // row is cast to Serializable so it can travel in the intent.
                intent.putExtra("RowsBean", (Serializable)myOfferBean.getRows().get(postion));
                // The caller recognises this pick by result code 120.
                setResult(120,intent);
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
