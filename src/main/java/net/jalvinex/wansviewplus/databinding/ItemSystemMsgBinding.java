/*
 * Binds item_system_msg, exposing two images and three text views (content, time, title) under a
 * LinearLayout root. inflate creates the tree and passes it to bind, which checks each child in
 * turn and throws naming the first one absent. A returned binding therefore always holds five
 * non-null views, and it holds no state beyond these final references.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ItemSystemMsgBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivMsgAct;
    public final ImageView ivMsgImage;
    public final TextView tvMsgContent;
    public final TextView tvMsgTime;
    public final TextView tvMsgTitle;


    public static ItemSystemMsgBinding inflate(LayoutInflater layoutInflater) {
            return inflate(layoutInflater, null, false);
            }

    public static ItemSystemMsgBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            View inflate = layoutInflater.inflate(R.layout.item_system_msg, viewGroup, false);
            if (attachToParent) {
            viewGroup.addView(inflate);
            }
            return bind(inflate);
            }

@Override
public LinearLayout getRoot() {
            return rootView;
            }

    /**
     * Two ImageViews and three TextViews are passed by position: imageView becomes ivMsgAct and
     * imageView2 becomes ivMsgImage. Swapping arguments of the same type would still compile and
     * bind the wrong views.
     */
    private ItemSystemMsgBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
    this.rootView = linearLayout;
    this.ivMsgAct = imageView;
    this.ivMsgImage = imageView2;
    this.tvMsgContent = textView;
    this.tvMsgTime = textView2;
    this.tvMsgTitle = textView3;
}

    public static ItemSystemMsgBinding bind(View view) {
        // id starts at iv_msg_act and moves through iv_msg_image, tv_msg_content, tv_msg_time and
        // tv_msg_title. If only tv_msg_time is absent, the first three lookups succeed and the
        // message names tv_msg_time.
        int id = R.id.iv_msg_act;
        ImageView imageView = (ImageView) AppHelper.findViewByIdRecursive(id, view);
        if (imageView != null) {
            id = R.id.iv_msg_image;
            ImageView imageView2 = (ImageView) AppHelper.findViewByIdRecursive(id, view);
            if (imageView2 != null) {
                id = R.id.tv_msg_content;
                TextView textView = (TextView) AppHelper.findViewByIdRecursive(id, view);
                if (textView != null) {
                    id = R.id.tv_msg_time;
                    TextView textView2 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                    if (textView2 != null) {
                        id = R.id.tv_msg_title;
                        TextView textView3 = (TextView) AppHelper.findViewByIdRecursive(id, view);
                        if (textView3 != null) {
                            return new ItemSystemMsgBinding((LinearLayout) view, imageView, imageView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into its package-qualified resource name,
        // which keeps the error message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
