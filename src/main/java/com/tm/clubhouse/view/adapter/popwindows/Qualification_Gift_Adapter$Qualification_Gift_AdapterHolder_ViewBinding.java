/*
 * Fills the three view fields of a gift row holder by looking them up in the row view, and sets
 * them back to null on unbind. The constructor does every lookup at once, so the holder's fields
 * are ready as soon as it returns. A binding can be unbound once; a second call finds no target
 * and throws.
 */
package com.tm.clubhouse.view.adapter.popwindows;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;

public class Qualification_Gift_Adapter$Qualification_Gift_AdapterHolder_ViewBinding implements Unbinder {
    private Qualification_Gift_Adapter.Qualification_Gift_AdapterHolder target;

    @UiThread
    public Qualification_Gift_Adapter$Qualification_Gift_AdapterHolder_ViewBinding(Qualification_Gift_Adapter.Qualification_Gift_AdapterHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the layout lacks the id or the view there is of
        // another type, so the row layout must contain all three views.
        target.giftIv = Utils.findRequiredViewAsType(source, R.id.gift_iv, "field 'giftIv'", ImageView.class);
        target.giftAdapterNameTv = Utils.findRequiredViewAsType(source, R.id.gift_adapter_name_tv, "field 'giftAdapterNameTv'", TextView.class);
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Qualification_Gift_Adapter.Qualification_Gift_AdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind stops at the check above.
        this.target = null;

        target.giftIv = null;
        target.giftAdapterNameTv = null;
        target.giftNumTv = null;
    }
}
