/*
 * Fills the title, check box and nested gift list fields of a form row holder by looking them up
 * in the row view, and sets them back to null on unbind. Every lookup happens in the constructor.
 * A binding can be unbound once; a second call throws because the target is already cleared.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Qualification_Style_Child_Adapter$Qualification_Style_Child_AdapterHoldler_ViewBinding implements Unbinder {
    private Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target;

    @UiThread
    public Qualification_Style_Child_Adapter$Qualification_Style_Child_AdapterHoldler_ViewBinding(Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once, naming the field. The layout
        // must therefore hold a TextView, a CheckBox and a RecyclerView under these ids.
        target.qualificationChildTitleCtv = Utils.findRequiredViewAsType(source, R.id.qualification_child_title_ctv, "field 'qualificationChildTitleCtv'", TextView.class);
        target.check_bok = Utils.findRequiredViewAsType(source, R.id.check_bok, "field 'check_bok'", CheckBox.class);
        target.gift_rv = Utils.findRequiredViewAsType(source, R.id.gift_rv, "field 'gift_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Qualification_Style_Child_Adapter.Qualification_Style_Child_AdapterHoldler target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a repeated unbind is caught by the check
        // above.
        this.target = null;

        target.qualificationChildTitleCtv = null;
        target.check_bok = null;
        target.gift_rv = null;
    }
}
