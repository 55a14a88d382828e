/*
 * Reacts to a code check on the mailbox screen. Success does nothing here, and failure marks the
 * code boxes with the error background.
 */
package app.account.auth;

import android.view.View;

import app.http.response.ApiError;
import com.elrifen.home.base.Callback2;
import com.philips.home.R;

public final class VerifyCodeCallback implements Callback2 {
   public final VerifyCodeInputListener owner;

   public VerifyCodeCallback(VerifyCodeInputListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onSucc(Object data) {
      Void vcRsp = (Void) data;
   }

   @Override
   public final void onFail(Object body) {
      ApiError error = (ApiError) body;
      this.owner.owner.codeInputView.setEtBackground(R.drawable.verification_code_input_view_error);
      // The boxes took no input while the code was checked; they take it again to correct it.
      this.owner.owner.codeInputView.setEtEnable(true);
      // Only error code 1050 also shows the incorrect-code tip; other failures show only the error
      // background.
      if (error.code == 1050) {
         this.owner.owner.incorrectTip.setVisibility(View.VISIBLE);
      }
   }
}
