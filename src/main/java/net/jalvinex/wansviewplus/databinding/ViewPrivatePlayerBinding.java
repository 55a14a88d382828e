/*
 * Wraps the view_private_player layout, whose root is itself a GLTextureView, so binding needs no
 * child lookups. The same view object serves as both the root and playerSurface.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.GLTextureView;

import androidx.viewbinding.ViewBinding;

public final class ViewPrivatePlayerBinding implements ViewBinding {
  @NonNull
  private final GLTextureView rootView;

  @NonNull
  public final GLTextureView playerSurface;

  private ViewPrivatePlayerBinding(@NonNull GLTextureView rootView,
      @NonNull GLTextureView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public GLTextureView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivatePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only when attachToParent is true, in which case the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_private_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root throws NullPointerException with the message rootView. Otherwise the root is cast
   * once for each field, so getRoot and playerSurface return the same object. A root of any other
   * type throws ClassCastException.
   */
  @NonNull
  public static ViewPrivatePlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GLTextureView playerSurface = (GLTextureView) rootView;

    return new ViewPrivatePlayerBinding((GLTextureView) rootView, playerSurface);
  }
}
