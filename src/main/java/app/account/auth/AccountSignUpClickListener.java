/*
 * Signs in from the login screen with the typed account and password, choosing the account type
 * from the form of the account. The email check runs first, then the phone check; text that passes
 * neither only shows a prompt message. Both paths show loading, start an asynchronous sign-in on
 * AppHelper.deviceApi, transform its result, and deliver it to the activity's signinCallback.
 */
package app.account.auth;

import android.view.View;

import com.elrifen.home.core.net.api.CallbackConsumer;
import com.elrifen.home.core.net.api.SigninApi;
import com.elrifen.home.core.net.api.SigninStoreFunction;
import com.elrifen.home.core.net.api.ResultConsumer;
import com.elrifen.home.core.net.api.SignupOrDeviceFunction;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.ui.auth.LoginBaseActivity;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.ui.view.AppHelper;
import account.AccountManager;
import app.http.response.ResponseCallback;

public final class AccountSignUpClickListener implements View.OnClickListener {
    public final LoginBaseActivity owner;

    public AccountSignUpClickListener(LoginBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        boolean isEmail = InputValidator.isValidEmail(owner.getTitleText());
        ResponseCallback callback = owner.signinCallback;

        // Text that passes the email check takes this path even if it would also pass the phone
        // check. The account is normalized once, and the same value goes to both signIn and
        // SignupOrDeviceFunction.
        if (isEmail) {
            owner.waitingDialog.showDialog();
            SigninApi api = AppHelper.deviceApi;
            String account = owner.getTitleText();
            String password = owner.getActionText();
            String normalized = AccountManager.normalizeEmail(account);
            api.signinAsync(AccountType.email, normalized, password)
                    .thenApply(new SignupOrDeviceFunction(api, normalized, 1))
                    .whenComplete(new ResultConsumer(callback, 2));
            return;
        }

        if (InputValidator.isValidPhone(owner.getTitleText())) {
            owner.waitingDialog.showDialog();
            SigninApi api = AppHelper.deviceApi;
            // The value from getLayoutResId is used as the code, together with the converted
            // phone, both for the signIn account and for SigninStoreFunction.
            int code = owner.getLayoutResId();
            String phone = MiscUtils.convertArabicDigits(owner.getTitleText());
            String password = owner.getActionText();
            api.signinAsync(AccountType.phone, androidx.activity.AppUtils.phoneAccount(code, phone), password)
                    .thenApply(new SigninStoreFunction(code, api, phone))
                    .whenComplete(new CallbackConsumer(3, callback));
            return;
        }

        owner.popMessage(R.string.login_enter_username);
    }
}
