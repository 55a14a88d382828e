/*
 * Binds the item_g_device_list layout: two AppCompatButtons, an ImageView and three TextViews
 * under a CardView root. Both inflate overloads create the tree and pass its root to bind, which
 * checks the six ids in declaration order and passes the views with the root to the private
 * constructor. A missing id ends in a NullPointerException naming it; a view of the wrong type
 * ends in a ClassCastException at its cast.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemGDeviceListBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    /**
     * btnSelect and btnSelectAdd are separate fields backed by different ids, btn_select and
     * btn_select_add, and both must exist.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSelect;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSelectAdd;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvDeviceNum;

    @NonNull
    public final TextView tvTittle;

    @NonNull
    public static ItemGDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGDeviceListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so bind gets the item root and not the parent; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.item_g_device_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * Private; only bind calls it, after all six lookups succeed.
     */
    private ItemGDeviceListBinding(@NonNull androidx.cardview.widget.CardView rootView,
            @NonNull androidx.appcompat.widget.AppCompatButton btnSelect,
            @NonNull androidx.appcompat.widget.AppCompatButton btnSelectAdd, @NonNull ImageView ivDeviceIcon,
            @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceNum, @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.btnSelectAdd = btnSelectAdd;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceNum = tvDeviceNum;
        this.tvTittle = tvTittle;
    }

    @NonNull
    public static ItemGDeviceListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // id is reassigned before each lookup, so after a break it holds the failed one. If only
        // tv_device_num were missing, btn_select through tv_device_id are found, the fifth check
        // breaks, and tv_tittle is never looked up.
        missingId: {
            id = R.id.btn_select;
            androidx.appcompat.widget.AppCompatButton btnSelect =
                    (androidx.appcompat.widget.AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnSelect == null) {
                break missingId;
            }

            id = R.id.btn_select_add;
            androidx.appcompat.widget.AppCompatButton btnSelectAdd =
                    (androidx.appcompat.widget.AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnSelectAdd == null) {
                break missingId;
            }

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_device_num;
            TextView tvDeviceNum = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceNum == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTittle == null) {
                break missingId;
            }

            // The root cast comes after every child check, so a missing child is reported before a
            // wrong root type.
            return new ItemGDeviceListBinding((androidx.cardview.widget.CardView) rootView, btnSelect,
                    btnSelectAdd, ivDeviceIcon, tvDeviceId, tvDeviceNum, tvTittle);
        }
        // Only the break path reaches here, and getResourceName gives the package-qualified name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
