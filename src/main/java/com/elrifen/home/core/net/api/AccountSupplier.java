/*
 * Supplies the first value of an account chain, chosen by kind. Kind 0 requests an emailbind
 * challenge, which is sent to /v3/inner-challenge. Kind 1 looks up the server for a phone account,
 * and any other kind for an email account. Both lookups pass switchServer true, so a found server
 * is also handed to AccountManager.switchAccountServer, and every failure is thrown as a future
 * exception.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.ChallengeAction;

import java.util.function.Supplier;

public final class AccountSupplier implements Supplier {
    public final int kind;
    public final AccountCloudApi api;
    public final String account;

    public AccountSupplier(int kind, AccountCloudApi accountCloudApi, String account) {
        this.kind = kind;
        this.api = accountCloudApi;
        this.account = account;
    }

    @Override
    public final Object get() {
        AccountCloudApi cloudApi = this.api;
        String name = this.account;
        switch (this.kind) {
            case 0:
                cloudApi.getClass();
                return cloudApi.requestChallenge(name, ChallengeAction.emailbind);
            case 1:
                cloudApi.getClass();
                return AccountCloudApi.findAccountServer(AccountType.phone, name, true);
            default:
                cloudApi.getClass();
                return AccountCloudApi.findAccountServer(AccountType.email, name, true);
        }
    }
}
