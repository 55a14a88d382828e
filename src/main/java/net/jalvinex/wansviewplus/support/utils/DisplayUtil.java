package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;

/**
 * Converts dp and sp values to pixels for the device's screen.
 */
public class DisplayUtil {

    public static int dip2Pix(Context context, int dp) {
        return dip2Pix(context, (float) dp);
    }

    public static int dip2Pix(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /** A text size of sp scaled points, in pixels. */
    public static float dip2Sp(Context context, int sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static int sp2px(Context context, float sp) {
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaled + 0.5f);
    }
}
