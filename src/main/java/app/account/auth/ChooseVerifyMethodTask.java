/*
 * Runnable that picks the verification screen for the host's account type and shows it: email gets
 * MailboxVerifyFragment, and phone gets VerifyCodeFragment.
 */
package app.account.auth;

import com.elrifen.home.ui.auth.AccountVerificationActivity;

public final class ChooseVerifyMethodTask implements Runnable {
   public final AccountVerificationActivity host;

   public ChooseVerifyMethodTask(AccountVerificationActivity host) {
      this.host = host;
   }

   @Override
   public final void run() {
      AccountVerificationActivity host = this.host;
      AccountVerifyFragment fragment;
      switch (host.accountType) {
         case email:
            fragment = new MailboxVerifyFragment();
            break;
         case phone:
            fragment = new VerifyCodeFragment();
            break;
         default:
            // Any other account type shows nothing.
            return;
      }
      host.showFragment(fragment);
   }
}
