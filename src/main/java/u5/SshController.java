/*
 * The one SSH channel to a device in access-point mode. connect starts SshTask's connection
 * thread, which signs in with the password, runs the queued commands one by one and reports
 * through commandCallback; disconnect interrupts that thread.
 */
package u5;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.util.SshTask;

public final class SshController extends BaseTaskObject {
    private static volatile SshController instance;

    public SshCommandCallback commandCallback;
    public final SshTask task = new SshTask(new SshControllerImpl(this));

    public static SshController getInstance() {
        if (instance == null) {
            synchronized (SshController.class) {
                if (instance == null) {
                    instance = new SshController();
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        return task.isConnected();
    }

    public void connect(int port, String host, String user, String password) {
        disconnect();
        trace("========== ssh connect %s:%d ==========", host, port);
        SshTask.ConnectionThread thread = task.new ConnectionThread(host, port, user, password);
        task.sshThread = thread;
        thread.start();
    }

    public void disconnect() {
        SshTask.ConnectionThread thread = task.sshThread;
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
    }

    /** Queues command; its result is reported under tag. */
    public void sendCommand(String tag, String command) {
        task.requests.offer(new SshTask.Request2(tag, command));
    }

    public static final class SshControllerImpl implements SshTask.Callback2 {
        public final SshController controller;

        public SshControllerImpl(SshController controller) {
            this.controller = controller;
        }

        public void onConnected() {
            controller.trace("========== ssh onConnectSuccess ==========");
            SshCommandCallback callback = controller.commandCallback;
            if (callback != null) {
                callback.onSshConnectSuccess();
            }
        }
    }
}
