/*
 * Stream predicate that keeps only ObvaRia devices whose shared flag equals the fixed false, that
 * is, unshared locks.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;

import java.util.function.Predicate;

public final class ObvaRiaSharedFilter implements Predicate {
    public final boolean shared = false;

    @Override
    public final boolean test(Object obj) {
        AbstractDevice abstractDevice = (AbstractDevice) obj;
        // instanceof also rejects null elements, which the cast on the line above lets through.
        return (abstractDevice instanceof ObvaRia) && abstractDevice.isShared() == this.shared;
    }
}
