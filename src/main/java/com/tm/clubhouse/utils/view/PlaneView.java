/*
 * Draws a paper plane made of three triangles that crosses the view from left to right every eight
 * seconds along a sine wave, and reports taps on it to a listener. onDraw works out the position
 * from the time since construction, records it in planeRect, and asks for another frame about 16
 * ms later, so the view keeps redrawing itself. onTouchEvent tests touches against the last
 * recorded rectangle and passes hits through performClick to the listener.
 */
package com.tm.clubhouse.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * 纸飞机：在页面上来回飘过，点中飞机时回调
 */
public class PlaneView extends View {

    //飞过一次的时长（毫秒）
    private static final long PERIOD = 8000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF planeRect = new RectF();
    private final float planeSize;
    private final long startTime = SystemClock.uptimeMillis();
    private PlaneListener planeListener;

    public PlaneView(Context context) {
        super(context);
        // 64 dp converted to pixels; used as both the plane's width and its height.
        planeSize = 64 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
    }

    public void setPlaneListener(PlaneListener planeListener) {
        this.planeListener = planeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The position depends only on elapsed time modulo PERIOD, so late or dropped frames do
        // not slow the flight.
        long elapsed = (SystemClock.uptimeMillis() - startTime) % PERIOD;
        float fraction = elapsed / (float) PERIOD;
        // x runs from -planeSize to the view width, so the plane starts fully off the left edge
        // and ends fully off the right. Example: width 1000, size 192 and fraction 0.5 give x =
        // 404.
        float x = fraction * (getWidth() + planeSize) - planeSize;
        // The top edge swings by up to 10% of the height around 40% of the height, with one full
        // sine cycle per crossing.
        float y = getHeight() * 0.4f + (float) Math.sin(fraction * 2 * Math.PI) * getHeight() * 0.1f;
        planeRect.set(x, y, x + planeSize, y + planeSize);
        drawPlane(canvas, x, y, planeSize);
        // Each draw schedules the next one, which keeps the animation running without a separate
        // timer.
        postInvalidateDelayed(16);
    }

    private void drawPlane(Canvas canvas, float x, float y, float s) {
        //机翼
        path.reset();
        path.moveTo(x, y + 0.45f * s);
        path.lineTo(x + s, y);
        path.lineTo(x + 0.35f * s, y + 0.6f * s);
        path.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);
        //折痕
        path.reset();
        path.moveTo(x + 0.35f * s, y + 0.6f * s);
        path.lineTo(x + s, y);
        path.lineTo(x + 0.45f * s, y + 0.95f * s);
        path.close();
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawPath(path, paint);
        //机尾
        path.reset();
        path.moveTo(x + 0.35f * s, y + 0.6f * s);
        path.lineTo(x + 0.45f * s, y + 0.95f * s);
        path.lineTo(x + 0.3f * s, y + 0.75f * s);
        path.close();
        paint.setColor(Color.parseColor("#AAAAAA"));
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The gesture is claimed only when the press lands on the plane; otherwise returning
            // false means this view gets no more events of that gesture.
            return planeRect.contains(event.getX(), event.getY());
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //手指抬起时飞机已移动，判断时放宽半个飞机
            RectF hit = new RectF(planeRect);
            // A negative inset grows the rectangle by half a plane on every side.
            hit.inset(-planeSize / 2, -planeSize / 2);
            if (hit.contains(event.getX(), event.getY())) {
                performClick();
            }
        }
        return true;
    }

    //点中飞机
    @Override
    public boolean performClick() {
        super.performClick();
        if (planeListener != null) {
            planeListener.onclick();
        }
        return true;
    }

    public interface PlaneListener {
        void onclick();
    }
}
