/*
 * Empty marker interface: it declares no methods, so implementing it adds no behavior.
 */
package com.elrifen.home.business.bluetooth;

public interface BluetoothMarker
{
}
