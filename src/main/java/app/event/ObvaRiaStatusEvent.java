/*
 * The lock status after the device list stored it, for the screens showing that lock.
 */
package app.event;

public final class ObvaRiaStatusEvent {
    public final String did;
    public final int status;

    public ObvaRiaStatusEvent(String did, int status) {
        this.did = did;
        this.status = status;
    }
}
