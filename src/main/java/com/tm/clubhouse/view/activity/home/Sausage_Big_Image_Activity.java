/*
 * Shows a full-screen, swipeable gallery of images passed in through the intent. initData reads
 * the image list and builds one zoomable view per entry, loaded with Glide, preferring the
 * original image URL over the plain one. It hands the views to a pager adapter, opens on the entry
 * flagged bid 1, and keeps a "current/total" counter in the title. The back icon, wired in the
 * view-binding class, finishes the activity.
 */
package com.tm.clubhouse.view.activity.home;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.login.ImgsBean;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.utils.ZoomImageView;
import com.tm.clubhouse.view.adapter.activity.BigViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class Sausage_Big_Image_Activity extends BaseActivity {


    ViewPager viewPager;
    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;

    RelativeLayout include_layout;

    ArrayList<ImgsBean> imgsBean;
    /**
     * Stays 0 when no entry has bid 1. When several do, the loop keeps the last one, so bids
     * [0,1,1] give 2.
     */
    private int position =0;
    private List<View> datas;
    @Override
    public void initData() {
        darkImmerseFontColor();
        include_layout.setBackgroundColor(Color.parseColor("#323232"));


        // The intent must carry a serializable ArrayList under the key "ImgsBean", because the
        // loop below reads its size straight away.
        imgsBean = (ArrayList<ImgsBean>) getIntent().getSerializableExtra("ImgsBean");
        activityTitleIncludeCenterTv.setText("图片");
        datas = new ArrayList<>();
        for (int i = 0; i < imgsBean.size(); i++) {
            // the image flagged with bid 1 is the one shown first
            if (imgsBean.get(i).getBid() == 1) {
                position = i;
            }
            ZoomImageView imageView = new ZoomImageView(this);
            // Uses original_img unless Tools.isEmpty reports it empty, and otherwise falls back to
            // img.
            if (!Tools.isEmpty(imgsBean.get(i).getOriginal_img())) {
                Glide.with(this).load(imgsBean.get(i).getOriginal_img()).into(imageView);
            } else {
                Glide.with(this).load(imgsBean.get(i).getImg()).into(imageView);
            }
            datas.add(imageView);

        }
        BigViewAdapter bigViewAdapter = new BigViewAdapter(datas);
        viewPager.setAdapter(bigViewAdapter);

        viewPager.setCurrentItem(position);
        // The counter is 1-based: a start position of 2 in a list of 5 reads "3/5".
        activityTitleIncludeCenterTv.setText(position+1+"/"+imgsBean.size());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The counter is refreshed on every scroll callback from the index of the first
                // visible page, so it can change while a swipe is still under way.
                activityTitleIncludeCenterTv.setText(i + 1 + "/" + imgsBean.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Only the back icon is handled, and any other id falls through the switch with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    @Override
    public int addContentView() {
        // This layout must contain every id that the view-binding class looks up, or binding
        // throws.
        return R.layout.my_activity_big_image;
    }

}
