/*
 * Abstract fragment base: inflates the subclass's layout, binds views with ButterKnife, then runs
 * the subclass's setup, and releases the binding when the view is destroyed.
 */
package com.tm.clubhouse.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件、初始化
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound fields are already set when the subclass initialises.
        initAllMembersView(savedInstanceState);
        return view;
    }

    /**
     * 布局id
     */
    public abstract int getContentViewId();

    /**
     * 初始化控件和数据
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against a view never created; the binding's unbind throws if called a second
        // time.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
