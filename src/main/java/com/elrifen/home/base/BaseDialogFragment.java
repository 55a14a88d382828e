/*
 * Dialog-fragment base that forwards framework hooks to overridable methods and falls back to the
 * framework default when a hook throws. onMyAttach runs after attach, customizeDialog may replace
 * the created dialog, and onMyCreateView supplies the content view.
 */
package com.elrifen.home.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public Dialog customizeDialog(final Dialog dialog) {
        return dialog;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        try {
            this.onMyAttach(context);
        }
        catch (Exception ex) {}
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Dialog onCreateDialog = super.onCreateDialog(bundle);
        try {
            return this.customizeDialog(onCreateDialog);
        }
        catch (Exception ex) {
            return onCreateDialog;
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The default view is built first so it can be returned when onMyCreateView throws; the
        // exception is swallowed.
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        try {
            return this.onMyCreateView(layoutInflater, viewGroup, bundle);
        }
        catch (Exception ex) {
            return onCreateView;
        }
    }

    public void onMyAttach(final Context context) {
    }

    public abstract View onMyCreateView(final LayoutInflater p0, final ViewGroup p1, final Bundle p2);
}
