/*
 * Safebox pairing host type that adds nothing to PairingView.
 */
package apconfig2;

import app.prisavio.PairingView;

public interface AddSafeboxUi extends PairingView {
}
