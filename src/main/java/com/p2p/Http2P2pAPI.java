/*
 * Instance native bindings to the Http2p2p_API library that set up, launch and tear down a named
 * local relay and its APPT side; a failed library load is ignored.
 */
package com.p2p;

public class Http2P2pAPI {
    public Http2P2pAPI() {
    }

    public native int localRly_init(String name, int port);

    public native void localRly_launch();

    public native void localRly_deinit(String name);

    public native void localRly_startAPPT(String name);

    public native void localRly_stopAPPT(String name);

    static {
        try {
            System.loadLibrary("Http2p2p_API");
        } catch (UnsatisfiedLinkError e) {
            // 本地库加载失败时忽略
        }

    }
}
