/*
 * Stand-in for the AMap location SDK (com.amap.api:location), not served by any registry here; not
 * the real SDK. A fix is a plain android.location.Location.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
