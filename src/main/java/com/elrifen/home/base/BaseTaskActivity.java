/*
 * Activity base of the app: each lifecycle callback runs an overridable onMy hook (super first on
 * the way up, the hook first on the way down; a hook's exception is caught, and one from
 * onMyCreate closes the activity), a waiting dialog, tasks posted on the main thread through the
 * shared handler of BaseTaskObject, log lines tagged with the subclass name, and messages to the
 * user in a notify dialog.
 */
package com.elrifen.home.base;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrifen.home.util.MiscUtils;

import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.WaitingProgressHolder;

public abstract class BaseTaskActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    /** The waiting dialog of this screen, made before onMyCreate runs. */
    public WaitingProgressHolder waitingDialog;

    public void onMyCreate(Bundle savedInstanceState) {
    }

    public void onMyStart() {
    }

    public void onMyResume() {
    }

    public void onMyPause() {
    }

    public void onMyStop() {
    }

    public void onMyDestroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        waitingDialog = new WaitingProgressHolder(this);
        try {
            onMyCreate(savedInstanceState);
        } catch (Exception e) {
            Log.e(TAG, "onMyCreate", e);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            onMyStart();
        } catch (Exception e) {
            Log.e(TAG, "onMyStart", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            onMyResume();
        } catch (Exception e) {
            Log.e(TAG, "onMyResume", e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            onMyPause();
        } catch (Exception e) {
            Log.e(TAG, "onMyPause", e);
        }
    }

    @Override
    protected void onStop() {
        try {
            onMyStop();
        } catch (Exception e) {
            Log.e(TAG, "onMyStop", e);
        } finally {
            super.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            onMyDestroy();
        } catch (Exception e) {
            Log.e(TAG, "onMyDestroy", e);
        } finally {
            super.onDestroy();
        }
    }

    /** The toolbar's up arrow does what Back does; a screen's own handler of the arrow comes first. */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static void postTask(Runnable task) {
        BaseTaskObject.postTask(task);
    }

    public static void postTask(long delay, Runnable task) {
        BaseTaskObject.postTask(delay, task);
    }

    @SafeVarargs
    public static <P> void postTask(BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(task, params);
    }

    @SafeVarargs
    public static <P> void postTask(long delay, BaseTask<P> task, P... params) {
        BaseTaskObject.postTask(delay, task, params);
    }

    public static void removePostTask(Runnable task) {
        BaseTaskObject.removePostTask(task);
    }

    public static void removePostTasks() {
        BaseTaskObject.removePostTasks();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** The view messages are shown on; screens with their own root override this. */
    public View getRootView() {
        return findViewById(android.R.id.content);
    }

    public void popMessage(String message) {
        new NotifyDialogWrapper(this, message).showDialog();
    }

    public void popMessage(int stringId) {
        popMessage(getString(stringId));
    }

    public void popMessage(String title, String message) {
        new NotifyDialogWrapper(this, title, message).showDialog();
    }

    public void verbose(String message) {
        Log.v(TAG, message);
    }

    public void verbose(String format, Object... args) {
        verbose(MiscUtils.formatWithLocale(format, args));
    }

    public void debug(String message) {
        Log.d(TAG, message);
    }

    public void debug(String format, Object... args) {
        debug(MiscUtils.formatWithLocale(format, args));
    }

    public void trace(String message) {
        Log.i(TAG, message);
    }

    public void trace(String format, Object... args) {
        trace(MiscUtils.formatWithLocale(format, args));
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void warn(String format, Object... args) {
        warn(MiscUtils.formatWithLocale(format, args));
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void error(String format, Object... args) {
        error(MiscUtils.formatWithLocale(format, args));
    }
}
