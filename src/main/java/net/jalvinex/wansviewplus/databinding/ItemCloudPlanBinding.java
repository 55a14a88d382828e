/*
 * Binds the item_cloud_plan layout, a ConstraintLayout root that holds a CardView, a content
 * LinearLayout, two RadioButtons and ten TextViews. inflate always ends in bind, and bind resolves
 * each ID in a fixed order. It returns a fully populated binding, or throws a NullPointerException
 * that names the first ID it could not find. Unlike the other children, itemRoot is not looked up
 * by ID: it is the root view itself, so itemRoot and getRoot refer to the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemCloudPlanBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and is non-null on any binding that bind returns.
     */
    public final CardView cardView;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by an ID lookup.
     */
    public final ConstraintLayout itemRoot;

    public final LinearLayout llContent;

    public final RadioButton rbBottomChoose;

    public final RadioButton rbTopChoose;

    public final TextView tvAnnually;

    public final TextView tvBottomCur;

    public final TextView tvBottomOri;

    public final TextView tvCameraNum;

    public final TextView tvDays;

    public final TextView tvPlanName;

    public final TextView tvQuarterly;

    public final TextView tvTopCur;

    public final TextView tvTopOri;

    public final TextView tvTopSave;

    private ItemCloudPlanBinding(ConstraintLayout rootView, CardView cardView,
            ConstraintLayout itemRoot, LinearLayout llContent, RadioButton rbBottomChoose,
            RadioButton rbTopChoose, TextView tvAnnually, TextView tvBottomCur, TextView tvBottomOri,
            TextView tvCameraNum, TextView tvDays, TextView tvPlanName, TextView tvQuarterly,
            TextView tvTopCur, TextView tvTopOri, TextView tvTopSave) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.itemRoot = itemRoot;
        this.llContent = llContent;
        this.rbBottomChoose = rbBottomChoose;
        this.rbTopChoose = rbTopChoose;
        this.tvAnnually = tvAnnually;
        this.tvBottomCur = tvBottomCur;
        this.tvBottomOri = tvBottomOri;
        this.tvCameraNum = tvCameraNum;
        this.tvDays = tvDays;
        this.tvPlanName = tvPlanName;
        this.tvQuarterly = tvQuarterly;
        this.tvTopCur = tvTopCur;
        this.tvTopOri = tvTopOri;
        this.tvTopSave = tvTopSave;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, so no layout params are generated for the root.
     */
    public static ItemCloudPlanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemCloudPlanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here. When attachToParent is true the root is added with
        // addView, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.item_cloud_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view for which AppHelper.findViewByIdRecursive returns null counts as missing. The first
     * miss breaks out of the labeled block with id still set to that lookup. For a layout that
     * lacks both rb_top_choose and tv_days, the message names rb_top_choose, the earlier of the
     * two.
     */
    public static ItemCloudPlanBinding bind(View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = AppHelper.findViewByIdRecursive(id, rootView);
            if (cardView == null) {
                break missingId;
            }

            // If the cardView lookup passed, a root of the wrong type fails here with
            // ClassCastException before any later ID is checked.
            ConstraintLayout itemRoot = (ConstraintLayout) rootView;

            id = R.id.ll_content;
            LinearLayout llContent = AppHelper.findViewByIdRecursive(id, rootView);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.rb_bottom_choose;
            RadioButton rbBottomChoose = AppHelper.findViewByIdRecursive(id, rootView);
            if (rbBottomChoose == null) {
                break missingId;
            }

            id = R.id.rb_top_choose;
            RadioButton rbTopChoose = AppHelper.findViewByIdRecursive(id, rootView);
            if (rbTopChoose == null) {
                break missingId;
            }

            id = R.id.tv_annually;
            TextView tvAnnually = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvAnnually == null) {
                break missingId;
            }

            id = R.id.tv_bottom_cur;
            TextView tvBottomCur = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvBottomCur == null) {
                break missingId;
            }

            id = R.id.tv_bottom_ori;
            TextView tvBottomOri = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvBottomOri == null) {
                break missingId;
            }

            id = R.id.tv_camera_num;
            TextView tvCameraNum = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvCameraNum == null) {
                break missingId;
            }

            id = R.id.tv_days;
            TextView tvDays = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvDays == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            TextView tvPlanName = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_quarterly;
            TextView tvQuarterly = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvQuarterly == null) {
                break missingId;
            }

            id = R.id.tv_top_cur;
            TextView tvTopCur = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTopCur == null) {
                break missingId;
            }

            id = R.id.tv_top_ori;
            TextView tvTopOri = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTopOri == null) {
                break missingId;
            }

            id = R.id.tv_top_save;
            TextView tvTopSave = AppHelper.findViewByIdRecursive(id, rootView);
            if (tvTopSave == null) {
                break missingId;
            }

            // This cast repeats the one made for itemRoot, so the constructor receives the same
            // object for rootView and itemRoot.
            return new ItemCloudPlanBinding((ConstraintLayout) rootView, cardView, itemRoot, llContent, rbBottomChoose, rbTopChoose, tvAnnually, tvBottomCur, tvBottomOri, tvCameraNum, tvDays, tvPlanName, tvQuarterly, tvTopCur, tvTopOri, tvTopSave);
        }
        // Only a break reaches here; getResourceName turns the failed id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
