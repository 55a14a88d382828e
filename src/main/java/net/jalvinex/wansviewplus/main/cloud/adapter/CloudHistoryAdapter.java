/*
 * Shows a user's cloud storage orders in a RecyclerView and passes detail and delete taps to an
 * OnItemClickListener. For each order, onBindViewHolder picks an icon and plan name from type and
 * level and formats price, unit, payment mode and dates. It also derives a state from status and
 * from validTsEnd measured against the current clock, and only orders judged expired get a visible
 * delete button. delete removes an order by _id and keeps the list and the row animations in step.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean;

public class CloudHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all instances: the first shows the start as year.month.day with hours and minutes,
     * the second shows dates only for the start-to-end period; both use the device's default time
     * zone.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.US);
    private static SimpleDateFormat dateFormatTwo = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
    private Context context;
    private List<CloudStorageOrderBean.CloudStorageOrder> infos;
    /**
     * Optional; while it is null, taps on the more and delete buttons do nothing.
     */
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    /**
     * Receives the order of the tapped row: onDetail comes from the more button of any row,
     * onDelete from the delete button that only expired rows show.
     */
    public interface OnItemClickListener {
        void onDelete(CloudStorageOrderBean.CloudStorageOrder order);

        void onDetail(CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder);
    }

    public CloudHistoryAdapter(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.infos = new ArrayList<>();
    }

    /**
     * Needs both status "1" and an end time still in the future, so the result can change between
     * binds once the clock passes validTsEnd.
     */
    private boolean isValid(CloudStorageOrderBean.CloudStorageOrder order) {
        return TextUtils.equals(order.status, "1") && order.validTsEnd > System.currentTimeMillis();
    }

    /**
     * Depends on status "2" alone, with no time check.
     */
    private boolean isCancel(CloudStorageOrderBean.CloudStorageOrder order) {
        return TextUtils.equals(order.status, "2");
    }

    /**
     * Needs status "3" and an end time already passed; an end equal to the current millisecond
     * fails both this and isValid.
     */
    private boolean isExpired(CloudStorageOrderBean.CloudStorageOrder order) {
        return TextUtils.equals(order.status, "3") && order.validTsEnd < System.currentTimeMillis();
    }

    /**
     * Keeps the caller's list itself, which delete later removes from; a null list makes
     * getItemCount return 0 and makes delete do nothing.
     */
    public void setData(List<CloudStorageOrderBean.CloudStorageOrder> list) {
        this.infos = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        List<CloudStorageOrderBean.CloudStorageOrder> list = this.infos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PlanHistoryHolder(this.inflater.inflate(R.layout.item_cloud_buy_history, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CloudStorageOrderBean.CloudStorageOrder cloudStorageOrder = this.infos.get(i);
        PlanHistoryHolder planHistoryHolder = (PlanHistoryHolder) viewHolder;
        // Icon and name start at the basic plan and are overridden below for levels "2" and "3",
        // so any other level keeps the basic ones; orders with type 3 use the battery icon set at
        // every level.
        PlanHistoryHolder.getNameIconView(planHistoryHolder).setImageResource(cloudStorageOrder.type == 3 ? R.mipmap.ic_cloud_storage_plan_battery_basic : R.mipmap.ic_cloud_storage_plan_basic);
        PlanHistoryHolder.getNameView(planHistoryHolder).setText(this.context.getString(R.string.cloud_plan_basic));
        if (TextUtils.equals(cloudStorageOrder.level, "2")) {
            PlanHistoryHolder.getNameIconView(planHistoryHolder).setImageResource(cloudStorageOrder.type == 3 ? R.mipmap.ic_cloud_storage_plan_battery_extended : R.mipmap.ic_cloud_storage_plan_extence);
            PlanHistoryHolder.getNameView(planHistoryHolder).setText(this.context.getString(R.string.cloud_plan_extended));
        } else if (TextUtils.equals(cloudStorageOrder.level, "3")) {
            PlanHistoryHolder.getNameIconView(planHistoryHolder).setImageResource(cloudStorageOrder.type == 3 ? R.mipmap.ic_cloud_storage_plan_battery_pro : R.mipmap.ic_cloud_storage_plan_pro);
            PlanHistoryHolder.getNameView(planHistoryHolder).setText(this.context.getString(R.string.cloud_plan_pro));
        }
        // Currency and amount are joined with no space between them.
        PlanHistoryHolder.getPriceView(planHistoryHolder).setText(MiscUtils.formatWithLocale("%s%s", cloudStorageOrder.product.price.currency, cloudStorageOrder.product.price.curAmount));
        if (cloudStorageOrder.supportDevTypes.contains("16") || cloudStorageOrder.supportDevTypes.contains("6")) {
            PlanHistoryHolder.getUserAbleView(planHistoryHolder).setText(this.context.getString(R.string.add_device_battery));
        } else {
            PlanHistoryHolder.getUserAbleView(planHistoryHolder).setText(this.context.getString(R.string.cloud_ipc_camera));
        }
        // Only a yearly unit separates prepay, shown as a one-time payment, from a yearly
        // subscription; monthly and quarterly are always shown as subscriptions, and any other
        // unit string sets neither the unit text nor the type text.
        if (TextUtils.equals(cloudStorageOrder.product.unit, "yearly")) {
            PlanHistoryHolder.getUnitView(planHistoryHolder).setText(R.string.cloud_plan_unit_yearly);
            if (TextUtils.equals(cloudStorageOrder.product.buyMode, "prepay")) {
                PlanHistoryHolder.getTypeView(planHistoryHolder).setText(R.string.cloud_one_time_payment);
            } else {
                PlanHistoryHolder.getTypeView(planHistoryHolder).setText(R.string.cloud_plan_subscription_yearly);
            }
        } else if (TextUtils.equals(cloudStorageOrder.product.unit, "monthly")) {
            PlanHistoryHolder.getUnitView(planHistoryHolder).setText(R.string.cloud_plan_unit_monthly);
            PlanHistoryHolder.getTypeView(planHistoryHolder).setText(R.string.cloud_plan_subscription_monthly);
        } else if (TextUtils.equals(cloudStorageOrder.product.unit, "quarterly")) {
            PlanHistoryHolder.getUnitView(planHistoryHolder).setText(R.string.cloud_plan_unit_quarterly);
            PlanHistoryHolder.getTypeView(planHistoryHolder).setText(R.string.cloud_plan_subscription_quarterly);
        }
        // validTsStart and validTsEnd are milliseconds since the epoch; the time line shows the
        // start to the minute, while the period line shows both ends as dates only, joined by " -
        // ".
        PlanHistoryHolder.getTimeView(planHistoryHolder).setText(dateFormat.format(new Date(cloudStorageOrder.validTsStart)));
        PlanHistoryHolder.getPeriodView(planHistoryHolder).setText(MiscUtils.formatWithLocale("%s - %s", dateFormatTwo.format(new Date(cloudStorageOrder.validTsStart)), dateFormatTwo.format(new Date(cloudStorageOrder.validTsEnd))));
        // The checks run in this order, so an order that passes isValid never reaches the others;
        // an order with status "1" whose end has passed fails all three, so the final branch clears
        // the state view and hides the delete button for it.
        if (isValid(cloudStorageOrder)) {
            PlanHistoryHolder.getStateView(planHistoryHolder).setBackgroundColor(this.context.getResources().getColor(R.color.afColorPrimary));
            PlanHistoryHolder.getStateView(planHistoryHolder).setText(R.string.cloud_plan_in_use);
            // 8 is View.GONE; the listener is cleared as well, so a recycled row that last showed
            // an expired order cannot fire onDelete for this one.
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setVisibility(View.GONE);
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setOnClickListener((View.OnClickListener) null);
        } else if (isCancel(cloudStorageOrder)) {
            PlanHistoryHolder.getStateView(planHistoryHolder).setBackgroundColor(this.context.getResources().getColor(R.color.afPatternLockErrInner));
            PlanHistoryHolder.getStateView(planHistoryHolder).setText(R.string.cloud_plan_unsubscribed);
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setVisibility(View.GONE);
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setOnClickListener((View.OnClickListener) null);
        } else if (isExpired(cloudStorageOrder)) {
            PlanHistoryHolder.getStateView(planHistoryHolder).setBackgroundColor(this.context.getResources().getColor(R.color.afButtonDisabled));
            PlanHistoryHolder.getStateView(planHistoryHolder).setText(R.string.cloud_plan_expired);
            // 0 is View.VISIBLE; the delete button appears only on orders that pass isExpired.
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setVisibility(View.VISIBLE);
            // The listener holds this order object rather than the position, so the tap reports the
            // right order even after rows shift.
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setOnClickListener(v -> invokeDelete(this, cloudStorageOrder, v));
        } else {
            // 0 is a transparent background; nothing from a recycled row's previous order is kept.
            PlanHistoryHolder.getStateView(planHistoryHolder).setBackgroundColor(Color.TRANSPARENT);
            PlanHistoryHolder.getStateView(planHistoryHolder).setText("");
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setVisibility(View.GONE);
            PlanHistoryHolder.getDeleteView(planHistoryHolder).setOnClickListener((View.OnClickListener) null);
        }
        // Attached for every row whatever its state, so details can be opened for valid, cancelled
        // and expired orders alike.
        PlanHistoryHolder.getMoreView(planHistoryHolder).setOnClickListener(v -> invokeDetail(this, cloudStorageOrder, v));
    }

    /**
     * Forwards the order to the listener's onDetail when a listener is set, and otherwise does
     * nothing.
     */
    public static void invokeDetail(CloudHistoryAdapter adapter, CloudStorageOrderBean.CloudStorageOrder order, View view) {
        adapter.handleDetail(order, view);
    }

    public static void invokeDelete(CloudHistoryAdapter adapter, CloudStorageOrderBean.CloudStorageOrder order, View view) {
        adapter.handleDelete(order, view);
    }

    private void handleDetail(CloudStorageOrderBean.CloudStorageOrder order, View view) {
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onDetail(order);
        }
    }

    /**
     * Uses the same null guard as handleDetail, but calls onDelete.
     */
    private void handleDelete(CloudStorageOrderBean.CloudStorageOrder order, View view) {
        OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onDelete(order);
        }
    }

    /**
     * Removes only the first order whose _id equals str, then stops; a null or empty list, or no
     * match, leaves everything unchanged.
     */
    public void delete(String str) {
        if (this.infos != null && this.infos.size() > 0) {
            for (int i = 0; i < this.infos.size(); i++) {
                if (TextUtils.equals(this.infos.get(i)._id, str)) {
                    this.infos.remove(i);
                    // E.g. with five orders and the match at index 1, the list shrinks to four,
                    // row 1 is reported removed, and notifyItemRangeChanged(1, 4 - 1 - 1 = 2)
                    // rebinds positions 1 and 2 after the shift.
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, (this.infos.size() - i) - 1);
                    return;
                }
            }
        }
    }

    /**
     * Holds the icon, state, price, plan and date views of one order row, found once at inflation
     * and read by onBindViewHolder through the static accessors.
     */
    public class PlanHistoryHolder extends RecyclerView.ViewHolder {
        private ImageView iv_delete;
        private ImageView iv_more;
        private ImageView iv_name;
        private TextView tv_name;
        private TextView tv_period;
        private TextView tv_price;
        private TextView tv_state;
        private TextView tv_time;
        private TextView tv_type;
        private TextView tv_unit;
        private TextView tv_user_able;

        private PlanHistoryHolder(View view) {
            super(view);
            this.iv_name = (ImageView) view.findViewById(R.id.iv_name);
            this.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_state = (TextView) view.findViewById(R.id.tv_state);
            this.tv_user_able = (TextView) view.findViewById(R.id.tv_user_able);
            this.tv_type = (TextView) view.findViewById(R.id.tv_type);
            this.tv_price = (TextView) view.findViewById(R.id.tv_price);
            this.tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_period = (TextView) view.findViewById(R.id.tv_period);
            this.iv_more = (ImageView) view.findViewById(R.id.iv_more);
        }

        static ImageView getDeleteView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.iv_delete;
        }

        static ImageView getMoreView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.iv_more;
        }

        static ImageView getNameIconView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.iv_name;
        }

        static TextView getNameView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_name;
        }

        static TextView getPeriodView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_period;
        }

        static TextView getPriceView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_price;
        }

        static TextView getStateView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_state;
        }

        static TextView getTimeView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_time;
        }

        static TextView getTypeView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_type;
        }

        static TextView getUnitView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_unit;
        }

        static TextView getUserAbleView(PlanHistoryHolder planHistoryHolder) {
            return planHistoryHolder.tv_user_able;
        }
    }
}
