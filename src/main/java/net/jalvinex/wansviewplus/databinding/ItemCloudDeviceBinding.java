package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudDeviceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final RelativeLayout rlDevice;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final TextView tvMode;

    @NonNull
    public final TextView tvName;

    @NonNull
    public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCloudDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout root itself; attaching,
        // when requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_cloud_device, parent, false);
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
     * Three TextView parameters sit next to each other here. Keeping bind's argument order
     * identical is what puts tvDeviceId, tvMode and tvName in the right fields.
     */
    private ItemCloudDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDevice,
            @NonNull ImageView ivSelected, @NonNull RelativeLayout rlDevice,
            @NonNull TextView tvDeviceId, @NonNull TextView tvMode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivDevice = ivDevice;
        this.ivSelected = ivSelected;
        this.rlDevice = rlDevice;
        this.tvDeviceId = tvDeviceId;
        this.tvMode = tvMode;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemCloudDeviceBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check leaves id at the ID being checked and skips the rest of the
        // lookups. For example, id is R.id.tv_deviceId when that view is absent.
        missingId: {
            id = R.id.iv_device;
            ImageView ivDevice = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.rl_device;
            RelativeLayout rlDevice = (RelativeLayout) AppHelper.findViewById(id, rootView);
            if (rlDevice == null) {
                break missingId;
            }

            id = R.id.tv_deviceId;
            TextView tvDeviceId = (TextView) AppHelper.findViewById(id, rootView);
            if (tvDeviceId == null) {
                break missingId;
            }

            id = R.id.tv_mode;
            TextView tvMode = (TextView) AppHelper.findViewById(id, rootView);
            if (tvMode == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) AppHelper.findViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            // Casting rootView requires the bound tree's root to be a RelativeLayout.
            return new ItemCloudDeviceBinding((RelativeLayout) rootView, ivDevice, ivSelected,
                    rlDevice, tvDeviceId, tvMode, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
