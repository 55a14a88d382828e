/*
 * Binds the fragment_add_soft_third layout: a LinearLayout root with a join button, a
 * TextInputLayout wrapping a TextInputEditText, a text view, a RelativeLayout and another text
 * view. inflate creates the layout and passes the root to bind. bind finds each child by ID in
 * field order, except llRootP, which is the root itself and is taken by a cast rather than a
 * lookup. bind either builds the holder or throws, naming the first absent ID.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class FragmentAddSoftThirdBinding implements ViewBinding {
  /**
   * The root passed to bind; the holder stores the same object in both this field and llRootP.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnWifiSettingJoin;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both. Code may use
   * either field.
   */
  @NonNull
  public final LinearLayout llRootP;

  /**
   * Its ID is lyt_sign_up_password. It and the TextInputEditText inside it are looked up
   * separately, and both are required.
   */
  @NonNull
  public final TextInputLayout lytSignUpPassword;

  @NonNull
  public final TextInputEditText meWifiSettingWifiKey;

  @NonNull
  public final TextView meWifiSettingWifiName;

  @NonNull
  public final RelativeLayout rlWifiName;

  @NonNull
  public final TextView tvNetWork;

  // This class is not publicly instantiable. Use {@link #inflate} instead.
  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddSoftThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while not attaching builds the root's layout parameters from it. The
    // return value stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_add_soft_third, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentAddSoftThirdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnWifiSettingJoin, @NonNull LinearLayout llRootP,
      @NonNull TextInputLayout lytSignUpPassword, @NonNull TextInputEditText meWifiSettingWifiKey,
      @NonNull TextView meWifiSettingWifiName, @NonNull RelativeLayout rlWifiName,
      @NonNull TextView tvNetWork) {
    this.rootView = rootView;
    this.btnWifiSettingJoin = btnWifiSettingJoin;
    this.llRootP = llRootP;
    this.lytSignUpPassword = lytSignUpPassword;
    this.meWifiSettingWifiKey = meWifiSettingWifiKey;
    this.meWifiSettingWifiName = meWifiSettingWifiName;
    this.rlWifiName = rlWifiName;
    this.tvNetWork = tvNetWork;
  }

  @NonNull
  public static FragmentAddSoftThirdBinding bind(@NonNull View view) {
    // Holds the ID being looked up. The root cast for llRootP does not change it, so a failed
    // later lookup still reports its own ID.
    int id;
    // Each break exits this block early. For example, if the button is found but
    // me_wifi_setting_wifi_key is absent, the root is cast and the layout is found. The key lookup
    // then returns null, id stays R.id.me_wifi_setting_wifi_key, and the two lookups after it
    // never run.
    missingId: {
      id = R.id.btn_wifi_setting_join;
      AppCompatButton btnWifiSettingJoin = AppHelper.findViewByIdRecursive(id, view);
      if (btnWifiSettingJoin == null) {
        break missingId;
      }

      // The root layout itself is the ll_root_p view.
      LinearLayout llRootP = (LinearLayout) view;

      // llRootP comes from a cast placed before this lookup, so a root that is not a LinearLayout
      // throws ClassCastException right after the button is found.
      id = R.id.lyt_sign_up_password;
      TextInputLayout lytSignUpPassword = AppHelper.findViewByIdRecursive(id, view);
      if (lytSignUpPassword == null) {
        break missingId;
      }

      id = R.id.me_wifi_setting_wifi_key;
      TextInputEditText meWifiSettingWifiKey = AppHelper.findViewByIdRecursive(id, view);
      if (meWifiSettingWifiKey == null) {
        break missingId;
      }

      id = R.id.me_wifi_setting_wifi_name;
      TextView meWifiSettingWifiName = AppHelper.findViewByIdRecursive(id, view);
      if (meWifiSettingWifiName == null) {
        break missingId;
      }

      id = R.id.rl_wifi_name;
      RelativeLayout rlWifiName = AppHelper.findViewByIdRecursive(id, view);
      if (rlWifiName == null) {
        break missingId;
      }

      id = R.id.tv_net_work;
      TextView tvNetWork = AppHelper.findViewByIdRecursive(id, view);
      if (tvNetWork == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and llRootP end up referring to one
      // LinearLayout.
      return new FragmentAddSoftThirdBinding((LinearLayout) view, btnWifiSettingJoin, llRootP,
          lytSignUpPassword, meWifiSettingWifiKey, meWifiSettingWifiName, rlWifiName, tvNetWork);
    }
    // Only reached after a break; the resource name of the failed ID goes into the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
