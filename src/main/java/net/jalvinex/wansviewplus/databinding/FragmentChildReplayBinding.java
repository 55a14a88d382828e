/*
 * Binds the fragment_child_replay layout, whose ConstraintLayout root holds a single FrameLayout
 * content container. inflate builds the tree and passes its root to bind. bind looks up fl_content
 * and either returns a binding holding both views or throws a NullPointerException naming the
 * missing id.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

import app.ui.view.AppHelper;

public final class FragmentChildReplayBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final FrameLayout flContent;

  public static FragmentChildReplayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches by hand with addView, so attachToParent true
   * needs a non-null parent.
   */
  public static FragmentChildReplayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_child_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentChildReplayBinding(ConstraintLayout rootView, FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  public static FragmentChildReplayBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // With only one lookup, the break always leaves id as R.id.fl_content. The root is cast to
    // ConstraintLayout only after that lookup succeeds, so a wrong root type shows up as
    // ClassCastException, not as the missing-view message.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = (FrameLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (flContent == null) {
        break missingId;
      }

      return new FragmentChildReplayBinding((ConstraintLayout) rootView, flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
