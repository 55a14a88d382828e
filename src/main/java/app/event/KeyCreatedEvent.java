/*
 * Posted when a lock reports a new key: its did, key type and slot index.
 */
package app.event;

public final class KeyCreatedEvent {
    public final String did;
    public final byte type;
    public final int index;

    public KeyCreatedEvent(String did, byte type, int index) {
        this.did = did;
        this.type = type;
        this.index = index;
    }
}
