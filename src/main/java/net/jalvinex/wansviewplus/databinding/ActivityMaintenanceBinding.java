/*
 * Wraps the views of the activity_maintenance layout in one object whose view fields are set once
 * in the constructor and never reassigned. Both inflate overloads end in bind, and bind can also
 * be called directly on a view tree the caller already holds. bind looks up each required id under
 * that root in a fixed order and builds the binding only when all seven views are present. The
 * binding keeps no state beyond these references, so two bind calls on one tree give two objects
 * pointing at the same views.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null in any binding it returns.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, cast to LinearLayout; both getRoot and
     * getRootView return it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton itemDelete;

    @NonNull
    public final RelativeLayout itemRestart;

    @NonNull
    public final ImageView itemRestartArrow;

    @NonNull
    public final TextView itemRestartTips;

    @NonNull
    public final RelativeLayout itemRestore;

    @NonNull
    public final ImageView itemRestoreArrow;

    @NonNull
    public final TextView itemRestoreTips;

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated without a parent's layout parameters and
        // is left detached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the inflated view and not parent,
        // and parent only supplies layout parameters; any attaching happens in the next step.
        View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton itemDelete,
            @NonNull RelativeLayout itemRestart, @NonNull ImageView itemRestartArrow,
            @NonNull TextView itemRestartTips, @NonNull RelativeLayout itemRestore,
            @NonNull ImageView itemRestoreArrow, @NonNull TextView itemRestoreTips) {
        this.rootView = rootView;
        this.itemDelete = itemDelete;
        this.itemRestart = itemRestart;
        this.itemRestartArrow = itemRestartArrow;
        this.itemRestartTips = itemRestartTips;
        this.itemRestore = itemRestore;
        this.itemRestoreArrow = itemRestoreArrow;
        this.itemRestoreTips = itemRestoreTips;
    }

    @NonNull
    public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_delete;
            // A null result jumps past the return below. The cast throws ClassCastException if
            // this id belongs to a view of some other class.
            AppCompatButton itemDelete = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemDelete == null) {
                break missingId;
            }

            id = R.id.item_restart;
            RelativeLayout itemRestart = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestart == null) {
                break missingId;
            }

            id = R.id.item_restart_arrow;
            ImageView itemRestartArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestartArrow == null) {
                break missingId;
            }

            id = R.id.item_restart_tips;
            TextView itemRestartTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestartTips == null) {
                break missingId;
            }

            id = R.id.item_restore;
            RelativeLayout itemRestore = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestore == null) {
                break missingId;
            }

            id = R.id.item_restore_arrow;
            ImageView itemRestoreArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestoreArrow == null) {
                break missingId;
            }

            id = R.id.item_restore_tips;
            TextView itemRestoreTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (itemRestoreTips == null) {
                break missingId;
            }

            // Control reaches this line only when all seven lookups succeeded. The cast fails if
            // the root passed in is not a LinearLayout.
            return new ActivityMaintenanceBinding((LinearLayout) rootView, itemDelete, itemRestart,
                    itemRestartArrow, itemRestartTips, itemRestore, itemRestoreArrow,
                    itemRestoreTips);
        }
        // Example: if item_delete and item_restart are found but item_restart_arrow is not, id
        // still holds R.id.item_restart_arrow here, and the message carries that id's full
        // resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
