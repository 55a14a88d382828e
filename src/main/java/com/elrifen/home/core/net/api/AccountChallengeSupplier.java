/*
 * Defers one of four account calls until get runs, chosen by caseId: two challenge requests on the
 * stored service, or a server lookup by email or by phone.
 */
package com.elrifen.home.core.net.api;

import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.ChallengeAction;

import java.util.function.Supplier;

public final class AccountChallengeSupplier implements Supplier {
    public final int caseId;
    public final AccountCloudApi service;
    public final String account;

    public AccountChallengeSupplier(int caseId, AccountCloudApi service, String account) {
        this.caseId = caseId;
        this.service = service;
        this.account = account;
    }

    @Override
    public final Object get() {
        int caseId = this.caseId;
        String account = this.account;
        AccountCloudApi service = this.service;
        // Only 0, 1 and 2 are matched, so any other caseId, including a negative one, falls
        // through to the phone lookup. Cases 2 and 3 call a static method and never use service.
        switch (caseId) {
            case 0:
                return service.requestChallenge(account, ChallengeAction.changepassword);
            case 1:
                return service.requestChallenge(account, ChallengeAction.emailbind);
            case 2:
                return AccountCloudApi.findAccountServer(AccountType.email, account, true);
            default:
                return AccountCloudApi.findAccountServer(AccountType.phone, account, true);
        }
    }
}
