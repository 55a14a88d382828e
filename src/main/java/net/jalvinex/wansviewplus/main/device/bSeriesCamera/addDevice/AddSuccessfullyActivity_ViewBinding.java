/*
 * Connects the activity's views to its fields and its click handler. Required views are found by
 * id, either under a given root or under the window's decor view. btn_ok and rl_right both get
 * debounced listeners that call onViewClicked. unbind reverses every assignment and listener.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText;

public class AddSuccessfullyActivity_ViewBinding implements Unbinder {
    private AddSuccessfullyActivity target;
    /**
     * Holds the btn_ok view so unbind can remove its listener.
     */
    private View view10bf;
    /**
     * Holds the rl_right view, which has no field in the activity and is kept only to clear its
     * listener.
     */
    private View view14d3;

    /**
     * Uses the window decor view as the lookup root, so the content view must already be set.
     */
    public AddSuccessfullyActivity_ViewBinding(AddSuccessfullyActivity addSuccessfullyActivity) {
        this(addSuccessfullyActivity, addSuccessfullyActivity.getWindow().getDecorView());
    }

    public AddSuccessfullyActivity_ViewBinding(final AddSuccessfullyActivity addSuccessfullyActivity, View view) {
        this.target = addSuccessfullyActivity;
        View okView = Utils.findRequiredView(view, R.id.btn_ok, "field 'mOk' and method 'onViewClicked'");
        addSuccessfullyActivity.mOk = Utils.castView(okView, R.id.btn_ok, "field 'mOk'", Button.class);
        this.view10bf = okView;
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addSuccessfullyActivity.onViewClicked(view);
            }
        });
        addSuccessfullyActivity.mNameEdiText = Utils.castView(Utils.findRequiredView(view, R.id.et_name, "field 'mNameEdiText'"), R.id.et_name, "field 'mNameEdiText'", MaterialEditText.class);
        addSuccessfullyActivity.mImage = Utils.castView(Utils.findRequiredView(view, R.id.iv_success, "field 'mImage'"), R.id.iv_success, "field 'mImage'", ImageView.class);
        // rl_right is looked up only for its click; the activity keeps no reference to it.
        View rightView = Utils.findRequiredView(view, R.id.rl_right, "method 'onViewClicked'");
        this.view14d3 = rightView;
        rightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                addSuccessfullyActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared first, so a second unbind finds it null and throws
        // IllegalStateException.
        AddSuccessfullyActivity addSuccessfullyActivity = this.target;
        if (addSuccessfullyActivity != null) {
            this.target = null;
            addSuccessfullyActivity.mOk = null;
            addSuccessfullyActivity.mNameEdiText = null;
            addSuccessfullyActivity.mImage = null;
            this.view10bf.setOnClickListener(null);
            this.view10bf = null;
            this.view14d3.setOnClickListener(null);
            this.view14d3 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
