/*
 * Binds the item_battery_replay layout, a LinearLayout row with date and time texts, an image, a
 * play-status icon and a selection icon. inflate creates the row and hands it to bind. bind checks
 * five children by ID and throws NullPointerException for the first missing one. The root is also
 * exposed as itemReplayRoot, and it holds the same LinearLayout as rootView.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemBatteryReplayBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView itemDate;

    public final ImageView itemImage;

    public final ImageView itemPlayStatus;

    public final LinearLayout itemReplayRoot;

    public final ImageView itemSelect;

    public final TextView itemTime;

    /**
     * The parent is null, so the root's XML layout_ attributes are not applied; use the
     * three-argument form when a parent exists.
     */
    public static ItemBatteryReplayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemBatteryReplayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that the add happens only in the explicit branch below, and
        // that branch requires a non-null parent.
        View view = inflater.inflate(R.layout.item_battery_replay, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Private; bind is the only caller, and it passes the root for both rootView and
     * itemReplayRoot.
     */
    private ItemBatteryReplayBinding(LinearLayout rootView, TextView itemDate, ImageView itemImage,
            ImageView itemPlayStatus, LinearLayout itemReplayRoot, ImageView itemSelect, TextView itemTime) {
        this.rootView = rootView;
        this.itemDate = itemDate;
        this.itemImage = itemImage;
        this.itemPlayStatus = itemPlayStatus;
        this.itemReplayRoot = itemReplayRoot;
        this.itemSelect = itemSelect;
        this.itemTime = itemTime;
    }

    public static ItemBatteryReplayBinding bind(View view) {
        // Lookups follow field order: item_date, item_image, item_play_status, item_select,
        // item_time. The first absent ID is the one reported.
        final int item_date = R.id.item_date;
        TextView itemDate = (TextView) AppHelper.findViewByIdRecursive(item_date, view);
        if (itemDate == null) {
            String resourceName = view.getResources().getResourceName(item_date);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int item_image = R.id.item_image;
        ImageView itemImage = (ImageView) AppHelper.findViewByIdRecursive(item_image, view);
        if (itemImage == null) {
            String resourceName = view.getResources().getResourceName(item_image);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int item_play_status = R.id.item_play_status;
        ImageView itemPlayStatus = (ImageView) AppHelper.findViewByIdRecursive(item_play_status, view);
        if (itemPlayStatus == null) {
            String resourceName = view.getResources().getResourceName(item_play_status);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The cast comes after three child lookups, so a missing item_date, item_image or
        // item_play_status is reported before a non-LinearLayout root raises ClassCastException.
        LinearLayout root = (LinearLayout) view;
        final int item_select = R.id.item_select;
        ImageView itemSelect = (ImageView) AppHelper.findViewByIdRecursive(item_select, view);
        if (itemSelect == null) {
            String resourceName = view.getResources().getResourceName(item_select);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int item_time = R.id.item_time;
        TextView itemTime = (TextView) AppHelper.findViewByIdRecursive(item_time, view);
        if (itemTime == null) {
            String resourceName = view.getResources().getResourceName(item_time);
            // A missing view reports only its own ID, and lookups that already succeeded leave no
            // partial binding behind.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // root and the recast view are the same object, so itemReplayRoot, getRoot() and
        // getRootView() all return one LinearLayout.
        return new ItemBatteryReplayBinding((LinearLayout) view, itemDate, itemImage, itemPlayStatus, root, itemSelect, itemTime);
    }
}
