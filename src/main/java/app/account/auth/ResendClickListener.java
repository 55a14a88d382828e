/*
 * Click listener for the mailbox resend link. It clears the entered code and hides the
 * incorrect-code tip, then asks verifyUi to send a new code with the stored password, reporting to
 * ResendCallback.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.ui.auth.AccountVerifyView;
import com.elrifen.home.widget.vcodeview.VerificationCodeInputView;

public final class ResendClickListener implements View.OnClickListener {

   public final MailboxVerifyFragment fragment;

   public ResendClickListener(MailboxVerifyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      VerificationCodeInputView codeInputView = fragment.codeInputView;
      // The code views are refreshed after clearing so the boxes show empty.
      codeInputView.codeList.clear();
      codeInputView.updateCodeViews();
      fragment.incorrectTip.setVisibility(View.INVISIBLE);
      AccountVerifyView verifyUi = fragment.verifyUi;
      verifyUi.requestPhoneCode(verifyUi.getPassword(), new ResendCallback(this));
   }
}
