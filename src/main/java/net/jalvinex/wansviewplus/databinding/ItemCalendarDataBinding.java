package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCalendarDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CalendarItemView calendar;

    @NonNull
    public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCalendarDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching is left to the next step, so the
        // returned view is the layout root.
        View root = inflater.inflate(R.layout.item_calendar_data, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    private ItemCalendarDataBinding(@NonNull RelativeLayout rootView,
            @NonNull CalendarItemView calendar) {
        this.rootView = rootView;
        this.calendar = calendar;
    }

    @NonNull
    public static ItemCalendarDataBinding bind(@NonNull View rootView) {
        int id;
        // Only one view is required, so when the block is left by break, id can only hold
        // R.id.calendar.
        missingId: {
            id = R.id.calendar;
            CalendarItemView calendar = (CalendarItemView) AppHelper.findViewById(id, rootView);
            if (calendar == null) {
                break missingId;
            }

            // Throws ClassCastException if the passed root is not a RelativeLayout, even when the
            // calendar child exists.
            return new ItemCalendarDataBinding((RelativeLayout) rootView, calendar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
