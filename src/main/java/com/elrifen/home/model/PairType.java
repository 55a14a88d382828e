/*
 * How the app talks to a device while pairing it: over Bluetooth or through the device's own
 * Wi-Fi access point.
 */
package com.elrifen.home.model;

public enum PairType {
    Bluetooth,
    SoftAP,;
}
