/*
 * Mailbox verification screen. It shows the account, collects the emailed code through
 * VerificationCodeInputView, links to the email app and help center, and runs a resend countdown.
 * The countdown reads the last request time from SharedPrefs. While inside a 50 second window, it
 * rewrites the resend text and posts a follow-up task one second later. onMyDestroyView clears the
 * handler so no queued task runs after the view is gone. VerifyCodeInputListener and
 * ResendClickListener reach back into the public view fields.
 */
package app.account.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.state.AppState;
import com.elrifen.home.ui.WebViewActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.home.widget.vcodeview.VerificationCodeInputView;
import com.philips.home.R;

public final class MailboxVerifyFragment extends AccountVerifyFragment {
   public static final int DEFAULT_STATE;
   public TextView resendView;
   public VerificationCodeInputView codeInputView;
   public TextView incorrectTip;

   static {
      DEFAULT_STATE = 0;
   }

   // Shows the remaining wait before another code may be requested, or enables resending.
   public final void updateResendCountdown() {
      // Uses elapsedRealtime, so the stored time must come from the same clock. A missing entry
      // defaults to 0.
      long codeRequested = SystemClock.elapsedRealtime() - SharedPrefs.get("verify-code-req-time", 0L);
      // A negative difference, such as a stored time later than now, is treated as expired and
      // enables resending.
      if (codeRequested >= 0L && codeRequested < 50000L) {
         // Rounds up so the last partial second still shows 1. For 12300 ms elapsed, 37700 ms
         // remain and the text shows 38.
         int countdown = (int) Math.ceil((double) (50000L - codeRequested) / (double) 1000L);
         this.resendView.setText(MiscUtils.getFormattedString(R.string.login_mobile_sign_up_resend_message, countdown));
         postDelayed(1000L, new androidx.activity.d_2(this, 11));
      } else {
         // Once the window has passed, the resend view becomes a primary-colored clickable link.
         this.resendView.setText(R.string.login_send_email_again);
         this.resendView.setTextColor(MiscUtils.resolveColor(R.color.afColorPrimary));
         this.resendView.setClickable(true);
      }
   }

   @Override
   public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_account_mailbox_verif, container, false);
      TextView tvAccount = view.findViewById(R.id.txt_input_account);
      tvAccount.setText(this.verifyUi.getFormattedAccount());
      this.codeInputView = view.findViewById(R.id.view_verif_codes_input);
      this.codeInputView.setOnInputListener(new VerifyCodeInputListener(this));
      this.codeInputView.getEtFocus();
      this.incorrectTip = view.findViewById(R.id.txt_verif_codes_incorrect);
      SpannableString verifySpanned = new SpannableString(MiscUtils.getStringRes(R.string.login_open_email_verify1));
      // The span covers as many leading characters of login_open_email_verify1 as
      // login_open_email_action has. The first string must therefore start with the action text
      // and be at least that long, or setSpan throws. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
      verifySpanned.setSpan(new MailboxVerifyFragment.EmailAppSpan(), 0, MiscUtils.getStringRes(R.string.login_open_email_action).length(), 33);
      TextView tvMailboxCheckTips = view.findViewById(R.id.txt_mailbox_check_tips);
      // LinkMovementMethod is needed for the ClickableSpan to receive taps.
      tvMailboxCheckTips.setMovementMethod(LinkMovementMethod.getInstance());
      tvMailboxCheckTips.setText(verifySpanned);
      this.resendView = view.findViewById(R.id.txt_mailbox_resend);
      this.resendView.setOnClickListener(new ResendClickListener(this));
      final Fragment host = this;
      ((TextView)view.findViewById(R.id.txt_mailbox_faq)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(host.requireActivity(), WebViewActivity.class);
            intent.putExtra("Title", MiscUtils.getStringRes(R.string.me_help_center_title));
            intent.putExtra("URL", AppState.helpCenterUrl);
            host.startActivity(intent);
         }
      });
      // Starts grey and unclickable; updateResendCountdown enables it only when no countdown is
      // running.
      this.resendView.setTextColor(MiscUtils.resolveColor(R.color.afTextGrey));
      this.resendView.setClickable(false);
      this.updateResendCountdown();
      return view;
   }

   @Override
   public final void onMyDestroyView() {
      handler.removeCallbacksAndMessages(null);
   }

   /**
    * Clickable span that opens the device's email app and draws in the primary color without an
    * underline.
    */
   public final class EmailAppSpan extends ClickableSpan {
      @Override
      public final void onClick(View widget) {
         Fragment fg = MailboxVerifyFragment.this;

         Intent emailAppIntent = null;
         try {
            emailAppIntent = Intent.makeMainSelectorActivity("android.intent.action.MAIN",
                    "android.intent.category.APP_EMAIL");
            emailAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts only when some activity resolves the selector intent. Any exception,
            // including one from requireActivity on a detached fragment, is ignored.
            if (emailAppIntent.resolveActivity(fg.requireActivity().getPackageManager()) != null) {
               fg.startActivity(emailAppIntent);
            }
         } catch (Exception ex) {
            return;
         }
      }

      @Override
      public final void updateDrawState(TextPaint ds) {
         ds.setColor(MiscUtils.resolveColor(R.color.afColorPrimary));
         ds.setUnderlineText(false);
      }
   }
}
