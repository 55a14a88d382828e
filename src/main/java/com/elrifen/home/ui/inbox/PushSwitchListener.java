/*
 * Reacts to the push switch by sending the new setting to the server. It compares the new state
 * with the stored sign-in value, using the same empty-or-"true" rule as the settings screen, and
 * ignores changes that already match. Otherwise it flips the switch back, shows progress and posts
 * pushEnable as 1 or 0. PushConfigCallback then applies the change or reports the failure.
 */
package com.elrifen.home.ui.inbox;

import android.text.TextUtils;
import android.widget.CompoundButton;

import account.AccountManager;
import app.ui.view.AppHelper;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.library.model.SigninAccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

 public final InboxSettingActivity activity;

 public PushSwitchListener(InboxSettingActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


  // Changes that match the stored setting need no request
  boolean checked;
  SigninAccountInfo recentSignin = AccountManager.getInstance().findRecentSignin();
  if (null != recentSignin) {
   String pushEn = recentSignin.getPushEnable();
   if (TextUtils.isEmpty(pushEn) || pushEn.equals("true")) {
    checked = true;
   } else {
    checked = false;
   }
  } else {
   checked = false;
  }

  if (isChecked == checked) {
   return;
  }

  // Show the old state until the server confirms the change
  InboxSettingActivity inboxSettingActivity = activity;
  // If the view notifies on this programmatic change, the reverted state equals the stored value,
  // so the early return above stops a second request.
  inboxSettingActivity.pushSwitch.setChecked(!isChecked);
  inboxSettingActivity.waitingDialog.showDialog();

  CloudApiImpl deviceApi = AppHelper.deviceApi;
  PushConfigCallback callback = new PushConfigCallback(this, isChecked);
  JSONObject params = new JSONObject();
  try {
   params.put("pushEnable", isChecked ? 1 : 0);
  } catch (JSONException e) {}
  deviceApi.requestAsync("/v1/push-config", params, callback);


 }

}
