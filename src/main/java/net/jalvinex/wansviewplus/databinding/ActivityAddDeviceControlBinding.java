/*
 * Binds the activity_add_device_control layout, whose only required child is a FrameLayout under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which looks up that one view and
 * throws if it is absent.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddDeviceControlBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout flRootFragment;

    private ActivityAddDeviceControlBinding(ConstraintLayout rootView, FrameLayout flRootFragment) {
        this.rootView = rootView;
        this.flRootFragment = flRootFragment;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    public View getRoot() {
        return this.rootView;
    }

    public static ActivityAddDeviceControlBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true adds the root explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_device_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDeviceControlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAddDeviceControlBinding bind(View rootView) {
        // With a single required view there is no labeled block; the check throws directly, naming
        // fl_root_fragment in package:id/name form.
        int id = R.id.fl_root_fragment;
        FrameLayout flRootFragment = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
        if (flRootFragment == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a ConstraintLayout.
        return new ActivityAddDeviceControlBinding((ConstraintLayout) rootView, flRootFragment);
    }
}
