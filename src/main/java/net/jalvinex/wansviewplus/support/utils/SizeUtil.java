/*
 * Converts dp to pixels and gives the screen's width and height in pixels, all from the display
 * metrics of the context's resources.
 */
package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size and dp conversion.
 */
public class SizeUtil {

    public static float dp2px(Context context, float dp) {
        // Scales by display density, so 10 dp is 30 px at density 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeigth(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
