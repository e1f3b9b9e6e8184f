/*
 * Builds a horizontal bottom tab bar in code and shows one Fragment per tab in a host container.
 * Each tab added gets a view with an icon, a hidden badge and a title, all with equal width. setup
 * must be called before addTabItem, because addTabItem queries the FragmentManager and may switch
 * tabs, and a switch uses the stored context and container id. The selection lives in currentTab.
 * setCurrentTab detaches the previous tab's Fragment and adds or attaches the new one in a single
 * transaction, then toggles the views' selected state, which drives the title colour, and finally
 * notifies the listener with the tab's title.
 */
package com.tm.clubhouse.view.custom.tabhost;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签栏：每个标签是图标、标题和未读角标，切换时在容器里显示对应的Fragment
 * 用法同FragmentTabHost：setup后addTabItem，标签的tag是标题
 */
public class XFragmentTabHost extends LinearLayout {

    /**
     * The selected colour applies while a tab view is in the selected state and the normal colour
     * applies otherwise, through the ColorStateList built in createTabView.
     */
    private static final int TEXT_COLOR_NORMAL = Color.parseColor("#999999");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#333333");

    /**
     * Tabs are kept in the order they were added, and a tab's position here is the index that
     * setCurrentTab and getMsgNum take.
     */
    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    /**
     * A value of -1 means no tab has been selected yet; addTabItem checks it to select the first
     * tab, and setCurrentTab then skips the detach step.
     */
    private int currentTab = -1;
    private TabHost.OnTabChangeListener onTabChangeListener;

    /**
     * The tag is also the Fragment's tag in the FragmentManager. fragment stays null until the tab
     * is first shown, unless a restored instance was found. msgNum is the badge that createTabView
     * creates.
     */
    private static class TabInfo {
        String tag;
        Class<?> clss;
        Bundle args;
        Fragment fragment;
        View view;
        TextView msgNum;
    }

    public XFragmentTabHost(Context context) {
        this(context, null);
    }

    public XFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param containerId 显示Fragment的容器
     */
    public void setup(Context context, FragmentManager manager, int containerId) {
        // These are only stored here. context is used to instantiate Fragments, while manager and
        // containerId are used by every tab switch.
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    /**
     * 添加标签，第一个标签默认选中
     */
    public void addTabItem(TabItem item, Class<?> clss, Bundle args) {
        final TabInfo info = new TabInfo();
        // The title becomes the Fragment tag, so titles must be distinct; two equal titles would
        // resolve to the same restored Fragment.
        info.tag = item.getTitle();
        info.clss = clss;
        info.args = args;
        info.view = createTabView(item, info);
        //界面重建时FragmentManager恢复的Fragment，先分离
        info.fragment = manager.findFragmentByTag(info.tag);
        // Detaching keeps the restored instance inside the manager, so setCurrentTab later
        // attaches it instead of adding a second Fragment under the same tag.
        if (info.fragment != null && !info.fragment.isDetached()) {
            manager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
        }
        // The index is read before the add, so the click listener targets this tab's position; for
        // example, the third tab added gets index 2.
        final int index = tabs.size();
        tabs.add(info);
        // A width of 0 with weight 1 splits the bar evenly, so with four tabs each one takes a
        // quarter of the width.
        addView(info.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        info.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        // Only the first tab added triggers a selection; tabs added later start unselected.
        if (currentTab < 0) {
            setCurrentTab(0);
        }
    }

    /**
     * 切换标签
     */
    public void setCurrentTab(int index) {
        // Indexes out of range and taps on the current tab are ignored, so no empty transaction is
        // committed and the listener does not fire again.
        if (index < 0 || index >= tabs.size() || index == currentTab) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (currentTab >= 0) {
            TabInfo last = tabs.get(currentTab);
            last.view.setSelected(false);
            if (last.fragment != null) {
                ft.detach(last.fragment);
            }
        }
        TabInfo info = tabs.get(index);
        // On its first show a tab's Fragment is created from its class name and args and added
        // under its tag; after that, the same instance is attached again.
        if (info.fragment == null) {
            info.fragment = Fragment.instantiate(context, info.clss.getName(), info.args);
            ft.add(containerId, info.fragment, info.tag);
        } else {
            ft.attach(info.fragment);
        }
        // commitAllowingStateLoss lets a switch go through even after state has been saved, though
        // that switch is then not part of the saved state.
        ft.commitAllowingStateLoss();
        info.view.setSelected(true);
        // currentTab is updated before the listener runs, so the listener sees the new selection.
        currentTab = index;
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(info.tag);
        }
    }

    /**
     * 标签上的未读角标
     */
    public TextView getMsgNum(int index) {
        // Returns the badge TextView, which starts out GONE, so callers set its text and
        // visibility themselves. An index outside the tabs added throws IndexOutOfBoundsException.
        return tabs.get(index).msgNum;
    }

    /**
     * The tab is a vertical column: first a FrameLayout holding the icon, with the badge pinned to
     * its top-end corner, then the title. The badge is also saved into info.
     */
    private View createTabView(TabItem item, TabInfo info) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(5), 0, dp(3));

        FrameLayout iconLayout = new FrameLayout(getContext());
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.getImageResId());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp(24), dp(24));
        // With 8dp margins on each side the frame is 40dp wide, so the 16dp badge at its top end
        // overlaps the right 8dp of the 24dp icon.
        iconParams.setMargins(dp(8), dp(4), dp(8), 0);
        iconLayout.addView(icon, iconParams);

        TextView msgNum = new TextView(getContext());
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.parseColor("#FF3B30"));
        msgNum.setBackground(badge);
        msgNum.setTextColor(Color.WHITE);
        msgNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgNum.setGravity(Gravity.CENTER);
        msgNum.setVisibility(View.GONE);
        iconLayout.addView(msgNum, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
        tab.addView(iconLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(getContext());
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // The empty state set is the fallback and must stay last, because a state list uses the
        // first entry that matches.
        title.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{TEXT_COLOR_SELECTED, TEXT_COLOR_NORMAL}));
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        info.msgNum = msgNum;
        return tab;
    }

    private int dp(float value) {
        // Converts dp to pixels for the current display and truncates the result; for example,
        // 24dp at density 2.0 gives 48px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
