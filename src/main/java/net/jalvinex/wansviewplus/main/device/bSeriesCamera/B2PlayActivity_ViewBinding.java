/*
 * Connects B2PlayActivity's annotated fields to views found by id, and sends clicks on the back,
 * setting and share views to onViewClicked through debouncing listeners. The one-argument
 * constructor searches the activity window's decor view. unbind clears every field and listener
 * once, and throws if it is called again.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class B2PlayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private B2PlayActivity target;

    /**
     * The clickable views are kept so unbind can remove the listeners set on them.
     */
    private View viewBack;
    private View viewSetting;
    private View viewShare;

    public B2PlayActivity_ViewBinding(B2PlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public B2PlayActivity_ViewBinding(final B2PlayActivity target, View source) {
        this.target = target;

        View view;
        // One found view serves both the field and its click listener; findRequiredView fails when
        // the id is absent, and the description names the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.fl_back, "field 'mBack'", FrameLayout.class);
        viewBack = view;
        // The debouncing listener drops clicks that arrive before it re-enables, so a quick double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mViewDot stays a plain View with no listener.
        target.mViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'mViewDot'");

        view = Utils.findRequiredView(source, R.id.fl_setting, "field 'mSetting' and method 'onViewClicked'");
        target.mSetting = Utils.castView(view, R.id.fl_setting, "field 'mSetting'", FrameLayout.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.fl_share, "field 'mShare' and method 'onViewClicked'");
        target.mShare = Utils.castView(view, R.id.fl_share, "field 'mShare'", FrameLayout.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mTittle = Utils.castView(Utils.findRequiredView(source, R.id.tv_tittle, "field 'mTittle'"), R.id.tv_tittle, "field 'mTittle'", TextView.class);
        target.mLayoutTop = Utils.castView(Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'"), R.id.layout_top, "field 'mLayoutTop'", FrameLayout.class);
        target.mRoot = Utils.castView(Utils.findRequiredView(source, R.id.play_root_group, "field 'mRoot'"), R.id.play_root_group, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        B2PlayActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mViewDot = null;
        target.mSetting = null;
        target.mShare = null;
        target.mTittle = null;
        target.mLayoutTop = null;
        target.mRoot = null;

        // The listeners are detached last, after every target field has been nulled.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
