/*
 * Binds item_plan_method, a RelativeLayout row holding five text views, from tvAnnually through
 * tvSubscriptionPrice. inflate builds the tree and hands it to bind, which needs all five
 * children, looked up in declaration order, before it builds the binding. The fields are public
 * and final, so callers work on the text views directly through this object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemPlanMethodBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvAnnually;
    public final TextView tvBest;
    public final TextView tvPriceCurrent;
    public final TextView tvPriceOriginal;
    public final TextView tvSubscriptionPrice;


    public static ItemPlanMethodBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    public static ItemPlanMethodBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_plan_method, viewGroup, false);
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
     * Arguments arrive in the same order that bind looks the views up, so textView maps to
     * tvAnnually and textView5 to tvSubscriptionPrice. Reordering either list silently swaps
     * fields of the same type.
     */
    private ItemPlanMethodBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
    this.rootView = relativeLayout;
    this.tvAnnually = textView;
    this.tvBest = textView2;
    this.tvPriceCurrent = textView3;
    this.tvPriceOriginal = textView4;
    this.tvSubscriptionPrice = textView5;
}

    public static ItemPlanMethodBinding bind(View view) {
        // Each nested check guards the next lookup. For example, if tv_annually and tv_best are
        // found but tv_price_current is not, id is R.id.tv_price_current at the throw and no later
        // ids are tried.
        int id = R.id.tv_annually;
        TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
        if (textView != null) {
            id = R.id.tv_best;
            TextView textView2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
            if (textView2 != null) {
                id = R.id.tv_price_current;
                TextView textView3 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                if (textView3 != null) {
                    id = R.id.tv_price_original;
                    TextView textView4 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                    if (textView4 != null) {
                        id = R.id.tv_subscription_price;
                        TextView textView5 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                        if (textView5 != null) {
                            return new ItemPlanMethodBinding((RelativeLayout) view, textView, textView2, textView3, textView4, textView5);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
