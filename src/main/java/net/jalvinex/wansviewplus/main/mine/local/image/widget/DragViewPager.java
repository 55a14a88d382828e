/*
 * Pager of full-screen media pages that can be dragged down to close. The page adapter tells it
 * which view is shown through setCurrentShowView. A mostly vertical downward drag moves and
 * shrinks that view with the finger; letting go past a quarter of the height finishes the host
 * activity, anything less springs the view back.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

public class DragViewPager extends ViewPager {
    private View currentShowView;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public DragViewPager(Context context) {
        this(context, null);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentShowView(View currentShowView) {
        this.currentShowView = currentShowView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                // Only a downward drag that is clearly more vertical than horizontal is taken;
                // sideways moves stay with the pager.
                if (currentShowView != null && dy > touchSlop && dy > Math.abs(dx) * 2) {
                    dragging = true;
                    return true;
                }
                break;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        float dx = ev.getRawX() - downX;
        float dy = Math.max(0, ev.getRawY() - downY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float scale = Math.max(0.5f, 1 - dy / getHeight());
                currentShowView.setTranslationX(dx);
                currentShowView.setTranslationY(dy);
                currentShowView.setScaleX(scale);
                currentShowView.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (dy > getHeight() / 4f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    currentShowView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
                }
                break;
        }
        return true;
    }
}
