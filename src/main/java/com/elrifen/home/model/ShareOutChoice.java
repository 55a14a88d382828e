/*
 * An account this user shared with before, offered when choosing whom to share a device with;
 * optional when the device is not yet shared with it.
 */
package com.elrifen.home.model;

public class ShareOutChoice implements Comparable<ShareOutChoice> {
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

    /** Choices that can still be picked come before those already invited, then by alias and account. */
    @Override
    public int compareTo(ShareOutChoice another) {
        int result = Boolean.compare(!optional, !another.optional);
        if (result == 0) {
            result = getAlias().compareTo(another.getAlias());
        }
        if (result == 0) {
            result = getAccount().compareTo(another.getAccount());
        }
        return result;
    }
}
