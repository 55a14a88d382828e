/*
 * Shows cloud-storage plans as cards in a RecyclerView, each offering a yearly option on its top
 * radio button and a quarterly or monthly option on its bottom one. setData sorts the plans by
 * level and triggers a rebind. onBindViewHolder picks the background and title from the level,
 * fills in the prices (struck through when isFree is set), and works out the yearly saving. Every
 * holder adds its two radio buttons to the shared buttonList, so checking any button unchecks all
 * the others across cards. The choice is reported through onRadioSelected with the plan and a
 * period string.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Price;
import net.jalvinex.wansviewplus.support.utils.SizeUtil;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

public class CloudStoragePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CloudStoragePlanBean.CloudStoragePlan> mInfos;
    /**
     * Always prints two decimals with at least one integer digit, e.g. 7.0 becomes "7.00" and 0.5
     * becomes "0.50".
     */
    private DecimalFormat fnum = new DecimalFormat("##0.00");
    private boolean isFree;
    private OnItemClickListener listener;
    private onRadioSelected onRadioSelected;
    private Context context;

    /**
     * Shared by all holders and filled as each holder is created. It is never cleared, so it holds
     * the buttons of every holder this adapter has built.
     */
    private List<RadioButton> buttonList = new ArrayList<>();

    public CloudStoragePlanAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置RadioButton选中
     */
    private void setRadioChecked(RadioButton button) {
        // Compares by reference, so only the passed button stays checked. Unchecking the others
        // fires their listeners with false, which the listeners ignore, so no extra selection is
        // reported.
        if (buttonList.size() > 0) {
            for (RadioButton btn : buttonList) {
                if (button == btn) {
                    btn.setChecked(true);
                } else {
                    btn.setChecked(false);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData has supplied a list.
        return mInfos == null ? 0 : mInfos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CloudStoragePlanBean.CloudStoragePlan info = mInfos.get(position);
        PlanHolder planHolder = (PlanHolder) holder;
        // Basic styling is applied first as the default. Levels other than "2" and "3" show as
        // basic, and a recycled holder that last showed another level is reset.
        planHolder.ll_content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_basic);
        planHolder.tv_plan_name.setText(R.string.cloud_plan_basic);
        if (TextUtils.equals(info.level, "2")) {
            planHolder.ll_content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_extented);
            planHolder.tv_plan_name.setText(R.string.cloud_plan_extended);
        } else if (TextUtils.equals(info.level, "3")) {
            planHolder.ll_content.setBackgroundResource(R.mipmap.ic_cloudstorage_plan_bg_pro);
            planHolder.tv_plan_name.setText(R.string.cloud_plan_pro);
        }
        // The day count is both substituted into the template and passed with the white colour to
        // StringUtil.formatRichText.
        planHolder.tv_days.setText(StringUtil.formatRichText(
                String.format(context.getResources().getString(R.string.cloud_storage), info.cycleDays), info.cycleDays, context.getResources().getColor(R.color.white)));
        planHolder.tv_camera_num.setText(StringUtil.formatRichText(
                String.format(context.getResources().getString(R.string.cloud_support), info.limitDevices), info.limitDevices, context.getResources().getColor(R.color.white)));
        // Holds a year's cost at the bottom option's price. It stays 0 when the plan has neither a
        // quarterly nor a monthly price, which hides the saving text.
        float special = 0f;
        if (info.yearly != null) {
            Price price = info.yearly.price;
            // In free-trial mode the main slot shows the trial label and the real price moves to
            // the struck-through slot.
            if (isFree) {
                planHolder.tv_top_cur.setText(R.string.cloud_storage_free_trial);
                planHolder.tv_top_ori.setVisibility(View.VISIBLE);
                planHolder.tv_top_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                planHolder.tv_top_ori.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
            } else {
                planHolder.tv_top_cur.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_yearly));
                // Hiding this is needed because a recycled holder may still show the
                // struck-through price from a trial-mode bind.
                planHolder.tv_top_ori.setVisibility(View.GONE);
            }
        }
        if (info.quarterly != null) {
            Price price = info.quarterly.price;
            if (isFree) {
                planHolder.tv_bottom_cur.setText(R.string.cloud_storage_free_trial);
                planHolder.tv_bottom_ori.setVisibility(View.VISIBLE);
                planHolder.tv_bottom_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                planHolder.tv_bottom_ori.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
            } else {
                planHolder.tv_bottom_cur.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_quarterly));
                planHolder.tv_bottom_ori.setVisibility(View.GONE);
            }
            planHolder.tv_quarterly.setText(R.string.cloud_storage_quarterly);
            // Four quarters make a year, e.g. a curAmount of "10.00" gives 40. A non-numeric
            // amount throws NumberFormatException.
            special = Float.parseFloat(price.curAmount) * 4;
        }
        // Checked after quarterly, so when both exist the monthly price overwrites the bottom
        // texts, the label and special.
        if (info.monthly != null) {
            Price price = info.monthly.price;
            if (isFree) {
                planHolder.tv_bottom_cur.setText(R.string.cloud_storage_free_trial);
                planHolder.tv_bottom_ori.setVisibility(View.VISIBLE);
                planHolder.tv_bottom_ori.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                planHolder.tv_bottom_ori.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
            } else {
                planHolder.tv_bottom_cur.setText(price.currency + price.curAmount
                        + "/" + context.getResources().getString(R.string.cloud_plan_unit_monthly));
                planHolder.tv_bottom_ori.setVisibility(View.GONE);
            }
            planHolder.tv_quarterly.setText(R.string.cloud_storage_monthly);
            // Twelve months make a year, e.g. "3.50" gives 42.
            special = Float.parseFloat(price.curAmount) * 12;
        }
        if (special == 0) {
            // Cleared explicitly so a recycled holder does not keep the previous plan's saving.
            planHolder.tv_top_save.setText("");
        } else {
            // The saving is the bottom option's yearly cost minus the yearly price, e.g. 42 - 35
            // gives "7.00". This reads info.yearly, so a plan with a bottom price must also have a
            // yearly price.
            planHolder.tv_top_save.setText(String.format(context.getResources().getString(R.string.cloud_storage_save_year), fnum.format(special - Float.valueOf(info.yearly.price.curAmount))));
        }
        // Set on every bind so the lambda captures the plan now at this position, not the one the
        // holder showed before.
        planHolder.btnTop.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                setRadioChecked((RadioButton) compoundButton);
                if (onRadioSelected != null) {
                    onRadioSelected.radioButtonSelect(info, "Annually");
                }
            }
        });
        planHolder.btnBottom.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                setRadioChecked((RadioButton) compoundButton);
                if (onRadioSelected != null) {
                    // Reports "quarterly" whenever the plan has a quarterly price, otherwise
                    // "monthly".
                    onRadioSelected.radioButtonSelect(info,
                            info.quarterly == null ? "monthly" : "quarterly");
                }
            }
        });
        // Runs after the listener is attached, so if the button was unchecked this reports the
        // first card's yearly choice and unchecks every other button. If it is already checked,
        // CompoundButton fires no change and nothing is reported.
        if (position == 0) {
            planHolder.btnTop.setChecked(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_plan, parent, false);
        return new PlanHolder(view);
    }

    /**
     * 更新套餐
     */
    public void setData(List<CloudStoragePlanBean.CloudStoragePlan> list) {
        // Sorts the caller's list in place. level is compared as a String, so the order is
        // lexicographic, e.g. "10" sorts before "2". A null level throws.
        Collections.sort(list, new Comparator<CloudStoragePlanBean.CloudStoragePlan>() {
            @Override
            public int compare(CloudStoragePlanBean.CloudStoragePlan o1, CloudStoragePlanBean.CloudStoragePlan o2) {
                return o1.level.compareTo(o2.level);
            }
        });
        // Keeps the caller's list itself, so later changes to it appear on the next bind.
        this.mInfos = list;
        notifyDataSetChanged();
    }


    /**
     * 设置是否显示免费试用
     */
    public void setIsFree(boolean isFree) {
        // Does not notify the adapter, so the new mode only appears on rows bound after this call,
        // e.g. when it is set before setData.
        this.isFree = isFree;

    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CloudStoragePlanBean.CloudStoragePlan info);
    }

    /**
     * Non-static so that it can use the adapter's context and buttonList.
     */
    public class PlanHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout root;
        private LinearLayout ll_content;
        private TextView tv_days;
        private TextView tv_plan_name;
        private CardView cardView;
        private TextView tv_camera_num;
        private TextView tv_quarterly;
        private TextView tv_top_save;
        private TextView tv_top_ori, tv_bottom_ori;
        private TextView tv_top_cur, tv_bottom_cur;
        private RadioButton btnTop, btnBottom;

        private PlanHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.item_root);
            cardView = itemView.findViewById(R.id.cardView);
            ll_content = itemView.findViewById(R.id.ll_content);
            tv_plan_name = itemView.findViewById(R.id.tv_plan_name);
            tv_days = itemView.findViewById(R.id.tv_days);
            tv_camera_num = itemView.findViewById(R.id.tv_camera_num);
            tv_quarterly = itemView.findViewById(R.id.tv_quarterly);
            btnTop = itemView.findViewById(R.id.rb_top_choose);
            btnBottom = itemView.findViewById(R.id.rb_bottom_choose);
            tv_top_save = itemView.findViewById(R.id.tv_top_save);
            tv_top_cur = itemView.findViewById(R.id.tv_top_cur);
            tv_bottom_cur = itemView.findViewById(R.id.tv_bottom_cur);
            tv_top_ori = itemView.findViewById(R.id.tv_top_ori);
            tv_bottom_ori = itemView.findViewById(R.id.tv_bottom_ori);
            // Registering at creation time rather than at bind time adds each button to the group
            // exactly once.
            buttonList.add(btnTop);
            buttonList.add(btnBottom);
            setRootWith();
        }

        private void setRootWith() {
            int screenWidth = SizeUtil.getScreenWidth(context);
            // The card width is 78.6% of the screen width, truncated, e.g. 1080 px gives 848. The
            // height wraps the content.
            root.setLayoutParams(new ConstraintLayout.LayoutParams((int) (screenWidth * 0.786),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setRadio(int pos) {
        getItemId(pos);
    }

    public void setOnRadioSelected(CloudStoragePlanAdapter.onRadioSelected onRadioSelected) {
        this.onRadioSelected = onRadioSelected;
    }

    /**
     * type is "Annually", "quarterly" or "monthly", exactly as passed by the bind listeners.
     */
    public interface onRadioSelected {
        void radioButtonSelect(CloudStoragePlanBean.CloudStoragePlan plan, String type);
    }
}
