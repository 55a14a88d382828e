/*
 * Gives typed access to the single required view, btn_go_setting, in the dialog_go_setting layout.
 * The inflate overloads build the tree and pass the root to bind. bind throws NullPointerException
 * naming btn_go_setting if it is absent, and otherwise wraps the root, cast to LinearLayout,
 * together with the button.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class DialogGoSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnGoSetting;

  private DialogGoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnGoSetting) {
    this.rootView = rootView;
    this.btnGoSetting = btnGoSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the root gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogGoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_go_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_go_setting;
      AppCompatButton btnGoSetting = AppHelper.findViewByIdRecursive(id, rootView);
      if (btnGoSetting == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new DialogGoSettingBinding((LinearLayout) rootView, btnGoSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
