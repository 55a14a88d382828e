/*
 * Server placement of an account as parsed by Gson: whether the account exists, its continent and
 * region codes, and the SDC and UAC server URLs.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AccountServer {
    @SerializedName("accountExisted")
    private int exist;
    @SerializedName("ctCode")
    public String continent;
    @SerializedName("crCode")
    public String region;
    @SerializedName("sdcUrl")
    public String sdcServer;
    @SerializedName("uacNodeUrl")
    public String uacServer;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AccountServer) {
            AccountServer as = (AccountServer) obj;
            if (!TextUtils.equals(uacServer, as.uacServer)) {
                return false;
            } else if (!TextUtils.equals(sdcServer, as.sdcServer)) {
                return false;
            } else if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(as.region)) {
                return TextUtils.equals(region, as.region);
            } else {
                return true;
            }
        }
        return super.equals(obj);
    }

    public boolean isExisted() {
        return exist == 1;
    }
}
