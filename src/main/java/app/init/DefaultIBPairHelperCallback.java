/*
 * Empty IBPairHelper.Callback implementation that InitStep installs as IBPairHelper.callback.
 */
package app.init;

import bridge.IBPairHelper;

public final class DefaultIBPairHelperCallback implements IBPairHelper.Callback {
}
