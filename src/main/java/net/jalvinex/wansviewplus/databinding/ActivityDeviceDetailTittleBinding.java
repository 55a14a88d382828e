/*
 * Binds the activity_device_detail_tittle layout: a FrameLayout root plus nine child views, among
 * them four FrameLayouts, two ImageViews, a TabLayout, a TextView and an untyped View. Both
 * inflate overloads funnel into bind. Bind looks up each id through
 * AppHelper.findViewByIdRecursive and throws on the first null. Otherwise it builds the binding,
 * so every public field of an instance is non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityDeviceDetailTittleBinding implements ViewBinding {

    private final FrameLayout rootView;

    public final FrameLayout flBack;

    public final FrameLayout flSetting;

    public final FrameLayout flShare;

    public final ImageView ivSetting;

    public final ImageView ivShare;

    public final FrameLayout layoutTop;

    public final TabLayout tlTittle;

    public final TextView tvTittle;

    /**
     * Held as plain View, so bind stores its lookup result without a cast and any view class is
     * accepted under view_dot.
     */
    public final View viewDot;

    public static ActivityDeviceDetailTittleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates without attaching, so bind always receives the layout's own root, then adds it to
     * viewGroup only on request. attachToParent true with a null viewGroup fails at addView.
     */
    public static ActivityDeviceDetailTittleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_device_detail_tittle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * layoutTop arrives as the fifth FrameLayout argument, separate from the root. With five
     * FrameLayout parameters, argument order is the only thing that keeps each view on its
     * intended field.
     */
    private ActivityDeviceDetailTittleBinding(FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ImageView imageView, ImageView imageView2, FrameLayout frameLayout5, TabLayout tabLayout, TextView textView, View view) {
        this.rootView = frameLayout;
        this.flBack = frameLayout2;
        this.flSetting = frameLayout3;
        this.flShare = frameLayout4;
        this.ivSetting = imageView;
        this.ivShare = imageView2;
        this.layoutTop = frameLayout5;
        this.tlTittle = tabLayout;
        this.tvTittle = textView;
        this.viewDot = view;
    }

    /**
     * The root is cast to FrameLayout only after all nine lookups succeed. A root of another class
     * then fails with ClassCastException rather than the missing-view exception.
     */
    public static ActivityDeviceDetailTittleBinding bind(View view) {
        int i = R.id.fl_back;
        FrameLayout frameLayout = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
        if (frameLayout != null) {
            i = R.id.fl_setting;
            FrameLayout frameLayout2 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
            if (frameLayout2 != null) {
                i = R.id.fl_share;
                FrameLayout frameLayout3 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
                if (frameLayout3 != null) {
                    i = R.id.iv_setting;
                    ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(i, view);
                    if (imageView != null) {
                        i = R.id.iv_share;
                        ImageView imageView2 = (ImageView) AppHelper.findViewByIdRecursive(i, view);
                        if (imageView2 != null) {
                            i = R.id.layout_top;
                            FrameLayout frameLayout4 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
                            if (frameLayout4 != null) {
                                i = R.id.tl_tittle;
                                TabLayout tabLayout = (TabLayout) AppHelper.findViewByIdRecursive(i, view);
                                if (tabLayout != null) {
                                    i = R.id.tv_tittle;
                                    TextView textView = (TextView) AppHelper.findViewByIdRecursive(i, view);
                                    if (textView != null) {
                                        i = R.id.view_dot;
                                        View findViewByIdRecursive = AppHelper.findViewByIdRecursive(i, view);
                                        if (findViewByIdRecursive != null) {
                                            return new ActivityDeviceDetailTittleBinding((FrameLayout) view, frameLayout, frameLayout2, frameLayout3, imageView, imageView2, frameLayout4, tabLayout, textView, findViewByIdRecursive);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the failed lookup. If tl_tittle is missing, six checks have
        // passed and the message names R.id.tl_tittle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
