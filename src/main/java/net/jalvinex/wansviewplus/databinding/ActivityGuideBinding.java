/*
 * Binds the guide layout, a FrameLayout root holding a next button, a CirclePageIndicator and a
 * ViewPager. Each inflate overload inflates the layout and hands the root to bind, which looks up
 * btn_next, home_indicator and home_viewPager in that order. If any is missing, bind throws a
 * NullPointerException naming the first missing id. Otherwise it returns a binding whose three
 * fields are all non-null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

@SuppressLint("NonConstantResourceId")
public final class ActivityGuideBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnNext;
    @NonNull
    public final CirclePageIndicator homeIndicator;
    @NonNull
    public final ViewPager homeViewPager;

    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * With attachToParent true, parent must be non-null. Inflation itself never attaches, and the
     * add happens before bind runs.
     */
    @NonNull
    public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnNext, @NonNull CirclePageIndicator homeIndicator, @NonNull ViewPager homeViewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.homeIndicator = homeIndicator;
        this.homeViewPager = homeViewPager;
    }

    /**
     * rootView must be a FrameLayout, or the cast in the return statement throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_next;
            AppCompatButton btnNext = (AppCompatButton) AppHelper.findView(id, rootView);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.home_indicator;
            // Casts to the CirclePageIndicator class, so the view under home_indicator must be
            // that class or a subclass.
            CirclePageIndicator homeIndicator = (CirclePageIndicator) AppHelper.findView(id, rootView);
            if (homeIndicator == null) {
                break missingId;
            }

            id = R.id.home_viewPager;
            ViewPager homeViewPager = (ViewPager) AppHelper.findView(id, rootView);
            if (homeViewPager == null) {
                break missingId;
            }

            return new ActivityGuideBinding((FrameLayout) rootView, btnNext, homeIndicator, homeViewPager);
        }
        // Example: if btn_next is found but home_indicator is not, id holds R.id.home_indicator
        // here and home_viewPager is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
