/*
 * What the app knows about the phone it runs on: its ID and model name (sent to the cloud as the
 * push agent), its time zone and its locale.
 */
package com.elrifen.home.model;

import java.util.Locale;
import java.util.TimeZone;

public class LocalInfo {
    public String deviceId;
    public String deviceName;
    public TimeZone timeZone;
    public Locale locale;
}
