package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudOrderDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flDevice;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvDeviceState;

    @NonNull
    public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCloudOrderDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters. attachToRoot is false so the returned
        // view is the layout root, and attaching is done below when requested.
        View root = inflater.inflate(R.layout.item_cloud_order_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * tvDeviceName and tvDeviceState are the last two parameters and share a type, so their order
     * must match the arguments bind passes.
     */
    private ItemCloudOrderDataBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout flDevice, @NonNull ImageView ivArrow, @NonNull ImageView ivDevice,
            @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState) {
        this.rootView = rootView;
        this.flDevice = flDevice;
        this.ivArrow = ivArrow;
        this.ivDevice = ivDevice;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
    }

    @NonNull
    public static ItemCloudOrderDataBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. For example, with fl_device and iv_arrow present and
        // iv_device missing, the break leaves id = R.id.iv_device and the two TextView lookups
        // never run.
        missingId: {
            id = R.id.fl_device;
            FrameLayout flDevice = (FrameLayout) AppHelper.findViewById(id, rootView);
            if (flDevice == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = (TextView) AppHelper.findViewById(id, rootView);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_device_state;
            TextView tvDeviceState = (TextView) AppHelper.findViewById(id, rootView);
            if (tvDeviceState == null) {
                break missingId;
            }

            // The cast holds only when rootView is a RelativeLayout.
            return new ItemCloudOrderDataBinding((RelativeLayout) rootView, flDevice, ivArrow,
                    ivDevice, tvDeviceName, tvDeviceState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
