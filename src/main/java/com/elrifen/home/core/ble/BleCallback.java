/*
 * An empty marker interface that declares no methods for implementers to provide.
 */
package com.elrifen.home.core.ble;

public interface BleCallback {
}
