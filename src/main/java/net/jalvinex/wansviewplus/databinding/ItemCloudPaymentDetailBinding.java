/*
 * Wraps the item_cloud_payment_detail layout, a RelativeLayout root with two required TextViews,
 * tv_time and tv_value. Both inflate overloads lead into bind, which looks up the two views and
 * either returns a complete binding or throws with the name of the missing ID.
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

public final class ItemCloudPaymentDetailBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView tvTime;

    public final TextView tvValue;

    private ItemCloudPaymentDetailBinding(RelativeLayout rootView, TextView tvTime,
            TextView tvValue) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvValue = tvValue;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemCloudPaymentDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCloudPaymentDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. Attaching is done afterwards by addView, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cloud_payment_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemCloudPaymentDetailBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_time;
            TextView tvTime = AppHelper.findViewByIdRecursive(id, rootView);
            // If tv_time is missing, tv_value is never looked up and the error names tv_time.
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvValue == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both views are found, so a wrong root
            // type surfaces as ClassCastException, not as a missing ID.
            return new ItemCloudPaymentDetailBinding((RelativeLayout) rootView, tvTime, tvValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
