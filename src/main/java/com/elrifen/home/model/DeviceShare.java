/*
 * A share of one device between two accounts as the cloud lists it: the share's user ID, the
 * device, the other account and the share's state.
 */
package com.elrifen.home.model;

import com.google.gson.annotations.SerializedName;

public class DeviceShare {
    @SerializedName("uid")
    private String uid;
    @SerializedName("deviceId")
    private String deviceID;
    @SerializedName("deviceType")
    private int deviceType;
    @SerializedName("account")
    private String account;
    @SerializedName("accountType")
    private String accountType;
    @SerializedName("state")
    private int state;

    public String getUID() {
        return uid;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public DeviceType getDeviceType() {
        return DeviceType.valueFrom(deviceType);
    }

    public String getAccount() {
        return account;
    }

    public AccountType getAccountType() {
        return AccountType.valueFrom(accountType);
    }

    public ShareState getState() {
        return ShareState.valueFrom(state);
    }

    public void setState(ShareState state) {
        this.state = state.toValue();
    }

    public String printAccount() {
        return account == null ? "" : account;
    }

    /**
     * The account with a phone number's country code set apart, such as "+86 13800000000".
     */
    public String printAccountPretty() {
        String text = printAccount();
        if (getAccountType() == AccountType.phone && text.contains("-")) {
            return "+" + text.replaceFirst("-", " ");
        }
        return text;
    }

    /**
     * The account with its middle hidden: "ab****@mail.com" or "138****0000".
     */
    public String printMaskAccount() {
        String text = printAccount();
        int at = text.indexOf('@');
        String name = at < 0 ? text : text.substring(0, at);
        String rest = at < 0 ? "" : text.substring(at);
        if (name.length() <= 2) {
            return name + rest;
        }
        int keep = at < 0 ? Math.min(3, name.length() / 3) : 2;
        int tail = at < 0 ? Math.min(4, name.length() - keep - 1) : 0;
        StringBuilder masked = new StringBuilder(name.substring(0, keep));
        for (int i = keep; i < name.length() - tail; i++) {
            masked.append('*');
        }
        return masked.append(name.substring(name.length() - tail)).append(rest).toString();
    }
}
