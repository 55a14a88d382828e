/*
 * Binds the item_multimedia_title layout, exposing a single text view under a LinearLayout root.
 * inflate creates the row and forwards it to bind, which requires tv_tittle to be present before
 * it builds the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemMultimediaTitleBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTittle;


    public static ItemMultimediaTitleBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    /**
     * The one-argument overload calls this with a null parent and false, so that path never
     * reaches addView. Attaching needs a non-null viewGroup.
     */
    public static ItemMultimediaTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_multimedia_title, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public LinearLayout getRoot() {
            return rootView;
            }

    private ItemMultimediaTitleBinding(LinearLayout linearLayout, TextView textView) {
    this.rootView = linearLayout;
    this.tvTittle = textView;
}

    public static ItemMultimediaTitleBinding bind(View view) {
        // There is only one lookup, so a missing tv_tittle is the only way to reach the throw, and
        // the message always names that id.
        int id = R.id.tv_tittle;
        TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
        if (textView != null) {
            return new ItemMultimediaTitleBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
