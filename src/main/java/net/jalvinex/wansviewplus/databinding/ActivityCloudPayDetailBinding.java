/*
 * Binds the views of the activity_cloud_pay_detail layout to typed fields, so callers can read
 * them without looking them up again. A binding is made either by one of the inflate overloads,
 * which both end in bind, or by passing an already inflated tree straight to bind. bind looks up
 * fifteen views under the root in a fixed order and builds the object only when every one is
 * found. Otherwise it throws, naming the first id that was absent. The object holds only final
 * references and keeps no other state.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout;

import app.ui.view.AppHelper;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * once an instance exists.
 */
public final class ActivityCloudPayDetailBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. It is cast to LinearLayout in bind, so the
     * layout's root element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivName;
    @NonNull
    public final SwipeRefreshLayout layoutRefresh;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final LinearLayout llPrice;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPeriod;
    @NonNull
    public final TextView tvPeriodTips;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvRemove;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTimeTips;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvUnit;

    /**
     * Stores the references exactly as given and checks nothing, because bind has already rejected
     * every null lookup before calling it.
     */
    private ActivityCloudPayDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivName,
                                          @NonNull SwipeRefreshLayout layoutRefresh, @NonNull LinearLayout llName,
                                          @NonNull LinearLayout llPrice, @NonNull RecyclerView rvHistory,
                                          @NonNull TextView tvName, @NonNull TextView tvPeriod,
                                          @NonNull TextView tvPeriodTips, @NonNull TextView tvPrice,
                                          @NonNull TextView tvRemove, @NonNull TextView tvState,
                                          @NonNull TextView tvTime, @NonNull TextView tvTimeTips,
                                          @NonNull TextView tvType, @NonNull TextView tvUnit) {
        this.rootView = rootView;
        this.ivName = ivName;
        this.layoutRefresh = layoutRefresh;
        this.llName = llName;
        this.llPrice = llPrice;
        this.rvHistory = rvHistory;
        this.tvName = tvName;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTips = tvPeriodTips;
        this.tvPrice = tvPrice;
        this.tvRemove = tvRemove;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTimeTips = tvTimeTips;
        this.tvType = tvType;
        this.tvUnit = tvUnit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not resolved against any
     * container, and the view is returned detached.
     */
    @NonNull
    public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCloudPayDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The parent is passed only so that the root
        // gets layout parameters suited to it. Attaching, if asked for, happens separately below.
        View root = inflater.inflate(R.layout.activity_cloud_pay_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCloudPayDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so that when the labeled block is left early it still
        // holds the id that was not found.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and falling through to
        // the exception after it. Finding all fifteen views returns from inside the block.
        missingId:
        {
            id = R.id.iv_name;
            // A view that has this id but a different class makes the cast throw
            // ClassCastException rather than the missing-view error.
            ImageView ivName = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SwipeRefreshLayout layoutRefresh = (SwipeRefreshLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llName == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.rv_history;
            RecyclerView rvHistory = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
            if (rvHistory == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_tips;
            TextView tvPeriodTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPeriodTips == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_tips;
            TextView tvTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
            if (tvUnit == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups succeed. A root of any other type
            // throws ClassCastException.
            return new ActivityCloudPayDetailBinding((LinearLayout) rootView, ivName, layoutRefresh,
                    llName, llPrice, rvHistory, tvName, tvPeriod, tvPeriodTips, tvPrice, tvRemove,
                    tvState, tvTime, tvTimeTips, tvType, tvUnit);
        }
        // Only the first absent id in lookup order is reported. If both tv_period and tv_unit were
        // missing, the block breaks at tv_period and the message names only it. getResourceName
        // gives the full package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
