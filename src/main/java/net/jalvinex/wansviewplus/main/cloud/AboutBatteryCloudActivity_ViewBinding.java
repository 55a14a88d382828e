/*
 * Connects the two @BindView fields of AboutBatteryCloudActivity to views found by id and clears
 * them on unbind. The one-argument constructor searches the window's decor view. unbind may run
 * only once: a second call throws IllegalStateException because target is already null.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AboutBatteryCloudActivity_ViewBinding implements Unbinder {
    private AboutBatteryCloudActivity target;

    public AboutBatteryCloudActivity_ViewBinding(AboutBatteryCloudActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AboutBatteryCloudActivity_ViewBinding(AboutBatteryCloudActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without tv_terms_cloud or btn_buy fails here
        // instead of leaving a null field.
        target.mTermsCloud = Utils.castView(Utils.findRequiredView(source, R.id.tv_terms_cloud, "field 'mTermsCloud'"), R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
        target.mBuy = Utils.castView(Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuy'"), R.id.btn_buy, "field 'mBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutBatteryCloudActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTermsCloud = null;
            target.mBuy = null;
        }
    }
}
