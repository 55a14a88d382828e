package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCalendarTittleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public static ItemCalendarTittleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCalendarTittleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false. When attachToParent is true, the root is added to
        // parent afterwards, and parent then must not be null.
        View root = inflater.inflate(R.layout.item_calendar_tittle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ItemCalendarTittleBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.tvDate = tvDate;
    }

    @NonNull
    public static ItemCalendarTittleBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the return and falls through to the exception below,
        // with id still set to R.id.tv_date.
        missingId: {
            id = R.id.tv_date;
            TextView tvDate = (TextView) AppHelper.findViewById(id, rootView);
            if (tvDate == null) {
                break missingId;
            }

            // Requires rootView itself to be a RelativeLayout.
            return new ItemCalendarTittleBinding((RelativeLayout) rootView, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
