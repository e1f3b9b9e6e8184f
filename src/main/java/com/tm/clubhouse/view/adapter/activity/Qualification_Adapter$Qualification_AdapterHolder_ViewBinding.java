/*
 * Binds the qualification row holder's seven view fields to views looked up by id in the row's
 * layout, and clears them again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType. unbind nulls each field and may run only once per binding.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Qualification_Adapter$Qualification_AdapterHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null means the bindings were already
     * cleared.
     */
    private Qualification_Adapter.Qualification_AdapterHolder target;

    @UiThread
    public Qualification_Adapter$Qualification_AdapterHolder_ViewBinding(Qualification_Adapter.Qualification_AdapterHolder target, View source) {
        this.target = target;

        // The quoted field description is used in the error raised when the id is missing from the
        // layout or the view is not of the requested class.
        target.acceptTv = Utils.findRequiredViewAsType(source, R.id.accept_tv, "field 'acceptTv'", TextView.class);
        target.qualificationIv = Utils.findRequiredViewAsType(source, R.id.qualification_iv, "field 'qualificationIv'", ImageView.class);
        target.qualificationTitleTv = Utils.findRequiredViewAsType(source, R.id.qualification_title_tv, "field 'qualificationTitleTv'", TextView.class);
        target.changeTv = Utils.findRequiredViewAsType(source, R.id.change_tv, "field 'changeTv'", TextView.class);
        target.labelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'labelTv'", TextView.class);
        target.labeing_tv = Utils.findRequiredViewAsType(source, R.id.labeing_tv, "field 'labeing_tv'", TextView.class);
        target.sm_tv = Utils.findRequiredViewAsType(source, R.id.sm_tv, "field 'sm_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        Qualification_Adapter.Qualification_AdapterHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acceptTv = null;
        target.qualificationIv = null;
        target.qualificationTitleTv = null;
        target.changeTv = null;
        target.labelTv = null;
        target.labeing_tv = null;
        target.sm_tv = null;
    }
}
