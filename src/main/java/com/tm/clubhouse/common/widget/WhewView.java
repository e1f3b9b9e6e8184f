/*
 * View that draws two white rings growing outward from the centre and fading, redrawing itself
 * about every 16 ms while it is shown.
 */
package com.tm.clubhouse.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 麦位上的水波纹，显示时一直向外扩散
 */
public class WhewView extends View {

    //一圈扩散的时长（毫秒）和圈数
    private static final long DURATION = 2000;
    /**
     * Waves are offset by DURATION / WAVE_COUNT, so with 2 waves one starts halfway through the
     * other's cycle.
     */
    private static final int WAVE_COUNT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WhewView(Context context) {
        this(context, null);
    }

    public WhewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        paint.setStrokeWidth(maxRadius / 12);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < WAVE_COUNT; i++) {
            // Phase comes from uptime. At now = 2500: wave 0 gives 500/2000 = 0.25, wave 1 gives
            // 3500 % 2000 = 1500, so 0.75.
            float fraction = ((now + i * DURATION / WAVE_COUNT) % DURATION) / (float) DURATION;
            // Alpha falls as the ring grows: 0.25 gives 191, 0.75 gives 63.
            paint.setAlpha((int) (255 * (1 - fraction)));
            // Radius goes from half to all of maxRadius; subtracting half the stroke keeps the
            // outer edge within the view.
            canvas.drawCircle(cx, cy, maxRadius * (0.5f + 0.5f * fraction) - paint.getStrokeWidth() / 2, paint);
        }
        //显示时持续刷新，隐藏后不再绘制也就停止
        if (isShown()) {
            // The next frame is scheduled only while shown, so hidden views stop the loop; showing
            // again needs some other redraw to restart it.
            postInvalidateDelayed(16);
        }
    }
}
