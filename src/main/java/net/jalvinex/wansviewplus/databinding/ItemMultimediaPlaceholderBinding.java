/*
 * Wraps the item_multimedia_placeholder layout, whose only exposed element is its LinearLayout
 * root. inflate produces the view and bind wraps it, with no child lookups.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMultimediaPlaceholderBinding implements ViewBinding {
    private final LinearLayout rootView;


    public static ItemMultimediaPlaceholderBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    public static ItemMultimediaPlaceholderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_multimedia_placeholder, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public LinearLayout getRoot() {
            return rootView;
            }

    private ItemMultimediaPlaceholderBinding(LinearLayout linearLayout) {
    this.rootView = linearLayout;
}

    /**
     * Nothing is searched for, so a null view is the only way to reach the throw, and it is
     * reported as a NullPointerException with the message "rootView". A root that is not a
     * LinearLayout fails at the cast instead.
     */
    public static ItemMultimediaPlaceholderBinding bind(View view) {
        if (view != null) {
            return new ItemMultimediaPlaceholderBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

}
