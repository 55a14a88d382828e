/*
 * Empty IBConnector.Callback implementation that InitStep installs as IBConnector.callback.
 */
package app.init;

import bridge.IBConnector;

public final class SimpleCallbackC implements IBConnector.Callback {
}
