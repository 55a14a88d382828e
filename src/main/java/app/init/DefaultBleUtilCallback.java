/*
 * Empty BleUtil.Callback implementation that InitStep installs as BleUtil.callback.
 */
package app.init;

import bridge.BleUtil;

public final class DefaultBleUtilCallback implements BleUtil.Callback {
}
