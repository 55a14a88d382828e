/*
 * Fills AboutCloudActivity's terms and buy fields from the decor view or a given root, and nulls
 * them in unbind.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AboutCloudActivity_ViewBinding implements Unbinder {
    private AboutCloudActivity target;

    public AboutCloudActivity_ViewBinding(AboutCloudActivity target) {
        // The decor view covers the whole window, so ids anywhere in the inflated layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AboutCloudActivity_ViewBinding(AboutCloudActivity target, View source) {
        this.target = target;

        target.mTermsCloud = Utils.castView(Utils.findRequiredView(source, R.id.tv_terms_cloud, "field 'mTermsCloud'"), R.id.tv_terms_cloud, "field 'mTermsCloud'", TextView.class);
        target.mBuy = Utils.castView(Utils.findRequiredView(source, R.id.btn_buy, "field 'mBuy'"), R.id.btn_buy, "field 'mBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutCloudActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTermsCloud = null;
            target.mBuy = null;
        }
    }
}
