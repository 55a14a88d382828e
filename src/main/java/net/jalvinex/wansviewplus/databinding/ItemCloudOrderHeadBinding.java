/*
 * Holds typed references to the views of the item_cloud_order_head layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the inflate overloads, which
 * always end in bind, or pass an already inflated view straight to bind. bind looks up fifteen
 * child views by ID in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws with the name of the first missing ID. All references are final and set once in
 * the private constructor, so the binding reflects the view tree as it was at bind time.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudOrderHeadBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and exposed only through getRoot, which
     * returns it typed as ConstraintLayout so callers need no cast.
     */
    private final ConstraintLayout rootView;

    /**
     * The public view fields are assigned only by the constructor, and bind calls the constructor
     * only after every lookup returned non-null, so none of them is null on a binding that bind
     * returns.
     */
    public final AppCompatButton btnReSub;

    public final LinearLayout itemExpired;

    public final LinearLayout itemNormal;

    public final ImageView ivCamera;

    public final ImageView ivSetting;

    public final ImageView ivTime;

    public final LinearLayout llDay;

    public final LinearLayout llNum;

    public final LinearLayout rlTittleContent;

    public final TextView tvDeviceNum;

    public final TextView tvPlanDaysLeft;

    public final TextView tvPlanName;

    public final TextView tvTimeNum;

    public final TextView tvUnsubscribed;

    public final TextView tvUnsubscribedExpired;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor stores them without further checks.
     */
    private ItemCloudOrderHeadBinding(ConstraintLayout rootView, AppCompatButton btnReSub,
            LinearLayout itemExpired, LinearLayout itemNormal, ImageView ivCamera,
            ImageView ivSetting, ImageView ivTime, LinearLayout llDay, LinearLayout llNum,
            LinearLayout rlTittleContent, TextView tvDeviceNum, TextView tvPlanDaysLeft,
            TextView tvPlanName, TextView tvTimeNum, TextView tvUnsubscribed,
            TextView tvUnsubscribedExpired) {
        this.rootView = rootView;
        this.btnReSub = btnReSub;
        this.itemExpired = itemExpired;
        this.itemNormal = itemNormal;
        this.ivCamera = ivCamera;
        this.ivSetting = ivSetting;
        this.ivTime = ivTime;
        this.llDay = llDay;
        this.llNum = llNum;
        this.rlTittleContent = rlTittleContent;
        this.tvDeviceNum = tvDeviceNum;
        this.tvPlanDaysLeft = tvPlanDaysLeft;
        this.tvPlanName = tvPlanName;
        this.tvTimeNum = tvTimeNum;
        this.tvUnsubscribed = tvUnsubscribed;
        this.tvUnsubscribedExpired = tvUnsubscribedExpired;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params are generated for the root and nothing attaches
     * it to a view.
     */
    public static ItemCloudOrderHeadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCloudOrderHeadBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, then adds the root by
        // hand; passing parent still lets the inflater build layout params for the root. parent
        // must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_cloud_order_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on a layout that lacks any expected ID instead of returning a binding with null
     * fields. Lookups run in field order and stop at the first null, so only that ID is reported.
     * For example, if tv_plan_name and tv_time_num were both absent, id would hold
     * R.id.tv_plan_name at the break and tv_time_num would never be searched.
     */
    public static ItemCloudOrderHeadBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_re_sub;
            AppCompatButton btnReSub = AppHelper.findViewByIdRecursive(id, rootView);
            if (btnReSub == null) {
                break missingId;
            }

            id = R.id.item_expired;
            LinearLayout itemExpired = AppHelper.findViewByIdRecursive(id, rootView);
            if (itemExpired == null) {
                break missingId;
            }

            id = R.id.item_normal;
            LinearLayout itemNormal = AppHelper.findViewByIdRecursive(id, rootView);
            if (itemNormal == null) {
                break missingId;
            }

            id = R.id.iv_camera;
            ImageView ivCamera = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_time;
            ImageView ivTime = AppHelper.findViewByIdRecursive(id, rootView);
            if (ivTime == null) {
                break missingId;
            }

            id = R.id.ll_day;
            LinearLayout llDay = AppHelper.findViewByIdRecursive(id, rootView);
            if (llDay == null) {
                break missingId;
            }

            id = R.id.ll_num;
            LinearLayout llNum = AppHelper.findViewByIdRecursive(id, rootView);
            if (llNum == null) {
                break missingId;
            }

            id = R.id.rl_tittle_content;
            LinearLayout rlTittleContent = AppHelper.findViewByIdRecursive(id, rootView);
            if (rlTittleContent == null) {
                break missingId;
            }

            id = R.id.tv_device_num;
            TextView tvDeviceNum = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDeviceNum == null) {
                break missingId;
            }

            id = R.id.tv_plan_days_left;
            TextView tvPlanDaysLeft = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPlanDaysLeft == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            TextView tvPlanName = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_time_num;
            TextView tvTimeNum = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTimeNum == null) {
                break missingId;
            }

            id = R.id.tv_unsubscribed;
            TextView tvUnsubscribed = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvUnsubscribed == null) {
                break missingId;
            }

            id = R.id.tv_unsubscribed_expired;
            TextView tvUnsubscribedExpired = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvUnsubscribedExpired == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout only here, after all lookups succeed, so a root
            // of another type fails with ClassCastException instead of the missing-view error.
            return new ItemCloudOrderHeadBinding((ConstraintLayout) rootView, btnReSub, itemExpired, itemNormal, ivCamera, ivSetting, ivTime, llDay, llNum, rlTittleContent, tvDeviceNum, tvPlanDaysLeft, tvPlanName, tvTimeNum, tvUnsubscribed, tvUnsubscribedExpired);
        }
        // Reached only through a break, so id holds the ID whose lookup came back null;
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
