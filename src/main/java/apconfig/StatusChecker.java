/*
 * Declares a pairing view that can report whether it is ready.
 */
package apconfig;

import app.prisavio.PairingView;

public interface StatusChecker extends PairingView {
    boolean isReady();
}
