/*
 * Consumes account-check results by mode; a thrown FutureException carries the user-facing
 * message. Mode 0, and any value other than 0 or 1, switches AccountManager to the given
 * AccountServer and fails if it reports a non-empty message. Mode 1 decides from an
 * AccountCheckResponse whether the current account may bind the mail address, then either proceeds
 * or hands off to a posted task.
 */
package app.account.auth;

import android.text.TextUtils;

import account.AccountManager;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AccountCheckResponse;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.FutureException;
import com.elrifen.home.ui.auth.AccountBoundActivity;
import com.elrifen.home.ui.auth.AccountThirdPartySignUpActivity;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.function.Consumer;

public final class AccountBoundResultConsumer implements Consumer {
   public final int mode;
   public final BaseTaskActivity activity;

   public AccountBoundResultConsumer(BaseTaskActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void accept(Object result) {
      int method = this.mode;
      BaseTaskActivity activity = this.activity;
      switch (method) {
         case 0:
            // The cast makes a wrong activity type fail with ClassCastException before the server
            // switch.
            AccountBoundActivity obj1 = (AccountBoundActivity) activity;
            AccountServer server = (AccountServer) result;
            String message = AccountManager.getInstance().switchAccountServer(server);
            if (!TextUtils.isEmpty(message)) {
               throw new FutureException(message);
            } else {
               return;
            }
         case 1:
            AccountBoundActivity obj = (AccountBoundActivity) activity;
            AccountCheckResponse response = (AccountCheckResponse) result;
            obj.trace("checkAccountEnvironment(Me: {devices: %s}, Mail: {registered: %s, devices: %s})", new Object[]{response.currentAccount.hasDevices(), response.mailAccount.isRegistered(), Boolean.valueOf(response.mailAccount.hasDevices())});
            // Phone accounts fail if the mail account is already registered. Email accounts fail
            // if the current account already has devices. Any other type fails with an internal
            // error.
            switch (AccountManager.getAccountType()) {
               case phone:
                  if (response.mailAccount.isRegistered()) {
                     throw new FutureException(MiscUtils.getStringRes(R.string.me_account_bind_email_exist_tip));
                  }

                  obj.bindFlag = false;
                  break;
               case email:
                  if (response.currentAccount.hasDevices()) {
                     throw new FutureException(MiscUtils.getStringRes(R.string.me_account_bind_email_has_device_tip));
                  }

                  // Binding is only needed when the mail account is not yet registered.
                  obj.bindFlag = !response.mailAccount.isRegistered();
                  if (response.mailAccount.isRegistered()) {
                     // A registered mail account keeps its own region's country, and control goes
                     // to the posted j_2 task instead of nextStep().
                     obj.countryData = CountryUtils.findCountryByRegion(response.mailAccount.crCode);
                     obj.waitingDialog.dismissDialog();
                     BaseTaskActivity.postTask(new androidx.activity.j_2(obj, 10));
                     return;
                  }
                  break;
               default:
                  throw new FutureException(AlfredError.INTERNAL_ERROR.toDescription());
            }

            // Reached by phone accounts and by email accounts whose mail is unregistered. For
            // example, an email account with no devices and an unregistered mail gets bindFlag
            // true, the selected country, and nextStep().
            obj.countryData = CountryUtils.getSelectedCountry();
            obj.waitingDialog.dismissDialog();
            obj.nextStep();
            return;
         default:
            // Same as mode 0, but for AccountThirdPartySignUpActivity.
            AccountThirdPartySignUpActivity obj2 = (AccountThirdPartySignUpActivity) activity;
            AccountServer server2 = (AccountServer) result;
            String message2 = AccountManager.getInstance().switchAccountServer(server2);
            if (!TextUtils.isEmpty(message2)) {
               throw new FutureException(message2);
            }
            return;
      }
   }
}
