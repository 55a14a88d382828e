package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when a new system message arrives.
 */
public class SysMsgEvent {
}
