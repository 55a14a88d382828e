/*
 * Hears the SSH channel of a device in access-point mode: the connection made, failed or lost,
 * and each command's output or failure, named by the tag it was sent with.
 */
package u5;

public interface SshCommandCallback {
    void onSshConnectSuccess();

    void onSshConnectFail(String message);

    void onSshDisconnected();

    void onSshRequestSuccess(String tag, String result);

    void onSshRequestFail(String tag);
}
