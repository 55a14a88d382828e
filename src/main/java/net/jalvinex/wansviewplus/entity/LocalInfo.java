/*
 * Holds a device id and name with a numeric and named time zone.
 */
package net.jalvinex.wansviewplus.entity;

public class LocalInfo {
    public String deviceId;
    public String deviceName;
    public int timeZone;
    public String timeZoneName;
}
