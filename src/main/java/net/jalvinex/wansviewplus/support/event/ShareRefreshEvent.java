package net.jalvinex.wansviewplus.support.event;

/**
 * Asks the device list to reload shared devices.
 */
public class ShareRefreshEvent {
}
