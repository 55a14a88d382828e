/*
 * Wraps the fragment_battery_play layout, whose root LinearLayout is the only view exposed. bind
 * does no id lookups: it rejects a null root and casts the root once for playRootGroup and once
 * for rootView. As a result, playRootGroup and getRoot always return the same object.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.jalvinex.wansviewplus.R;

public final class FragmentBatteryPlayBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout playRootGroup;

  public static FragmentBatteryPlayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBatteryPlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_battery_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentBatteryPlayBinding(LinearLayout rootView, LinearLayout playRootGroup) {
    this.rootView = rootView;
    this.playRootGroup = playRootGroup;
  }

  public static FragmentBatteryPlayBinding bind(View rootView) {
    // The explicit check matters because casting null succeeds in Java, so without it a null root
    // would produce a binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout playRootGroup = (LinearLayout) rootView;

    return new FragmentBatteryPlayBinding((LinearLayout) rootView, playRootGroup);
  }
}
