package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudOrderFootBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final FrameLayout flDevice;

    @NonNull
    public final TextView tvAddDeviceTips;

    @NonNull
    public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater) {
        // There is neither a parent nor attachment, so the root keeps no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCloudOrderFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value equal to the layout root. When attachToParent
        // is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_cloud_order_foot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ItemCloudOrderFootBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout content, @NonNull FrameLayout flDevice,
            @NonNull TextView tvAddDeviceTips) {
        this.rootView = rootView;
        this.content = content;
        this.flDevice = flDevice;
        this.tvAddDeviceTips = tvAddDeviceTips;
    }

    @NonNull
    public static ItemCloudOrderFootBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run content, fl_device, tv_add_device_tips in that order; the break leaves id at
        // the first of these that came back null.
        missingId: {
            id = R.id.content;
            LinearLayout content = (LinearLayout) AppHelper.findViewById(id, rootView);
            if (content == null) {
                break missingId;
            }

            id = R.id.fl_device;
            FrameLayout flDevice = (FrameLayout) AppHelper.findViewById(id, rootView);
            if (flDevice == null) {
                break missingId;
            }

            id = R.id.tv_add_device_tips;
            TextView tvAddDeviceTips = (TextView) AppHelper.findViewById(id, rootView);
            if (tvAddDeviceTips == null) {
                break missingId;
            }

            // Requires a RelativeLayout root; otherwise the cast throws.
            return new ItemCloudOrderFootBinding((RelativeLayout) rootView, content, flDevice,
                    tvAddDeviceTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
