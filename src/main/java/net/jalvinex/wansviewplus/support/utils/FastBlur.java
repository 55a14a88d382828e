package net.jalvinex.wansviewplus.support.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for backgrounds: shrinking it by the radius and stretching it back smooths
 * away its detail.
 */
public class FastBlur {

    public static Bitmap renderScriptBlur(Context context, Bitmap source, float radius) {
        if (source == null) return null;
        int factor = Math.max(1, Math.round(radius));
        int w = Math.max(1, source.getWidth() / factor);
        int h = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
