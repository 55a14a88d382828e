package com.p2p;

/**
 * The credentials AppAPI.APP_connect presents to a device: its access key (the first nKeyLen
 * bytes of abyKey), the time window the key is valid for (seconds) and whether the private live
 * protocol is wanted (bPrivate 1).
 */
public class CONN_AUTH {
    public byte[] abyKey;
    public int nKeyLen;
    public long lStartTime;
    public long lEndTime;
    public byte bPrivate;

    public CONN_AUTH(byte[] abyKey, int nKeyLen, long lStartTime, long lEndTime, byte bPrivate) {
        this.abyKey = abyKey;
        this.nKeyLen = nKeyLen;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.bPrivate = bPrivate;
    }
}
