/*
 * A Paint that installs a Porter-Duff transfer mode when built, ignores text locale changes and
 * clamps alpha to 0..255 before applying it.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaClampPaint extends Paint {
    public AlphaClampPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public AlphaClampPaint(PorterDuff.Mode mode, int i) {
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int i) {
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();

            // Below API 30 the clamped alpha replaces the color's top byte, so alpha 300 with
            // color 0x80112233 gives 0xFF112233.
            setColor(Math.max(0, Math.min(255, i)) << 24 | (color & 0xffffff));

            return;
        }

        super.setAlpha(Math.max(0, Math.min(255, i)));

    }
}
