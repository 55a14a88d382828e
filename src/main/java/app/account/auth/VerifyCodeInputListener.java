/*
 * Listens to the mailbox code boxes. A full code disables input and is sent to
 * verifyUi.verifyEmailAccount with VerifyCodeCallback, and any edit resets the error background and
 * hides the incorrect-code tip.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.widget.vcodeview.VerificationCodeInputView;
import com.philips.home.R;

public final class VerifyCodeInputListener implements VerificationCodeInputView.OnInputListener {
   public final MailboxVerifyFragment owner;

   public VerifyCodeInputListener(MailboxVerifyFragment owner) {
      this.owner = owner;
   }

   public void onInputFinished() {
      // Input is disabled before the request so the code cannot change while it is checked.
      owner.codeInputView.setEtEnable(false);
      owner.verifyUi.verifyEmailAccount(owner.codeInputView.getVerificationCode(), new VerifyCodeCallback(this));
   }

   public void onInputCodeChanged() {
      owner.codeInputView.setEtBackground(R.drawable.verification_code_input_view_default);
      owner.incorrectTip.setVisibility(View.INVISIBLE);
   }
}
