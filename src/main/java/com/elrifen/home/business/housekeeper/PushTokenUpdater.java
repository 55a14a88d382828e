/*
 * Consumer that calls updatePushToken on each AbstractDevice it receives; any other object throws
 * ClassCastException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;

import java.util.function.Consumer;

public final class PushTokenUpdater implements Consumer {

    @SuppressWarnings("all")
    @Override
    public final void accept(Object object) {
        ((AbstractDevice) object).updatePushToken();
    }

}
