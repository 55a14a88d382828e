/*
 * Empty BleManager.Callback implementation that InitStep installs as BleManager.callback.
 */
package app.init;

import bridge.BleManager;

public final class DefaultBleManagerCallback implements BleManager.Callback {
}
