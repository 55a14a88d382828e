/*
 * Connects AcFrequencyActivity's annotated fields to views in its layout and routes taps on both
 * frequency rows to onViewClicked. The constructor looks up each required id under the root view,
 * casts it, and stores it on the target. The two row views are also kept here, so unbind can later
 * remove their click listeners. unbind clears the target's fields and these references, and it may
 * run only once.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AcFrequencyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private AcFrequencyActivity target;

    private View item50AcView;
    private View item60AcView;

    public AcFrequencyActivity_ViewBinding(AcFrequencyActivity target) {
        // The window's decor view is the lookup root, so every id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public AcFrequencyActivity_ViewBinding(final AcFrequencyActivity target, View source) {
        this.target = target;

        View view;
        target.mChoose50 = Utils.castView(Utils.findRequiredView(source, R.id.iv_50_choose, "field 'mChoose50'"), R.id.iv_50_choose, "field 'mChoose50'", ImageView.class);
        // One view serves both as the mItem50Ac field and as the click source for onViewClicked.
        view = Utils.findRequiredView(source, R.id.item_50_ac, "field 'mItem50Ac' and method 'onViewClicked'");
        target.mItem50Ac = Utils.castView(view, R.id.item_50_ac, "field 'mItem50Ac'", RelativeLayout.class);
        item50AcView = view;
        // ButterKnife's debouncing listener filters rapid repeated taps before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mChoose60 = Utils.castView(Utils.findRequiredView(source, R.id.iv_60_choose, "field 'mChoose60'"), R.id.iv_60_choose, "field 'mChoose60'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.item_60_ac, "field 'mItem60Ac' and method 'onViewClicked'");
        target.mItem60Ac = Utils.castView(view, R.id.item_60_ac, "field 'mItem60Ac'", RelativeLayout.class);
        item60AcView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AcFrequencyActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChoose50 = null;
        target.mItem50Ac = null;
        target.mChoose60 = null;
        target.mItem60Ac = null;

        // Removing the listeners stops the rows from holding a listener that references the
        // activity.
        item50AcView.setOnClickListener(null);
        item50AcView = null;
        item60AcView.setOnClickListener(null);
        item60AcView = null;
    }
}
