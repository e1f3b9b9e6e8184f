/*
 * Looks up a fragment's views by resource id inside a source view and stores them in the
 * fragment's fields. It also wires six of them, three text tabs and three head images, to the
 * fragment's single onViewClicked handler through debounced click listeners. The constructor does
 * every lookup at once, so the layout must contain each id it asks for. The target and the six
 * clickable views are kept as state so that unbind can later null the fragment's fields and detach
 * the listeners, and unbind works only once.
 */
package com.tm.clubhouse.view.fragment.main.chatchild;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.clubhouse.R;

public class Crunchies_Fragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared; a second unbind finds null
     * and throws.
     */
    private Crunchies_Fragment target;

    /**
     * Kept only so unbind can remove this view's click listener; views without a handler need no
     * stored reference.
     */
    private View dataTvView;
    private View weekTvView;
    private View allTvView;
    private View crun_head_2_ivView;
    private View crun_head_1_ivView;
    private View crun_head_3_ivView;

    /**
     * source is the root searched for every id. target is captured final by each listener, so
     * clicks reach this fragment until unbind removes the listeners.
     */
    public Crunchies_Fragment_ViewBinding(final Crunchies_Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description when the id
        // is absent from source, so a layout without data_tv fails here instead of leaving dataTv
        // null; castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.data_tv, "field 'dataTv' and method 'onViewClicked'");
        target.dataTv = Utils.castView(view, R.id.data_tv, "field 'dataTv'", TextView.class);
        dataTvView = view;
        // Each clickable view gets its own debounced listener, but all of them forward to the same
        // onViewClicked, so the fragment must tell the sources apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.week_tv, "field 'weekTv' and method 'onViewClicked'");
        target.weekTv = Utils.castView(view, R.id.week_tv, "field 'weekTv'", TextView.class);
        weekTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.all_tv, "field 'allTv' and method 'onViewClicked'");
        target.allTv = Utils.castView(view, R.id.all_tv, "field 'allTv'", TextView.class);
        allTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one call, and unbind only nulls their
        // fields.
        target.crunRv = Utils.findRequiredViewAsType(source, R.id.crun_rv, "field 'crunRv'", RecyclerView.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.crun_head_2_iv, "field 'crun_head_2_iv' and method 'onViewClicked'");
        target.crun_head_2_iv = Utils.castView(view, R.id.crun_head_2_iv, "field 'crun_head_2_iv'", ImageView.class);
        crun_head_2_ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The level, name, m_mun and sex fields come in sets with no suffix, 1 and 2, each looked
        // up the same required way.
        target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.m_mun_tv = Utils.findRequiredViewAsType(source, R.id.m_mun_tv, "field 'm_mun_tv'", TextView.class);
        target.sex_iv = Utils.findRequiredViewAsType(source, R.id.sex_iv, "field 'sex_iv'", ImageView.class);
        target.sex_iv1 = Utils.findRequiredViewAsType(source, R.id.sex_iv1, "field 'sex_iv1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.crun_head_1_iv, "field 'crun_head_1_iv' and method 'onViewClicked'");
        target.crun_head_1_iv = Utils.castView(view, R.id.crun_head_1_iv, "field 'crun_head_1_iv'", ImageView.class);
        crun_head_1_ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.level_tv1 = Utils.findRequiredViewAsType(source, R.id.level_tv1, "field 'level_tv1'", TextView.class);
        target.name_tv1 = Utils.findRequiredViewAsType(source, R.id.name_tv1, "field 'name_tv1'", TextView.class);
        target.m_mun_tv1 = Utils.findRequiredViewAsType(source, R.id.m_mun_tv1, "field 'm_mun_tv1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.crun_head_3_iv, "field 'crun_head_3_iv' and method 'onViewClicked'");
        target.crun_head_3_iv = Utils.castView(view, R.id.crun_head_3_iv, "field 'crun_head_3_iv'", ImageView.class);
        crun_head_3_ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sex_iv2 = Utils.findRequiredViewAsType(source, R.id.sex_iv2, "field 'sex_iv2'", ImageView.class);
        target.level_tv2 = Utils.findRequiredViewAsType(source, R.id.level_tv2, "field 'level_tv2'", TextView.class);
        target.name_tv2 = Utils.findRequiredViewAsType(source, R.id.name_tv2, "field 'name_tv2'", TextView.class);
        target.m_mun_tv2 = Utils.findRequiredViewAsType(source, R.id.m_mun_tv2, "field 'm_mun_tv2'", TextView.class);
    }

    @Override
    public void unbind() {
        Crunchies_Fragment target = this.target;
        // A second call fails fast here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer refers to the fragment.
        this.target = null;

        target.dataTv = null;
        target.weekTv = null;
        target.allTv = null;
        target.crunRv = null;
        target.refreshFind = null;
        target.crun_head_2_iv = null;
        target.level_tv = null;
        target.name_tv = null;
        target.m_mun_tv = null;
        target.sex_iv = null;
        target.sex_iv1 = null;
        target.crun_head_1_iv = null;
        target.level_tv1 = null;
        target.name_tv1 = null;
        target.m_mun_tv1 = null;
        target.crun_head_3_iv = null;
        target.sex_iv2 = null;
        target.level_tv2 = null;
        target.name_tv2 = null;
        target.m_mun_tv2 = null;

        // Each anonymous listener captures target, so removing the listeners breaks the link from
        // these views back to the fragment even if the views outlive the binding.
        dataTvView.setOnClickListener(null);
        dataTvView = null;
        weekTvView.setOnClickListener(null);
        weekTvView = null;
        allTvView.setOnClickListener(null);
        allTvView = null;
        crun_head_2_ivView.setOnClickListener(null);
        crun_head_2_ivView = null;
        crun_head_1_ivView.setOnClickListener(null);
        crun_head_1_ivView = null;
        crun_head_3_ivView.setOnClickListener(null);
        crun_head_3_ivView = null;
    }
}
