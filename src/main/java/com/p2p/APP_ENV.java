package com.p2p;

/**
 * The settings AppAPI.APP_init starts the P2P library with: its mode, its log level and whether
 * relaying through the server is allowed.
 */
public class APP_ENV {
    public int nMode;
    public int nLogLevel;
    public int nRelay;

    public APP_ENV(int nMode, int nLogLevel, int nRelay) {
        this.nMode = nMode;
        this.nLogLevel = nLogLevel;
        this.nRelay = nRelay;
    }
}
