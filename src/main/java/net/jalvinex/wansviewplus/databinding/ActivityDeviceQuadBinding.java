/*
 * Binds the activity_device_quad layout: a RelativeLayout root, four FrameLayouts, an ImageView
 * and two plain Views. Inflate creates the layout and hands its root to bind. Bind resolves every
 * id with AppHelper.findViewByIdRecursive and builds the binding only when all seven are non-null.
 * Callers therefore get either a complete set of views or a NullPointerException naming the first
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityDeviceQuadBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final FrameLayout flFour;

    public final FrameLayout flOne;

    public final FrameLayout flThree;

    public final FrameLayout flTwo;

    public final ImageView ivBack;

    /**
     * lineH and lineV are kept as plain View, so no cast is applied and any view class is accepted
     * under line_h and line_v.
     */
    public final View lineH;

    public final View lineV;

    public static ActivityDeviceQuadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * attachToRoot is always false in the inflater call. Adding to viewGroup happens afterwards
     * and only when asked, which needs a non-null viewGroup.
     */
    public static ActivityDeviceQuadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_device_quad, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * The four FrameLayouts are positional: bind passes fl_four first, then fl_one, fl_three and
     * fl_two, matching the field order here. Changing either side alone silently swaps views
     * between fields.
     */
    private ActivityDeviceQuadBinding(RelativeLayout relativeLayout, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, ImageView imageView, View view, View view2) {
        this.rootView = relativeLayout;
        this.flFour = frameLayout;
        this.flOne = frameLayout2;
        this.flThree = frameLayout3;
        this.flTwo = frameLayout4;
        this.ivBack = imageView;
        this.lineH = view;
        this.lineV = view2;
    }

    /**
     * Lookups run in the same fixed order as the constructor arguments, and the first null ends
     * the chain. The RelativeLayout cast of the root happens only once all seven are found.
     */
    public static ActivityDeviceQuadBinding bind(View view) {
        int i = R.id.fl_four;
        FrameLayout frameLayout = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
        if (frameLayout != null) {
            i = R.id.fl_one;
            FrameLayout frameLayout2 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
            if (frameLayout2 != null) {
                i = R.id.fl_three;
                FrameLayout frameLayout3 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
                if (frameLayout3 != null) {
                    i = R.id.fl_two;
                    FrameLayout frameLayout4 = (FrameLayout) AppHelper.findViewByIdRecursive(i, view);
                    if (frameLayout4 != null) {
                        i = R.id.iv_back;
                        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(i, view);
                        if (imageView != null) {
                            i = R.id.line_h;
                            View findViewByIdRecursive = AppHelper.findViewByIdRecursive(i, view);
                            if (findViewByIdRecursive != null) {
                                i = R.id.line_v;
                                View findViewByIdRecursive2 = AppHelper.findViewByIdRecursive(i, view);
                                if (findViewByIdRecursive2 != null) {
                                    return new ActivityDeviceQuadBinding((RelativeLayout) view, frameLayout, frameLayout2, frameLayout3, frameLayout4, imageView, findViewByIdRecursive, findViewByIdRecursive2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // If line_v alone is missing, the six earlier lookups pass and i holds R.id.line_v, so the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
