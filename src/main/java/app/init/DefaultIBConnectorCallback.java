/*
 * Empty IBConnector.Callback implementation that InitStep installs as IBConnector.callback.
 */
package app.init;

import bridge.IBConnector;

public final class DefaultIBConnectorCallback implements IBConnector.Callback {
}
