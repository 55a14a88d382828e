/*
 * Shows Material snackbars on a given view, resolving string resource ids through
 * MiscUtils.getStringRes. The short and long helpers both go through showSnackbar. showWithAction
 * adds a yellow action labelled from R.string.ok that runs the supplied listener.
 */
package com.elrifen.home.util;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

public final class SnackbarUtils {

    public static void showShort(View v, int resId) {
        showSnackbar(v, MiscUtils.getStringRes(resId), Snackbar.LENGTH_SHORT);
    }

    public static void showLong(View v, int resId) {
        showSnackbar(v, MiscUtils.getStringRes(resId), Snackbar.LENGTH_LONG);
    }

    /**
     * Always uses LENGTH_LONG. The listener goes straight to setAction, so the snackbar closes
     * after a tap.
     */
    public static void showWithAction(View v, int resId, View.OnClickListener onClick) {
        String msg = MiscUtils.getStringRes(resId);
        String action = MiscUtils.getStringRes(R.string.ok);
        Snackbar.make(v, msg, Snackbar.LENGTH_LONG).setAction(action, onClick).setActionTextColor(Color.YELLOW).show();
    }

    public static void showSnackbar(View view, CharSequence message, int duration) {
        Snackbar.make(view, message, duration).show();
    }

}
