/*
 * Binds item_video_download, a ConstraintLayout row holding two guidelines, four frame layouts, a
 * cover image, a selection image, a linear layout, a progress bar and four text views. inflate
 * builds the row and passes it to bind, which resolves all fourteen children in a fixed order and
 * builds the binding only when every one exists; any gap throws with that child's resource name.
 * The fields are final, so each one points at the same view for the life of the binding.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemVideoDownloadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * This field is typed Guideline, and bind casts the view found under R.id.divider to
     * Guideline. A different widget type under that id fails at the cast.
     */
    public final Guideline divider;
    public final FrameLayout flRefresh;
    public final FrameLayout flSelect;
    public final FrameLayout flStart;
    public final FrameLayout frameLayout;
    public final Guideline guideline;
    public final ImageView ivCover;
    public final ImageView ivSelected;
    public final LinearLayout linearLayout;
    public final ProgressBar pbProgress;
    public final TextView tvDate;
    public final TextView tvName;
    public final TextView tvSize;
    public final TextView tvTips;


    public static ItemVideoDownloadBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    /**
     * viewGroup is used during inflation only for layout parameters. The row is added to it only
     * when attachToParent is true, and bind then runs on the row, not the parent.
     */
    public static ItemVideoDownloadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_video_download, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public ConstraintLayout getRoot() {
            return rootView;
            }

    /**
     * There are fourteen child parameters with repeated types, and their order must match the
     * lookup order in bind. For example, frameLayout4 becomes the field frameLayout, guideline2
     * becomes guideline, and the first Guideline goes to divider.
     */
    private ItemVideoDownloadBinding(ConstraintLayout constraintLayout, Guideline guideline, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, FrameLayout frameLayout4, Guideline guideline2, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
    this.rootView = constraintLayout;
    this.divider = guideline;
    this.flRefresh = frameLayout;
    this.flSelect = frameLayout2;
    this.flStart = frameLayout3;
    this.frameLayout = frameLayout4;
    this.guideline = guideline2;
    this.ivCover = imageView;
    this.ivSelected = imageView2;
    this.linearLayout = linearLayout;
    this.pbProgress = progressBar;
    this.tvDate = textView;
    this.tvName = textView2;
    this.tvSize = textView3;
    this.tvTips = textView4;
}

    public static ItemVideoDownloadBinding bind(View view) {
        // Lookups follow the field declaration order from divider to tv_tips, each nested inside
        // the previous success, so only one missing id is ever reported. For example, if fl_start
        // is absent, then divider, fl_refresh and fl_select were found and the message names
        // fl_start.
        int id = R.id.divider;
        Guideline guideline = (Guideline) AppHelper.findViewByIdRecursive(id, view);
        if (guideline != null) {
            id = R.id.fl_refresh;
            FrameLayout frameLayout = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
            if (frameLayout != null) {
                id = R.id.fl_select;
                FrameLayout frameLayout2 = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
                if (frameLayout2 != null) {
                    id = R.id.fl_start;
                    FrameLayout frameLayout3 = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
                    if (frameLayout3 != null) {
                        id = R.id.frameLayout;
                        FrameLayout frameLayout4 = (FrameLayout) AppHelper.findViewByIdRecursive(id, view);
                        if (frameLayout4 != null) {
                            id = R.id.guideline;
                            Guideline guideline2 = (Guideline) AppHelper.findViewByIdRecursive(id, view);
                            if (guideline2 != null) {
                                id = R.id.iv_cover;
                                ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                if (imageView != null) {
                                    id = R.id.iv_selected;
                                    ImageView imageView2 = (ImageView) AppHelper.findViewByIdRecursive(id, view);
                                    if (imageView2 != null) {
                                        id = R.id.linearLayout;
                                        // The cast applies to every found view as well as to the
                                        // root. A view found under an id but of another type
                                        // raises ClassCastException at its cast, not the
                                        // missing-view NullPointerException.
                                        LinearLayout linearLayout = (LinearLayout) AppHelper.findViewByIdRecursive(id, view);
                                        if (linearLayout != null) {
                                            id = R.id.pb_progress;
                                            ProgressBar progressBar = (ProgressBar) AppHelper.findViewByIdRecursive(id, view);
                                            if (progressBar != null) {
                                                id = R.id.tv_date;
                                                TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                if (textView != null) {
                                                    id = R.id.tv_name;
                                                    TextView textView2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                    if (textView2 != null) {
                                                        id = R.id.tv_size;
                                                        TextView textView3 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                        if (textView3 != null) {
                                                            id = R.id.tv_tips;
                                                            TextView textView4 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                                                            if (textView4 != null) {
                                                                // Reaching this line means all fourteen lookups
                                                                // returned non-null, so none of the public fields
                                                                // can be null. The cast to ConstraintLayout is the
                                                                // last point that can fail.
                                                                return new ItemVideoDownloadBinding((ConstraintLayout) view, guideline, frameLayout, frameLayout2, frameLayout3, frameLayout4, guideline2, imageView, imageView2, linearLayout, progressBar, textView, textView2, textView3, textView4);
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
        }
        // All fourteen ids share the same exception type and message format, so the resource name
        // in the message is the only clue to which child is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
