/*
 * Shows two ranking tabs for one room, each page a Crunchies_Fragment, in a sliding tab strip
 * above a paging view. addContentView supplies the layout. initData reads the room id from the
 * launching intent, fills the title list and then builds the pages, so the id is already set when
 * the fragments are created. Both the title-bar back icon and the hardware back key close the
 * screen.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.common.widget.CustomViewPager;
import com.tm.clubhouse.view.fragment.main.chatchild.Crunchies_Fragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class Sausage_Crunchies_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.chat_room_tl)
    SlidingTabLayout chatRoomTl;
    @BindView(R.id.chat_room_layout)
    RelativeLayout chatRoomLayout;
    @BindView(R.id.line_v)
    View lineV;
    @BindView(R.id.crun_vp)
    CustomViewPager crunVp;
    /**
     * Tab titles in display order; initTab creates one fragment per entry, so this order is also
     * the page order.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Pages handed to the tab strip; the fragment at index i is the page titled names.get(i).
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Comes from the "room_id" intent extra and is null if the caller did not put one; the same
     * value goes to every fragment.
     */
    private String room_id;

    @Override
    public int addContentView() {
        return R.layout.my_crunchies_activity;
    }

    @Override
    public void initData() {
        // Read before initTab runs at the end of this method, because initTab passes room_id into
        // each fragment it creates.
        room_id = getIntent().getStringExtra("room_id");
        darkImmerseFontColor();
        // Two titles give two tabs, "钻石榜" at index 0 and "魅力榜" at index 1.
        names.add("钻石榜");
        names.add("魅力榜");
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initTab() {
        // The titles are copied into a fresh list and then into an array, because setViewPager
        // takes them as a String[].
        List<String> name_list = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            name_list.add(names.get(i));
        }
        String[] mTitles = getArr(name_list);
        // Each fragment receives its own tab title together with the shared room id.
        for (int i = 0; i < names.size(); i++) {
            if (i == 0) {
                mFragments.add(Crunchies_Fragment.newInstance(names.get(i), room_id));
            } else {
                mFragments.add(Crunchies_Fragment.newInstance(names.get(i), room_id));
            }
        }
        // Links the strip to the pager and matches titles to fragments by index, so there is one
        // title per fragment (two of each here).
        chatRoomTl.setViewPager(crunVp, mTitles, this, mFragments);
        chatRoomTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        crunVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The only bound click is the title-bar back icon, and clicking it closes the activity.
     */
    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes directly and returns true, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 功能：将List<String> 转化为String[]
     */
    public static String[] getArr(List<String> list) {
        String[] strArr = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            strArr[i] = list.get(i);
        }
        return strArr;
    }
}
