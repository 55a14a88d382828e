package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;

/**
 * Where a camera's live stream is served.
 */
public class LiveSrcBean implements Serializable {
    public Stream stream;

    public static class Stream implements Serializable {
        public String localUrl;
    }
}
