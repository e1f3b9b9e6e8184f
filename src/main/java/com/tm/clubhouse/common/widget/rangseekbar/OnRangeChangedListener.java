/*
 * Callback contract for RangeSeekBar: value changes, plus the start and end of each touch drag,
 * with the side that was touched.
 */
package com.tm.clubhouse.common.widget.rangseekbar;

/**
 * RangeSeekBar的拖动回调
 */
public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
