/*
 * The type that BaseApConfigFragment requires of the context it attaches to; it adds nothing to
 * PairingView.
 */
package app.binding.airer;

import app.prisavio.PairingView;

public interface AddAirerUI extends PairingView {
}
