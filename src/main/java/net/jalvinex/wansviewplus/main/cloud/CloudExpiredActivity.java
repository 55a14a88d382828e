/*
 * Shows the renewal screen for an expired cloud storage plan. start packs the plan, the chosen
 * package and the trial flag into the intent, and initData reads them back. initData also builds a
 * support note whose embedded mail address is a tappable link that opens a mail composer. The
 * renew button forwards the same three values to CloudPlanConfirmActivity. initData writes to
 * tv_subscription, so it relies on initView having found that view first.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean;
import net.jalvinex.wansviewplus.support.utils.StringUtil;

public class CloudExpiredActivity extends BaseTittleActivity {

    private CloudStoragePlanBean.CloudStoragePlan itemInfo;
    private net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan;
    private Button btn_renew_subscription;
    private TextView tv_subscription;
    private boolean trial;

    /**
     * The extra keys used here must match the ones initData reads.
     */
    public static void start(Context mActivity, CloudStoragePlanBean.CloudStoragePlan cloudPlan,
                             net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package plan, boolean isTrial) {
        Intent it = new Intent(mActivity, CloudExpiredActivity.class);
        it.putExtra("itemInfo", cloudPlan);
        it.putExtra("plan", plan);
        it.putExtra("trial", isTrial);
        mActivity.startActivity(it);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_expired;
    }

    @Override
    public void initData() {
        super.initData();

        itemInfo = (CloudStoragePlanBean.CloudStoragePlan) getIntent().getSerializableExtra("itemInfo");
        plan = (net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.Package) getIntent().getSerializableExtra("plan");
        // Falls back to false when the extra is missing.
        trial = getIntent().getBooleanExtra("trial", false);

        String email = "support@vendor.example";
        // The address is substituted into the localized explanation. Then only that substring is
        // colored and made clickable.
        String tip = String.format(getResources().getString(R.string.cloud_storage_renew_explain_4), email);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        tv_subscription.setMovementMethod(LinkMovementMethod.getInstance());
        tv_subscription.setText(StringUtil.formatRichTextClick(tip, email, getResources().getColor(R.color.colorPrimary), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clears the tap highlight, so the link shows no colored background while pressed.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps and prefills
                // the recipient.
                Uri uri = Uri.parse("mailto:" + email);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.setData(uri);
                startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link color and removes the default underline.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }));
    }

    @Override
    public void initListener() {
        super.initListener();
        btn_renew_subscription.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getToolbar().setTittle(getResources().getString(R.string.cloud_storage_renew_subscription));
        getToolbar().setLeftImg(R.drawable.icon_back);

        btn_renew_subscription = findViewById(R.id.btn_renew_subscription);
        tv_subscription = findViewById(R.id.tv_subscription);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Forwards the values read in initData unchanged. The final false is a fixed flag whose
        // meaning is defined by CloudPlanConfirmActivity.
        if (v == btn_renew_subscription) {
            //renew subscription
            CloudPlanConfirmActivity.start(this, itemInfo, plan, trial,false);
        }
    }
}
