/*
 * Callback that gets a response string together with the SocketClient that produced it.
 */
package net.jalvinex.wansviewplus.support.utils.socket;

public interface ISocketReceiver {
    void onReceive(SocketClient socketClient, String reponse);
}
