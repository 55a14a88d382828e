/*
 * Removes the push token held since construction from each device passed to accept. Anything that
 * is not an AbstractDevice fails the cast.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;

import java.util.function.Consumer;

/**
 * For removing push token
 */
public final class PushTokenRemover implements Consumer {
    public final String token;

    public PushTokenRemover(String token) {
        this.token = token;
    }

    @Override
    public void accept(Object o) {
        AbstractDevice device = (AbstractDevice) o;
        device.removePushToken(this.token);
    }
}
