/*
 * Binds the views of the activity_cloud_plan_buy layout to typed fields: three radio buttons
 * inside a radio group, a confirm button, a pager, layout containers and text labels. Callers go
 * through either inflate overload, which both inflate the layout and hand the tree to bind, or
 * call bind directly on a tree they already hold. bind resolves fifteen views in a fixed order and
 * constructs the binding only when all are present. A single absent view makes it throw with that
 * view's resource name instead. The result holds only final references and shares no state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

/**
 * Can be built only through bind, because the constructor is private. That guarantees every public
 * field refers to a real view.
 */
public final class ActivityCloudPlanBuyBinding implements ViewBinding {
    /**
     * Root of the tree, exposed by getRoot. bind casts it to LinearLayout, so the layout must use
     * that type at its root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton btnBasic;
    @NonNull
    public final AppCompatButton btnCloudBuyConfirm;
    @NonNull
    public final RadioButton btnExtended;
    @NonNull
    public final RadioButton btnPro;
    @NonNull
    public final FrameLayout flRefresh;
    @NonNull
    public final LinearLayout llCloudPlanNone;
    @NonNull
    public final RadioGroup rgContent;
    @NonNull
    public final RelativeLayout rlBottom;
    @NonNull
    public final RelativeLayout rlCloudPlan;
    @NonNull
    public final TextView tvMethod;
    @NonNull
    public final TextView tvMethodTitle;
    @NonNull
    public final TextView tvPlan;
    @NonNull
    public final TextView tvPlanTitle;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final ViewPager vpContent;

    /**
     * Assigns the fields without checks. Non-null values are ensured by bind, which is the only
     * caller.
     */
    private ActivityCloudPlanBuyBinding(@NonNull LinearLayout rootView, @NonNull RadioButton btnBasic,
                                        @NonNull AppCompatButton btnCloudBuyConfirm,
                                        @NonNull RadioButton btnExtended, @NonNull RadioButton btnPro,
                                        @NonNull FrameLayout flRefresh, @NonNull LinearLayout llCloudPlanNone,
                                        @NonNull RadioGroup rgContent, @NonNull RelativeLayout rlBottom,
                                        @NonNull RelativeLayout rlCloudPlan, @NonNull TextView tvMethod,
                                        @NonNull TextView tvMethodTitle, @NonNull TextView tvPlan,
                                        @NonNull TextView tvPlanTitle, @NonNull TextView tvType,
                                        @NonNull ViewPager vpContent) {
        this.rootView = rootView;
        this.btnBasic = btnBasic;
        this.btnCloudBuyConfirm = btnCloudBuyConfirm;
        this.btnExtended = btnExtended;
        this.btnPro = btnPro;
        this.flRefresh = flRefresh;
        this.llCloudPlanNone = llCloudPlanNone;
        this.rgContent = rgContent;
        this.rlBottom = rlBottom;
        this.rlCloudPlan = rlCloudPlan;
        this.tvMethod = tvMethod;
        this.tvMethodTitle = tvMethodTitle;
        this.tvPlan = tvPlan;
        this.tvPlanTitle = tvPlanTitle;
        this.tvType = tvType;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root is
     * detached and its layout parameters stay unresolved.
     */
    @NonNull
    public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPlanBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. The parent only supplies layout parameters for the root, and
        // attaching is handled by the check below.
        View root = inflater.inflate(R.layout.activity_cloud_plan_buy, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPlanBuyBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after an early exit from the block it names the view
        // that was missing.
        int id;
        // Each null lookup breaks out of this labeled block and skips the return. Control then
        // reaches the exception after the block. Success returns from inside.
        missingId:
        {
            id = R.id.btn_basic;
            RadioButton btnBasic = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnBasic == null) {
                break missingId;
            }

            id = R.id.btn_cloud_buy_confirm;
            // The declared type here is AppCompatButton. A view with this id of another class
            // fails the cast with ClassCastException rather than the missing-view error.
            AppCompatButton btnCloudBuyConfirm = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnCloudBuyConfirm == null) {
                break missingId;
            }

            id = R.id.btn_extended;
            RadioButton btnExtended = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnExtended == null) {
                break missingId;
            }

            id = R.id.btn_pro;
            RadioButton btnPro = (RadioButton) AppHelper.findViewByIdRecursive(id, rootView);
            if (btnPro == null) {
                break missingId;
            }

            id = R.id.fl_refresh;
            FrameLayout flRefresh = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (flRefresh == null) {
                break missingId;
            }

            id = R.id.ll_cloud_plan_none;
            LinearLayout llCloudPlanNone = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llCloudPlanNone == null) {
                break missingId;
            }

            id = R.id.rg_content;
            RadioGroup rgContent = (RadioGroup) AppHelper.findViewByIdRecursive(id, rootView);
            if (rgContent == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rl_cloud_plan;
            RelativeLayout rlCloudPlan = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (rlCloudPlan == null) {
                break missingId;
            }

            id = R.id.tv_method;
            TextView tvMethod = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvMethod == null) {
                break missingId;
            }

            id = R.id.tv_method_title;
            TextView tvMethodTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvMethodTitle == null) {
                break missingId;
            }

            id = R.id.tv_plan;
            TextView tvPlan = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPlan == null) {
                break missingId;
            }

            id = R.id.tv_plan_title;
            TextView tvPlanTitle = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPlanTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.vp_content;
            ViewPager vpContent = (ViewPager) AppHelper.findViewByIdRecursive(id, rootView);
            if (vpContent == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded. A non-LinearLayout root
            // throws ClassCastException at this point.
            return new ActivityCloudPlanBuyBinding((LinearLayout) rootView, btnBasic,
                    btnCloudBuyConfirm, btnExtended, btnPro, flRefresh, llCloudPlanNone,
                    rgContent, rlBottom, rlCloudPlan, tvMethod, tvMethodTitle, tvPlan,
                    tvPlanTitle, tvType, vpContent);
        }
        // The report names just the first missing id in lookup order. For example, if btn_pro and
        // vp_content were both absent, the block exits at btn_pro, so only it appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
