/*
 * Connects AddBCameraActivity's four annotated fields to their layout ids, following the @BindView
 * and @OnClick annotations. Clicks on the next button and on the not-flashing text are forwarded
 * to onViewClicked. The constructor does the binding, and unbind reverses it once by clearing the
 * activity fields and listeners.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddBCameraActivity_ViewBinding implements Unbinder {
    private AddBCameraActivity target;

    private View mNextView;
    private View mNotFlashingView;

    public AddBCameraActivity_ViewBinding(AddBCameraActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AddBCameraActivity_ViewBinding(final AddBCameraActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent; the same view
        // reference serves both the field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_add_b_camera_next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.btn_add_b_camera_next, "field 'mNext'", Button.class);
        mNextView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling into the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mContext = Utils.castView(Utils.findRequiredView(source, R.id.textView5, "field 'mContext'"), R.id.textView5, "field 'mContext'", TextView.class);
        target.mImage = Utils.castView(Utils.findRequiredView(source, R.id.imageView4, "field 'mImage'"), R.id.imageView4, "field 'mImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_b_not_flashing, "field 'mNotFlashing' and method 'onViewClicked'");
        target.mNotFlashing = Utils.castView(view, R.id.tv_add_b_not_flashing, "field 'mNotFlashing'", TextView.class);
        mNotFlashingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so unbind must run at most once.
        AddBCameraActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNext = null;
        target.mContext = null;
        target.mImage = null;
        target.mNotFlashing = null;

        // Listeners are removed so the views no longer call back into the activity through these
        // anonymous classes.
        mNextView.setOnClickListener(null);
        mNextView = null;
        mNotFlashingView.setOnClickListener(null);
        mNotFlashingView = null;
    }
}
