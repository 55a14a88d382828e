/*
 * Wraps the activity_detection_time layout in an object whose final fields hold its root
 * LinearLayout and eleven named child views. Callers either inflate the layout here or pass an
 * already inflated root to bind, and both paths end in bind. Bind resolves every id through
 * AppHelper.findViewByIdRecursive before calling the private constructor. Only bind builds
 * instances, and it returns only when every lookup is non-null, so a constructed binding never
 * holds a null view.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityDetectionTimeBinding implements ViewBinding {

    /**
     * The very view handed to bind, cast to LinearLayout. It is reachable through getRootView and
     * getRoot.
     */
    private final LinearLayout rootView;

    public final RelativeLayout itemAllTime;

    public final SwitchCompat itemAllTimeSwitch;

    public final TextView itemAllTimeTips;

    public final RelativeLayout itemPeriodOne;

    public final ImageView itemPeriodOneArrow;

    public final TextView itemPeriodOneTime;

    public final TextView itemPeriodOneTips;

    public final RelativeLayout itemPeriodTwo;

    public final ImageView itemPeriodTwoArrow;

    public final TextView itemPeriodTwoTime;

    public final TextView itemPeriodTwoTips;

    /**
     * Shortcut for standalone inflation: it passes a null parent and false, so the branch that
     * calls addView is never taken on this path.
     */
    public static ActivityDetectionTimeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * The parent reaches LayoutInflater.inflate only with attachToRoot false, which lets the
     * inflater build layout params from it without adding the view. Attaching is then done by
     * hand, so bind always receives the layout's own root. If attachToParent is true the parent
     * must be non-null, since addView is called on it directly.
     */
    public static ActivityDetectionTimeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_detection_time, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Arguments are assigned purely by position, so the five TextViews or three RelativeLayouts
     * could be swapped in a call without any compile error. Keep this order in step with the call
     * in bind.
     */
    private ActivityDetectionTimeBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, SwitchCompat switchCompat, TextView textView, RelativeLayout relativeLayout2, ImageView imageView, TextView textView2, TextView textView3, RelativeLayout relativeLayout3, ImageView imageView2, TextView textView4, TextView textView5) {
        this.rootView = linearLayout;
        this.itemAllTime = relativeLayout;
        this.itemAllTimeSwitch = switchCompat;
        this.itemAllTimeTips = textView;
        this.itemPeriodOne = relativeLayout2;
        this.itemPeriodOneArrow = imageView;
        this.itemPeriodOneTime = textView2;
        this.itemPeriodOneTips = textView3;
        this.itemPeriodTwo = relativeLayout3;
        this.itemPeriodTwoArrow = imageView2;
        this.itemPeriodTwoTime = textView4;
        this.itemPeriodTwoTips = textView5;
    }

    /**
     * Checks the eleven ids in a fixed order, each lookup nested inside the previous success. The
     * root is cast to LinearLayout only after all are found, so a root of another class fails with
     * ClassCastException only when every child is present.
     */
    public static ActivityDetectionTimeBinding bind(View view) {
        // i always holds the id of the lookup in progress, which lets the single throw at the end
        // name the exact view that was missing.
        int i = R.id.item_all_time;
        RelativeLayout relativeLayout = (RelativeLayout) AppHelper.findViewByIdRecursive(i, view);
        if (relativeLayout != null) {
            i = R.id.item_all_time_switch;
            SwitchCompat switchCompat = (SwitchCompat) AppHelper.findViewByIdRecursive(i, view);
            if (switchCompat != null) {
                i = R.id.item_all_time_tips;
                TextView textView = (TextView) AppHelper.findViewByIdRecursive(i, view);
                if (textView != null) {
                    i = R.id.item_period_one;
                    RelativeLayout relativeLayout2 = (RelativeLayout) AppHelper.findViewByIdRecursive(i, view);
                    if (relativeLayout2 != null) {
                        i = R.id.item_period_one_arrow;
                        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(i, view);
                        if (imageView != null) {
                            i = R.id.item_period_one_time;
                            TextView textView2 = (TextView) AppHelper.findViewByIdRecursive(i, view);
                            if (textView2 != null) {
                                i = R.id.item_period_one_tips;
                                TextView textView3 = (TextView) AppHelper.findViewByIdRecursive(i, view);
                                if (textView3 != null) {
                                    i = R.id.item_period_two;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) AppHelper.findViewByIdRecursive(i, view);
                                    if (relativeLayout3 != null) {
                                        i = R.id.item_period_two_arrow;
                                        ImageView imageView2 = (ImageView) AppHelper.findViewByIdRecursive(i, view);
                                        if (imageView2 != null) {
                                            i = R.id.item_period_two_time;
                                            TextView textView4 = (TextView) AppHelper.findViewByIdRecursive(i, view);
                                            if (textView4 != null) {
                                                i = R.id.item_period_two_tips;
                                                TextView textView5 = (TextView) AppHelper.findViewByIdRecursive(i, view);
                                                if (textView5 != null) {
                                                    return new ActivityDetectionTimeBinding((LinearLayout) view, relativeLayout, switchCompat, textView, relativeLayout2, imageView, textView2, textView3, relativeLayout3, imageView2, textView4, textView5);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. For example, if item_period_one is absent,
        // the three earlier checks pass, i was last set to R.id.item_period_one, and the message
        // carries that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
