/*
 * Wraps the item_alert_edit_bell layout, a LinearLayout row with a playing overlay, a playing
 * icon, a selection mark, a thumbnail, a type icon, and date and type texts, in one object of
 * final public fields. inflate creates the row and delegates to bind. bind finds each of the seven
 * children by ID and throws NullPointerException naming the first absent one, and only then
 * constructs the instance. As a result, every child field of a returned binding is non-null. The
 * root is cast only in the final return, so missing children are reported before a wrong root type
 * is.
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

public final class ItemAlertEditBellBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flPlaying;

    public final ImageView ivPlaying;

    public final ImageView ivSelected;

    public final ImageView ivThumbnail;

    public final ImageView ivType;

    public final TextView tvDate;

    public final TextView tvType;

    /**
     * The parent is null here, so the XML layout_ attributes of the root are not turned into
     * layout params; an adapter that knows its parent should call the three-argument form.
     */
    public static ItemAlertEditBellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootView();
    }

    public static ItemAlertEditBellBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false in this call, and any attach is done by hand with addView.
        // Requesting attachToParent therefore requires a non-null parent.
        View view = inflater.inflate(R.layout.item_alert_edit_bell, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Private, so instances exist only after bind has checked every child.
     */
    private ItemAlertEditBellBinding(LinearLayout rootView, FrameLayout flPlaying, ImageView ivPlaying,
            ImageView ivSelected, ImageView ivThumbnail, ImageView ivType, TextView tvDate, TextView tvType) {
        this.rootView = rootView;
        this.flPlaying = flPlaying;
        this.ivPlaying = ivPlaying;
        this.ivSelected = ivSelected;
        this.ivThumbnail = ivThumbnail;
        this.ivType = ivType;
        this.tvDate = tvDate;
        this.tvType = tvType;
    }

    public static ItemAlertEditBellBinding bind(View view) {
        // Lookups run in field order, from fl_playing through tv_type. If several IDs are missing,
        // only the first in this sequence appears in the exception.
        final int fl_playing = R.id.fl_playing;
        FrameLayout flPlaying = (FrameLayout) AppHelper.findViewByIdRecursive(fl_playing, view);
        if (flPlaying == null) {
            // The ID is resolved to its package:id/name form only on failure, so a successful bind
            // does no resource-name work.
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
        // tv_type is the last check, so reaching the return means all seven children were found
        // with the expected types; a child of the wrong class fails at its cast with
        // ClassCastException rather than here.
        final int tv_type = R.id.tv_type;
        TextView tvType = (TextView) AppHelper.findViewByIdRecursive(tv_type, view);
        if (tvType == null) {
            String resourceName = view.getResources().getResourceName(tv_type);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(resourceName));
        }
        // The LinearLayout cast happens only now, so a root of another type raises
        // ClassCastException only after all child lookups have passed.
        return new ItemAlertEditBellBinding((LinearLayout) view, flPlaying, ivPlaying, ivSelected, ivThumbnail, ivType, tvDate, tvType);
    }
}
