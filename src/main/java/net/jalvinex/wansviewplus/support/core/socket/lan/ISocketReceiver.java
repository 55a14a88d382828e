/*
 * Receives data from a SocketClient as a string, together with that client.
 */
package net.jalvinex.wansviewplus.support.core.socket.lan;

public interface ISocketReceiver {
    void onReceive(SocketClient client, String data);
}
