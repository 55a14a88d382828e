/*
 * Inflates the item_language row and keeps typed references to its selection image and language
 * text, so callers do not have to look them up again. Both inflate overloads end in bind, which
 * builds the binding only when every required child is present; getRoot then returns the
 * RelativeLayout row.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemLanguageBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView ivSelected;
    public final TextView tvLanguage;


    public static ItemLanguageBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    /**
     * The layout is always inflated with attach false and added by hand afterwards, so bind
     * receives the row itself, not the parent. Passing true with a null viewGroup fails at
     * addView.
     */
    public static ItemLanguageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_language, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public RelativeLayout getRoot() {
            return rootView;
            }

    private ItemLanguageBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
    this.rootView = relativeLayout;
    this.ivSelected = imageView;
    this.tvLanguage = textView;
}

    public static ItemLanguageBinding bind(View view) {
        // id is reassigned before each lookup, so the exception names the first missing child. For
        // example, if iv_selected is found and tv_language is not, the message names tv_language.
        int id = R.id.iv_selected;
        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
        if (imageView != null) {
            id = R.id.tv_language;
            TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
            if (textView != null) {
                return new ItemLanguageBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
