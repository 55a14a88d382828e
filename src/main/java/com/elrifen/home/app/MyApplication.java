/*
 * Application subclass whose only addition is INIT_STATE, set to zero in a static block.
 */
package com.elrifen.home.app;

import com.elrifen.home.base.ActivityTrackingApplication;

public class MyApplication extends ActivityTrackingApplication {

    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
    }
}
