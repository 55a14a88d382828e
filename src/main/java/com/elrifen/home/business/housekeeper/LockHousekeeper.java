/*
 * Result callbacks for lock commands and queries: each receives the lock's reply bytes on success
 * or the AlfredError on failure.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;

public final class LockHousekeeper {

    private LockHousekeeper() {
    }

    public interface CommandCallback extends Callback2<byte[], AlfredError> {
    }

    public interface QueryCallback extends Callback2<byte[], AlfredError> {
    }
}
