/*
 * Binds the activity_detection_time_new layout: a LinearLayout root holding four
 * ConstraintLayouts, four GrandeLabelViews, two RecyclerViews and three TallLabelViews. Inflate
 * either creates the layout, or bind accepts a root inflated elsewhere. Bind resolves each id
 * through AppHelper.findViewByIdRecursive and hands the results to the private constructor in one
 * step. The constructor is reachable only from bind after every lookup has succeeded, so no field
 * of a finished binding is null. A missing view surfaces as one NullPointerException naming its id
 * rather than as a later failure at first use.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.widget.GrandeLabelView;
import com.elrifen.home.widget.TallLabelView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityDetectionTimeNewBinding implements ViewBinding {

    /**
     * Same object that was passed to bind, cast to LinearLayout; exposed through both getRootView
     * and getRoot.
     */
    private final LinearLayout rootView;

    public final ConstraintLayout cslWeeklyContent;

    /**
     * Looked up from its own id, csl_weekly_content_1, separate from csl_weekly_content. Each
     * suffixed field in this class is an independent view, not an alias of its unsuffixed pair.
     */
    public final ConstraintLayout cslWeeklyContent1;

    public final ConstraintLayout lytSharedKeyScheduleWeeklyChoice;

    public final ConstraintLayout lytSharedKeyScheduleWeeklyChoice1;

    public final GrandeLabelView lytSharedKeyScheduleWeeklyEnd;

    public final GrandeLabelView lytSharedKeyScheduleWeeklyEnd1;

    public final GrandeLabelView lytSharedKeyScheduleWeeklyStart;

    public final GrandeLabelView lytSharedKeyScheduleWeeklyStart1;

    /**
     * Only the RecyclerView instances are captured here. This class sets no adapter or layout
     * manager, so the lists show nothing until both are supplied elsewhere.
     */
    public final RecyclerView rvScheduleWeekdays;

    public final RecyclerView rvScheduleWeekdays1;

    public final TallLabelView tlvAllTime;

    public final TallLabelView tlvPeriodOne;

    public final TallLabelView tlvPeriodTwo;

    /**
     * Shortcut with no parent and no attaching, which keeps the addView branch of the
     * three-argument inflate out of reach.
     */
    public static ActivityDetectionTimeNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only informs
     * layout params. The optional addView afterwards keeps the root that bind inspects equal to
     * the inflated layout root. A null viewGroup with attachToParent true fails at addView.
     */
    public static ActivityDetectionTimeNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_detection_time_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Typed accessor; getRoot returns this same reference widened to View.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * Parameters are positional and several share a type, for instance the four GrandeLabelViews.
     * Reordering arguments in bind's call would still compile but would put views on the wrong
     * fields.
     */
    private ActivityDetectionTimeNewBinding(LinearLayout linearLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, GrandeLabelView grandeLabelView, GrandeLabelView grandeLabelView2, GrandeLabelView grandeLabelView3, GrandeLabelView grandeLabelView4, RecyclerView recyclerView, RecyclerView recyclerView2, TallLabelView tallLabelView, TallLabelView tallLabelView2, TallLabelView tallLabelView3) {
        this.rootView = linearLayout;
        this.cslWeeklyContent = constraintLayout;
        this.cslWeeklyContent1 = constraintLayout2;
        this.lytSharedKeyScheduleWeeklyChoice = constraintLayout3;
        this.lytSharedKeyScheduleWeeklyChoice1 = constraintLayout4;
        this.lytSharedKeyScheduleWeeklyEnd = grandeLabelView;
        this.lytSharedKeyScheduleWeeklyEnd1 = grandeLabelView2;
        this.lytSharedKeyScheduleWeeklyStart = grandeLabelView3;
        this.lytSharedKeyScheduleWeeklyStart1 = grandeLabelView4;
        this.rvScheduleWeekdays = recyclerView;
        this.rvScheduleWeekdays1 = recyclerView2;
        this.tlvAllTime = tallLabelView;
        this.tlvPeriodOne = tallLabelView2;
        this.tlvPeriodTwo = tallLabelView3;
    }

    /**
     * Walks thirteen ids in the order shown, each inside the success branch of the one before. The
     * first absent id stops the walk, and later ids are never looked up. The root is cast to
     * LinearLayout only at construction.
     */
    public static ActivityDetectionTimeNewBinding bind(View view) {
        // i is reassigned before every lookup so that, on failure, it still identifies the id
        // whose lookup returned null.
        int i = R.id.csl_weekly_content;
        ConstraintLayout constraintLayout = (ConstraintLayout) AppHelper.findViewByIdRecursive(i, view);
        if (constraintLayout != null) {
            i = R.id.csl_weekly_content_1;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) AppHelper.findViewByIdRecursive(i, view);
            if (constraintLayout2 != null) {
                i = R.id.lyt_shared_key_schedule_weekly_choice;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) AppHelper.findViewByIdRecursive(i, view);
                if (constraintLayout3 != null) {
                    i = R.id.lyt_shared_key_schedule_weekly_choice_1;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) AppHelper.findViewByIdRecursive(i, view);
                    if (constraintLayout4 != null) {
                        i = R.id.lyt_shared_key_schedule_weekly_end;
                        GrandeLabelView grandeLabelView = (GrandeLabelView) AppHelper.findViewByIdRecursive(i, view);
                        if (grandeLabelView != null) {
                            i = R.id.lyt_shared_key_schedule_weekly_end_1;
                            GrandeLabelView grandeLabelView2 = (GrandeLabelView) AppHelper.findViewByIdRecursive(i, view);
                            if (grandeLabelView2 != null) {
                                i = R.id.lyt_shared_key_schedule_weekly_start;
                                GrandeLabelView grandeLabelView3 = (GrandeLabelView) AppHelper.findViewByIdRecursive(i, view);
                                if (grandeLabelView3 != null) {
                                    i = R.id.lyt_shared_key_schedule_weekly_start_1;
                                    GrandeLabelView grandeLabelView4 = (GrandeLabelView) AppHelper.findViewByIdRecursive(i, view);
                                    if (grandeLabelView4 != null) {
                                        i = R.id.rv_schedule_weekdays;
                                        RecyclerView recyclerView = (RecyclerView) AppHelper.findViewByIdRecursive(i, view);
                                        if (recyclerView != null) {
                                            i = R.id.rv_schedule_weekdays_1;
                                            RecyclerView recyclerView2 = (RecyclerView) AppHelper.findViewByIdRecursive(i, view);
                                            if (recyclerView2 != null) {
                                                i = R.id.tlv_all_time;
                                                TallLabelView tallLabelView = (TallLabelView) AppHelper.findViewByIdRecursive(i, view);
                                                if (tallLabelView != null) {
                                                    i = R.id.tlv_period_one;
                                                    TallLabelView tallLabelView2 = (TallLabelView) AppHelper.findViewByIdRecursive(i, view);
                                                    if (tallLabelView2 != null) {
                                                        i = R.id.tlv_period_two;
                                                        TallLabelView tallLabelView3 = (TallLabelView) AppHelper.findViewByIdRecursive(i, view);
                                                        if (tallLabelView3 != null) {
                                                            return new ActivityDetectionTimeNewBinding((LinearLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, grandeLabelView, grandeLabelView2, grandeLabelView3, grandeLabelView4, recyclerView, recyclerView2, tallLabelView, tallLabelView2, tallLabelView3);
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
            }
        }
        // For example, if tlv_all_time is absent, the ten preceding checks pass, i holds
        // R.id.tlv_all_time, and getResourceName turns it into the qualified name in the message.
        // A view of the wrong class under an id never reaches here; it fails earlier with
        // ClassCastException at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
