/*
 * Sends lock commands by device id, either bare with a result listener or with a key and a payload
 * with a data listener.
 */
package app.obvaria;

import app.http.response.ResponseCallback;

public interface LockCommandApi {
      void sendCommand(String deviceId, int command, ResponseCallback listener);

      void sendCommandWithData(String deviceId, String key, int command, byte[] payload, ResponseCallback listener);
   }
