/*
 * Stores a phone sign-in result: apply normalizes the account, saves it with the sign-in type
 * through AccountManager, and returns the same SigninBean so a chain can continue.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.SigninBean;

import account.AccountManager;

import java.util.function.Function;

public final class SigninStoreFunction implements Function {
    public final AccountCloudApi service;
    public final int signinType;
    public final String account;

    /**
     * signinType comes first here, unlike the order in which the fields are declared.
     */
    public SigninStoreFunction(int signinType, AccountCloudApi service, String account) {
        this.service = service;
        this.signinType = signinType;
        this.account = account;
    }

    @Override
    public final Object apply(Object o) {
        int signinType = this.signinType;
        SigninBean signin = (SigninBean) o;

        String account = AccountManager.normalizePhone(this.account);
        try {
            AccountManager.getInstance().savePhoneSignin(signinType, account, signin);
            return signin;
        } catch (Exception e) {
            // Any failure while saving becomes a FutureException that carries only the original
            // message.
            throw BaseTaskObject.futureException(e.getMessage());
        }
    }
}
