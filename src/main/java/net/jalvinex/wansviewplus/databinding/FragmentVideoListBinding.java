/*
 * Binds the fragment_video_list layout, whose root must be a FrameLayout, to three typed fields:
 * image_empty, image_ly and rv_data. Both inflate overloads inflate the layout without attaching
 * it and pass it to bind. bind looks up each view by id and builds the binding only when all three
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageEmpty;

  @NonNull
  public final LinearLayout imageLy;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static FragmentVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the addView below does, and a true attachToParent with
    // a null parent throws there.
    View view = inflater.inflate(R.layout.fragment_video_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  private FragmentVideoListBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageEmpty,
      @NonNull LinearLayout imageLy, @NonNull RecyclerView rvData) {
    this.rootView = rootView;
    this.imageEmpty = imageEmpty;
    this.imageLy = imageLy;
    this.rvData = rvData;
  }

  @NonNull
  public static FragmentVideoListBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // id tracks the lookup in progress, so a break leaves the failing id for the message; the
    // lookups run image_empty, image_ly, rv_data, and the first absent one is reported.
    missingId: {
      id = R.id.image_empty;
      ImageView imageEmpty = (ImageView) AppHelper.findChildViewById(id, rootView);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.image_ly;
      LinearLayout imageLy = (LinearLayout) AppHelper.findChildViewById(id, rootView);
      if (imageLy == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) AppHelper.findChildViewById(id, rootView);
      if (rvData == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a FrameLayout throws
      // ClassCastException here after all three lookups succeeded.
      return new FragmentVideoListBinding((FrameLayout) rootView, imageEmpty, imageLy, rvData);
    }
    // A layout without rv_data passes the first two checks, fails the third, and the message ends
    // with id/rv_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
