/*
 * Holds typed references to the eight views of the activity_on_if_setting layout, so an activity
 * can reach its inputs and switches without repeated lookups. The inflate methods create the
 * layout, attach it to a parent only when asked, and then call bind. bind checks every required id
 * under the root in declaration order. It either builds the binding or throws naming the first id
 * it could not find.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Only bind calls the private constructor, so a returned binding never has a null view field.
 */
public final class ActivityOnIfSettingBinding implements ViewBinding {
    /**
     * This is the bind argument cast to LinearLayout; getRoot and getRootView hand back this same
     * object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llUserItem;

    @NonNull
    public final LinearLayout llVerificationItem;

    /**
     * The three MaterialEditText fields each require a view of that class under their id, because
     * bind casts each result without checking its type.
     */
    @NonNull
    public final MaterialEditText metOnIfPort;

    @NonNull
    public final MaterialEditText metUserName;

    @NonNull
    public final MaterialEditText metUserPassword;

    @NonNull
    public final RelativeLayout rlPortItem;

    /**
     * The two switches are separate lookups. Nothing in this class links either one to the layouts
     * or text fields it sits beside.
     */
    @NonNull
    public final SwitchCompat scOnIfStatus;

    @NonNull
    public final SwitchCompat scVerificationStatus;

    @NonNull
    public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is created detached and carries no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ActivityOnIfSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false, so this returns the new view rather than parent;
        // attaching, if requested, happens just below.
        View root = inflater.inflate(R.layout.activity_on_if_setting, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws here, because there is no null check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ActivityOnIfSettingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llUserItem, @NonNull LinearLayout llVerificationItem,
            @NonNull MaterialEditText metOnIfPort, @NonNull MaterialEditText metUserName,
            @NonNull MaterialEditText metUserPassword, @NonNull RelativeLayout rlPortItem,
            @NonNull SwitchCompat scOnIfStatus, @NonNull SwitchCompat scVerificationStatus) {
        this.rootView = rootView;
        this.llUserItem = llUserItem;
        this.llVerificationItem = llVerificationItem;
        this.metOnIfPort = metOnIfPort;
        this.metUserName = metUserName;
        this.metUserPassword = metUserPassword;
        this.rlPortItem = rlPortItem;
        this.scOnIfStatus = scOnIfStatus;
        this.scVerificationStatus = scVerificationStatus;
    }

    /**
     * Example: if met_user_name is absent, the two LinearLayouts and metOnIfPort are found, the
     * fourth lookup returns null, and the exception names met_user_name. The remaining four ids
     * are never looked up.
     */
    @NonNull
    public static ActivityOnIfSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ll_user_item;
            LinearLayout llUserItem = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llUserItem == null) {
                break missingId;
            }

            id = R.id.ll_verification_item;
            LinearLayout llVerificationItem = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llVerificationItem == null) {
                break missingId;
            }

            id = R.id.met_on_if_port;
            MaterialEditText metOnIfPort = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
            if (metOnIfPort == null) {
                break missingId;
            }

            id = R.id.met_user_name;
            MaterialEditText metUserName = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
            if (metUserName == null) {
                break missingId;
            }

            id = R.id.met_user_password;
            MaterialEditText metUserPassword = (MaterialEditText) AppHelper.findViewByIdRecursive(id, rootView);
            if (metUserPassword == null) {
                break missingId;
            }

            id = R.id.rl_port_item;
            RelativeLayout rlPortItem = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (rlPortItem == null) {
                break missingId;
            }

            id = R.id.sc_on_if_status;
            SwitchCompat scOnIfStatus = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
            if (scOnIfStatus == null) {
                break missingId;
            }

            id = R.id.sc_verification_status;
            SwitchCompat scVerificationStatus = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
            if (scVerificationStatus == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; a root that is not a LinearLayout fails at
            // this cast.
            return new ActivityOnIfSettingBinding((LinearLayout) rootView, llUserItem,
                    llVerificationItem, metOnIfPort, metUserName, metUserPassword, rlPortItem,
                    scOnIfStatus, scVerificationStatus);
        }
        // id still holds the value set just before the failed lookup, so the message names the
        // view that stopped the bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
