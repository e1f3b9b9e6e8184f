// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served: called on each wheel change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
