/*
 * Holds the four required views of the item_device_four_add layout, under a RelativeLayout root.
 * The inflate overloads inflate without attaching, add the root to parent when asked, and then
 * call bind. bind looks up ivDeviceIcon, tvDeviceId, tvDeviceSeries and tvName in that order and
 * throws with the name of the first ID that is absent.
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

public final class ItemDeviceFourAddBinding implements ViewBinding {
    /**
     * getRoot returns this typed as RelativeLayout, the class that bind casts the root to.
     */
    private final RelativeLayout rootView;

    public final ImageView ivDeviceIcon;

    public final TextView tvDeviceId;

    public final TextView tvDeviceSeries;

    public final TextView tvName;

    private ItemDeviceFourAddBinding(RelativeLayout rootView, ImageView ivDeviceIcon,
            TextView tvDeviceId, TextView tvDeviceSeries, TextView tvName) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceSeries = tvDeviceSeries;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemDeviceFourAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeviceFourAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so that layout params can be generated. Attaching is left to
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_device_four_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeviceFourAddBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = AppHelper.findViewByIdRecursive(id, rootView);
            // A null result ends the lookups at once; for instance, a missing iv_device_icon is
            // reported even if tv_name is missing too.
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_device_id;
            TextView tvDeviceId = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_device_series;
            TextView tvDeviceSeries = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceSeries == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            return new ItemDeviceFourAddBinding((RelativeLayout) rootView, ivDeviceIcon, tvDeviceId, tvDeviceSeries, tvName);
        }
        // id still holds the lookup that failed, and getResourceName converts it to a readable
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
