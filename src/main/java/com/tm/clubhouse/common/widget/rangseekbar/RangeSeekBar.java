/*
 * Single-thumb slider from 0 to 100 that maps touch x along a padded track to a value, draws the
 * filled part up to the thumb, and reports changes and drag start and end to one listener.
 */
package com.tm.clubhouse.common.widget.rangseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 单滑块的范围条：取值0~100，左值是滑块的位置，右值固定为最大值
 * 初始滑块在最大值（选中整个范围）
 */
public class RangeSeekBar extends View {

    private static final float MIN = 0;
    private static final float MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    /**
     * Starts at MAX, so the thumb is drawn at the right end of the track until touched.
     */
    private float leftValue = MAX;
    private OnRangeChangedListener onRangeChangedListener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.onRangeChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the thumb plus padding and a small margin: density 2 with no padding gives
        // 24*2 + 4 = 52 px, unless the parent's spec limits it.
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom() + 2 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * The track is inset by the thumb radius on both sides so the thumb never draws past the
     * padding.
     */
    private float lineLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // Value 50 on a track from 24 to 276 px puts the thumb at 24 + 252 * 0.5 = 150.
        float thumbX = lineLeft() + (lineRight() - lineLeft()) * (leftValue - MIN) / (MAX - MIN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        //底线
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(lineLeft(), cy, lineRight(), cy, paint);
        //选中部分
        paint.setColor(Color.parseColor("#FDD23F"));
        canvas.drawLine(lineLeft(), cy, thumbX, cy, paint);
        //滑块
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, cy, thumbRadius - density, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        canvas.drawCircle(thumbX, cy, thumbRadius - density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it starts on this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                moveTo(event.getX());
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStopTrackingTouch(this, true);
                }
                return true;
        }
        // Other actions, such as extra pointers, go to the default View handling.
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        float width = lineRight() - lineLeft();
        // A zero or negative track width (view not laid out or too narrow) maps every touch to 0.
        float fraction = width <= 0 ? 0 : (x - lineLeft()) / width;
        // Clamped to 0..1, then scaled. With track 24..276, x = 150 gives 126 / 252 = 0.5, so
        // value 50; x = 300 clamps to 100.
        float value = MIN + Math.max(0, Math.min(1, fraction)) * (MAX - MIN);
        // Exact float comparison sends a callback only when the value really moves, so repeated
        // moves at the edge are silent.
        if (value != leftValue) {
            leftValue = value;
            invalidate();
            if (onRangeChangedListener != null) {
                onRangeChangedListener.onRangeChanged(this, leftValue, MAX, true);
            }
        }
    }
}
