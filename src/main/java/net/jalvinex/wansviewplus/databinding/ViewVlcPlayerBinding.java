/*
 * Wraps the view_vlc_player layout, whose root is itself the SurfaceView used for playback, so the
 * binding holds one view under two names. inflate builds the layout and passes it to bind, which
 * looks up no children and only null-checks and casts the root.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

public final class ViewVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final SurfaceView rootView;

  /**
   * Always the same object as rootView, since bind passes one view for both.
   */
  @NonNull
  public final SurfaceView playerSurface;

  private ViewVlcPlayerBinding(@NonNull SurfaceView rootView, @NonNull SurfaceView playerSurface) {
    this.rootView = rootView;
    this.playerSurface = playerSurface;
  }

  @Override
  @NonNull
  public SurfaceView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVlcPlayerBinding bind(@NonNull View rootView) {
    // A non-SurfaceView root passes this check and then fails with ClassCastException on the next
    // line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SurfaceView playerSurface = (SurfaceView) rootView;
    return new ViewVlcPlayerBinding((SurfaceView) rootView, playerSurface);
  }
}
