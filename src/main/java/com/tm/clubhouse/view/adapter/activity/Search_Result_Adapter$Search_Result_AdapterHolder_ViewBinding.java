/*
 * Binds the search result row holder's ten view fields to views found by id in the row layout, and
 * clears them on unbind. The constructor assigns each field through Utils.findRequiredViewAsType,
 * with the avatar typed as RoundImageView. unbind nulls every field and can run only once, because
 * the first call drops the target reference.
 */
package com.tm.clubhouse.view.adapter.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Search_Result_Adapter$Search_Result_AdapterHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private Search_Result_Adapter.Search_Result_AdapterHolder target;

    @UiThread
    public Search_Result_Adapter$Search_Result_AdapterHolder_ViewBinding(Search_Result_Adapter.Search_Result_AdapterHolder target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is absent or the
        // view is not a RoundImageView.
        target.sameCityImage = Utils.findRequiredViewAsType(source, R.id.same_city_image, "field 'sameCityImage'", RoundImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.vipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vipTv'", TextView.class);
        target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
        target.onlineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onlineTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.classTv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'classTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
        target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        Search_Result_Adapter.Search_Result_AdapterHolder target = this.target;
        // A repeated unbind throws IllegalStateException rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sameCityImage = null;
        target.nameTv = null;
        target.vipTv = null;
        target.signatureTv = null;
        target.onlineTv = null;
        target.addressTv = null;
        target.classTv = null;
        target.rightIv = null;
        target.new_tv = null;
        target.price_tv = null;
    }
}
