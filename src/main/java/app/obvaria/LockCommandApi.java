/*
 * Sends lock commands by device id, either bare (asking for the result of a sent sequence) or with
 * a key and a payload. Each call reports through a ResponseCallback.
 */
package app.obvaria;

import app.http.response.ResponseCallback;

public interface LockCommandApi {
      void sendCommand(String deviceId, int command, ResponseCallback listener);

      void sendCommandWithData(String deviceId, String key, int command, byte[] payload, ResponseCallback listener);
   }
