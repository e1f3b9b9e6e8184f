/*
 * Pager adapter over a list it owns. setFragments copies the given fragments in and notifies the
 * pager, and getItem and getCount read that copy by position.
 */
package com.tm.clubhouse.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

//ViewPager的fragment适配器,标题取自fragment参数"from"
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // Copying instead of keeping the caller's list means later changes to that list don't
        // reach the pager until setFragments is called again.
        this.fragments.clear();
        this.fragments.addAll(fragments);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment created without arguments gets a null title instead of failing on the lookup.
        if (fragments.get(position).getArguments() == null) {
            return null;
        }
        return fragments.get(position).getArguments().getString("from");
    }
}
