/*
 * Gson-parsed account check reply, with one State for the current account and one for the email
 * account.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class AccountCheckResponse {
    @SerializedName("curAccount")
    public State currentAccount;
    @SerializedName("emailAccount")
    public State mailAccount;

    public static class State {
        private int hasDevice;
        private int isAccount;
        public String crCode;

        /**
         * The server sends 0/1 ints, and only exactly 1 counts as true.
         */
        public boolean hasDevices() {
            return hasDevice == 1;
        }
        public boolean isRegistered() {
            return isAccount == 1;
        }
    }
}
