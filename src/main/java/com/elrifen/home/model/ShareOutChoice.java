/*
 * An account this user shared with before, offered when choosing whom to share a device with;
 * optional when the device is not yet shared with it.
 */
package com.elrifen.home.model;

public class ShareOutChoice {
    private final DeviceShareOut share;
    private final boolean optional;

    public ShareOutChoice(DeviceShareOut share, boolean optional) {
        this.share = share;
        this.optional = optional;
    }

    public String getAccount() {
        return share.getAccount();
    }

    public AccountType getAccountType() {
        return share.getAccountType();
    }

    public String getAlias() {
        return share.getAlias();
    }

    public boolean isOptional() {
        return optional;
    }

    public String printAccountPretty() {
        return share.printAccountPretty();
    }
}
