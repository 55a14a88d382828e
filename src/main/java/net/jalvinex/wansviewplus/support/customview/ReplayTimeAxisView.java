package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The replay time line: a horizontal axis of hours with the recorded spans drawn on it and the
 * moment under its centre line selected. Dragging moves the time; letting go reports the moment,
 * the recording it falls in and how far into it (OnSlideListener.onSlide). In download mode the
 * drag instead marks a span from the centre time, reported through onSelected. Two fingers zoom
 * the line about its centre, between a tenth and four times the first scale; each pinch reports
 * onScale(1) when it enlarged the line and onScale(0) when it shrank it.
 */
public class ReplayTimeAxisView extends View {
    /** Milliseconds shown per pixel at first. */
    private static final float MS_PER_PX = 60_000f / 12f;
    private static final long HOUR = 3_600_000L;

    public enum Mode {
        Play,
        DownLoad
    }

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint recordPaint = new Paint();
    private final Paint selectPaint = new Paint();
    private final Paint midPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Recorded spans, start and end in seconds. */
    private final List<Pair<Long, Long>> records = new ArrayList<>();
    private long midTimeStamp = System.currentTimeMillis();
    private Mode currentMode = Mode.Play;
    private TimeZone timeZone = TimeZone.getDefault();
    private OnSlideListener listener;
    private float lastX;
    private long selectStart = -1;
    private long selectEnd = -1;
    private float msPerPx = MS_PER_PX;
    private float msPerPxAtPinch;
    private boolean pinched;
    private final ScaleGestureDetector scaleDetector;

    public ReplayTimeAxisView(Context context) {
        this(context, null);
    }

    public ReplayTimeAxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
        recordPaint.setColor(Color.rgb(0x4a, 0x90, 0xe2));
        selectPaint.setColor(Color.argb(0x80, 0xff, 0xa5, 0x00));
        midPaint.setColor(Color.RED);
        midPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                msPerPxAtPinch = msPerPx;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                msPerPx = Math.max(MS_PER_PX / 10, Math.min(MS_PER_PX * 4, msPerPx / detector.getScaleFactor()));
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (listener != null && msPerPx != msPerPxAtPinch) listener.onScale(msPerPx < msPerPxAtPinch ? 1 : 0);
            }
        });
        scaleDetector.setQuickScaleEnabled(false);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    public void setTimeZone(String tzName) {
        timeZone = tzName == null ? TimeZone.getDefault() : TimeZone.getTimeZone(tzName);
        invalidate();
    }

    public void setCurrentMode(Mode mode) {
        currentMode = mode;
        selectStart = selectEnd = -1;
        invalidate();
    }

    public Mode getCurrentMode() {
        return currentMode;
    }

    /** Spans recorded, start and end in seconds; null clears them. */
    public void setRecordList(List<Pair<Long, Long>> list) {
        records.clear();
        if (list != null) records.addAll(list);
        invalidate();
    }

    /** Puts the time (ms) under the centre line. */
    public void setMidTimeStamp(long midTimeStamp) {
        this.midTimeStamp = midTimeStamp;
        invalidate();
    }

    public long getMidTimeStamp() {
        return midTimeStamp;
    }

    /**
     * Moves the time line on by the second that playback advanced; when a new recording was just
     * started (isStart), the line jumps to that recording's start first.
     */
    public void scrollMidTimeStamp(boolean isStart) {
        if (isStart) {
            Pair<Long, Long> r = recordAt(midTimeStamp);
            if (r != null) midTimeStamp = r.first * 1000;
        }
        midTimeStamp += 1000;
        invalidate();
    }

    private Pair<Long, Long> recordAt(long timeMs) {
        long s = timeMs / 1000;
        for (Pair<Long, Long> r : records) {
            if (r.first <= s && s < r.second) return r;
        }
        return null;
    }

    private float xOf(long timeMs) {
        return getWidth() / 2f + (timeMs - midTimeStamp) / msPerPx;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        long left = midTimeStamp - (long) (w / 2f * msPerPx);
        long right = midTimeStamp + (long) (w / 2f * msPerPx);
        for (Pair<Long, Long> r : records) {
            float x1 = xOf(r.first * 1000);
            float x2 = xOf(r.second * 1000);
            if (x2 < 0 || x1 > w) continue;
            canvas.drawRect(Math.max(0, x1), h / 2f, Math.min(w, x2), h, recordPaint);
        }
        if (selectStart >= 0 && selectEnd >= 0) {
            canvas.drawRect(xOf(Math.min(selectStart, selectEnd)), 0, xOf(Math.max(selectStart, selectEnd)), h, selectPaint);
        }
        canvas.drawLine(0, h / 2f, w, h / 2f, axisPaint);
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.US);
        f.setTimeZone(timeZone);
        int offset = timeZone.getOffset(left);
        // labels at least 400 px apart: every 2 h zoomed out, down to every 5 min zoomed in
        long step = 2 * HOUR;
        for (long s : new long[]{HOUR, HOUR / 2, HOUR / 6, HOUR / 12}) if (s / msPerPx >= 400) step = s;
        for (long t = ((left + offset) / step) * step - offset; t <= right; t += step / 2) {
            float x = xOf(t);
            boolean full = ((t + offset) % step) == 0;
            canvas.drawLine(x, h / 2f, x, full ? h / 4f : h * 3 / 8f, axisPaint);
            if (full) canvas.drawText(f.format(new Date(t)), x + 4, h / 4f, textPaint);
        }
        canvas.drawLine(w / 2f, 0, w / 2f, h, midPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinched = false;
                lastX = event.getX();
                if (currentMode == Mode.DownLoad) {
                    selectStart = selectEnd = midTimeStamp;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                pinched = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pinched) return true;
                long delta = (long) ((lastX - event.getX()) * msPerPx);
                lastX = event.getX();
                if (currentMode == Mode.DownLoad) {
                    selectEnd -= delta;
                } else {
                    midTimeStamp += delta;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // a pinch is no slide
                if (listener == null || pinched) return true;
                if (currentMode == Mode.DownLoad) {
                    listener.onSelected(Math.min(selectStart, selectEnd), Math.max(selectStart, selectEnd));
                } else {
                    Pair<Long, Long> r = recordAt(midTimeStamp);
                    long start = r == null ? 0 : r.first;
                    float position = r == null || r.second <= r.first ? 0
                            : (midTimeStamp - r.first * 1000) / (float) ((r.second - r.first) * 1000);
                    listener.onSlide(midTimeStamp, start, position);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnSlideListener {
        /**
         * The time line stopped at midTime (ms), inside the recording that starts at startTime
         * (seconds, 0 when none), at position (0 to 1) of it.
         */
        void onSlide(long midTime, long startTime, float position);

        /** A span was marked in download mode, start and end in ms. */
        default void onSelected(long start, long end) {
        }

        /** A pinch enlarged (1) or shrank (0) the time line. */
        default void onScale(int percent) {
        }
    }
}
