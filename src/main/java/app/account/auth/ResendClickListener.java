/*
 * Click listener for the resend control of both verify screens. For the mailbox screen it clears
 * the entered code and hides the incorrect-code tip, then asks verifyUi to send a new code with the
 * stored password, reporting to ResendCallback. For the code screen it requests a new verification
 * code through verifyUi, passing its password; on success it starts the 60-second resend cooldown.
 */
package app.account.auth;

import android.os.SystemClock;
import android.view.View;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.ui.auth.AccountVerifyView;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.widget.vcodeview.VerificationCodeInputView;
import com.philips.home.R;

public final class ResendClickListener implements View.OnClickListener {

   public final MailboxVerifyFragment fragment;

   public final VerifyCodeFragment owner;

   public ResendClickListener(MailboxVerifyFragment fragment) {
      this.fragment = fragment;
      this.owner = null;
   }

   public ResendClickListener(VerifyCodeFragment owner) {
      this.fragment = null;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      if (owner != null) {
         resendCode();
         return;
      }
      VerificationCodeInputView codeInputView = fragment.codeInputView;
      // The code views are refreshed after clearing so the boxes show empty.
      codeInputView.codeList.clear();
      codeInputView.updateCodeViews();
      fragment.incorrectTip.setVisibility(View.INVISIBLE);
      AccountVerifyView verifyUi = fragment.verifyUi;
      verifyUi.requestPhoneCode(verifyUi.getPassword(), new ResendCallback(this));
   }

   private void resendCode() {
      owner.verifyUi.requestPhoneCode(owner.verifyUi.getPassword(), new Callback2() {
         @Override
         public final void onSucc(Object o) {
            int i = VerifyCodeFragment.DEFAULT_FLAG;
            owner.resendButton.setEnabled(false);
            String str = MiscUtils.getFormattedString(R.string.login_mobile_sign_up_resend_message, 60);
            owner.resendButton.setText(str);
            // Stores the request time under the key that VerifyCodeFragment.refreshResendState
            // reads, using elapsedRealtime as that method does so that their difference is a
            // true interval. The 60 shown above matches its 60000 ms window.
            SharedPrefs.put("verify-code-req-time", SystemClock.elapsedRealtime());
            // Posts a task holding the owner to run one second later.
            BaseTaskFragment.postTaskDelayed(1000L, new androidx.appcompat.widget.y0_2(owner, 14));
         }

         @Override
         public final void onFail(Object o) {
         }
      });
   }
}
