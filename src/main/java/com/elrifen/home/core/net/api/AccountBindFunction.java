/*
 * Binds an email to the signed-in ally account once the email-bind challenge has arrived: the ally
 * code, the email and the password go to the email-bind request, which asks for verification when
 * the email is new.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.ChallengeBean;

import java.util.function.Function;

public final class AccountBindFunction implements Function {
    public final AccountCloudApi api;
    public final String allyCode;
    public final String email;
    public final boolean needVerify;
    public final String password;

    public AccountBindFunction(AccountCloudApi api, String allyCode, String email, boolean needVerify, String password) {
        this.api = api;
        this.allyCode = allyCode;
        this.email = email;
        this.needVerify = needVerify;
        this.password = password;
    }

    @Override
    public final Object apply(Object challenge) {
        return api.requestEmailBind(AccountType.ally.name(), allyCode, email, needVerify, password, (ChallengeBean) challenge);
    }
}
