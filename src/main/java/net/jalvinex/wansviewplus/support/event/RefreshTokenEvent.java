package net.jalvinex.wansviewplus.support.event;

/**
 * Posted when the login token must be refreshed; type tells why.
 */
public class RefreshTokenEvent {
    public String type;

    public RefreshTokenEvent(String type) {
        this.type = type;
    }
}
