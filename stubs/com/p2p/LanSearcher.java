/*
 * Stand-in for the camera SDK's LAN search and LAN bind (not the real SDK): the native library
 * that finds cameras wired to the local network and hands them a bind token is not available
 * here. search finds no camera, and sendBindToken reports that the camera could not be reached.
 */
package com.p2p;

import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;

public final class LanSearcher {
    private LanSearcher() {
    }

    /** Cameras that answered the LAN search within timeoutMs. */
    public static List<DeviceSearchBean> search(int timeoutMs) {
        return Collections.emptyList();
    }

    /** Passes the cloud bind token to a camera found on the LAN; true when it was delivered. */
    public static boolean sendBindToken(String deviceId, String token) {
        return false;
    }
}
