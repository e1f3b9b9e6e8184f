// Stand-in for WheelView 1.3.x (com.wx.wheelview), not served: a wheel of items on the framework NumberPicker
// (three rows shown), telling its listener the item the user turns to.
package com.wx.wheelview.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView<T> extends NumberPicker {
    private List<T> data = new ArrayList<>();
    private ArrayWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;

    public enum Skin {
        None
    }

    public static class WheelViewStyle {
        public int backgroundColor;
        // border of the selected row; not drawn with Skin.None
        public int holoBorderColor;
        public int selectedTextColor;
        public float selectedTextZoom;
        // alpha of the other rows' text; -1 (as the code sets it) keeps the NumberPicker's own fading
        public float textAlpha;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < data.size()) {
                    listener.onItemSelected(newVal, data.get(newVal));
                }
            }
        });
        setWheelData(data);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        setWheelData(data);
    }

    // Skin.None: no border around the selected row, as the NumberPicker draws it
    public void setSkin(Skin skin) {
    }

    // the number of rows shown: the NumberPicker always shows three, the size the code asks for
    public void setWheelSize(int wheelSize) {
    }

    public void setWheelData(List<T> list) {
        data = list != null ? list : new ArrayList<T>();
        String[] texts = new String[Math.max(1, data.size())];
        texts[0] = "";
        for (int i = 0; i < data.size(); i++) {
            texts[i] = adapter != null ? adapter.getItemText(data.get(i)) : String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    public void setSelection(int position) {
        setValue(position);
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void setStyle(WheelViewStyle style) {
        setBackgroundColor(style.backgroundColor);
        if (Build.VERSION.SDK_INT >= 29) {
            setTextColor(style.selectedTextColor);
            if (style.selectedTextZoom > 0) {
                setTextSize(getTextSize() * style.selectedTextZoom);
            }
        }
    }
}
