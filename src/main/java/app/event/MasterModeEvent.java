/*
 * Posted when a lock enters (enter true) or leaves its master mode.
 */
package app.event;

public final class MasterModeEvent {
    public final String did;
    public final boolean enter;

    public MasterModeEvent(String did, boolean enter) {
        this.did = did;
        this.enter = enter;
    }
}
