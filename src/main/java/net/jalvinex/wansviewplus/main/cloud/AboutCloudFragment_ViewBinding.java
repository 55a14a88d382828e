/*
 * Wires the six @BindView fields of AboutCloudFragment to views under the fragment's inflated root
 * and releases them again. Unlike the activity bindings there is no one-argument constructor, so
 * the caller always supplies the root view.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AboutCloudFragment_ViewBinding implements Unbinder {
    private AboutCloudFragment target;

    public AboutCloudFragment_ViewBinding(AboutCloudFragment target, View source) {
        this.target = target;

        // Every lookup is required and cast to the declared type, so a missing id or a view of
        // another class fails at bind time rather than later in upView.
        target.mImage3 = Utils.castView(Utils.findRequiredView(source, R.id.image_3, "field 'mImage3'"), R.id.image_3, "field 'mImage3'", ImageView.class);
        target.mText3 = Utils.castView(Utils.findRequiredView(source, R.id.text_3, "field 'mText3'"), R.id.text_3, "field 'mText3'", TextView.class);
        target.mText3Content = Utils.castView(Utils.findRequiredView(source, R.id.text_3_content, "field 'mText3Content'"), R.id.text_3_content, "field 'mText3Content'", TextView.class);
        target.mImage4 = Utils.castView(Utils.findRequiredView(source, R.id.image_4, "field 'mImage4'"), R.id.image_4, "field 'mImage4'", ImageView.class);
        target.mText4 = Utils.castView(Utils.findRequiredView(source, R.id.text_4, "field 'mText4'"), R.id.text_4, "field 'mText4'", TextView.class);
        target.mText4Content = Utils.castView(Utils.findRequiredView(source, R.id.text_4_content, "field 'mText4Content'"), R.id.text_4_content, "field 'mText4Content'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutCloudFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes a repeated unbind throw, and the fields are nulled so
            // the fragment keeps no view references after unbinding.
            this.target = null;

            target.mImage3 = null;
            target.mText3 = null;
            target.mText3Content = null;
            target.mImage4 = null;
            target.mText4 = null;
            target.mText4Content = null;
        }
    }
}
