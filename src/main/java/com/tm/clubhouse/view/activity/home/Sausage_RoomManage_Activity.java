/*
 * Builds a tabbed room management screen for the room in the extras. Six titles are paired by
 * position with six fragments, and each fragment receives room_id plus, where it takes them, power
 * and roomType. Missing extras default to power 4 and roomType 1. The back icon is the only click
 * handled.
 */
package com.tm.clubhouse.view.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseActivity;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Banned;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Online;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Reward;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Fragment_Shutup;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Frament_Log;
import com.tm.clubhouse.view.fragment.main.usermanagement.Sa_Framgent_Manage;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 房间管理：在线、管理员、禁言、黑名单、打赏、日志（语音房 Room_Operation_PopWindows 的"管理"打开）
 * extras: room_id, power（自己在房间的身份 1房主 2、3管理）, roomType
 */
public class Sausage_RoomManage_Activity extends BaseActivity {

    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.manage_tl)
    SlidingTabLayout manageTl;
    @BindView(R.id.manage_vp)
    ViewPager manageVp;

    @Override
    public int addContentView() {
        return R.layout.sausage_roommanage_activity;
    }

    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("房间管理");
        String room_id = getIntent().getStringExtra("room_id");
        // 4 is used when no power extra is passed; the class comment lists 1 to 3 as owner and
        // admin roles.
        int power = getIntent().getIntExtra("power", 4);
        int roomType = getIntent().getIntExtra("roomType", 1);

        // The order must match the fragments list below, because tabs and pages are paired by
        // index.
        String[] titles = {"在线", "管理员", "禁言", "黑名单", "打赏", "日志"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(Sa_Fragment_Online.newInstance(room_id, power, roomType));
        fragments.add(Sa_Framgent_Manage.newInstance(room_id, power, roomType));
        // The mute and blacklist tabs get roomType but not power, and the reward and log tabs get
        // only room_id.
        fragments.add(Sa_Fragment_Shutup.newInstance(room_id, roomType));
        fragments.add(Sa_Fragment_Banned.newInstance(room_id, roomType));
        fragments.add(Sa_Fragment_Reward.newInstance(room_id));
        fragments.add(Sa_Frament_Log.newInstance(room_id));
        // A limit equal to the page count keeps all six fragments alive, so switching tabs does
        // not rebuild them.
        manageVp.setOffscreenPageLimit(fragments.size());
        // This overload builds the pager adapter from this activity and the fragment list and
        // labels the tabs with the titles.
        manageTl.setViewPager(manageVp, titles, this, fragments);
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
