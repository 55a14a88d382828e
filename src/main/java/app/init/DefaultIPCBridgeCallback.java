/*
 * Empty IPCBridge.Callback implementation that InitStep installs as IPCBridge.callback.
 */
package app.init;

import bridge.IPCBridge;

public final class DefaultIPCBridgeCallback implements IPCBridge.Callback {
}
