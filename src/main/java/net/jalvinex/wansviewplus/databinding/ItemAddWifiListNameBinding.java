/*
 * Gives typed access to the views of the item_add_wifi_list_name layout: a status image, a
 * lock-style image and a name text inside a RelativeLayout. Both inflate methods create the layout
 * and pass it to bind. bind checks that each required child exists and then builds the single
 * immutable binding, and it can also be called on a view inflated elsewhere. The root is stored
 * twice, as rootView and as itemWifiNameRoot, and both fields hold the same RelativeLayout.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemAddWifiListNameBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout itemWifiNameRoot;

    public final ImageView ivImageWifiStatus;

    public final ImageView ivIsPassword;

    public final TextView tvWifiName;

    /**
     * With a null parent, LayoutInflater has no container to build layout params from, so the
     * root's XML layout_ attributes are dropped; use the three-argument form when the eventual
     * parent is known.
     */
    public static ItemAddWifiListNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemAddWifiListNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params that match the
        // parent, while leaving the actual add to the next step. With attachToParent true the
        // parent must be non-null, because addView is called on it.
        View view = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    private ItemAddWifiListNameBinding(RelativeLayout rootView, RelativeLayout itemWifiNameRoot,
            ImageView ivImageWifiStatus, ImageView ivIsPassword, TextView tvWifiName) {
        this.rootView = rootView;
        this.itemWifiNameRoot = itemWifiNameRoot;
        this.ivImageWifiStatus = ivImageWifiStatus;
        this.ivIsPassword = ivIsPassword;
        this.tvWifiName = tvWifiName;
    }

    public static ItemAddWifiListNameBinding bind(View view) {
        // This cast runs before any child lookup, so a root that is not a RelativeLayout fails
        // with ClassCastException before a missing child could be reported.
        RelativeLayout root = (RelativeLayout) view;
        final int iv_image_wifi_status = R.id.iv_image_wifi_status;
        // Each child is looked up starting from view, cast to its widget type and null-checked,
        // and the first missing ID in this order ends bind.
        ImageView ivImageWifiStatus = (ImageView) AppHelper.findViewByIdRecursive(iv_image_wifi_status, view);
        if (ivImageWifiStatus == null) {
            // getResourceName gives the full package:id/name form, so the message names the exact
            // ID that the layout lacks.
            String resourceName = view.getResources().getResourceName(iv_image_wifi_status);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_is_password = R.id.iv_is_password;
        ImageView ivIsPassword = (ImageView) AppHelper.findViewByIdRecursive(iv_is_password, view);
        if (ivIsPassword == null) {
            String resourceName = view.getResources().getResourceName(iv_is_password);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_wifi_name = R.id.tv_wifi_name;
        TextView tvWifiName = (TextView) AppHelper.findViewByIdRecursive(tv_wifi_name, view);
        if (tvWifiName == null) {
            String resourceName = view.getResources().getResourceName(tv_wifi_name);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // view is passed for both rootView and itemWifiNameRoot, so getRoot(), getRootView() and
        // itemWifiNameRoot all return the same object.
        return new ItemAddWifiListNameBinding((RelativeLayout) view, root, ivImageWifiStatus, ivIsPassword, tvWifiName);
    }
}
