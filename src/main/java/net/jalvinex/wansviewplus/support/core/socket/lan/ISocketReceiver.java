/*
 * Receives data from a SocketClient as a string, together with that client.
 */
package net.jalvinex.wansviewplus.support.core.socket.lan;

import net.jalvinex.wansviewplus.support.utils.socket.SocketClient;

public interface ISocketReceiver {
    void onReceive(SocketClient client, String data);
}
