/*
 * First step of a signup: finds the account server for the username's type, asking the cloud
 * when checkServer is set, and hands it to the signup check that follows.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountType;

import java.util.function.Supplier;

public final class SignupRequestSupplier implements Supplier {
    public final AccountCloudApi api;
    public final AccountType accountType;
    public final String username;
    public final boolean checkServer;

    public SignupRequestSupplier(AccountCloudApi api, AccountType accountType, String username, boolean checkServer) {
        this.api = api;
        this.accountType = accountType;
        this.username = username;
        this.checkServer = checkServer;
    }

    @Override
    public final Object get() {
        return AccountCloudApi.findAccountServer(accountType, username, checkServer);
    }
}
