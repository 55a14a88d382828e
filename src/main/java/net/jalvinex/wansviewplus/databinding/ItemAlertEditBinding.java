/*
 * Binds the item_alert_edit layout, a LinearLayout row with a playing overlay, a playing icon, a
 * selection mark, a thumbnail, and date and time texts. Unlike the bell row it has tvTime and no
 * type icon or type text. inflate creates the row and calls bind. bind locates six children by ID,
 * stops with a NullPointerException at the first one missing, and otherwise returns a binding
 * whose fields are fixed for its lifetime.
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

public final class ItemAlertEditBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flPlaying;

    public final ImageView ivPlaying;

    public final ImageView ivSelected;

    public final ImageView ivThumbnail;

    public final TextView tvDate;

    public final TextView tvTime;

    /**
     * The parent is null, so the root's layout_ attributes from XML are discarded; prefer the
     * three-argument overload when the parent is available.
     */
    public static ItemAlertEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemAlertEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater receives parent only to generate layout params. Attaching is the separate
        // addView step, which needs parent to be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.item_alert_edit, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Reachable only from bind, so every child passed here has already been null-checked.
     */
    private ItemAlertEditBinding(LinearLayout rootView, FrameLayout flPlaying, ImageView ivPlaying,
            ImageView ivSelected, ImageView ivThumbnail, TextView tvDate, TextView tvTime) {
        this.rootView = rootView;
        this.flPlaying = flPlaying;
        this.ivPlaying = ivPlaying;
        this.ivSelected = ivSelected;
        this.ivThumbnail = ivThumbnail;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    public static ItemAlertEditBinding bind(View view) {
        // These IDs are shared with the other alert rows; each one resolves against the tree of
        // view, so the same constant finds this layout's own child.
        final int fl_playing = R.id.fl_playing;
        FrameLayout flPlaying = (FrameLayout) AppHelper.findViewByIdRecursive(fl_playing, view);
        if (flPlaying == null) {
            // The exception text is "Missing required view with ID: " followed by the
            // package:id/name of fl_playing, which points to the XML that lacks it.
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
        final int tv_date = R.id.tv_date;
        TextView tvDate = (TextView) AppHelper.findViewByIdRecursive(tv_date, view);
        if (tvDate == null) {
            String resourceName = view.getResources().getResourceName(tv_date);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // tv_time is checked last, so a layout missing both iv_thumbnail and tv_time reports only
        // iv_thumbnail.
        final int tv_time = R.id.tv_time;
        TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(tv_time, view);
        if (tvTime == null) {
            String resourceName = view.getResources().getResourceName(tv_time);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The root cast is deferred to this point, so a non-LinearLayout root fails with
        // ClassCastException only after all six children were found.
        return new ItemAlertEditBinding((LinearLayout) view, flPlaying, ivPlaying, ivSelected, ivThumbnail, tvDate, tvTime);
    }
}
