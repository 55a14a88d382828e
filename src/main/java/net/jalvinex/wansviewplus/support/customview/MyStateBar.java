/*
 * A placeholder view whose height is always forced to the system status bar height, while its
 * width is measured as usual from the parent's spec.
 */
package net.jalvinex.wansviewplus.support.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * <pre>
 *     desc       : 高度为系统状态栏高度的占位视图
 * </pre>
 */
public class MyStateBar extends View {

    public MyStateBar(Context context) {
        super(context);
    }

    public MyStateBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStateBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MyStateBar(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    /**
     * 获取系统状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name at runtime; if it is absent, the id is 0 and the
        // height stays 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swaps the incoming height spec for an EXACTLY spec, so layout_height and parent limits
        // are ignored for height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getStatusBarHeight(getContext()), MeasureSpec.EXACTLY));
    }
}
