/*
 * Shows a screen with a title bar and two swipeable record pages linked to a tab bar. initData
 * sets the status-bar font style and the title, then builds the pages. initViewPager fills the
 * pager, links the tabs and styles them in two stages. changeTextColor sets the selected-indicator
 * color at once through reflection. reflex is deferred with post so it can resize the tab views
 * after layout. The back icon in the title bar closes the screen.
 */
package com.tm.clubhouse.view.activity.user;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.MyPagerAdapter;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Invite_Receiving;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Invite_Record;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MyInvite_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;
    @BindView(R.id.contacts_tabHost)
    TabLayout contactsTabHost;
    @BindView(R.id.contacts_viewpager)
    ViewPager contactsViewpager;

    /**
     * The layout returned here must contain every ID bound by the fields above, because the binder
     * throws on any that are missing.
     */
    @Override
    public int addContentView() {
        return R.layout.my_activity_invite;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("邀约");
        initViewPager();
        String token = Tools.getSharedPreferencesValues(MyInvite_Activity.this, "token");
        if(Tools.isEmpty(token)){

        }
    }


    private void initViewPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(Sa_Fragment_Invite_Receiving.newInstance("接单记录"));
        fragmentList.add(Sa_Fragment_Invite_Record.newInstance("邀约记录"));
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPagerAdapter.setFragments(fragmentList);
        // A limit equal to the page count (2) keeps both fragments alive while switching, so
        // neither is recreated by a swipe.
        contactsViewpager.setOffscreenPageLimit(fragmentList.size());
        contactsViewpager.setAdapter(myPagerAdapter);
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        // Titles are set after linking because linking repopulates the tabs from the pager's
        // adapter. Tab 0 pairs with the receiving fragment added first and tab 1 with the record
        // fragment, so getTabAt(1) needs both pages present.
        contactsTabHost.setupWithViewPager(contactsViewpager);
        contactsTabHost.getTabAt(0).setText("接单记录");
        contactsTabHost.getTabAt(1).setText("邀约记录");
        changeTextColor(contactsTabHost);
        // Posting delays the resize until the tab bar is attached and laid out. reflex posts once
        // more, so the work runs on a later pass of the main thread's message queue.
        contactsTabHost.post(new Runnable() {
            @Override
            public void run() {
                reflex(contactsTabHost);
            }
        });

    }

    /**
     * Reaches the tab bar's private strip through reflection to set the selected-indicator color.
     * If the field or method is not found under these names, the exception is printed and the
     * default color stays.
     */
    private void changeTextColor(TabLayout tabHost) {
        Field field;
        try {
            field = TabLayout.class.getDeclaredField("mTabStrip");
            field.setAccessible(true);
            Object tabStrip = field.get(tabHost);
            Method method = tabStrip.getClass().getDeclaredMethod
                    ("setSelectedIndicatorColor", int.class);
            method.setAccessible(true);
            method.invoke(tabStrip, Color.parseColor("#FdF07a"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes each tab exactly as wide as its label and spaces the tabs apart with fixed side
     * margins. It relies on the strip being the tab bar's first child and on each tab view having
     * a private mTextView field.
     */
    public void reflex(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 60 dp is converted to pixels with the system display metrics. At density 2.0
                    // this is 120 px, used for both the left and right margins, so neighbouring
                    // labels sit 240 px apart.
                    int tabMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, Resources.getSystem().getDisplayMetrics());
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // setTextSize with no unit uses sp. Padding is cleared so the tab's width
                        // can equal the text width alone.
                        mTextView.setTextSize(15);
                        tabView.setPadding(0, 0, 0, 0);
                        //测量mTextView的宽度，tab宽度与文字等宽
                        int width = 0;
                        width = mTextView.getWidth();
                        // A width of zero means the label has not been laid out yet. measure(0, 0)
                        // passes UNSPECIFIED specs, which gives the text's natural width instead.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // A fixed width replaces the tab's share of the strip, so tabs no longer
                        // stretch to fill it. For example, an 80 px label with 120 px margins
                        // takes 320 px of the row.
                        params.width = width;
                        params.leftMargin = tabMargin;
                        params.rightMargin = tabMargin;
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Only the title bar's back icon is routed here, and it closes the screen.
     */
    @OnClick(R.id.activity_title_include_left_iv)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
