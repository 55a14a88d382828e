/*
 * What a lock hands out for a request: a DeviceOperation for cloud tasks or a ObvaRiaOperation
 * for commands over Bluetooth or the lock's gateway. Callers cast it to the kind they asked for.
 */
package app.obvaria;

public interface DeviceTaskContract {
}
