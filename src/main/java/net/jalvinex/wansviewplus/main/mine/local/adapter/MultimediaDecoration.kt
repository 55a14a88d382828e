/*
 * Draws a vertical timeline and a sticky date header over the two-column grid built by
 * MultimediaAdapter. getItemOffsets adds a wide outer margin on each grid side. onDraw uses the
 * left margin to draw a gray line behind every left-column child, with a small dot on each
 * left-column title. onDrawOver looks up the first visible position and the next title through the
 * adapter. It draws a white header band with the line, a two-ring dot and the date text. When the
 * next group's title comes within one header height of the top, it pushes the band up. Both draw
 * passes cast the adapter and layout manager, so only MultimediaAdapter and GridLayoutManager can
 * be used here.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.DisplayUtil

class MultimediaDecoration : RecyclerView.ItemDecoration() {
    /**
     * Height of the sticky header band, and the distance at which the next title starts pushing
     * it.
     */
    private val mTittleHeight: Int
    private val mPaint: Paint
    private val mTextPaint: Paint
    private val mLineWidth: Float
    private val mSmallCircleRadius: Int
    private val mCircleRadius: Int
    /**
     * Outer side margin; the timeline and its dots are drawn inside this gap in the left column.
     */
    private val mColumnOutMargin: Int
    private val mMargin: Int

    /**
     * Column is judged by adapter position parity, which holds only because the adapter pads each
     * group to an even length. Even positions get the wide margin on the left, odd ones on the
     * right, and both get mMargin inside and below.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildAdapterPosition(view) % 2 == 0) {
            outRect.set(mColumnOutMargin, 0, mMargin, mMargin)
        } else {
            outRect.set(mMargin, 0, mColumnOutMargin, mMargin)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        val multimediaAdapter = parent.adapter as MultimediaAdapter
        var child: View
        var position: Int
        var type: Int
        for (index in 0 until childCount) {
            child = parent.getChildAt(index)
            position = parent.getChildAdapterPosition(child)
            type = multimediaAdapter.getItemViewType(position)
            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
            // The line's x is mCircleRadius in from the outer edge of the left margin. It reaches
            // mMargin above and below the child, so the pieces from each row join across the gaps
            // between rows.
            if (position % 2 == 0) {
                // 在第一列, 绘制竖线_start
                c.drawLine((child.left - mColumnOutMargin + mCircleRadius).toFloat(),
                        child.top.toFloat() - mMargin,
                        (child.left - mColumnOutMargin + mCircleRadius).toFloat(),
                        child.bottom.toFloat() + mMargin,
                        mPaint)
            }
            // Only the left title of each pair gets a dot, centred on its height, so each group is
            // marked once on the line.
            if (position % 2 == 0 && type == MultimediaHolder.MULTIMEDIA_TITTLE) {
                // 竖线点_start
                c.drawCircle((child.left - mColumnOutMargin + mCircleRadius).toFloat(),
                        child.top.toFloat() + (child.bottom - child.top) / 2f,
                        mSmallCircleRadius.toFloat(),
                        mPaint)
            }
        }
    }

    /**
     * The title text uses the first visible item's group. Its x comes from that item's left edge,
     * so the text lines up with the left column.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val top = parent.top
        val multimediaAdapter = parent.adapter as MultimediaAdapter
        var viewHolder: RecyclerView.ViewHolder?
        var itemView: View?
        var groupTittle: String?
        val fontMetrics = mTextPaint.fontMetrics
        val layoutManager = parent.layoutManager as GridLayoutManager
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        // findFirstVisibleItemPosition gives a negative value when nothing is laid out, and then
        // nothing is drawn.
        if (firstPosition < 0) return
        viewHolder = parent.findViewHolderForAdapterPosition(firstPosition)
        itemView = viewHolder?.itemView
        groupTittle = multimediaAdapter.getGroupTittle(firstPosition)
        // The next title decides whether the header sits fixed at the top or is pushed up by the
        // group below.
        val pos = multimediaAdapter.findNextTittlePosition(firstPosition)
        if (pos > -1) {
            viewHolder = parent.findViewHolderForAdapterPosition(pos)
            var view: View? = null
            viewHolder?.let { view = it.itemView }
            // When the next title's position is known but its view is not bound, it is treated as
            // still below the header.
            val nextTop = view?.top ?: Int.MAX_VALUE
            // The next title's top has reached the bottom of the header band, so the band ends at
            // that top instead of at mTittleHeight.
            if (nextTop <= mTittleHeight + top) {
                // 下一个标题推上来时, 以它的top作为绘制结束位置
                val startCanvas = top.toFloat()
                val endCanvas = view!!.top.toFloat()

                // 显示tittle的背景
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.white)
                c.drawRect(
                        parent.paddingStart.toFloat(), startCanvas,
                        (parent.width - parent.paddingEnd).toFloat(), endCanvas, mPaint)

                //竖线_start
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
                c.drawLine(
                        parent.paddingStart.toFloat() + mCircleRadius,
                        startCanvas, parent.paddingStart.toFloat() + mCircleRadius, endCanvas, mPaint)

                // 高亮小圆点背景
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.afColorPrimaryTrans)
                // y = endCanvas/2 - (H - endCanvas)/2, which equals endCanvas - H/2. With H = 144
                // and endCanvas = 100 the dot centre is at 28: the fixed centre of 72 moved up by
                // 44, the same amount the band has lost.
                c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                        endCanvas / 2.toFloat() - (mTittleHeight - endCanvas) / 2.toFloat(),
                        mCircleRadius.toFloat(), mPaint)
                // 小圆点
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.afBackgroundToolbar)
                c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                        endCanvas / 2.toFloat() - (mTittleHeight - endCanvas) / 2.toFloat(),
                        mSmallCircleRadius.toFloat(), mPaint)

                //文字部分
                if (groupTittle == null || groupTittle.length == 0) return
                if (itemView == null) return
                // Baseline = header centre - half the text height - ascent (ascent is negative),
                // which centres the glyphs vertically. Subtracting (mTittleHeight - endCanvas)
                // moves the text up together with the band.
                c.drawText(
                        groupTittle,
                        itemView.left.toFloat(),
                        top.toFloat() - (mTittleHeight - endCanvas) + mTittleHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent,
                        mTextPaint)

            } else {
                //绘制固定在头部的tittle
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.white)
                // The next title is still below the header, so a full-height band is drawn from
                // top.
                c.drawRect(
                        parent.paddingStart.toFloat(), top.toFloat(),
                        (parent.width - parent.paddingEnd).toFloat(), top.toFloat() + mTittleHeight,
                        mPaint)
                //竖线_start
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
                c.drawLine(
                        parent.paddingStart.toFloat() + mCircleRadius,
                        top.toFloat(), parent.paddingStart.toFloat() + mCircleRadius, mTittleHeight + top.toFloat(), mPaint)

                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.afColorPrimaryTrans)
                c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                        top.toFloat() + mTittleHeight / 2,
                        mCircleRadius.toFloat(), mPaint)
                mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.afBackgroundToolbar)
                // 小圆点
                c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                        top.toFloat() + mTittleHeight / 2,
                        mSmallCircleRadius.toFloat(), mPaint)
                // Without a title string or a bound first view there is nothing to place the text
                // by. By this point the band, line and dot are already drawn.
                if (groupTittle == null || groupTittle.length == 0) return
                if (itemView == null) return
                c.drawText(
                        groupTittle,
                        itemView.left.toFloat(),
                        top.toFloat() + mTittleHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent,
                        mTextPaint)
            }

        } else {
            //绘制固定在头部的tittle
            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.white)
            // No later group exists, so the header stays fixed; the shape is the same as above,
            // but the dot uses the colorPrimary pair instead of the af colours.
            c.drawRect(
                    parent.paddingStart.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingEnd).toFloat(), top.toFloat() + mTittleHeight,
                    mPaint)
            //竖线_start
            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
            c.drawLine(
                    parent.paddingStart.toFloat() + mCircleRadius,
                    top.toFloat(), parent.paddingStart.toFloat() + mCircleRadius, mTittleHeight + top.toFloat(), mPaint)

            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.colorPrimary_transparent)
            c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                    top.toFloat() + mTittleHeight / 2,
                    mCircleRadius.toFloat(), mPaint)
            mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.colorPrimary)
            // 小圆点
            c.drawCircle(parent.paddingStart.toFloat() + mCircleRadius,
                    top.toFloat() + mTittleHeight / 2,
                    mSmallCircleRadius.toFloat(), mPaint)
            if (groupTittle == null || groupTittle.length == 0) return
            if (itemView == null) return
            c.drawText(
                    groupTittle,
                    itemView.left.toFloat(),
                    top.toFloat() + mTittleHeight / 2 - (fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.ascent,
                    mTextPaint)
        }
    }

    /**
     * Sizes are converted from dp or sp once here: a 48dp header, a 14sp text size, dot radii of
     * 3dp and 6dp, a 24dp outer margin and an 8dp gap.
     */
    init {
        mTittleHeight = DisplayUtil.dip2Pix(MainApplication.getApplication(), 48)

        mPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_line)
        mPaint.style = Paint.Style.FILL
        // Half of 1dp in pixels. This stroke width is used only by drawLine, because the FILL
        // style ignores it for circles and rects.
        mLineWidth = DisplayUtil.dip2Pix(MainApplication.getApplication(), 1).toFloat() / 2
        mPaint.strokeWidth = mLineWidth


        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
        mTextPaint.color = ContextCompat.getColor(MainApplication.getApplication(), R.color.gray_first)
        mTextPaint.style = Paint.Style.FILL
        mTextPaint.textSize = DisplayUtil.sp2px(MainApplication.getApplication(), 14f).toFloat()

        mSmallCircleRadius = DisplayUtil.dip2Pix(MainApplication.getApplication(), 3)
        mCircleRadius = DisplayUtil.dip2Pix(MainApplication.getApplication(), 6)

        mColumnOutMargin = DisplayUtil.dip2Pix(MainApplication.getApplication(), 24)
        mMargin = DisplayUtil.dip2Pix(MainApplication.getApplication(), 8)
    }
}
