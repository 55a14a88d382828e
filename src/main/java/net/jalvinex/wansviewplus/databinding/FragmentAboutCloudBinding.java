/*
 * Binds the fragment_about_cloud layout, a NestedScrollView root holding four ImageViews and six
 * TextViews, two of which are content texts paired by name with text3 and text4. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up every child by ID in field
 * order, images before texts. It either constructs the holder or throws, naming the first ID that
 * returned null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentAboutCloudBinding implements ViewBinding {
  /**
   * The root given to bind, cast to NestedScrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * text3Content and text4Content have their own IDs and are found separately from text3 and
   * text4. bind does not tie them together beyond each being required.
   */
  @NonNull
  public final TextView text3Content;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text4Content;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false builds the root's layout parameters from the parent
    // without attaching it. This keeps the return value the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_about_cloud, parent, false);
    // If this is true, parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentAboutCloudBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text3Content, @NonNull TextView text4, @NonNull TextView text4Content) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text3Content = text3Content;
    this.text4 = text4;
    this.text4Content = text4Content;
  }

  @NonNull
  public static FragmentAboutCloudBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress; a break leaves it set to the failed one.
    int id;
    // A break skips straight past the return to the error code. For example, if text_2 is absent,
    // the four images and text1 are found, the sixth lookup returns null and id stays R.id.text_2.
    // The exception then reports text_2 without trying text_3 onward.
    missingId: {
      id = R.id.image_1;
      ImageView image1 = AppHelper.findViewByIdRecursive(id, view);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_2;
      ImageView image2 = AppHelper.findViewByIdRecursive(id, view);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image_3;
      ImageView image3 = AppHelper.findViewByIdRecursive(id, view);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = AppHelper.findViewByIdRecursive(id, view);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.text_1;
      TextView text1 = AppHelper.findViewByIdRecursive(id, view);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text_2;
      TextView text2 = AppHelper.findViewByIdRecursive(id, view);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text_3;
      TextView text3 = AppHelper.findViewByIdRecursive(id, view);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text_3_content;
      TextView text3Content = AppHelper.findViewByIdRecursive(id, view);
      if (text3Content == null) {
        break missingId;
      }

      id = R.id.text_4;
      TextView text4 = AppHelper.findViewByIdRecursive(id, view);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text_4_content;
      TextView text4Content = AppHelper.findViewByIdRecursive(id, view);
      if (text4Content == null) {
        break missingId;
      }

      // The cast of the root runs after all children are found, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentAboutCloudBinding((NestedScrollView) view, image1, image2, image3, image4,
          text1, text2, text3, text3Content, text4, text4Content);
    }
    // Only reached through a break. The full resource name makes the failed ID readable in the
    // exception text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
