/*
 * Third-party services an account can sign in through, each with a localized name. The build has
 * no such service enabled.
 */
package com.elrifen.home.model;

import com.elrifen.home.util.MiscUtils;

public enum AllyType {
    ;
    private final int description;

    AllyType(int description) {
        this.description = description;
    }

    public String toDescription() {
        return MiscUtils.getStringRes(description);
    }
}
