/*
 * Binds PlaneFragment's two view fields from an inflated layout by resource id and clears them
 * again on unbind. The fields are package-private so this class in the same package can assign
 * them directly.
 */
package com.tm.clubhouse.view.fragment.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class PlaneFragment_ViewBinding implements Unbinder {
    private PlaneFragment target;

    public PlaneFragment_ViewBinding(PlaneFragment target, View source) {
        this.target = target;

        target.plane_layout = Utils.findRequiredViewAsType(source, R.id.plane_layout, "field 'plane_layout'", FrameLayout.class);
        target.zfj_tv = Utils.findRequiredViewAsType(source, R.id.zfj_tv, "field 'zfj_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        PlaneFragment target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plane_layout = null;
        target.zfj_tv = null;
    }
}
