/*
 * Shows a contacts screen of seven tabs, each backed by its own fragment in a ViewPager that is
 * linked to a TabLayout. initData sets the title and calls initViewPager. initViewPager builds the
 * fragment list, wires the adapter and the tabs, and sets each tab's title. It then restyles the
 * tab strip through reflection: changeTextColor sets the selected-indicator colour at once, and
 * reflex waits for layout before shrinking each tab to the width of its text. The left title icon
 * closes the screen through onViewClicked.
 */
package com.tm.clubhouse.view.activity.msg;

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

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.utils.Tools;
import com.tm.clubhouse.view.adapter.MyPagerAdapter;
import com.tm.clubhouse.view.fragment.main.contacts.SAuFragment_Attention;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Blacklist;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Family;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Fans;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Friend;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Group;
import com.tm.clubhouse.view.fragment.main.contacts.Sau_Fragment_Room;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Sausage_Contacts_Activity extends BaseActivity {

    ImageView activityTitleIncludeLeftIv;
    TextView activityTitleIncludeCenterTv;
    TextView activityTitleIncludeRightTv;
    ImageView activityTitleIncludeRightIv;
    TabLayout contactsTabHost;
    ViewPager contactsViewpager;

    @Override
    public int addContentView() {
        return R.layout.my_activity_contacts;
    }

    @Override
    public void initData() {
        activityTitleIncludeCenterTv.setText("联系人");
        darkImmerseFontColor();
        initViewPager();
        String loginToken = Tools.getSharedPreferencesValues(this, "token");
        if (!Tools.isEmpty(loginToken)) {

        }
    }

    private void initViewPager() {

        ArrayList<Fragment> tabFragments = new ArrayList<>();
        tabFragments.add(SAuFragment_Attention.newInstance("关注"));
        tabFragments.add(Sau_Fragment_Fans.newInstance("粉丝"));
        tabFragments.add(Sau_Fragment_Friend.newInstance("好友"));
        tabFragments.add(Sau_Fragment_Group.newInstance("群组"));
        tabFragments.add(Sau_Fragment_Family.newInstance("家族"));
        tabFragments.add(Sau_Fragment_Room.newInstance("房间"));
        tabFragments.add(Sau_Fragment_Blacklist.newInstance("黑名单"));
        MyPagerAdapter tabPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.setFragments(tabFragments);
        // An offscreen limit equal to the page count (7) keeps every fragment alive while swiping,
        // so none is destroyed and re-created when the user moves between distant tabs.
        contactsViewpager.setOffscreenPageLimit(tabFragments.size());
        contactsViewpager.setAdapter(tabPagerAdapter);
        //关联
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());
        contactsTabHost.addTab(contactsTabHost.newTab());

        // The getTabAt(0) to getTabAt(6) calls below are used without null checks, so seven tabs
        // must exist after linking; this matches the seven fragments added above.
        contactsTabHost.setupWithViewPager(contactsViewpager);
        contactsTabHost.getTabAt(0).setText("关注");
        contactsTabHost.getTabAt(1).setText("粉丝");
        contactsTabHost.getTabAt(2).setText("好友");
        contactsTabHost.getTabAt(3).setText("群组");
        contactsTabHost.getTabAt(4).setText("家族");
        contactsTabHost.getTabAt(5).setText("房间");
        contactsTabHost.getTabAt(6).setText("黑名单");

        // The colour change only needs the strip object, so it runs now; the width changes need
        // laid-out views, so they are deferred through post.
        changeTextColor(contactsTabHost);

        // Posting defers reflex until the TabLayout has been attached and laid out; reflex posts
        // once more, so the resizing runs two message-queue passes later.
        contactsTabHost.post(new Runnable() {
            @Override
            public void run() {
                reflex(contactsTabHost);
            }
        });
    }

    private void changeTextColor(TabLayout tabLayout) {
        try {
            // mTabStrip is a private field of the support TabLayout; if it is missing, the
            // exception is only logged and the indicator keeps its default colour.
            Field mTabStrip = TabLayout.class.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            Object llTab = mTabStrip.get(tabLayout);

            Method setSelectedIndicatorColor = llTab.getClass().getDeclaredMethod("setSelectedIndicatorColor", int.class);
            setSelectedIndicatorColor.setAccessible(true);
            setSelectedIndicatorColor.invoke(llTab, Color.parseColor("#FDC141"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resizes every tab view inside the strip so it is exactly as wide as its label text,
     * separated by small side margins.
     */
    public void reflex(final TabLayout tabLayout) {
        //了解源码得知 线的宽度是根据 tabView的宽度来设置的
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp10 holds 1 dp converted to pixels with the system display metrics, e.g. 3
                    // px on a screen of density 3.0.
                    int dp10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // The size is fixed at 15 sp before the width is read, so the width that
                        // is measured matches the text as drawn.
                        mTextView.setTextSize(15);
                        tabView.setPadding(0, 0, 0, 0);

                        //因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();

                        // A width of 0 means the text view has not been laid out yet; measure(0,
                        // 0) passes UNSPECIFIED specs, so getMeasuredWidth gives the text's
                        // natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距为1dp  注意这里不能使用Padding 因为源码中线的宽度是根据 tabView的宽度来设置的

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // The tab takes the text width, so a 60 px label gives a 60 px tab plus 1
                        // dp on each side.
                        params.width = width;
                        params.leftMargin = dp10;
                        params.rightMargin = dp10;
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
     * Only the left title icon is handled; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
        }
    }
}
