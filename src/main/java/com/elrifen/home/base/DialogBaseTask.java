/*
 * Base for tasks that show a dialog while they run. Show and dismiss are handed to the executor
 * from ContextCompat.getMainExecutor, so callers need not be on that thread.
 */
package com.elrifen.home.base;

import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class DialogBaseTask<DIALOG extends Dialog> extends BaseTaskObject {
    public final Context context;
    public DIALOG dialog;

    public DialogBaseTask(final Context context) {
        this.context = context;
        this.dialog = null;
    }

    public DialogBaseTask(final Context context, final DIALOG dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * False when no dialog has been set.
     */
    public final boolean isDialogShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    /**
     * Does nothing when no dialog is set or it is already showing. Any exception while scheduling
     * is swallowed.
     */
    public final void showDialog() {
        try {
            if (this.dialog != null && !this.isDialogShowing()) {
                ContextCompat.getMainExecutor(this.context).execute(this.dialog::show);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Does nothing unless a dialog is showing. Exceptions are swallowed as in showDialog.
     */
    public final void dismissDialog() {
        try {
            if (this.dialog != null && this.isDialogShowing()) {
                ContextCompat.getMainExecutor(this.context).execute(this.dialog::dismiss);
            }
        }
        catch (Exception ex) {}
    }
}
