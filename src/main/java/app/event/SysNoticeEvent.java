/*
 * A notification opened from the system tray, with the extras of its push message.
 */
package app.event;

import java.util.Map;

public final class SysNoticeEvent {
    public final Map<String, String> extMap;

    public SysNoticeEvent(Map<String, String> extMap) {
        this.extMap = extMap;
    }
}
