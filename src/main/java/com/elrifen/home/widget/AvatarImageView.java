/*
 * Draws a circular avatar inside the largest circle that fits the padded bounds. The avatar is
 * either a bitmap cropped to a circle or one or two characters on a colored disc. onSizeChanged
 * sets the radius, the center and the text metrics. The setters switch contentType and invalidate
 * only when something really changes. onDraw then picks the mode, and both paths end in
 * drawAvatarBitmap, which paints the image through a shader. ImageView's image setters are routed
 * into this logic, and onDraw never calls the superclass.
 */
package com.elrifen.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources2.ResourceIds;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

/**
 *
 * 头像显示控件，可以支持两种显示方式：
 * 1. 直接显示传入的头像图片；
 * 2. 根据文本自适应生成一个背景颜色和名称的头像显示。
 *
 */
public class AvatarImageView extends AppCompatImageView {

    //  头像模式的文本背景颜色
    public static final int[] avatarColors = {
        MiscUtils.resolveColor(R.color.afBackgroundAvator1),
        MiscUtils.resolveColor(R.color.afBackgroundAvator2),
        MiscUtils.resolveColor(R.color.afBackgroundAvator3),
        MiscUtils.resolveColor(R.color.afBackgroundAvator4)
    };

    public static final int avatarColorCount = avatarColors.length;

    /**
     * The 8888 config is used for drawables converted in setDrawable, and the 4444 config for the
     * text bitmap that onDraw builds.
     */
    public static final Bitmap.Config highQualityConfig = Bitmap.Config.ARGB_8888;
    public static final Bitmap.Config lowQualityConfig = Bitmap.Config.ARGB_4444;

    private static final int CONTENT_TYPE_BITMAP = 0;
    private static final int CONTENT_TYPE_TEXT = 1;

    public int contentType = CONTENT_TYPE_BITMAP;   //  当前的显示模式

    public int textBackgroundColor = avatarColors[0];  //  文本显示模式的背景颜色
    public int textColor = Color.WHITE;            //  文本显示模式的字颜色

    public int borderColor = Color.WHITE;      //  border 颜色
    public int borderWidth = 4;        //  border 宽度

    public int radius;                 //  半径
    public int centerX;                //  圆心 X 坐标
    public int centerY;                //  圆心 y 坐标
    /**
     * Holds the metrics of textPaint at its current size. It is null until onSizeChanged runs, yet
     * the single-character branch of onDraw reads it.
     */
    public Paint.FontMetrics fontMetrics;  //  字体指标

    public float textSizeRatio = 0.4f; //  字体大小（相对于头像直径的比例）
    /**
     * onDraw divides the radius by this value. For example, radius 30 and 0.8 give an offscreen
     * half-size of 37, so the text bitmap's disc reaches past the visible circle.
     */
    public float bitmapScale = 0.8f;   //  显示文本模式的头像图片大小（相对于头像直径的比例）

    public boolean borderEnabled = false;  //  是否绘制 boeder

    public Paint textPaint;        //  文本显示画笔
    public Paint circlePaint;      //  文本模式的背景
    public Paint bitmapPaint;      //  图片显示画笔
    public Paint borderPaint;      //  图片边框显示画笔

    /**
     * Starts empty, not null, so text mode with no text takes onDraw's multi-character branch and
     * shows only the colored disc.
     */
    public String text = "";       //  当前的文本模式的文本
    public Bitmap bitmap;          //  当前显示的图片
    public BitmapShader shader;    //  图片 shader
    public Matrix matrix;          //  图片 matrix


    /**
     * 构造函数
     *
     * @param context   context
     * @param attrs     view 解析到的属性定义
     */
    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //  解析相关的属性定义
        if (attrs != null) {
            // getIndexCount and getIndex visit only the attributes actually set in XML, so any
            // attribute left out keeps its field initializer.
            TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.styleableAttrs);

            if (ta != null) {
                int count = ta.getIndexCount();

                for (int i = 0; i < count; i ++) {
                    int index = ta.getIndex(i);

                    if (index == 6) {        //  字体大小相对于头像大小的比例
                        textSizeRatio = ta.getFloat(index, 0.4f);
                    } else if (index == 5) {   //  图片大小相对于头像大小的比例
                        bitmapScale = ta.getFloat(index, 0.8f);
                    } else if (index == 1) {   //  边框宽度
                        borderWidth = ta.getDimensionPixelSize(index, 4);
                    } else if (index == 0) {   //  边框颜色
                        borderColor = ta.getColor(index, Color.WHITE);
                    } else if (index == 4) {     //  头像文字颜色
                        textColor = ta.getColor(index, Color.WHITE);
                    } else if (index == 3) {  //  是否现实 border
                        borderEnabled = ta.getBoolean(index, false);
                    }
                }

                ta.recycle();
            }
        }

        // The paints are built after parsing so that the colors and border width from XML reach
        // them. The text size comes later from onSizeChanged.
        matrix = new Matrix();

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * 绘制图片。
     *
     * @param canvas        canvas
     * @param bitmap        bitmap
     * @param fitXY         采取哪种比例缩放方式
     */
    public final void drawAvatarBitmap(Canvas canvas, Bitmap bitmap, boolean fitXY) {
        //  初始化滤镜
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The matrix maps bitmap pixels to view coordinates. drawCircle paints only the circle,
        // which crops the image round, and CLAMP repeats the edge pixels wherever the circle
        // reaches past the image.
        matrix.reset();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scale;

        if (fitXY) {        //  需要 XY 等比例缩放
            int bSize = Math.min(width, height);
            // Scales the shorter side to the diameter and centers the longer side. Example: a
            // 200×100 bitmap with radius 30 and no padding gives scale 60/100 = 0.6 and an x shift
            // of −(0.6×200/2 − 30) = −30, which leaves the middle 60px under the circle.
            scale = (radius * 2) / (float)bSize;
            matrix.setScale(scale, scale);

            if (width > height) {
                matrix.postTranslate(- (scale * width/2 - radius - getPaddingLeft()), getPaddingTop());
            } else {
                matrix.postTranslate(getPaddingLeft(), - (scale * height/2 - radius - getPaddingTop()));
            }
        } else {        //  不需要缩放，直接按照头像控件的中心点确定绘制位置
            // Draws unscaled and centered on the circle. For example, a 74px bitmap with radius 30
            // and no padding shifts by −(37 − 30) = −7 on each axis.
            matrix.postTranslate(- (width / 2 - radius - getPaddingLeft()), - (height / 2 - radius - getPaddingTop()));
        }

        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);

        canvas.drawCircle(centerX, centerY, radius, bitmapPaint);
    }

    /**
     * 根据文字更新头像。
     *
     * @param text          要显示的文字
     * @param source        内容的来源，用于获取 hash code
     *                      （用于生成多个可以进行区分的头像背景颜色）
     */
    public final void updateAvatar(String text, String source) {
        // The color depends only on source. Java's % keeps the sign of the hash, giving −3..3 for
        // four colors, and abs folds that to 0..3; a hash of −7 gives −3, so index 3 is used.
        int color = TextUtils.isEmpty(source) ? avatarColors[0] : avatarColors[Math.abs(source.hashCode() % avatarColorCount)];

        //  如果已经是相同状态，那么判断文字和背景颜色都一样的情况下，不需要 invalidate。
        if (contentType == CONTENT_TYPE_TEXT
                && (text == null ? this.text == null : text.equals(this.text))
                && color == textBackgroundColor) {
            return;
        }

        //  更新状态
        this.text = text;
        textBackgroundColor = color;
        // The bitmap field is kept. A later setBitmap with the same bitmap therefore still
        // redraws, because contentType differs.
        contentType = CONTENT_TYPE_TEXT;

        invalidate();
    }

    ////////////////////////////////////////////////////////////////////
    //  重载 view 生命周期回调方法
    ////////////////////////////////////////////////////////////////////

    @Override
    public final void onDraw(Canvas canvas) {
        // Images always use fitXY, so they are cropped to fill the circle. In bitmap mode with no
        // bitmap ever set, nothing is drawn here except the border, if enabled.
        if (bitmap != null && contentType == CONTENT_TYPE_BITMAP) {
            if (bitmap != null) {
                drawAvatarBitmap(canvas, bitmap, true);
            }
        } else if (text != null && contentType == CONTENT_TYPE_TEXT) {
            // 如果只有1个字符,画个圆,文字全部画出来
            if (text.length() == 1) {
                // updateAvatar changes only the field, so the background color is pushed into
                // circlePaint here.
                int color = textBackgroundColor;
                if (color != circlePaint.getColor()) {
                    circlePaint.setColor(color);
                }
                color = textColor;
                if (color != textPaint.getColor()) {
                    textPaint.setColor(color);
                }
                canvas.drawCircle(centerX, centerY, radius, circlePaint);
                // The baseline is centerY plus half of |top + bottom|. Since top + bottom is
                // negative, this centers the glyph box from top to bottom on centerY.
                canvas.drawText(text, 0, text.length(), centerX, (centerY + Math.abs(fontMetrics.top + fontMetrics.bottom) / 2), textPaint);
            } else {
                // draw image
                int bSize = (int)(radius / bitmapScale);
                // Other lengths, including empty, are drawn into a 2·bSize square and passed to
                // drawAvatarBitmap unscaled. With radius 30 and bitmapScale 0.8, bSize is 37, so
                // the 74×74 disc fully covers the visible circle.
                Bitmap avatar = Bitmap.createBitmap(bSize * 2, bSize * 2, lowQualityConfig);
                Canvas avCanvas = new Canvas(avatar);
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
                paint.setColor(textBackgroundColor);
                avCanvas.drawCircle(bSize, bSize, bSize, paint);
                paint.setTextSize(textSizeRatio * 2 * radius);
                paint.setColor(textColor);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                avCanvas.drawText(text, 0, text.length(),
                    bSize, (bSize+ Math.abs(fontMetrics.top + fontMetrics.bottom) / 2), paint);
                drawAvatarBitmap(canvas, avatar, false);
            }
        }

        if (borderEnabled) {
            // Radius 30 and borderWidth 4 give a circle of radius 28. The stroke is centered on
            // that path, so it spans 26..30 and stays inside the avatar.
            canvas.drawCircle(centerX, centerY, radius - borderWidth / 2, borderPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pl = getPaddingLeft();
        int pt = getPaddingTop();
        int width = w - pl - getPaddingRight();
        int height = h - pt - getPaddingBottom();

        // Takes half the smaller inner side, anchored at the top-left padding. Example: a 100×80
        // view with padding 10 leaves 80×60, so radius 30 and center (40, 40).
        radius = width < height ? width / 2 : height / 2;
        centerX = pl+ radius;
        centerY = pt + radius;
        // For the example above this gives 2 × 30 × 0.4 = 24px. fontMetrics is refreshed here
        // because it depends on this size.
        textPaint.setTextSize(2 * radius * textSizeRatio);
        fontMetrics = textPaint.getFontMetrics();
    }

    ////////////////////////////////////////////////////////////////////
    //  对外提供的可调用接口
    ////////////////////////////////////////////////////////////////////

    /**
     * 设置控件将要显示的图片。
     *
     * @param bitmap        需要显示的图片
     */
    public void setBitmap(Bitmap bitmap) {
        // Null keeps whatever is shown, bitmap or text. A failed conversion in setDrawable also
        // ends here.
        if (bitmap == null) {
            return;
        }

        boolean isNeedInvalidate = false;

        //  如果已经是相同状态则不需要更新
        if (contentType != CONTENT_TYPE_BITMAP || bitmap != this.bitmap) {
            // The bitmap is compared by reference, so passing the same Bitmap object in bitmap
            // mode does not redraw, even if its pixels changed.
            this.bitmap = bitmap;
            isNeedInvalidate = true;
            contentType = CONTENT_TYPE_BITMAP;
        }

        if (isNeedInvalidate) {
            invalidate();
        }
    }

    /**
     * 设置相应的 drawable，内部会进行转换。
     *
     * @param drawable      要显示的 drawable
     */
    public void setDrawable(Drawable drawable) {
        Bitmap bitmap = null;

        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable)drawable).getBitmap();
            } else {
                try {
                    Bitmap converted;
                    if (drawable instanceof ColorDrawable) {
                        // A ColorDrawable has no intrinsic size, so one pixel of its color is
                        // rendered, and fitXY later scales it to fill the circle.
                        converted = Bitmap.createBitmap(1, 1, highQualityConfig);
                    } else {
                        // createBitmap throws for a width or height of 0 or less, as with a
                        // drawable reporting −1; the catch absorbs that.
                        converted = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), highQualityConfig);
                    }

                    Canvas canvas = new Canvas(converted);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    bitmap = converted;
                } catch (Exception ignore) {
                    //  转换失败时保持当前的显示内容
                }
            }
        }

        setBitmap(bitmap);
    }

    //  重载 image view 的方法
    ////////////////////////////////////////////////////////////////////
    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        setDrawable(getContext().getDrawable(resId));
    }
    ///////////////////////////////////////////////////////////////////

    /**
     * 设置文字显示模式的文字颜色。
     *
     * @param color             文字颜色
     */
    public void setTextColor(int color) {
        if (textColor == color) {
            return;
        }

        textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * 根据文字生成头像。
     *
     * @param str           文字内容
     */
    public void setTextShort(String str) {
        if (TextUtils.isEmpty(str)) {
            updateAvatar("", "");
        } else {
            // Shows one or two leading characters while the whole string picks the color. For
            // example, "Alice" shows "Al", colored by "Alice".hashCode().
            String textHead = str.length() == 1 ? str.substring(0, 1) : str.substring(0, 2);

            updateAvatar(textHead, str);
        }
    }
}
