package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the video surface and lets the user zoom it with two fingers and move the zoomed picture
 * with one. Zooming is reported to the OnScaleListener, which resizes the surface; moving shifts
 * the children within the part of the picture that lies outside the visible fraction.
 */
public class ScaleFrameLayout extends FrameLayout {
    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private OnScaleListener scaleListener;
    private boolean scalable = true;
    private boolean dragable = true;
    private float minScale = 1f;
    private float scale = 1f;
    /** Fraction of the picture's width and height that fits in this frame. */
    private float visibleWPct = 1f;
    private float visibleHPct = 1f;
    private boolean dragging;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;

    public ScaleFrameLayout(Context context) {
        this(context, null);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scalable) return false;
                float previous = scale;
                scale = Math.max(minScale, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                if (scale != previous && scaleListener != null) {
                    scaleListener.onScaleChange(previous, scale, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    public void setScaleListener(OnScaleListener listener) {
        this.scaleListener = listener;
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        if (scale < minScale) scale = minScale;
    }

    /** Takes the scale the listener settled on (such as after a double tap). */
    public void changeSurfaceScale(float scale) {
        this.scale = scale;
        clampTranslation();
    }

    public void resetScale() {
        scale = minScale;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
    }

    public void setVisibleWPct(float pct) {
        visibleWPct = pct;
        clampTranslation();
    }

    public void setVisibleHPct(float pct) {
        visibleHPct = pct;
        clampTranslation();
    }

    public boolean isDragging() {
        return dragging;
    }

    private void moveBy(float dx, float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(child.getTranslationX() + dx);
            child.setTranslationY(child.getTranslationY() + dy);
        }
        clampTranslation();
    }

    /** Keeps the picture covering the frame: it may move only by its hidden part. */
    private void clampTranslation() {
        float maxX = visibleWPct > 0 && visibleWPct < 1 ? getWidth() * (1 / visibleWPct - 1) / 2 : 0;
        float maxY = visibleHPct > 0 && visibleHPct < 1 ? getHeight() * (1 / visibleHPct - 1) / 2 : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(Math.max(-maxX, Math.min(maxX, child.getTranslationX())));
            child.setTranslationY(Math.max(-maxY, Math.min(maxY, child.getTranslationY())));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && scalable) return true;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            downY = lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragable && scale > minScale) {
            return Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && dragable && scale > minScale && !scaleDetector.isInProgress()) {
                    dragging = true;
                    moveBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    public interface OnScaleListener {
        void onScaleChange(float previousScale, float currentScale, float pivotX, float pivotY);
    }
}
