/*
 * Binds the item_alert_edit_common layout, a LinearLayout row whose field set combines the two
 * other alert rows: the playing overlay and icon, selection mark, thumbnail, type icon, and date,
 * time and type texts. inflate creates the layout and passes it to bind. bind resolves eight
 * children by ID in field order and throws NullPointerException for the first one absent. Only
 * after every child is present does bind cast the root and call the private constructor, so
 * callers never receive a partly filled binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemAlertEditCommonBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flPlaying;

    public final ImageView ivPlaying;

    public final ImageView ivSelected;

    public final ImageView ivThumbnail;

    public final ImageView ivType;

    public final TextView tvDate;

    public final TextView tvTime;

    public final TextView tvType;

    /**
     * The parent is null, so LayoutInflater cannot create layout params for the root, and its XML
     * layout_ attributes are lost until a parent assigns new ones.
     */
    public static ItemAlertEditCommonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemAlertEditCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false produces parent-compatible layout params without
        // adding the view. Adding is left to the attachToParent branch, which dereferences parent.
        View view = inflater.inflate(R.layout.item_alert_edit_common, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Private; the eight child references arrive already checked by bind, and the public final
     * fields never change afterwards.
     */
    private ItemAlertEditCommonBinding(LinearLayout rootView, FrameLayout flPlaying, ImageView ivPlaying,
            ImageView ivSelected, ImageView ivThumbnail, ImageView ivType, TextView tvDate, TextView tvTime,
            TextView tvType) {
        this.rootView = rootView;
        this.flPlaying = flPlaying;
        this.ivPlaying = ivPlaying;
        this.ivSelected = ivSelected;
        this.ivThumbnail = ivThumbnail;
        this.ivType = ivType;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvType = tvType;
    }

    public static ItemAlertEditCommonBinding bind(View view) {
        // The order of checks follows the field order. A layout lacking fl_playing and tv_type
        // reports only fl_playing, because the first throw ends bind.
        final int fl_playing = R.id.fl_playing;
        FrameLayout flPlaying = (FrameLayout) AppHelper.findViewByIdRecursive(fl_playing, view);
        if (flPlaying == null) {
            // The resource name is looked up only when a view is absent, giving the
            // package:id/name form of the missing ID for the exception message.
            String resourceName = view.getResources().getResourceName(fl_playing);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_playing = R.id.iv_playing;
        ImageView ivPlaying = (ImageView) AppHelper.findViewByIdRecursive(iv_playing, view);
        if (ivPlaying == null) {
            String resourceName = view.getResources().getResourceName(iv_playing);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_selected = R.id.iv_selected;
        ImageView ivSelected = (ImageView) AppHelper.findViewByIdRecursive(iv_selected, view);
        if (ivSelected == null) {
            String resourceName = view.getResources().getResourceName(iv_selected);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int iv_thumbnail = R.id.iv_thumbnail;
        ImageView ivThumbnail = (ImageView) AppHelper.findViewByIdRecursive(iv_thumbnail, view);
        if (ivThumbnail == null) {
            String resourceName = view.getResources().getResourceName(iv_thumbnail);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // iv_type and tv_type are the children this row shares with the bell row; together with
        // tv_time they are all required here, and none is optional.
        final int iv_type = R.id.iv_type;
        ImageView ivType = (ImageView) AppHelper.findViewByIdRecursive(iv_type, view);
        if (ivType == null) {
            String resourceName = view.getResources().getResourceName(iv_type);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_date = R.id.tv_date;
        TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(tv_date, view);
        if (tvDate == null) {
            String resourceName = view.getResources().getResourceName(tv_date);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        final int tv_time = R.id.tv_time;
        TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(tv_time, view);
        if (tvTime == null) {
            String resourceName = view.getResources().getResourceName(tv_time);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The last lookup. After it passes, all eight children exist and have the cast widget
        // types, because a wrong type would already have thrown ClassCastException at its cast.
        final int tv_type = R.id.tv_type;
        TextView tvType = (TextView) AppHelper.findViewByIdRecursive(tv_type, view);
        if (tvType == null) {
            String resourceName = view.getResources().getResourceName(tv_type);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The root is cast to LinearLayout only here, so for a wrong root type, the errors for
        // missing children come first.
        return new ItemAlertEditCommonBinding((LinearLayout) view, flPlaying, ivPlaying, ivSelected, ivThumbnail, ivType, tvDate, tvTime, tvType);
    }
}
