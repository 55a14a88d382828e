/*
 * Shows a full-width bottom sheet offering up to two purchase options of one cloud storage plan,
 * and reports which option the user tapped. A caller sets a listener, then calls show with the
 * plan and a trial flag. show stores both before the dialog appears, so onCreate binds the views
 * once and onStart fills them through refreshView on every showing. refreshView picks a longer
 * period as option one and a shorter one as option two, and keeps them in planOne and planTwo for
 * onClick to hand back with the plan.
 */
package net.jalvinex.wansviewplus.support.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package;

public class CloudPlanDialog extends Dialog implements View.OnClickListener {
    private Context context;

    /**
     * Prints at least one integer digit and exactly two decimals, so a saving of 10 shows as
     * "10.00" and 0.5 as "0.50".
     */
    private DecimalFormat fnum = new DecimalFormat("##0.00");

    private CloudStoragePlanBean.CloudStoragePlan itemInfo;
    private Package planOne;
    private Package planTwo;

    private LinearLayout ll_one;
    private LinearLayout ll_two;

    private TextView tv_price_one;
    private TextView tv_time_one;
    private TextView tv_free_one;
    private TextView tv_price_two;
    private TextView tv_time_two;
    private TextView tv_free_two;
    private TextView tv_save_one;
    private TextView tv_save_two;

    /**
     * Set only by show; when true, each filled option also gets the free-trial text built from the
     * plan's trialDays.
     */
    private boolean hasTrial = false;

    private CloudPlanDialog.OnDialogClickListener listener;

    public CloudPlanDialog(Context context) {
        super(context, R.style.FullscreenDialog);
        this.context = context;
    }

    public CloudPlanDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Options are chosen by priority. If there is a yearly plan, it is option one, with monthly or
     * else quarterly as option two. Otherwise quarterly is option one, with monthly as option two.
     * With neither yearly nor quarterly, nothing is written. Only option one's saving label is
     * ever filled. planTwo and option two's texts are cleared first; planOne is assigned only in
     * the branches taken, so if it is not found it keeps what an earlier show left there, which is
     * null at first.
     */
    private void refreshView() {
        planTwo = null;
        tv_price_two.setText("");
        tv_time_two.setText("");
        tv_free_two.setText("");
        if (itemInfo.yearly != null && itemInfo.yearly.price != null) {
            planOne = itemInfo.yearly;
            tv_price_one.setText(String.format("%s%s", itemInfo.yearly.price.currency, itemInfo.yearly.price.curAmount));
            tv_time_one.setText(R.string.cloud_plan_unit_year);

            // The price arrives as text; Float.parseFloat throws NumberFormatException for a
            // non-numeric amount, and that exception would leave onStart.
            float curAmount = Float.parseFloat(itemInfo.yearly.price.curAmount);

            if (hasTrial)
                tv_free_one.setText(String.format(context.getResources().getString(R.string.cloud_free_for_days), itemInfo.trialDays));

            if (itemInfo.monthly != null && itemInfo.monthly.price != null) {
                planTwo = itemInfo.monthly;
                tv_price_two.setText(String.format("%s%s", itemInfo.monthly.price.currency, itemInfo.monthly.price.curAmount));
                tv_time_two.setText(R.string.cloud_plan_unit_month);
                if (hasTrial)
                    tv_free_two.setText(String.format(context.getResources().getString(R.string.cloud_free_for_days), itemInfo.trialDays));
                float monthlyAmount = Float.parseFloat(itemInfo.monthly.price.curAmount);
                // Compares a year bought yearly against twelve monthly payments, using the monthly
                // price whole: monthly 5.00 and yearly 50.00 give 5*12-50, shown as "10.00".
                tv_save_one.setText(String.format(context.getResources().getString(R.string.cloud_buy_save), fnum.format(monthlyAmount * 12 - curAmount)));
            } else if (itemInfo.quarterly != null && itemInfo.quarterly.price != null) {
                planTwo = itemInfo.quarterly;
                tv_price_two.setText(String.format("%s%s", itemInfo.quarterly.price.currency, itemInfo.quarterly.price.curAmount));
                tv_time_two.setText(R.string.cloud_plan_unit_quarter);
                if (hasTrial)
                    tv_free_two.setText(String.format(context.getResources().getString(R.string.cloud_free_for_days), itemInfo.trialDays));
                // The quarterly price is first spread over its serviceMonths to get a monthly
                // rate: 15.00 over 3 months is 5.0 a month, so with yearly 50.00 the saving is
                // 5*12-50 = 10.00.
                float monthlyAmount = Float.parseFloat(itemInfo.quarterly.price.curAmount) / Integer.valueOf(itemInfo.quarterly.serviceMonths);
                tv_save_one.setText(String.format(context.getResources().getString(R.string.cloud_buy_save), fnum.format(monthlyAmount * 12 - curAmount)));
            }
        } else if (itemInfo.quarterly != null && itemInfo.quarterly.price != null) {
            planOne = itemInfo.quarterly;
            tv_price_one.setText(String.format("%s%s", itemInfo.quarterly.price.currency, itemInfo.quarterly.price.curAmount));
            tv_time_one.setText(R.string.cloud_plan_unit_quarter);
            if (hasTrial)
                tv_free_one.setText(String.format(context.getResources().getString(R.string.cloud_free_for_days), itemInfo.trialDays));

            float curAmount = Float.parseFloat(itemInfo.quarterly.price.curAmount);

            if (itemInfo.monthly != null && itemInfo.monthly.price != null) {
                planTwo = itemInfo.monthly;
                tv_price_two.setText(String.format("%s%s", itemInfo.monthly.price.currency, itemInfo.monthly.price.curAmount));
                tv_time_two.setText(R.string.cloud_plan_unit_month);
                if (hasTrial)
                    tv_free_two.setText(String.format(context.getResources().getString(R.string.cloud_free_for_days), itemInfo.trialDays));
                // The monthly price is divided by its serviceMonths and scaled to three months to
                // match the quarterly option: 5.00 over 1 month gives 15.00, so a quarterly price
                // of 13.50 saves 1.50.
                float monthlyAmount = Float.parseFloat(itemInfo.monthly.price.curAmount) / Integer.valueOf(itemInfo.monthly.serviceMonths);
                tv_save_one.setText(String.format(context.getResources().getString(R.string.cloud_buy_save), fnum.format(monthlyAmount * 3 - curAmount)));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dismisses before anything else, so a tap closes the dialog even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            // Each row reports the option refreshView stored for it, which is null if that row's
            // option was never found.
            case R.id.ll_one:
                listener.onClick(itemInfo, planOne);
                break;
            case R.id.ll_two:
                listener.onClick(itemInfo, planTwo);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cloud_buy);

        Window dialogWindow = this.getWindow();

        dialogWindow.setWindowAnimations(R.style.BottomInOutAnim);

        // The context must be an Activity or the cast throws; its display width makes the window
        // span the full screen, and the gravity pins it to the bottom.
        WindowManager wm = ((Activity) context).getWindowManager();

        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        ll_one = findViewById(R.id.ll_one);
        ll_two = findViewById(R.id.ll_two);
        tv_price_one = findViewById(R.id.tv_price_one);
        tv_time_one = findViewById(R.id.tv_time_one);
        tv_free_one = findViewById(R.id.tv_free_one);
        tv_price_two = findViewById(R.id.tv_price_two);
        tv_time_two = findViewById(R.id.tv_time_two);
        tv_free_two = findViewById(R.id.tv_free_two);
        tv_save_one = findViewById(R.id.tv_save_one);
        tv_save_two = findViewById(R.id.tv_save_two);

        ll_one.setOnClickListener(this);
        ll_two.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshView();
    }

    public void setDialogClickListener(CloudPlanDialog.OnDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * The fields must be assigned before super.show, because that call runs onCreate the first
     * time and onStart every time, and onStart reads them.
     */
    public void show(CloudStoragePlanBean.CloudStoragePlan itemInfo, boolean mHasTrial) {
        this.itemInfo = itemInfo;
        this.hasTrial = mHasTrial;
        super.show();
    }

    public interface OnDialogClickListener {
        void onClick(CloudStoragePlanBean.CloudStoragePlan itemInfo, Package package_info);
    }

}
