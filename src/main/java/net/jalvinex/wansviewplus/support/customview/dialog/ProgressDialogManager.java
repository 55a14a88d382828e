package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's loading dialogs by key, so a request can show one and its callback can close
 * the same one. A dialog shown with a time limit closes by itself with status -1.
 */
public class ProgressDialogManager {
    public static final int TIMEOUT = -1;

    private static ProgressDialogManager instance;

    private final Map<String, CustomProgressDialog> dialogs = new HashMap<>();
    private final Map<String, Runnable> timeouts = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized ProgressDialogManager getDialogManager() {
        if (instance == null) {
            instance = new ProgressDialogManager();
        }
        return instance;
    }

    public void showDialog(String key, Context context) {
        showDialog(key, context, null, null, 0);
    }

    public void showDialog(String key, Context context, int timeout) {
        showDialog(key, context, null, null, timeout);
    }

    public void showDialog(String key, Context context, String message,
                           CustomProgressDialog.OnDialogDismissListener listener) {
        showDialog(key, context, message, listener, 0);
    }

    /**
     * Shows the dialog for key (replacing one still up under that key). With timeout above 0 the
     * dialog is dismissed with status -1 after that many milliseconds.
     */
    public void showDialog(String key, Context context, String message,
                           CustomProgressDialog.OnDialogDismissListener listener, int timeout) {
        if (context == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        removeDialog(key);
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setOnDialogDismissListener(listener);
        dialogs.put(key, dialog);
        dialog.show();
        if (timeout > 0) {
            Runnable r = () -> dimissDialog(key, TIMEOUT);
            timeouts.put(key, r);
            handler.postDelayed(r, timeout);
        }
    }

    public boolean containsDialog(String key) {
        return dialogs.containsKey(key);
    }

    public CustomProgressDialog getDialog(String key) {
        return dialogs.get(key);
    }

    /** Closes the dialog for key, if any, passing status to its dismiss listener. */
    public void dimissDialog(String key, int status) {
        Runnable r = timeouts.remove(key);
        if (r != null) {
            handler.removeCallbacks(r);
        }
        CustomProgressDialog dialog = dialogs.remove(key);
        if (dialog != null) {
            try {
                dialog.dismiss(status);
            } catch (IllegalArgumentException ignored) {
                // the window's activity is already gone
            }
        }
    }

    private void removeDialog(String key) {
        Runnable r = timeouts.remove(key);
        if (r != null) {
            handler.removeCallbacks(r);
        }
        CustomProgressDialog old = dialogs.remove(key);
        if (old != null && old.isShowing()) {
            try {
                old.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
