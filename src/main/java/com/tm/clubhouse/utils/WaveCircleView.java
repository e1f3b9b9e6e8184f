/*
 * Draws WAVE_COUNT filled circles while running. Each circle grows from 60% to 100% of half the
 * smaller side and fades out, offset by a third of the 1500 ms cycle. onDraw drives the animation
 * itself: each frame works out the phase from uptime since start() and schedules the next redraw
 * 16 ms later. Frames stop once running is false at draw time. start resets the clock only when
 * the view is not already running.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 说话时头像外的波纹：从内圈向外扩散并渐隐
 */
public class WaveCircleView extends View {

    //一圈波纹扩散的时长（毫秒）和同时显示的圈数
    private static final long DURATION = 1500;
    private static final int WAVE_COUNT = 3;
    //内圈半径占整体半径的比例
    private static final float INNER = 0.6f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;
    private boolean running = false;
    /**
     * Kept across repeated start calls, so the waves do not jump back.
     */
    private long startTime;

    public WaveCircleView(Context context) {
        this(context, null);
    }

    public WaveCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 波纹颜色（颜色资源id）
     */
    public void setColor(int colorRes) {
        color = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        float minRadius = maxRadius * INNER;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < WAVE_COUNT; i++) {
            // At elapsed 0 the circles sit at fractions 0, 1/3 and 2/3; each wraps back to the
            // inner radius every 1500 ms.
            float fraction = ((elapsed + i * DURATION / WAVE_COUNT) % DURATION) / (float) DURATION;
            // Colour is set before alpha on each pass, because setColor replaces the alpha left by
            // the previous circle.
            paint.setColor(color);
            // Fades from 60% of the colour's own alpha down to 0: opaque white at fraction 0.5
            // gives (int)(255 * 0.5 * 0.6) = 76.
            paint.setAlpha((int) (Color.alpha(color) * (1 - fraction) * 0.6f));
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * fraction, paint);
        }
        postInvalidateDelayed(16);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing running ends the redraw loop, since onDraw then returns before scheduling
        // another frame.
        running = false;
    }
}
