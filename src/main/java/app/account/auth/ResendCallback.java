/*
 * Handles the resend response. On success it confirms with a snackbar, shows greyed countdown
 * text, and posts a follow-up task one second later. A failure shows nothing.
 */
package app.account.auth;

import app.http.response.ApiError;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.philips.home.R;

public final class ResendCallback implements Callback2 {
   public final ResendClickListener listener;

   public ResendCallback(ResendClickListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onSucc(Object data) {
      Void vcRsp = (Void) data;
      SnackbarUtils.showLong(this.listener.fragment.getView(), R.string.login_send_email_again_success);
      MailboxVerifyFragment fragment = this.listener.fragment;
      // 50 seconds matches the 50000 ms window used by
      // MailboxVerifyFragment.updateResendCountdown.
      fragment.resendView.setText(MiscUtils.getFormattedString(R.string.login_mobile_sign_up_resend_message, Integer.valueOf(50)));
      fragment.resendView.setTextColor(MiscUtils.resolveColor(R.color.afTextGrey));
      BaseTaskFragment.postDelayed(1000L, new androidx.activity.j_2(fragment, 12));
   }

   @Override
   public final void onFail(Object error) {
      ApiError apiError = (ApiError) error;
   }
}
