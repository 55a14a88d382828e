package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Instances are immutable: every reference is final and set once in the constructor, so a holder
 * stays tied to the one view tree it was bound to.
 */
public final class ItemCloudBuyHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivName;

    @NonNull
    public final LinearLayout llName;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final RelativeLayout rlAction;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPeriod;

    @NonNull
    public final TextView tvPeriodTips;

    @NonNull
    public final TextView tvPrice;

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

    @NonNull
    public final TextView tvUseType;

    @NonNull
    public final TextView tvUserAble;

    @NonNull
    public static ItemCloudBuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and receives no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public  View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ItemCloudBuyHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build the root's layout parameters.
        // attachToRoot stays false so the returned view is the layout root that bind expects, not
        // parent.
        View root = inflater.inflate(R.layout.item_cloud_buy_history, parent, false);
        if (attachToParent) {
            // This manual attach dereferences parent, so attachToParent true needs a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Eleven TextView parameters follow one another, so the compiler cannot catch two of them
     * swapped; bind must pass them in exactly this order.
     */
    private ItemCloudBuyHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivDelete, @NonNull ImageView ivMore, @NonNull ImageView ivName,
            @NonNull LinearLayout llName, @NonNull LinearLayout llPrice,
            @NonNull RelativeLayout rlAction, @NonNull TextView tvName, @NonNull TextView tvPeriod,
            @NonNull TextView tvPeriodTips, @NonNull TextView tvPrice, @NonNull TextView tvState,
            @NonNull TextView tvTime, @NonNull TextView tvTimeTips, @NonNull TextView tvType,
            @NonNull TextView tvUnit, @NonNull TextView tvUseType, @NonNull TextView tvUserAble) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivMore = ivMore;
        this.ivName = ivName;
        this.llName = llName;
        this.llPrice = llPrice;
        this.rlAction = rlAction;
        this.tvName = tvName;
        this.tvPeriod = tvPeriod;
        this.tvPeriodTips = tvPeriodTips;
        this.tvPrice = tvPrice;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTimeTips = tvTimeTips;
        this.tvType = tvType;
        this.tvUnit = tvUnit;
        this.tvUseType = tvUseType;
        this.tvUserAble = tvUserAble;
    }

    @NonNull
    public static ItemCloudBuyHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so on a break it names the first missing view in this
        // order. For example, if iv_delete and iv_more are found but iv_name is not, id is
        // R.id.iv_name and none of the fourteen later lookups run.
        missingId: {
            id = R.id.iv_delete;
            // Each result is cast to the type the field declares. A view found under this ID with
            // another type throws ClassCastException rather than breaking out.
            ImageView ivDelete = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_name;
            ImageView ivName = (ImageView) AppHelper.findViewById(id, rootView);
            if (ivName == null) {
                break missingId;
            }

            id = R.id.ll_name;
            LinearLayout llName = (LinearLayout) AppHelper.findViewById(id, rootView);
            if (llName == null) {
                break missingId;
            }

            id = R.id.ll_price;
            LinearLayout llPrice = (LinearLayout) AppHelper.findViewById(id, rootView);
            if (llPrice == null) {
                break missingId;
            }

            id = R.id.rl_action;
            RelativeLayout rlAction = (RelativeLayout) AppHelper.findViewById(id, rootView);
            if (rlAction == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = (TextView) AppHelper.findViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_period;
            TextView tvPeriod = (TextView) AppHelper.findViewById(id, rootView);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tv_period_tips;
            TextView tvPeriodTips = (TextView) AppHelper.findViewById(id, rootView);
            if (tvPeriodTips == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = (TextView) AppHelper.findViewById(id, rootView);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) AppHelper.findViewById(id, rootView);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) AppHelper.findViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_tips;
            TextView tvTimeTips = (TextView) AppHelper.findViewById(id, rootView);
            if (tvTimeTips == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = (TextView) AppHelper.findViewById(id, rootView);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_unit;
            TextView tvUnit = (TextView) AppHelper.findViewById(id, rootView);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tv_use_type;
            TextView tvUseType = (TextView) AppHelper.findViewById(id, rootView);
            if (tvUseType == null) {
                break missingId;
            }

            id = R.id.tv_user_able;
            TextView tvUserAble = (TextView) AppHelper.findViewById(id, rootView);
            if (tvUserAble == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast, and the arguments follow the
            // constructor's parameter order one for one.
            return new ItemCloudBuyHistoryBinding((RelativeLayout) rootView, ivDelete, ivMore,
                    ivName, llName, llPrice, rlAction, tvName, tvPeriod, tvPeriodTips, tvPrice,
                    tvState, tvTime, tvTimeTips, tvType, tvUnit, tvUseType, tvUserAble);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // missing view even though only its int ID was kept.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
