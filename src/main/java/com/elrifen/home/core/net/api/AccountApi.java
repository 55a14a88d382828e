/*
 * Client for the account portal, whose base URL comes from a string resource. It recognises
 * node-query URLs and looks up, without authentication, which AccountServer holds an account.
 */
package com.elrifen.home.core.net.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.http.response.ParsedResponse;

import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.util.CountryUtils;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public final class AccountApi extends CloudApiImpl {
    public static volatile AccountApi instance;
    public static String baseUrl;

    /**
     * Writes the static baseUrl on every construction, so all instances share the value loaded
     * last.
     */
    public AccountApi() {
        baseUrl = MiscUtils.getStringRes(R.string.uac_portal_url);
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Exact string match against full URLs, so a URL with a query string or another base does not
     * count.
     */
    public final boolean isNodeQuery(String url) {
        return TextUtils.equals(buildUrl("/v1/base-node-query"), url)
                || TextUtils.equals(buildUrl("/v1/account-node-query"), url);
    }

    public final ParsedResponse<AccountServer> queryAccountServer(@NonNull AccountType accountType, @Nullable String account) {
        String crCode = CountryUtils.getSelectedCountry().region;
        String ctCode = CountryUtils.getSelectedCountry().continent;

        // Region and continent also travel in meta through buildMeta. false skips authentication,
        // and the result is a ParsedResponse even on failure, never null.
        return requestForResult(
                "/v1/account-node-query",
                new RequestJsonObject()
                        .add("accountType", accountType)
                        .add("username", account)
                        .add("crCode", crCode)
                        .add("ctCode", ctCode),
                false,
                AccountServer.class);
    }
}
