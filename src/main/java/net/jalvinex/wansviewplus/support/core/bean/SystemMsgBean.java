/*
 * Holds one system message as the cloud sends it. Images and acts are lists that stay null when
 * the reply omits them; each entry holds a URL, and links also carry tags.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A system message: title, text, time, pictures and links.
 */
public class SystemMsgBean implements Serializable {
    public String title;
    public String content;
    public long cts;
    public List<Image> images;
    public List<Act> acts;

    public static class Image implements Serializable {
        public String url;
    }

    public static class Act implements Serializable {
        public String url;
        public String tags;
    }
}
