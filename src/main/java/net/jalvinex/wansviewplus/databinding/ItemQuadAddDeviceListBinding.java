/*
 * Binds item_quad_add_device_list: a RelativeLayout row with a device icon and three text views
 * for device id, name and series. inflate produces the row, bind resolves the four children one
 * after another and builds the binding only when none is missing, and getRoot returns the row to
 * its parent or adapter.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemQuadAddDeviceListBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivDeviceIcon;
    public final TextView tvDeviceId;
    public final TextView tvName;
    public final TextView tvSeries;


    public static ItemQuadAddDeviceListBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    public static ItemQuadAddDeviceListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_quad_add_device_list, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public RelativeLayout getRoot() {
            return rootView;
            }

    /**
     * Three of the four parameters are TextViews, so position alone decides the mapping: textView
     * becomes tvDeviceId, textView2 becomes tvName and textView3 becomes tvSeries, matching the
     * lookup order in bind.
     */
    private ItemQuadAddDeviceListBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
    this.rootView = relativeLayout;
    this.ivDeviceIcon = imageView;
    this.tvDeviceId = textView;
    this.tvName = textView2;
    this.tvSeries = textView3;
}

    public static ItemQuadAddDeviceListBinding bind(View view) {
        // Lookup order is icon, device id, name, series. The first null stops the chain and leaves
        // id at that view's resource, so the exception reports it; for example, tv_name when the
        // icon and device id exist.
        int id = R.id.iv_device_icon;
        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
        if (imageView != null) {
            id = R.id.tv_device_id;
            TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
            if (textView != null) {
                id = R.id.tv_name;
                TextView textView2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                if (textView2 != null) {
                    id = R.id.tv_series;
                    TextView textView3 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                    if (textView3 != null) {
                        return new ItemQuadAddDeviceListBinding((RelativeLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
