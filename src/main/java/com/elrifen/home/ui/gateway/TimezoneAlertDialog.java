/*
 * A modal dialog that asks the user to confirm or cancel a time zone setting and reports the
 * choice to an optional listener. Each button notifies the listener first and then dismisses, so
 * the dialog closes even when no listener was given.
 */
package com.elrifen.home.ui.gateway;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.philips.home.R;

public final class TimezoneAlertDialog extends Dialog {
 public final TimezoneAlertListener listener;

 public TimezoneAlertDialog(Context context, TimezoneAlertListener listener) {
  super(context, R.style.Theme_Alfred_Dialog);
  this.listener = listener;
 }

 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.view_timezone_alert_dialog);
  // Back presses and outside taps cannot close the dialog, so one of the two button handlers
  // always runs before it goes away.
  setCancelable(false);
  setCanceledOnTouchOutside(false);

  ((Button) findViewById(R.id.btn_set_timezone_confirm)).setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (null != listener) {
     listener.onClickConfirm();
    }
    dismiss();
   }
  });
  ((TextView) findViewById(R.id.btn_set_timezone_cancel)).setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    if (null != listener) {
     listener.onClickCancel();
    }
    dismiss();
   }
  });
 }

 public interface TimezoneAlertListener {
  void onClickConfirm();

  void onClickCancel();
 }
}
