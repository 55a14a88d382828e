/*
 * Link between the verification fragments and their host, which AccountVerificationActivity
 * implements. Fragments read the account, region, type and mode through it, report input, request
 * codes, verify email and call nextStep to advance.
 */
package com.elrifen.home.ui.auth;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.CountryData;

import app.account.auth.VerifyCodeCallback;
import app.http.response.ApiError;

public interface AccountVerifyView {

    AccountType getAccountType();

    void setAccountInfo(AccountType accountType, String account);

    void nextStep();

    CountryData getCountryData();

    void setCountryData(CountryData countryData);

    void requestPhoneCode(final String password, final Callback2<Void, ApiError> cb);

    void verifyEmailAccount(String code, final VerifyCodeCallback callback);

    void loginAfterVerify();

    String getFormattedAccount();

    String getAccount();

    String getPassword();

    VerifyMode getVerifyMode();
}
