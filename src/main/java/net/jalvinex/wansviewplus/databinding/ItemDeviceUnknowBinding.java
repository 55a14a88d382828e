/*
 * Binds the item_device_unknow layout, whose only required child is ivDelete: inflate builds the
 * tree, and bind checks that one view and casts the root. The same inflate-then-bind path and
 * missing-view exception apply as in the other item bindings here, and the root must be a
 * CardView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemDeviceUnknowBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public static ItemDeviceUnknowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceUnknowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, and attaching is done below; a null parent with
        // attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.item_device_unknow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    private ItemDeviceUnknowBinding(@NonNull androidx.cardview.widget.CardView rootView,
            @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
    }

    @NonNull
    public static ItemDeviceUnknowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // There is a single lookup, so a break can only mean iv_delete was not found.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDelete == null) {
                break missingId;
            }

            // The root is cast only after iv_delete is found; a root that is not a CardView throws
            // ClassCastException.
            return new ItemDeviceUnknowBinding((androidx.cardview.widget.CardView) rootView, ivDelete);
        }
        // Reached only through the break; the message carries the full resource name of iv_delete.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
