/*
 * The cloud's answer when a lock is registered again in another region's cloud: the app gateway
 * of that region the lock moves to.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class LockMigrationServer {
    @SerializedName("appGatewayUrl")
    public String appGatewayURL;
}
