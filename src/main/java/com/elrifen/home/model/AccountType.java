/*
 * Lists the ways an account can log in, each tied to a localized label resource.
 */
package com.elrifen.home.model;

import android.text.TextUtils;

import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

public enum AccountType {
    email(R.string.login_email),
    phone(R.string.login_mobile),
    ally(R.string.login_third_party),
    none(R.string.common_blank),;
    private final int description;

    AccountType(int description) {
        this.description = description;
    }

    /**
     * Matches by exact, case-sensitive enum name, so "Email" or null gives none.
     */
    public static AccountType valueFrom(String str) {
        for (AccountType e : values()) {
            if (TextUtils.equals(e.name(), str)) {
                return e;
            }
        }
        return none;
    }

    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }
}
