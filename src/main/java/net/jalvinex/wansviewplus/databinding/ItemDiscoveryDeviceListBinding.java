/*
 * Binds the item_discovery_device_list layout: an AppCompatButton, an ImageView and two TextViews
 * under a CardView root. Inflation and direct binding both go through bind. bind looks up
 * btn_select, iv_device_icon, tv_device_id and tv_tittle in that order and builds the holder only
 * when all four are present.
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

public final class ItemDiscoveryDeviceListBinding implements ViewBinding {
    /**
     * Root held privately and returned by getRoot; bind fills it by casting the view it is given.
     */
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnSelect;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvTittle;

    @NonNull
    public static ItemDiscoveryDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDiscoveryDeviceListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params, so bind always receives the inflated item root;
        // asking to attach with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_discovery_device_list, parent, false);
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
     * Private so every instance comes out of bind with all four views non-null.
     */
    private ItemDiscoveryDeviceListBinding(@NonNull androidx.cardview.widget.CardView rootView,
            @NonNull androidx.appcompat.widget.AppCompatButton btnSelect, @NonNull ImageView ivDeviceIcon,
            @NonNull TextView tvDeviceId, @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.btnSelect = btnSelect;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceId = tvDeviceId;
        this.tvTittle = tvTittle;
    }

    @NonNull
    public static ItemDiscoveryDeviceListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The first null lookup breaks out with id still naming that view. For example, a tree
        // with btn_select but no iv_device_icon stops at the second step and never looks up the
        // two TextViews.
        missingId: {
            id = R.id.btn_select;
            androidx.appcompat.widget.AppCompatButton btnSelect =
                    (androidx.appcompat.widget.AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnSelect == null) {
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

            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTittle == null) {
                break missingId;
            }

            return new ItemDiscoveryDeviceListBinding((androidx.cardview.widget.CardView) rootView, btnSelect,
                    ivDeviceIcon, tvDeviceId, tvTittle);
        }
        // Runs only after a break, since the block returns otherwise; the thrown message names the
        // missing id in full resource form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
