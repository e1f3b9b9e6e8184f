/*
 * Star-show ranking screen in the chat room: a sliding tab strip sits over a custom paging view
 * with five ranking pages. initAllMembersView builds the page list, giving each page its title,
 * then hands the titles, pages and host activity to SlidingTabLayout, which builds the pager's
 * adapter from them.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.common.widget.CustomViewPager;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_CP;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_Guard;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_Nobility;
import com.tm.clubhouse.view.fragment.main.startshowchild.Sa_Fragment_True_Love;
import com.tm.clubhouse.view.fragment.main.startshowchild.Su_Fragment_LuckList;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * 聊天室-星秀榜
 */
public class Fragment_ChatRoom_Star_Show extends BaseFragment {
    @BindView(R.id.chat_room_start_tl)
    SlidingTabLayout chatRoomStartTl;
    @BindView(R.id.chat_room_vp)
    CustomViewPager chatroomVp;

    /**
     * SlidingTabLayout requires the number of titles to match the number of pages, and each title
     * goes to the page at the same index.
     */
    private String[] mTitles = new String[]{"CP榜", "守护榜", "贵族榜", "真爱榜", "手气榜"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public static Fragment_ChatRoom_Star_Show newInstance(String from) {
        Fragment_ChatRoom_Star_Show fragment = new Fragment_ChatRoom_Star_Show();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.my_fragment_chatroom_star_show;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The list is cleared first, so running initAllMembersView again, for example when the
        // view is recreated, does not append a second set of five pages.
        mFragments.clear();
        mFragments.add(Sa_Fragment_CP.newInstance(mTitles[0]));
        mFragments.add(Sa_Fragment_Guard.newInstance(mTitles[1]));
        mFragments.add(Sa_Fragment_Nobility.newInstance(mTitles[2]));
        mFragments.add(Sa_Fragment_True_Love.newInstance(mTitles[3]));
        mFragments.add(Su_Fragment_LuckList.newInstance(mTitles[4]));
        // A limit equal to the page count keeps all five ranking pages alive while swiping.
        chatroomVp.setOffscreenPageLimit(mFragments.size());
        // getActivity() is null if this runs while the fragment is detached, and the tab strip
        // needs a real activity to build the pager.
        chatRoomStartTl.setViewPager(chatroomVp, mTitles, getActivity(), mFragments);
    }
}
