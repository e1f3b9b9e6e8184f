// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: the confirm callback.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    // date: the picked time; v: the view that was passed to TimePickerView.show(View)
    void onTimeSelect(Date date, View v);
}
