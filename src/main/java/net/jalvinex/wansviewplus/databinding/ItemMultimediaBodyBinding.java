/*
 * Binds the item_multimedia_body layout: a check box, an image and a plain cover view under a
 * LinearLayout root. inflate creates the view tree and passes it to bind, which resolves the three
 * children in a fixed order and throws on the first one that is absent. The fields are final, so
 * the binding does not change once built.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemMultimediaBodyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CheckBox checkBox;
    public final ImageView gridItem;
    public final View viewCover;


    public static ItemMultimediaBodyBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    /**
     * Inflating against viewGroup without attaching lets the inflater build layout parameters from
     * that parent. The later addView keeps those parameters.
     */
    public static ItemMultimediaBodyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_multimedia_body, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public LinearLayout getRoot() {
            return rootView;
            }

    private ItemMultimediaBodyBinding(LinearLayout linearLayout, CheckBox checkBox, ImageView imageView, View view) {
    this.rootView = linearLayout;
    this.checkBox = checkBox;
    this.gridItem = imageView;
    this.viewCover = view;
}

    public static ItemMultimediaBodyBinding bind(View view) {
        // Lookups run checkBox, then grid_item, then view_cover. If grid_item is missing, id still
        // holds R.id.grid_item when the exception is built, so its resource name appears in the
        // message.
        int id = R.id.checkBox;
        CheckBox checkBox = (CheckBox) AppHelper.findViewByIdRecursive(id, view);
        if (checkBox != null) {
            id = R.id.grid_item;
            ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
            if (imageView != null) {
                id = R.id.view_cover;
                View findViewByIdRecursive = AppHelper.findViewByIdRecursive(id, view);
                if (findViewByIdRecursive != null) {
                    // The root is cast to LinearLayout without a check. A layout whose top element
                    // is another type therefore fails here with a ClassCastException, not with the
                    // missing-view error.
                    return new ItemMultimediaBodyBinding((LinearLayout) view, checkBox, imageView, findViewByIdRecursive);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
