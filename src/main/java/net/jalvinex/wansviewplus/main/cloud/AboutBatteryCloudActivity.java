/*
 * Shows a cloud storage explanation page whose only actions are a terms link and a buy button.
 * initData reads the isFree intent extra and, unless ApiConstant.isOversea() is true, shows the
 * button with either a free-trial label or a buy-now label; in the oversea case the button is
 * hidden. Tapping buy opens CloudPlanBuyActivity with type 1 unless the last tracked activity is
 * already that screen, then closes this page and posts a PointEvent(false).
 */
package net.jalvinex.wansviewplus.main.cloud;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.TermsActivity;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.event.PointEvent;

public class AboutBatteryCloudActivity extends BaseTittleActivity {
    /**
     * Read from the "isFree" extra in initData and false when the extra is absent.
     */
    boolean isFree = false;
    @BindView(R.id.tv_terms_cloud)
    TextView mTermsCloud;
    @BindView(R.id.btn_buy)
    TextView mBuy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_battery_cloud;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public void onClickView(View view) {
        if (view.getId() == R.id.tv_terms_cloud) {
            TermsActivity.start(this, 2, false);
        } else if (view.getId() == R.id.btn_buy) {
            // The last entry of the application's activity list is treated as the top screen, and
            // its simple class name is compared as a string so no second buy screen is stacked on
            // an existing one.
            Activity btnBuy = (Activity) MainApplication.getApplication().getActivities().get(MainApplication.getApplication().getActivities().size() - 1);
            if (!TextUtils.equals(btnBuy.getClass().getSimpleName(), "CloudPlanBuyActivity")) {
                startActivity(new Intent(this, CloudPlanBuyActivity.class).putExtra("type", 1));
            }
            // Runs in both branches, so this page closes even when no new screen was started.
            finish();
            EventBus.getDefault().post(new PointEvent(false));
        }
    }

    @Override
    public void initData() {
        super.initData();
        isFree = getIntent().getBooleanExtra("isFree", false);
        if (ApiConstant.isOversea()) {
            mBuy.setVisibility(View.GONE);
        } else {
            mBuy.setVisibility(View.VISIBLE);
            if (isFree) {
                // The literal "0.99" fills the placeholder of the free-trial format string.
                mBuy.setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
            } else {
                mBuy.setText(R.string.cloud_buy_now);
            }
        }
        // The activity itself is the click listener for both views, and both fields must already
        // be bound here.
        mBuy.setOnClickListener(this);
        mTermsCloud.setOnClickListener(this);
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);
        super.initView();

        getToolbar().setTittle(R.string.cloud_explain);
        getToolbar().setLeftImg(R.drawable.icon_back);
    }


}
