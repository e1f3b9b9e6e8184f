/*
 * Shows a drawable that can be pinched to zoom, dragged while enlarged, and double-tapped to
 * switch between the fitted size and twice that size. Every gesture edits one shared Matrix.
 * fitCenter resets the matrix to a centred fit whenever the drawable or the view size changes. The
 * two detectors then post scale or translate steps onto it, and each step goes through
 * applyMatrix, which shifts the image back into bounds before passing the matrix to
 * setImageMatrix. The current zoom is read back from the matrix's X scale, and initScale is both
 * the lower zoom limit and the base for the upper limit.
 */
package com.tm.clubhouse.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的大图：双指缩放、拖动、双击放大/还原
 */
public class ZoomImageView extends ImageView {

    /**
     * This is a multiple of initScale, not an absolute scale: with initScale 0.5 the zoom stops at
     * 2.0.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    //图片适应控件时的缩放比例
    private float initScale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is what makes setImageMatrix take effect; any other scale type would
        // have the view compute its own transform.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the new absolute scale to the range initScale to four times initScale.
                // Example: initScale 0.5, current 1.8 and factor 1.25 give 2.25, which is clamped
                // to 2.0.
                float target = Math.max(initScale, Math.min(initScale * MAX_SCALE, scale * factor));
                // Posting the ratio target/scale around the focus point turns the clamped absolute
                // value back into a relative step and keeps the point between the fingers fixed on
                // screen.
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Any zoom above the fitted scale returns to it, and the fitted scale doubles.
                // With initScale 0.5, a tap at 0.5 goes to 1.0, and a tap at 1.3 goes to 0.5.
                float target = scale > initScale ? initScale : initScale * DOUBLE_TAP_SCALE;
                matrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX/Y are the previous position minus the current one, so they are negated
                // to move the image with the finger; applyMatrix then undoes any move that would
                // open a gap.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refitting here also discards the zoom and pan left over from the previous image.
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initScale depends on the view's size, so it is recomputed here; before the first layout
        // the width is 0 and fitCenter returns early.
        fitCenter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinch, double tap and drag all come from the same
        // stream; returning true keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        //放大时拦截父控件（ViewPager）的滑动
        if (getParent() != null) {
            // This is re-evaluated on every event, so the parent gets its swipes back as soon as
            // the zoom returns to the fitted scale.
            getParent().requestDisallowInterceptTouchEvent(getScale() > initScale);
        }
        return true;
    }

    //图片居中显示在控件内
    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Skips the fit when there is no drawable, no layout yet, or no intrinsic size; the matrix
        // and initScale then keep their previous values.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // The smaller ratio makes the whole image fit. Example: a 1080×1920 view and a 2000×1000
        // image give min(0.54, 1.92) = 0.54.
        initScale = Math.min(getWidth() / (float) dw, getHeight() / (float) dh);
        matrix.reset();
        matrix.postScale(initScale, initScale);
        // Centres the leftover space: continuing the example, the image is 1080×540, so the
        // translation is (0, 690).
        matrix.postTranslate((getWidth() - dw * initScale) / 2, (getHeight() - dh * initScale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Reading only the X scale is enough because only uniform scales and translations are ever
     * posted.
     */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //限制边界后应用
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // On each axis, an image no larger than the view is centred; otherwise an edge that
            // has moved inside the view is pulled back. Example: view width 1080, image 2160 wide
            // with its left edge at 100, so dx = -100.
            if (rect.width() <= getWidth()) {
                dx = getWidth() / 2f - rect.centerX();
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = getHeight() / 2f - rect.centerY();
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // This correction is posted after the gesture's own change, so the matrix that gets
            // applied already respects the bounds.
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }
}
