/*
 * Shows the same explanation page as the battery variant but with its own layout and a different
 * buy path. initData sets the buy button from the isFree extra and the oversea flag exactly as
 * there. On a buy tap, when the top tracked activity is not CloudPlanBuyActivity, a free user
 * outside the oversea region goes straight to CloudPlanConfirmActivity.start(this, true), and
 * everyone else goes to CloudPlanBuyActivity without extras. The page then finishes and posts
 * PointEvent(false).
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

public class AboutCloudActivity extends BaseTittleActivity {
    boolean isFree = false;
    @BindView(R.id.tv_terms_cloud)
    TextView mTermsCloud;
    @BindView(R.id.btn_buy)
    TextView mBuy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_cloud;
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
            Activity btnBuy = (Activity) MainApplication.getApplication().getActivities().get(MainApplication.getApplication().getActivities().size() - 1);
            if (!TextUtils.equals(btnBuy.getClass().getSimpleName(), "CloudPlanBuyActivity")) {
                // Example: isFree true and not oversea opens the confirm screen; isFree true while
                // oversea, or isFree false, falls through to the buy screen.
                if (isFree && !ApiConstant.isOversea()) {
                    CloudPlanConfirmActivity.start(this, true);
                } else {
                    startActivity(new Intent(this, CloudPlanBuyActivity.class));
                }
            }
            // Finishing and the event post run whether or not a new screen was started.
            finish();
            EventBus.getDefault().post(new PointEvent(false));
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before the label choice below and before any click, since both depend on it.
        isFree = getIntent().getBooleanExtra("isFree", false);
        if (ApiConstant.isOversea()) {
            mBuy.setVisibility(View.GONE);
        } else {
            mBuy.setVisibility(View.VISIBLE);
            if (isFree) {
                mBuy.setText(String.format(getString(R.string.cloud_storage_free_trial_cn), "0.99"));
            } else {
                mBuy.setText(R.string.cloud_buy_now);
            }
        }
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
