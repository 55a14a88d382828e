/*
 * BleManager.Host that holds the start-up activity; InitStep installs it as BleManager.host.
 */
package app.init;

import bridge.BleManager;

public final class ActivityBridge implements BleManager.Host {
    public final StepActivity activity;

    public ActivityBridge(StepActivity mySplashActivity) {
        this.activity = mySplashActivity;
    }
}
