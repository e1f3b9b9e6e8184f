/*
 * Inflates the order screen layout, keeps the attaching Activity and reads the stored "token"
 * preference when its views are set up.
 */
package com.tm.clubhouse.view.fragment.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tm.clubhouse.R;
import com.tm.clubhouse.common.base.BaseFragment;
import com.tm.clubhouse.utils.Tools;

public class OrderFragment extends BaseFragment {
    /**
     * Builds the fragment with its argument under the key "from"; nothing in this class reads that
     * argument back.
     */
    public static OrderFragment newInstance(String data) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    Activity activity;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity  = (Activity) context;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // activity is only set in onAttach, so this must run after the fragment is attached, or
        // the preference read gets a null context.
        String token = Tools.getSharedPreferencesValues(activity,"token");
        Tools.isEmpty(token);
    }


    @Override
    public int getContentViewId() {
        return R.layout.orderfragment;
    }

}
