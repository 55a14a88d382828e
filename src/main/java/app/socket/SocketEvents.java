/*
 * Declares the callbacks a socket client uses to report disconnection and received data.
 */
package app.socket;

import java.io.Serializable;

/** 泛型需要使用byte[]或String
 * Socket事件监听器
 */
public interface SocketEvents<T> {

    /**
     * 事件监听器
     */
    public interface Listener<T> {
        public void onDisconnected();

        public void onReceive(Serializable data);
    }

}
