/*
 * Pages through a fixed list of prepared views in a ViewPager. The view for a page is added to the
 * container when the page is created and removed when it is destroyed.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BigViewAdapter extends PagerAdapter {
    /**
     * Kept by reference, not copied, so changes to the caller's list reach the pager. A view
     * listed twice would fail in addView, which rejects a view that already has a parent.
     */
    private List<View> datas;

    public BigViewAdapter(List<View> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.datas.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(datas.get(position));
    }

    //判断object与View是否关联
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
