/*
 * Turns System.exit (the app's exitApp) into a SecurityException and keeps its status, so a test
 * can press the app's exit and go on:
 *
 *     Integer status = ExitTrap.run(() -> view.performClick());   // null: no exit
 */
package testsupport;

import java.security.Permission;

public final class ExitTrap extends SecurityManager {
    private Integer status;

    /** Runs action; returns the status it called System.exit with, or null when it did not. */
    @SuppressWarnings("removal")
    public static Integer run(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            action.run();
        } catch (SecurityException exited) {
            if (trap.status == null) {
                throw exited;
            }
        } finally {
            System.setSecurityManager(before);
        }
        return trap.status;
    }

    @Override
    public void checkExit(int status) {
        this.status = status;
        throw new SecurityException("exit " + status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }
}
