/*
 * Marks the update task that OadBleDevice reports OAD notifications and MTU changes to.
 */
package app.oad;

public interface OadListener {
}
