/*
 * Views of the gateway power-on step: the next button, the prepare and step images, the notice
 * text and two tip texts.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields are public and final and set once in the constructor; tipsText1 and tipsText2 are two
 * separate TextViews, bound in the order given to the constructor.
 */
public final class FragmentAddBridgePreparePowerOnBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final AppCompatButton button;
    public final ImageView prepareImage;
    public final ImageView stepImage;
    public final TextView noticeText;
    public final TextView tipsText1;
    public final TextView tipsText2;

    /**
     * Arguments are stored as given, so swapping same-typed arguments such as prepareImage and
     * stepImage, or the two tip texts, compiles but binds the wrong views.
     */
    public FragmentAddBridgePreparePowerOnBinding(ConstraintLayout rootView, AppCompatButton button, ImageView prepareImage, ImageView stepImage, TextView noticeText, TextView tipsText1, TextView tipsText2) {
        this.rootView = rootView;
        this.button = button;
        this.prepareImage = prepareImage;
        this.stepImage = stepImage;
        this.noticeText = noticeText;
        this.tipsText1 = tipsText1;
        this.tipsText2 = tipsText2;
    }

    /**
     * Returns rootView itself.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
