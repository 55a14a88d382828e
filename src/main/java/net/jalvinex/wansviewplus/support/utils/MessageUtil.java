package net.jalvinex.wansviewplus.support.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import net.jalvinex.wansviewplus.main.application.MainApplication;

/**
 * Short messages to the user: toasts (show stacks them, from any thread; single replaces the one
 * on screen) and snackbars under a view.
 */
public class MessageUtil {
    private static Toast singleToast;

    public static void show(String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // from a worker thread (a device's answer on its socket), shown on the main thread
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MainApplication.getApplication().getString(resId));
    }

    public static void single(String msg) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT);
        singleToast.show();
    }

    public static void single(int resId) {
        single(MainApplication.getApplication().getString(resId));
    }

    /** As single, shown for longer. */
    public static void singleLong(String msg) {
        if (singleToast != null) {
            singleToast.cancel();
        }
        singleToast = Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_LONG);
        singleToast.show();
    }

    public static void singleLong(int resId) {
        singleLong(MainApplication.getApplication().getString(resId));
    }

    public static void snackbar(View view, String msg) {
        if (view == null) {
            single(msg);
            return;
        }
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void snackbar(View view, int resId) {
        snackbar(view, (view != null ? view.getContext() : MainApplication.getApplication()).getString(resId));
    }
}
