/*
 * Callbacks through which SocketManager reports connection results, errors, disconnection and
 * decoded messages.
 */
package app.socket;

import com.elrifen.home.model.AlfredError;

/**
 * 对外的事件监听器
 */
public interface ConnectionListener {

    void onConnected();

    void onError(AlfredError error);

    void onDisconnected();

    void onMessage(String msg);

}
