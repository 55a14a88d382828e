/*
 * Advances the verification flow to its next step when the password bind succeeds; a failure
 * triggers nothing here.
 */
package app.account.auth;

import com.elrifen.home.base.Callback2;

public final class PasswordBindCallback implements Callback2 {
    public final AccountPasswordFragment fragment;

    public PasswordBindCallback(AccountPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSucc(Object o) {
        fragment.verifyUi.nextStep();
    }

    @Override
    public final void onFail(Object o) {
    }
}
