/*
 * Binds the activity_test layout: a LinearLayout root holding a ReplayTimeAxisView, a
 * LottieAnimationView, an EditText, a TextView and eighteen AppCompatButtons. inflate builds the
 * layout and hands its root to bind. bind looks up all twenty-two views in a fixed order and
 * either constructs the binding or throws, naming the first id it could not find. Every view is
 * required, so no field of a built binding is ever null.
 */
package net.jalvinex.wansviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView;

import androidx.viewbinding.ViewBinding;

import app.ui.view.AppHelper;

/**
 * Final and created only through bind, so each instance reflects one complete, successful lookup
 * pass over one inflated view tree.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id aaaaa; bind finds it into a local named replayTimeAxisView before
   * storing it here.
   */
  @NonNull
  public final ReplayTimeAxisView aaaaa;

  /**
   * button1 to button3 come from the ids button_1 to button_3; the field names drop the
   * underscore.
   */
  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final AppCompatButton calendar;

  @NonNull
  public final AppCompatButton deleteAngle;

  @NonNull
  public final EditText etTest;

  @NonNull
  public final AppCompatButton fwUpdate;

  @NonNull
  public final AppCompatButton getAlarmsCalendar;

  @NonNull
  public final AppCompatButton getAlarmsList;

  @NonNull
  public final AppCompatButton getAlarmsSummary;

  @NonNull
  public final AppCompatButton groupList;

  @NonNull
  public final AppCompatButton guestBind;

  @NonNull
  public final AppCompatButton guestUnbind;

  @NonNull
  public final LottieAnimationView lav;

  @NonNull
  public final AppCompatButton share;

  @NonNull
  public final AppCompatButton shareDelete;

  @NonNull
  public final AppCompatButton shareDeleteAll;

  @NonNull
  public final AppCompatButton splash;

  @NonNull
  public final AppCompatButton turnToAngle;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final AppCompatButton update;

  /**
   * Parameters follow the same order as the lookups in bind. Because eighteen of them share the
   * AppCompatButton type, swapping two arguments would still compile but would bind the wrong
   * buttons to the fields.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView,
      @NonNull ReplayTimeAxisView aaaaa, @NonNull AppCompatButton button1,
      @NonNull AppCompatButton button2, @NonNull AppCompatButton button3,
      @NonNull AppCompatButton calendar, @NonNull AppCompatButton deleteAngle,
      @NonNull EditText etTest, @NonNull AppCompatButton fwUpdate,
      @NonNull AppCompatButton getAlarmsCalendar, @NonNull AppCompatButton getAlarmsList,
      @NonNull AppCompatButton getAlarmsSummary, @NonNull AppCompatButton groupList,
      @NonNull AppCompatButton guestBind, @NonNull AppCompatButton guestUnbind,
      @NonNull LottieAnimationView lav, @NonNull AppCompatButton share,
      @NonNull AppCompatButton shareDelete, @NonNull AppCompatButton shareDeleteAll,
      @NonNull AppCompatButton splash, @NonNull AppCompatButton turnToAngle,
      @NonNull TextView tvTest, @NonNull AppCompatButton update) {
    this.rootView = rootView;
    this.aaaaa = aaaaa;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.calendar = calendar;
    this.deleteAngle = deleteAngle;
    this.etTest = etTest;
    this.fwUpdate = fwUpdate;
    this.getAlarmsCalendar = getAlarmsCalendar;
    this.getAlarmsList = getAlarmsList;
    this.getAlarmsSummary = getAlarmsSummary;
    this.groupList = groupList;
    this.guestBind = guestBind;
    this.guestUnbind = guestUnbind;
    this.lav = lav;
    this.share = share;
    this.shareDelete = shareDelete;
    this.shareDeleteAll = shareDeleteAll;
    this.splash = splash;
    this.turnToAngle = turnToAngle;
    this.tvTest = tvTest;
    this.update = update;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() somewhere itself before the
    // views are shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than the parent; attaching
    // by hand afterwards keeps that root for bind. A true attachToParent needs a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id into id, so any break leaves id naming the first missing
    // view in this order. For example, with both button_2 and tv_test absent, the search stops at
    // button_2 and tv_test is never checked.
    missingId: {
      id = R.id.aaaaa;
      ReplayTimeAxisView replayTimeAxisView = AppHelper.findViewByIdRecursive(id, rootView);
      if (replayTimeAxisView == null) {
        break missingId;
      }

      id = R.id.button_1;
      AppCompatButton button1 = AppHelper.findViewByIdRecursive(id, rootView);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button_2;
      AppCompatButton button2 = AppHelper.findViewByIdRecursive(id, rootView);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button_3;
      AppCompatButton button3 = AppHelper.findViewByIdRecursive(id, rootView);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.calendar;
      AppCompatButton calendar = AppHelper.findViewByIdRecursive(id, rootView);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.delete_angle;
      AppCompatButton deleteAngle = AppHelper.findViewByIdRecursive(id, rootView);
      if (deleteAngle == null) {
        break missingId;
      }

      id = R.id.et_test;
      EditText etTest = AppHelper.findViewByIdRecursive(id, rootView);
      if (etTest == null) {
        break missingId;
      }

      id = R.id.fw_update;
      AppCompatButton fwUpdate = AppHelper.findViewByIdRecursive(id, rootView);
      if (fwUpdate == null) {
        break missingId;
      }

      // These three alarm lookups, like guestBind, guestUnbind, shareDelete and shareDeleteAll,
      // use R.id constants spelled in camelCase, while the others use underscores. Each constant
      // must match the layout's id exactly, or its lookup returns null and bind throws.
      id = R.id.getAlarmsCalendar;
      AppCompatButton getAlarmsCalendar = AppHelper.findViewByIdRecursive(id, rootView);
      if (getAlarmsCalendar == null) {
        break missingId;
      }

      id = R.id.getAlarmsList;
      AppCompatButton getAlarmsList = AppHelper.findViewByIdRecursive(id, rootView);
      if (getAlarmsList == null) {
        break missingId;
      }

      id = R.id.getAlarmsSummary;
      AppCompatButton getAlarmsSummary = AppHelper.findViewByIdRecursive(id, rootView);
      if (getAlarmsSummary == null) {
        break missingId;
      }

      id = R.id.group_list;
      AppCompatButton groupList = AppHelper.findViewByIdRecursive(id, rootView);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.guestBind;
      AppCompatButton guestBind = AppHelper.findViewByIdRecursive(id, rootView);
      if (guestBind == null) {
        break missingId;
      }

      id = R.id.guestUnbind;
      AppCompatButton guestUnbind = AppHelper.findViewByIdRecursive(id, rootView);
      if (guestUnbind == null) {
        break missingId;
      }

      // The animation view is required like every button, so a layout without lav aborts the whole
      // bind, even though all the earlier lookups succeeded.
      id = R.id.lav;
      LottieAnimationView lav = AppHelper.findViewByIdRecursive(id, rootView);
      if (lav == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatButton share = AppHelper.findViewByIdRecursive(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareDelete;
      AppCompatButton shareDelete = AppHelper.findViewByIdRecursive(id, rootView);
      if (shareDelete == null) {
        break missingId;
      }

      id = R.id.shareDeleteAll;
      AppCompatButton shareDeleteAll = AppHelper.findViewByIdRecursive(id, rootView);
      if (shareDeleteAll == null) {
        break missingId;
      }

      id = R.id.splash;
      AppCompatButton splash = AppHelper.findViewByIdRecursive(id, rootView);
      if (splash == null) {
        break missingId;
      }

      id = R.id.turn_to_angle;
      AppCompatButton turnToAngle = AppHelper.findViewByIdRecursive(id, rootView);
      if (turnToAngle == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = AppHelper.findViewByIdRecursive(id, rootView);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.update;
      AppCompatButton update = AppHelper.findViewByIdRecursive(id, rootView);
      if (update == null) {
        break missingId;
      }

      // The arguments must match the constructor order, with replayTimeAxisView going into the
      // aaaaa field. All twenty-two are non-null here, because any null result left the block
      // earlier. The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivityTestBinding((LinearLayout) rootView, replayTimeAxisView, button1, button2,
          button3, calendar, deleteAngle, etTest, fwUpdate, getAlarmsCalendar, getAlarmsList,
          getAlarmsSummary, groupList, guestBind, guestUnbind, lav, share, shareDelete,
          shareDeleteAll, splash, turnToAngle, tvTest, update);
    }
    // Reached only by a break. The resource name replaces the bare integer id, so the message
    // shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
