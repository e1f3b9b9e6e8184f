/*
 * Binds the twelve view fields of one guard-list row holder to child views of the row's inflated
 * layout, and clears them again on unbind. The constructor looks up each id under the given root
 * view and casts it to the field's type. unbind nulls every field and drops the holder reference,
 * so it works once per binding and throws on any later call.
 */
package com.tm.clubhouse.view.adapter.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.widget.RoundImageView;

public class Fragment_Guard_Adapter$Fragment_Guard_AdapterHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; unbind sets this to null, and that null is what marks the
     * binding as already released.
     */
    private Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target;

    @UiThread
    public Fragment_Guard_Adapter$Fragment_Guard_AdapterHolder_ViewBinding(Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target, View source) {
        // Kept so unbind can reach the same holder later and clear its fields.
        this.target = target;

        // Each lookup is required: if the id is missing under source or the view is not of the
        // given class, Utils throws, using the quoted field description in its message.
        target.chatTrueLoveRightImage = Utils.findRequiredViewAsType(source, R.id.chat_true_love_right_image, "field 'chatTrueLoveRightImage'", RoundImageView.class);
        target.rankingIv = Utils.findRequiredViewAsType(source, R.id.ranking_iv, "field 'rankingIv'", ImageView.class);
        target.rankingTv = Utils.findRequiredViewAsType(source, R.id.ranking_tv, "field 'rankingTv'", TextView.class);
        target.rankingLayout = Utils.findRequiredViewAsType(source, R.id.ranking_layout, "field 'rankingLayout'", RelativeLayout.class);
        target.chatTrueLoveLeftImage = Utils.findRequiredViewAsType(source, R.id.chat_true_love_left_image, "field 'chatTrueLoveLeftImage'", RoundImageView.class);
        target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
        target.vipLevelTv = Utils.findRequiredViewAsType(source, R.id.vip_level_tv, "field 'vipLevelTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", TextView.class);
        target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
        target.giftNameTv = Utils.findRequiredViewAsType(source, R.id.gift_name_tv, "field 'giftNameTv'", TextView.class);
        target.loveRoomNameTv = Utils.findRequiredViewAsType(source, R.id.love_room_name_tv, "field 'loveRoomNameTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling the field before clearing views means a second unbind
        // call hits the null check and throws instead of running twice.
        Fragment_Guard_Adapter.Fragment_Guard_AdapterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references keeps the holder from holding on to the row's views after
        // unbind.
        target.chatTrueLoveRightImage = null;
        target.rankingIv = null;
        target.rankingTv = null;
        target.rankingLayout = null;
        target.chatTrueLoveLeftImage = null;
        target.levelTv = null;
        target.vipLevelTv = null;
        target.nameTv = null;
        target.giftNumTv = null;
        target.loveTv = null;
        target.giftNameTv = null;
        target.loveRoomNameTv = null;
    }
}
