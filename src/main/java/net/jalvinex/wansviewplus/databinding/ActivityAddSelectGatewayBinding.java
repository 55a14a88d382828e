/*
 * Inflates activity_add_select_gateway or binds an existing view. It looks up three required
 * children, an ImageView, a RecyclerView and a TextView, and stores them with the LinearLayout
 * root in a holder of final fields. inflate always delegates to bind, and bind either returns a
 * complete holder or throws NullPointerException naming the first absent ID. Because of that, no
 * field of a returned holder is null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityAddSelectGatewayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBindingStep;

  @NonNull
  public final RecyclerView rvSelectGRecycler;

  @NonNull
  public final TextView textView8;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAddSelectGatewayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBindingStep, @NonNull RecyclerView rvSelectGRecycler,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.imgBindingStep = imgBindingStep;
    this.rvSelectGRecycler = rvSelectGRecycler;
    this.textView8 = textView8;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSelectGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSelectGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here. The parent, if given, only shapes the layout params.
    // Attaching happens through addView when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_select_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSelectGatewayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: img_binding_step, rv_select_g_recycler, textView8. If the
    // first two exist and textView8 does not, id is R.id.textView8 when control leaves the block.
    missingId: {
      id = R.id.img_binding_step;
      ImageView imgBindingStep = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (imgBindingStep == null) {
        break missingId;
      }

      id = R.id.rv_select_g_recycler;
      RecyclerView rvSelectGRecycler = (RecyclerView) AppHelper.findViewByIdRecursive(id, rootView);
      if (rvSelectGRecycler == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (textView8 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root has another type fails here with
      // ClassCastException.
      return new ActivityAddSelectGatewayBinding((LinearLayout) rootView, imgBindingStep,
          rvSelectGRecycler, textView8);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows the
    // name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
