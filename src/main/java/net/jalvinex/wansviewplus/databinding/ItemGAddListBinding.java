/*
 * Binds the item_g_add_list layout, where the card field is the root itself rather than a
 * looked-up child, so only the image and the title are checked by id. bind builds the holder once
 * both are found and throws with the missing id otherwise.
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

public final class ItemGAddListBinding implements ViewBinding {
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    /**
     * Refers to the same object as rootView; bind fills both from casts of the same root.
     */
    @NonNull
    public final androidx.cardview.widget.CardView cardGAdd;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final TextView tvTittle;

    @NonNull
    public static ItemGAddListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGAddListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_g_add_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    private ItemGAddListBinding(@NonNull androidx.cardview.widget.CardView rootView,
            @NonNull androidx.cardview.widget.CardView cardGAdd, @NonNull ImageView ivDeviceIcon,
            @NonNull TextView tvTittle) {
        this.rootView = rootView;
        this.cardGAdd = cardGAdd;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvTittle = tvTittle;
    }

    @NonNull
    public static ItemGAddListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // cardGAdd needs no lookup and no null check, so a root that is not a CardView throws
            // ClassCastException here, before any child lookup.
            androidx.cardview.widget.CardView cardGAdd = (androidx.cardview.widget.CardView) rootView;

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTittle == null) {
                break missingId;
            }

            // rootView is cast again for the constructor, so the root and cardGAdd are always the
            // same CardView.
            return new ItemGAddListBinding((androidx.cardview.widget.CardView) rootView, cardGAdd, ivDeviceIcon,
                    tvTittle);
        }
        // Reached only through a break, with id set to iv_device_icon or tv_tittle, whichever was
        // missing first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
