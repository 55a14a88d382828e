package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when the app's window leaves the foreground.
 */
public class WindowChangeEvent {
}
