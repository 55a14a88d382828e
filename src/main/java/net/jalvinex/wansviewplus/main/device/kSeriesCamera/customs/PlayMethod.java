/*
 * Integer codes for live-play methods, matched against PoliceHelper's queued policies.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs;

public class PlayMethod {
    public final static int LAN = 0;
    public final static int P2P_RELAY = 2;
}
