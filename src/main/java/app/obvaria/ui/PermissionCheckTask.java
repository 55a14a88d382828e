/*
 * Runnable that makes the lock task service log a verbose note and then check Bluetooth
 * permissions.
 */
package app.obvaria.ui;

public final class PermissionCheckTask implements Runnable {
  public final LockTaskService owner;
  public final int action;

  public PermissionCheckTask(LockTaskService owner, int action) {
    this.action = action;
    this.owner = owner;
  }

  @Override
  public final void run() {
    // Action 0 and every other value take the same path, so the stored action never changes the
    // outcome.
    switch (action) {
      case 0: {
        owner.verbose("# Checking bluetooth permissions ...");
        owner.checkBluetoothPermissions();
        return;
      }
      default: {
        owner.verbose("# Checking bluetooth permissions ...");
        owner.checkBluetoothPermissions();
        return;
      }
    }
  }
}
