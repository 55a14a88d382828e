/*
 * Binds the activity_tfcard layout and exposes typed handles to its storage switch, its time and
 * switch-type rows with their arrows and texts, the space bar and labels, the format button, a
 * note text and the llContent container. The static inflate methods create the view tree and pass
 * its root to bind. bind resolves all nineteen children through AppHelper in a fixed order and
 * only then calls the private constructor, so every public field of a returned instance is
 * non-null. A missing child stops binding with a NullPointerException that names that ID, and no
 * partial binding is kept.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

public final class ActivityTfcardBinding implements ViewBinding {
  /**
   * Held privately and exposed two ways: through getRootView as a LinearLayout, and through
   * getRoot as a plain View for code that only knows ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnFormat;

  @NonNull
  public final TextView itemSpaceTips;

  @NonNull
  public final RelativeLayout itemStorage;

  @NonNull
  public final RelativeLayout itemStorageSpace;

  @NonNull
  public final SwitchCompat itemStorageSwitch;

  @NonNull
  public final TextView itemStorageTips;

  @NonNull
  public final ImageView itemSwitchArrow;

  @NonNull
  public final RelativeLayout itemSwitchType;

  @NonNull
  public final RelativeLayout itemTime;

  @NonNull
  public final ImageView itemTimeArrow;

  @NonNull
  public final TextView itemTimeTime;

  @NonNull
  public final TextView itemTimeTips;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbSpaceBar;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSpaceAvailable;

  @NonNull
  public final TextView tvSpaceUsed;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvSwitchType;

  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and false, so the returned root is never attached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies ViewBinding by returning the same root object that getRootView returns, typed only
    // as View.
    return getRootView();
  }

  @NonNull
  public static ActivityTfcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build the root's layout params, with attaching
    // deferred to the next step. A non-null parent is therefore required whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_tfcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ActivityTfcardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnFormat, @NonNull TextView itemSpaceTips,
      @NonNull RelativeLayout itemStorage, @NonNull RelativeLayout itemStorageSpace,
      @NonNull SwitchCompat itemStorageSwitch, @NonNull TextView itemStorageTips,
      @NonNull ImageView itemSwitchArrow, @NonNull RelativeLayout itemSwitchType,
      @NonNull RelativeLayout itemTime, @NonNull ImageView itemTimeArrow,
      @NonNull TextView itemTimeTime, @NonNull TextView itemTimeTips,
      @NonNull LinearLayout llContent, @NonNull ProgressBar pbSpaceBar, @NonNull TextView tvNote,
      @NonNull TextView tvSpaceAvailable, @NonNull TextView tvSpaceUsed,
      @NonNull TextView tvSwitch, @NonNull TextView tvSwitchType) {
    this.rootView = rootView;
    this.btnFormat = btnFormat;
    this.itemSpaceTips = itemSpaceTips;
    this.itemStorage = itemStorage;
    this.itemStorageSpace = itemStorageSpace;
    this.itemStorageSwitch = itemStorageSwitch;
    this.itemStorageTips = itemStorageTips;
    this.itemSwitchArrow = itemSwitchArrow;
    this.itemSwitchType = itemSwitchType;
    this.itemTime = itemTime;
    this.itemTimeArrow = itemTimeArrow;
    this.itemTimeTime = itemTimeTime;
    this.itemTimeTips = itemTimeTips;
    this.llContent = llContent;
    this.pbSpaceBar = pbSpaceBar;
    this.tvNote = tvNote;
    this.tvSpaceAvailable = tvSpaceAvailable;
    this.tvSpaceUsed = tvSpaceUsed;
    this.tvSwitch = tvSwitch;
    this.tvSwitchType = tvSwitchType;
  }

  @NonNull
  public static ActivityTfcardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below while id
    // still holds the failing ID. Control cannot fall out of the block normally, because it ends
    // in a return.
    missingId: {
      id = R.id.btn_format;
      // If the view under this ID is not an AppCompatButton, the cast throws ClassCastException
      // and the missing-view message is never produced.
      AppCompatButton btnFormat = (AppCompatButton) AppHelper.findViewByIdRecursive(id, rootView);
      if (btnFormat == null) {
        break missingId;
      }

      id = R.id.item_space_tips;
      TextView itemSpaceTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSpaceTips == null) {
        break missingId;
      }

      id = R.id.item_storage;
      RelativeLayout itemStorage = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorage == null) {
        break missingId;
      }

      id = R.id.item_storage_space;
      RelativeLayout itemStorageSpace = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageSpace == null) {
        break missingId;
      }

      id = R.id.item_storage_switch;
      // item_storage_switch must be a SwitchCompat; any other view class under that ID fails the
      // cast here.
      SwitchCompat itemStorageSwitch = (SwitchCompat) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageSwitch == null) {
        break missingId;
      }

      id = R.id.item_storage_tips;
      TextView itemStorageTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemStorageTips == null) {
        break missingId;
      }

      id = R.id.item_switch_arrow;
      ImageView itemSwitchArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSwitchArrow == null) {
        break missingId;
      }

      id = R.id.item_switch_type;
      RelativeLayout itemSwitchType = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemSwitchType == null) {
        break missingId;
      }

      id = R.id.item_time;
      RelativeLayout itemTime = (RelativeLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_time_arrow;
      ImageView itemTimeArrow = (ImageView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeArrow == null) {
        break missingId;
      }

      id = R.id.item_time_time;
      TextView itemTimeTime = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTime == null) {
        break missingId;
      }

      id = R.id.item_time_tips;
      TextView itemTimeTips = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (itemTimeTips == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several are missing. With both
      // ll_content and tv_note absent, the search stops at ll_content, and tv_note is never
      // checked.
      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) AppHelper.findViewByIdRecursive(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pb_space_bar;
      ProgressBar pbSpaceBar = (ProgressBar) AppHelper.findViewByIdRecursive(id, rootView);
      if (pbSpaceBar == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_space_available;
      TextView tvSpaceAvailable = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpaceAvailable == null) {
        break missingId;
      }

      id = R.id.tv_space_used;
      TextView tvSpaceUsed = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSpaceUsed == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = (TextView) AppHelper.findViewByIdRecursive(id, rootView);
      if (tvSwitchType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many of them share the
      // TextView or RelativeLayout type, so a swapped pair would still compile and would bind the
      // wrong views to the public fields.
      return new ActivityTfcardBinding((LinearLayout) rootView, btnFormat, itemSpaceTips,
          itemStorage, itemStorageSpace, itemStorageSwitch, itemStorageTips, itemSwitchArrow,
          itemSwitchType, itemTime, itemTimeArrow, itemTimeTime, itemTimeTips, llContent,
          pbSpaceBar, tvNote, tvSpaceAvailable, tvSpaceUsed, tvSwitch, tvSwitchType);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, for the message. For
    // example, a missing tv_switch yields "Missing required view with ID: " followed by that name
    // ending in id/tv_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
