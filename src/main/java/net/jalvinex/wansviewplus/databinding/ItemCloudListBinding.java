package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPlanName;

    @NonNull
    public static ItemCloudListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCloudListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent if one is given, but the view is not attached here, so
        // bind receives the layout's root.
        View root = inflater.inflate(R.layout.item_cloud_list, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ItemCloudListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanName) {
        this.rootView = rootView;
        this.tvPlanName = tvPlanName;
    }

    @NonNull
    public static ItemCloudListBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup result jumps past the return to the throw, with id still R.id.tv_plan_name
        // for the message.
        missingId: {
            id = R.id.tv_plan_name;
            TextView tvPlanName = (TextView) AppHelper.findViewById(id, rootView);
            if (tvPlanName == null) {
                break missingId;
            }

            // Fails with ClassCastException if rootView is not a LinearLayout.
            return new ItemCloudListBinding((LinearLayout) rootView, tvPlanName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
