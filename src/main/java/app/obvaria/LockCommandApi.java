/*
 * Sends lock commands by device id, either bare with a result listener or with a key and a payload
 * with a data listener.
 */
package app.obvaria;

import app.device.CommandTask;

public interface LockCommandApi {
      void sendCommand(String deviceId, int command, CommandTask.Callbacks.ResultListener listener);

      void sendCommandWithData(String deviceId, String key, int command, byte[] payload, CommandTask.Callbacks.DataListener listener);
   }
