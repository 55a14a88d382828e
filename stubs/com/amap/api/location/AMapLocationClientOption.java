/*
 * Stand-in for the AMap location SDK (com.amap.api:location), not served by any registry here; not
 * the real SDK. Only the option the app sets.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public boolean onceLocationLatest;

    public AMapLocationClientOption setOnceLocationLatest(boolean once) {
        onceLocationLatest = once;
        return this;
    }
}
