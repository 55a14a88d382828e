/*
 * A lock key marked as a duress key: opening the lock with it alerts a contact, reached by mobile
 * number (with its country code) or by mail. Keys sort by key type, then index.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class DuressKey implements Comparable<DuressKey> {
    @SerializedName("hid")
    private String kid;
    @SerializedName("type")
    private int type;
    @SerializedName("index")
    private int index;
    @SerializedName("mode")
    private int accountType;
    @SerializedName("prefix")
    private int countryCode;
    @SerializedName("account")
    private String account;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    /**
     * The alias of the lock key this duress key is on; set locally, not by the cloud.
     */
    public transient String alias;

    /**
     * How the contact is reached; the cloud gets the ordinal as "mode".
     */
    public enum AccountType {
        NONE,
        MOBILE,
        MAILBOX,;

        public static AccountType valueFrom(int value) {
            for (AccountType e : values()) {
                if (e.ordinal() == value) {
                    return e;
                }
            }
            return NONE;
        }
    }

    public String getKid() {
        return kid;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public AccountType getAccountType() {
        return AccountType.valueFrom(accountType);
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType.ordinal();
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The key's alias, or the lock key's default name when it has none.
     */
    public String printName() {
        return TextUtils.isEmpty(alias) ? ObvaRiaKey.printName((byte) type, index) : alias;
    }

    /**
     * The contact's account, a mobile number with its country code in front.
     */
    public String printContract() {
        if (getAccountType() == AccountType.MOBILE) {
            return "+" + countryCode + " " + account;
        }
        return account;
    }

    @Override
    public int compareTo(DuressKey another) {
        int result = Integer.compare(type, another.type);
        return result != 0 ? result : Integer.compare(index, another.index);
    }
}
