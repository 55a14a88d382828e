/*
 * Binds the item_invite_list_layout layout, whose root is a RelativeLayout rather than the
 * CardView used by the other item layouts here. Inflation goes through bind, which looks up three
 * ImageViews and four TextViews by id in a fixed order. It builds the holder only when all seven
 * are present and otherwise throws with the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class ItemInviteListLayoutBinding implements ViewBinding {
    /**
     * Typed RelativeLayout, so getRoot returns that type and bind requires the root to be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivInviteDel;

    @NonNull
    public final ImageView ivReInvite;

    @NonNull
    public final TextView tvInviteStatus;

    @NonNull
    public final TextView tvInviteTime;

    @NonNull
    public final TextView tvInviteTimeLeft;

    @NonNull
    public final TextView tvInviteUserName;

    /**
     * Inflates with no parent, so the root's layout attributes are not applied through any
     * container's layout params.
     */
    @NonNull
    public static ItemInviteListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInviteListLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root and not the parent goes to bind; a
        // null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.item_invite_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private; instances only come from bind, with all seven views checked non-null.
     */
    private ItemInviteListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
            @NonNull ImageView ivInviteDel, @NonNull ImageView ivReInvite,
            @NonNull TextView tvInviteStatus, @NonNull TextView tvInviteTime,
            @NonNull TextView tvInviteTimeLeft, @NonNull TextView tvInviteUserName) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivInviteDel = ivInviteDel;
        this.ivReInvite = ivReInvite;
        this.tvInviteStatus = tvInviteStatus;
        this.tvInviteTime = tvInviteTime;
        this.tvInviteTimeLeft = tvInviteTimeLeft;
        this.tvInviteUserName = tvInviteUserName;
    }

    @NonNull
    public static ItemInviteListLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in the order of the fields. The first null one breaks out and leaves its id
        // in id, so the later ones are skipped.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_invite_del;
            ImageView ivInviteDel = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivInviteDel == null) {
                break missingId;
            }

            id = R.id.iv_re_invite;
            ImageView ivReInvite = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivReInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite_status;
            TextView tvInviteStatus = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvInviteStatus == null) {
                break missingId;
            }

            id = R.id.tv_invite_time;
            TextView tvInviteTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvInviteTime == null) {
                break missingId;
            }

            id = R.id.tv_invite_time_left;
            TextView tvInviteTimeLeft = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvInviteTimeLeft == null) {
                break missingId;
            }

            id = R.id.tv_invite_user_name;
            TextView tvInviteUserName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvInviteUserName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here; a CardView or other root throws
            // ClassCastException even when all children exist.
            return new ItemInviteListLayoutBinding((RelativeLayout) rootView, ivImage, ivInviteDel, ivReInvite,
                    tvInviteStatus, tvInviteTime, tvInviteTimeLeft, tvInviteUserName);
        }
        // Reached only from a break. For example, a missing tv_invite_time leaves id at
        // R.id.tv_invite_time, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
