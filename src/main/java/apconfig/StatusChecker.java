/*
 * Declares a pairing view that also tells whether the gateway being added supports TLV frames.
 */
package apconfig;

import app.prisavio.PairingView;

public interface StatusChecker extends PairingView {
    boolean isSupportTlv();
}
