/*
 * Static one-line wrappers around platform calls: Wi-Fi network specifier, suggestion and
 * window-insets builders, three insets setters, an inspector property mapping, styleable attribute
 * saving and a view matrix transform. Each wrapped API exists only from API level 29, so callers
 * need that SDK check before calling in.
 */
package app.prisavio;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.Matrix;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;
import android.view.inspector.PropertyMapper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class PlatformApiHelper {
    public static WifiNetworkSpecifier.Builder newWifiNetworkSpecifierBuilder() {
        return new WifiNetworkSpecifier.Builder();
    }

    public static WifiNetworkSuggestion.Builder newWifiNetworkSuggestionBuilder() {
        return new WifiNetworkSuggestion.Builder();
    }

    public static WindowInsets.Builder newWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static int mapIconPadding(PropertyMapper mapper, int padding) {
        // Returns the id that mapInt assigns to the property name "iconPadding"; the padding
        // argument is passed as mapInt's attribute id.
        return mapper.mapInt("iconPadding", padding);
    }

    public static void saveStyleableAttributes(CoordinatorLayout c, Context context, int[] attrs, AttributeSet attrSet, TypedArray array, int defStyleRes) {
        // The sixth parameter goes in the defStyleAttr position, and 0 is passed as defStyleRes.
        c.saveAttributeDataForStyleable(context, attrs, attrSet, array, defStyleRes, 0);
    }

    public static void setStableInsets(WindowInsets.Builder b, Insets insets) {
        b.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder b, Insets insets) {
        b.setSystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder b, Insets insets) {
        b.setTappableElementInsets(insets);
    }

    public static void transformToLocal(Matrix m, View view) {
        // Changes m in place so it maps window coordinates into view's local coordinates; nothing
        // is returned.
        view.transformMatrixToLocal(m);
    }
}
