/*
 * Shows a short text banner across the top of the parent as soon as it is constructed. It has no
 * animation and no click handling of its own, and it closes on outside touches.
 */
package com.tm.clubhouse.view.popwindows;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tm.clubhouse.R;

public class Sa_MgsPopwindows extends PopupWindow {
    LinearLayout tg_p_layout;
    TextView content_tv;


    public Sa_MgsPopwindows(Context context, View parent, String contents) {
        super(context);
        init(context, parent, contents);
    }

    void init(final Context context, View parent, String contents) {
        View view = View.inflate(context, R.layout.my_mgspopwindows, null);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is 70 pixels, not dp, so the banner's size on screen depends on the display
        // density.
        this.setHeight(70);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.TOP, 0, 0);

        tg_p_layout = view.findViewById(R.id.tg_p_layout);

        content_tv = view.findViewById(R.id.content_tv);
        content_tv.setText(""+contents);
    }
}
