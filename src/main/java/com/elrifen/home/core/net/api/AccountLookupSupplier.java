/*
 * Finds which account server holds the account when the future runs, via findAccountServer with
 * switchServer true, so a found server is also passed to AccountManager.switchAccountServer before
 * being returned; lookup or switch failures are thrown as future exceptions. It starts the
 * signinAsync chain.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountType;

import java.util.function.Supplier;

public final class AccountLookupSupplier implements Supplier {
    public final AccountCloudApi api;
    public final AccountType accountType;
    public final String account;

    public AccountLookupSupplier(AccountCloudApi accountCloudApi, AccountType accountType, String account) {
        this.api = accountCloudApi;
        this.accountType = accountType;
        this.account = account;
    }

    @Override
    public final Object get() {
        AccountCloudApi cloudApi = this.api;
        AccountType type = this.accountType;
        String name = this.account;
        cloudApi.getClass();
        return AccountCloudApi.findAccountServer(type, name, true);
    }
}
