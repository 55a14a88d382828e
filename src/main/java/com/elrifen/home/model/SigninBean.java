/*
 * The cloud's answer to a sign-in: the tokens with their lifetimes in seconds, the account's ID,
 * alias and push setting, and the identities (mail, phone, third-party allies) tied to it.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SigninBean {
    @SerializedName("signToken")
    public String signToken;
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("accessExpiresIn")
    public long accessExpiresIn;
    @SerializedName("refreshToken")
    public String refreshToken;
    @SerializedName("refreshExpiresIn")
    public long refreshExpiresIn;
    @SerializedName("tokenType")
    public String tokenType;
    @SerializedName("scope")
    public String scope;
    @SerializedName("uid")
    public String uid;
    @SerializedName("alias")
    public String alias;
    @SerializedName("pushEnable")
    public int pushEnable;
    @SerializedName("ident")
    public Ident ident;

    /**
     * The identities tied to the account; a phone number starts with its 4-digit country code.
     */
    public static class Ident {
        @SerializedName("email")
        public String email;
        @SerializedName("phone")
        public String phone;
        @SerializedName("allies")
        public List<AllyInfoBean> allies = new ArrayList<>();

        /**
         * The ally account with that ally name and code, or null.
         */
        public AllyInfoBean getAllyInfo(String allyName, String allyCode) {
            if (allies != null) {
                for (AllyInfoBean ally : allies) {
                    if (TextUtils.equals(ally.allyName, allyName) && TextUtils.equals(ally.allyCode, allyCode)) {
                        return ally;
                    }
                }
            }
            return null;
        }
    }
}
