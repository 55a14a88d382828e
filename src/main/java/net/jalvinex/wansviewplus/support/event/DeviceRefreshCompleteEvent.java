package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a refresh of the device list has finished.
 */
public class DeviceRefreshCompleteEvent {
}
