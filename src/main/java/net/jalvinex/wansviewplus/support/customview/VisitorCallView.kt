/*
 * Draws a visitor-call panel entirely on a canvas. The panel stacks a title, a see-through circle,
 * the device name, a tip line and a decline-time line, with decline and accept buttons near the
 * bottom. onMeasure sizes the circle from the width, onLayout places the two button squares,
 * onDraw paints everything from those values, and onTouchEvent hit-tests a press against the
 * squares. The host must assign decline and accept before the first tap. Accepting calls accept,
 * then animates the circle's radius outward and hides the view when the animation ends.
 */
package net.jalvinex.wansviewplus.support.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.utils.DisplayUtil

class VisitorCallView : View {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    /**
     * Radius of the see-through circle. onMeasure resets it to half of originDiameter, and the
     * accept animation grows it from there.
     */
    private var radius = 0f
    private val textTittle = resources.getText(R.string.home_visitor_call).toString()
    private val textTips = resources.getText(R.string.home_visitor_call_tips).toString()
    /**
     * textDeviceName and textDeclineTime are read on every onDraw, but assigning them does not
     * invalidate, so a new value appears only at the next redraw.
     */
    var textDeviceName = ""
    var textDeclineTime = ""
    private val textAccept = resources.getText(R.string.home_visitor_call_accept).toString()
    private val textDecline = resources.getText(R.string.home_visitor_call_decline).toString()
    private val imgAccept = ContextCompat.getDrawable(context, R.mipmap.ic_call_accept) as BitmapDrawable
    private val imgDecline = ContextCompat.getDrawable(context, R.mipmap.ic_call_decline) as BitmapDrawable
    /**
     * Derived in onMeasure as 9/16 of the measured width. For example, a 1080 px width gives 607.5
     * px.
     */
    private var originDiameter = 0f
    /**
     * Both rectangles are built in onLayout, so onDraw and onTouchEvent need a layout pass to have
     * run first or the lateinit access throws.
     */
    private lateinit var acceptRectF: RectF
    private lateinit var declineRectF: RectF

    /**
     * Both callbacks are lateinit, so a tap that reaches one before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var decline: () -> Unit
    lateinit var accept: () -> Unit

    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr)

    init {
        paint.color = ContextCompat.getColor(context, R.color.afTextWhite)
        textPaint.color = ContextCompat.getColor(context, R.color.afTextWhite)
    }

    private fun doAccept() {
        accept()
        // Targets radius for 2000 ms, ending at the view's diagonal, which no point inside the
        // view can exceed in distance from the circle centre. For example, 1080x1920 gives an end
        // value of about 2202.9. When the animation ends, the listener sets the view to GONE.
        val animator = ObjectAnimator()
        animator.target = this@VisitorCallView
        animator.duration = 2000
        animator.setProperty(object : Property<VisitorCallView, Float>(Float::class.java, "radius") {
            override fun get(view: VisitorCallView): Float = view.radius
            override fun set(view: VisitorCallView, value: Float) = view.setRadius(value)
        })
        animator.setFloatValues(radius, Math.sqrt(width.toDouble() * width + height.toDouble() * height).toFloat())
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                visibility = GONE
            }
        })
        animator.start()
    }

    /**
     * Stores the value and invalidates so that each new radius is repainted. onMeasure also goes
     * through here.
     */
    private fun setRadius(value: Float) {
        radius = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setLayerType(View.LAYER_TYPE_SOFTWARE, null) // Software
        canvas.drawColor(ContextCompat.getColor(context, R.color.afColorPrimary))
        val fontMetrics = textPaint.fontMetricsInt
        // The font metrics are read before the text size is set below, so the baseline comes from
        // whatever size textPaint last held. That is the 14sp from the previous accept label, or
        // the paint default on the first draw.
        val baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top
        textPaint.textSize = DisplayUtil.dip2Sp(context,18)
        val tittleWidth = textPaint.measureText(textTittle)
        // Each text line is horizontally centred by subtracting its measured width from the view
        // width and halving the result. Vertical offsets accumulate: the title sits at 32dp, and
        // the name sits below it after the baseline, 16dp, the circle diameter and another 16dp.
        canvas.drawText(textTittle, (width - tittleWidth) / 2, DisplayUtil.dip2Pix(context,32).toFloat()
                , textPaint)
        textPaint.textSize = DisplayUtil.dip2Sp(context,20)
        val nicknameWidth = textPaint.measureText(textDeviceName)
        canvas.drawText(textDeviceName, (width - nicknameWidth) / 2, DisplayUtil.dip2Pix(context,32).toFloat() + baseline +
                DisplayUtil.dip2Pix(context,16) + originDiameter + DisplayUtil.dip2Pix(context,16)
                , textPaint)
        textPaint.textSize = DisplayUtil.dip2Sp(context,14)
        val deviceWidth = textPaint.measureText(textTips)
        canvas.drawText(textTips, (width - deviceWidth) / 2, DisplayUtil.dip2Pix(context,32).toFloat() + baseline +
                DisplayUtil.dip2Pix(context,16) + originDiameter + DisplayUtil.dip2Pix(context,16) +
                DisplayUtil.dip2Pix(context,14) + baseline
                , textPaint)
        textPaint.textSize = DisplayUtil.dip2Sp(context,16)
        val declineTimeWidth = textPaint.measureText(textDeclineTime)
        canvas.drawText(textDeclineTime, (width - declineTimeWidth) / 2, DisplayUtil.dip2Pix(context,32).toFloat() + baseline +
                DisplayUtil.dip2Pix(context,16) + originDiameter + DisplayUtil.dip2Pix(context,16) +
                DisplayUtil.dip2Pix(context,14) + baseline + DisplayUtil.dip2Pix(context,16) + baseline
                , textPaint)

        // decline
        paint.color = ContextCompat.getColor(context, R.color.red_dot)
        // The disc has a 40dp radius around the centre of a 48dp square, so it extends 16dp past
        // the icon on every side.
        canvas.drawCircle(declineRectF.left + (declineRectF.right - declineRectF.left) / 2
                , declineRectF.top + (declineRectF.bottom - declineRectF.top) / 2
                , DisplayUtil.dip2Pix(context,40).toFloat()
                , paint)
        canvas.drawBitmap(imgDecline.bitmap, null, declineRectF, paint)
        textPaint.textSize = DisplayUtil.dip2Sp(context,14)
        val declineWidth = textPaint.measureText(textDecline)
        // The label is centred on the button, with its baseline 36dp below the square's bottom.
        canvas.drawText(textDecline, declineRectF.left + (declineRectF.right - declineRectF.left) / 2 - declineWidth / 2
                , declineRectF.bottom + DisplayUtil.dip2Pix(context,36)
                , textPaint)
        // accept
        paint.color = ContextCompat.getColor(context, R.color.afTextWhite)
        canvas.drawCircle(acceptRectF.left + (acceptRectF.right - acceptRectF.left) / 2
                , acceptRectF.top + (acceptRectF.bottom - acceptRectF.top) / 2
                , DisplayUtil.dip2Pix(context,40).toFloat()
                , paint)
        canvas.drawBitmap(imgAccept.bitmap, null, acceptRectF, paint)
        textPaint.textSize = DisplayUtil.dip2Sp(context,14)
        val acceptWidth = textPaint.measureText(textAccept)
        canvas.drawText(textAccept, acceptRectF.left + (acceptRectF.right - acceptRectF.left) / 2 - acceptWidth / 2
                , acceptRectF.bottom + DisplayUtil.dip2Pix(context,36)
                , textPaint)

        // center circle
        paint.color = ContextCompat.getColor(context, R.color.afColorPrimary)
        // XOR of an opaque colour over the opaque background clears the overlapping pixels, so the
        // circle becomes a transparent hole. Its centre is 48dp down plus half the original
        // diameter. The xfermode is cleared afterwards so the next frame's other shapes draw
        // normally.
        paint.xfermode = (PorterDuffXfermode(PorterDuff.Mode.XOR))
        canvas.drawCircle(width / 2f, DisplayUtil.dip2Pix(context,48) + originDiameter / 2, radius, paint)
        paint.xfermode = (null)
    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Accept is a 48dp square whose right edge is 64dp (48 + 16) in from the right side and
        // whose bottom is 148dp (100 + 48) above the view's bottom.
        acceptRectF = RectF(
                width.toFloat() - DisplayUtil.dip2Pix(context,48) - DisplayUtil.dip2Pix(context,16)- DisplayUtil.dip2Pix(context,48)
                , height.toFloat() - DisplayUtil.dip2Pix(context,100) - DisplayUtil.dip2Pix(context,48)- DisplayUtil.dip2Pix(context,48)
                , width.toFloat() - DisplayUtil.dip2Pix(context,48) - DisplayUtil.dip2Pix(context,16)
                , height.toFloat() - DisplayUtil.dip2Pix(context,100) - DisplayUtil.dip2Pix(context,48))
        // Decline mirrors accept at the same height, with its left edge 64dp from the left side.
        declineRectF = RectF(
                DisplayUtil.dip2Pix(context,64).toFloat()
                , height.toFloat() - DisplayUtil.dip2Pix(context,100) - DisplayUtil.dip2Pix(context,48)- DisplayUtil.dip2Pix(context,48)
                , DisplayUtil.dip2Pix(context,64).toFloat() + DisplayUtil.dip2Pix(context,48)
                , height.toFloat() - DisplayUtil.dip2Pix(context,100) - DisplayUtil.dip2Pix(context,48))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The circle is re-derived on every measure pass, which also resets any radius the accept
        // animation had reached.
        originDiameter = 9f * measuredWidth / 16
        setRadius(originDiameter / 2)
    }

    /**
     * Only ACTION_DOWN is handled. Returning true for every press, even outside both buttons,
     * keeps the rest of the gesture coming here, where it falls to the default handling. The
     * bounds are strict, so a press exactly on an edge selects neither button. Decline is tested
     * before accept.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val touchX = event.x
            val touchY = event.y
            if (touchX > declineRectF.left && touchX < declineRectF.right
                    && touchY > declineRectF.top && touchY < declineRectF.bottom) {
                decline()
            } else if (touchX > acceptRectF.left && touchX < acceptRectF.right
                    && touchY > acceptRectF.top && touchY < acceptRectF.bottom) {
                doAccept()
            }
            return true
        }
        return super.onTouchEvent(event)
    }

}
