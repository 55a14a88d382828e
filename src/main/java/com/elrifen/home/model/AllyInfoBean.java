/*
 * A third-party (ally) account linked to the user's account: the ally's name and the account's
 * code with it, and the name and mail the ally gave.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AllyInfoBean {
    @SerializedName("allyName")
    public String allyName;
    @SerializedName("allyCode")
    public String allyCode;
    @SerializedName("username")
    public String username;
    @SerializedName("email")
    public String email;
}
