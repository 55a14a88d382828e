/*
 * Gives typed access to the views of the item_device_gateway_add layout, whose root is a CardView.
 * Either inflate overload creates the view tree detached, adds it to parent when asked, and passes
 * it to bind. bind resolves nine child IDs in declaration order and builds the binding only when
 * all are present. On the first absent ID it throws a NullPointerException that carries that ID's
 * resource name.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemDeviceGatewayAddBinding implements ViewBinding {
    /**
     * The CardView root; getRoot returns it with that type so callers need no cast.
     */
    private final CardView rootView;

    /**
     * The public view fields are final and assigned once by the private constructor. Only bind
     * calls it, after all lookups succeed, so none of them is null.
     */
    public final FrameLayout flPic;

    public final FrameLayout flPlay;

    public final ImageView ivAdd;

    public final ImageView ivDelete;

    public final ImageView ivThumbnail;

    public final LinearLayout llReplay;

    public final LinearLayout rlFirst;

    public final TextView tvDeviceStatus;

    public final TextView tvTittle;

    private ItemDeviceGatewayAddBinding(CardView rootView, FrameLayout flPic, FrameLayout flPlay,
            ImageView ivAdd, ImageView ivDelete, ImageView ivThumbnail, LinearLayout llReplay,
            LinearLayout rlFirst, TextView tvDeviceStatus, TextView tvTittle) {
        this.rootView = rootView;
        this.flPic = flPic;
        this.flPlay = flPlay;
        this.ivAdd = ivAdd;
        this.ivDelete = ivDelete;
        this.ivThumbnail = ivThumbnail;
        this.llReplay = llReplay;
        this.rlFirst = rlFirst;
        this.tvDeviceStatus = tvDeviceStatus;
        this.tvTittle = tvTittle;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ItemDeviceGatewayAddBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is created detached and the caller decides where to
        // add it.
        return inflate(inflater, null, false);
    }

    public static ItemDeviceGatewayAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed to false. When attachToParent is true the root is attached by
        // addView instead, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_device_gateway_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nine lookups through AppHelper.findViewByIdRecursive, each followed by a null check
     * that breaks out of the labeled block. Example: with fl_play present but iv_add and tv_tittle
     * absent, the break happens at iv_add, the later IDs are not searched, and the message names
     * iv_add.
     */
    public static ItemDeviceGatewayAddBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.fl_pic;
            FrameLayout flPic = AppHelper.findViewByIdRecursive(id, rootView);
            if (flPic == null) {
                break missingId;
            }

            id = R.id.fl_play;
            FrameLayout flPlay = AppHelper.findViewByIdRecursive(id, rootView);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageView ivAdd = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail;
            ImageView ivThumbnail = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ll_replay;
            LinearLayout llReplay = AppHelper.findViewByIdRecursive(id, rootView);
            if (llReplay == null) {
                break missingId;
            }

            id = R.id.rl_first;
            LinearLayout rlFirst = AppHelper.findViewByIdRecursive(id, rootView);
            if (rlFirst == null) {
                break missingId;
            }

            id = R.id.tv_device_status;
            TextView tvDeviceStatus = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceStatus == null) {
                break missingId;
            }

            id = R.id.tv_tittle;
            TextView tvTittle = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTittle == null) {
                break missingId;
            }

            // The CardView cast comes last, so a root of another type throws ClassCastException
            // only once every ID has been found.
            return new ItemDeviceGatewayAddBinding((CardView) rootView, flPic, flPlay, ivAdd, ivDelete, ivThumbnail, llReplay, rlFirst, tvDeviceStatus, tvTittle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
