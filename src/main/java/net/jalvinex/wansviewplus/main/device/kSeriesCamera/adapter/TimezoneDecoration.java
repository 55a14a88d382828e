/*
 * Draws a thin gray divider under every time zone row except the last, inset by the 24 margin
 * dimension on both sides. getItemOffsets reserves dividerHeight pixels below each item, and
 * onDraw paints a rectangle into exactly that gap, from the child's bottom to its bottom plus
 * dividerHeight.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

public class TimezoneDecoration extends RecyclerView.ItemDecoration {
    private int margin;
    private Paint mPaint;
    private Context context;
    private int dividerHeight;

    public TimezoneDecoration(Context context) {
        this.context = context;
        dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.default_divider_Height);
        margin = context.getResources().getDimensionPixelSize(R.dimen.default_margin_24);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.gray_line));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets the bottom gap, though only the gaps between rows
        // are painted.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal extent of the divider: for example, a 1080 px wide list with no padding and a
        // 72 px margin draws from x 72 to x 1008.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        int childCount = parent.getChildCount();
        // no divider below the last child
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            int bottom = child.getBottom() + dividerHeight;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
