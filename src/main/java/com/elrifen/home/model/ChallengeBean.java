/*
 * A key-exchange challenge from the cloud: the client's secret key and the server's public key
 * (both Base64) that seal a password before it is sent.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeBean {
    @SerializedName("clientSecretKey")
    public String clientSecretKey;
    @SerializedName("serverPubKey")
    public String serverPubKey;
}
