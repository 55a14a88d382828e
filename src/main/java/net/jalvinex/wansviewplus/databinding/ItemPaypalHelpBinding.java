/*
 * Inflates item_paypal_help and binds its content image and title text under a LinearLayout root.
 * bind resolves iv_content first and then tv_tittle, throwing for whichever is absent first, so a
 * binding exists only when both children were found.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemPaypalHelpBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivContent;
    public final TextView tvTittle;


    public static ItemPaypalHelpBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    /**
     * bind runs on the inflated row after the optional addView. Attaching does not change the
     * row's subtree, so only the root type and the two ids decide the outcome.
     */
    public static ItemPaypalHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_paypal_help, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public LinearLayout getRoot() {
            return rootView;
            }

    private ItemPaypalHelpBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
    this.rootView = linearLayout;
    this.ivContent = imageView;
    this.tvTittle = textView;
}

    public static ItemPaypalHelpBinding bind(View view) {
        // If both ids are missing, the message reports iv_content, because the second lookup and
        // its reassignment never run.
        int id = R.id.iv_content;
        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
        if (imageView != null) {
            id = R.id.tv_tittle;
            TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
            if (textView != null) {
                return new ItemPaypalHelpBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
