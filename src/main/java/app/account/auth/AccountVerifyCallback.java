/*
 * Handles the result of an account verification request for AccountVerificationActivity. Both
 * outcomes dismiss the loading dialog first. Success then moves the host on to its success step,
 * and failure shows the error message and forwards it.
 */
package app.account.auth;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.ui.auth.AccountVerificationActivity;
import com.google.gson.JsonObject;

public final class AccountVerifyCallback extends ResponseCallback<JsonObject> {
   public final AccountVerificationActivity host;
   public final Callback2 callback;

   public AccountVerifyCallback(AccountVerificationActivity host, VerifyCodeCallback callback) {
      this.host = host;
      this.callback = callback;
   }

   @Override
   public final void onSucc(JsonObject data) {
      // The payload is cast but not read.
      JsonObject payload = (JsonObject) data;
      this.host.waitingDialog.dismissDialog();
      this.host.showSuccessStep();
   }

   @Override
   public final void onFail(ApiError error) {
      ApiError apiError = (ApiError) error;
      this.host.waitingDialog.dismissDialog();
      this.host.popMessage(apiError.message);
      ResultCallback callback = this.callback;
      // The extra callback is optional; a null callback skips forwarding.
      if (callback != null) {
         callback.onFail(apiError);
      }
   }
}
