/*
 * Binds the views of the item_bind_lock layout into one holder object. inflate builds the view
 * tree from the layout, and bind looks up five child views by ID and hands them, with the CardView
 * root, to the private constructor. Callers reach the children through the public final fields and
 * the root through getRoot or getRootView. Every lookup must succeed or bind throws, so a holder
 * is never built with a null child.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemBindLockBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatButton btnBind;

    @NonNull
    public final ImageView ivLock;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    @NonNull
    public static ItemBindLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemBindLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on. The inflater only uses parent to build layout
        // parameters for the root. Attaching, if asked for, is done by hand below, so bind always
        // receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_bind_lock, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    private ItemBindLockBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnBind,
            @NonNull ImageView ivLock, @NonNull TextView tvId, @NonNull TextView tvName,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.ivLock = ivLock;
        this.tvId = tvId;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @NonNull
    public static ItemBindLockBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A break out of this block therefore
        // leaves id naming the first view, in the order below, that was not found, and later views
        // are not looked up.
        missingId: {
            id = R.id.btn_bind;
            AppCompatButton btnBind = (AppCompatButton) AppHelper.findViewById(id, rootView);
            if (btnBind == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            ImageView ivLock = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView tvId = (TextView) AppHelper.findViewById(id, rootView);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) AppHelper.findViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) AppHelper.findViewById(id, rootView);
            if (tvState == null) {
                break missingId;
            }

            // The cast requires the given view to be a CardView; any other root type throws
            // ClassCastException.
            return new ItemBindLockBinding((CardView) rootView, btnBind, ivLock, tvId, tvName,
                    tvState);
        }
        // Turns the failing int ID into its resource name for the message. For example, a missing
        // iv_lock yields a name ending in id/iv_lock.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
