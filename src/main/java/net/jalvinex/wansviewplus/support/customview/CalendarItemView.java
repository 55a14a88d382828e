/*
 * Draws one calendar cell: a day label whose color and circles depend on flags. Callers pass the
 * text and flags to draw, which stores them and invalidates, so onDraw later paints from that
 * stored state. onMeasure caches the size in width and height, and onDraw centers everything on
 * those, so drawing relies on measurement having run first.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.DisplayUtil;

public class CalendarItemView extends View {
    private Context context;

    /**
     * Label to show; when it is null or empty, onDraw paints nothing at all.
     */
    private String day;
    private boolean isWeekend;// 是否为周六，周末
    private boolean isToday;// 是否为当前日期
    private boolean isFuture;// 是否为未来日期，大于当前日期
    private boolean isInValid;// 是否为无效日期
    private boolean hasRecord;// 当前日期是否有记录

    private Paint circlePaint;
    private Paint textPaint;

    /**
     * Cached by onMeasure and used as the drawing center; it is zero until the first measure.
     */
    private int width;
    private int height;

    public CalendarItemView(Context context) {
        this(context, null);
    }

    public CalendarItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public CalendarItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        this.context = context;
        init();
    }

    /**
     * Resolves one dimension from a measure spec: EXACTLY takes the spec size, AT_MOST caps the
     * default by it, and UNSPECIFIED keeps the default. With default 48 and AT_MOST 40, the result
     * is 40.
     */
    private int getSize(int defaultSize, int measureSpec) {
        int resultSize = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                resultSize = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(specSize, defaultSize);
                break;
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
            default:
                break;
        }
        return resultSize;
    }

    /**
     * The paints are built once and reused every frame; only textPaint's color changes per draw.
     * The later setTextAlign overrides the earlier one, so text is centered on its x coordinate.
     */
    private void init() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(context.getResources().getColor(R.color.afColorPrimary));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(DisplayUtil.sp2px(context, 16.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(String day, boolean isFuture, boolean isInvalid, boolean isToday, boolean isWeekend, boolean hasRecord) {
        this.day = day;
        this.hasRecord = hasRecord;
        this.isInValid = isInvalid;
        this.isFuture = isFuture;
        this.isToday = isToday;
        this.isWeekend = isWeekend;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(day)) {
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Baseline that centers the text vertically: with height 48, top -15 and bottom 4, (48
            // - 4 - 15) / 2 = 14, then 14 + 15 = 29.
            int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // Future or invalid days take the else branch and get gray_line text with no circles,
            // even if flagged as today or as having a record.
            if (!isFuture && !isInValid) {
                if (isToday) {
                    textPaint.setColor(context.getResources().getColor(R.color.white));
                    canvas.drawCircle(width / 2, height / 2, DisplayUtil.sp2px(context, 16.0F), circlePaint);
                } else {
                    if (isWeekend) {
                        textPaint.setColor(context.getResources().getColor(R.color.gray_second));
                    } else {
                        textPaint.setColor(context.getResources().getColor(R.color.gray_first));
                    }
                }
                canvas.drawText(day, width / 2, baseline, textPaint);

                // The record marker is a small circle in the primary color, placed half the text
                // height plus 11 dp below the cell center.
                if (hasRecord) {
                    canvas.drawCircle(width / 2, height / 2 + (fontMetricsInt.bottom - fontMetricsInt.top) / 2 + DisplayUtil.dip2Pix(context, 11), DisplayUtil.dip2Pix(context, 3), circlePaint);
                }
            } else {
                textPaint.setColor(context.getResources().getColor(R.color.gray_line));
                canvas.drawText(day, width / 2, baseline, textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 48 is passed as raw pixels, so the default cell size does not scale with screen density.
        width = getSize(48, widthMeasureSpec);
        height = getSize(48, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
