/*
 * Draws a translucent filled disc, a faint ring, a white arc and centred text. The arc runs
 * clockwise from twelve o'clock in proportion to progress out of 100. The setters store into
 * volatile fields and call postInvalidate, so they may run off the UI thread. onDraw then reads
 * the latest values on the UI thread.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆形进度条，中间显示文字（启动页的跳过倒计时）
 * setProgress可在子线程调用
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int max = 100;
    private volatile int progress = 0;
    private volatile String text = "";
    /**
     * Ring stroke of 2 dp in pixels, also used as the inset from the edge so the stroke stays
     * inside the view.
     */
    private final float roundWidth;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    public void setText(String text) {
        // Null becomes empty, so drawText always gets a string.
        this.text = text == null ? "" : text;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100x80 px view with a 6 px stroke gives a radius of 40 - 6 = 34.
        float radius = Math.min(cx, cy) - roundWidth;
        //底色
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80000000"));
        canvas.drawCircle(cx, cy, radius, paint);
        //圆环
        paint.setStyle(Paint.Style.STROKE);
        // The one Paint is reused for every shape, so style and colour are reset before each draw.
        paint.setStrokeWidth(roundWidth);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        canvas.drawCircle(cx, cy, radius, paint);
        //进度
        paint.setColor(Color.WHITE);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 starts at the top; progress 25 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        //文字
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // drawText takes a baseline, so moving down by half of ascent plus descent centres the
        // glyphs on cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }
}
