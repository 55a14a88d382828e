/*
 * Adds an isAvailable check to TaskPoster for pairing views.
 */
package app.binding;

import app.prisavio.TaskPoster;

public interface PairingView extends TaskPoster {
    boolean isAvailable();
}
