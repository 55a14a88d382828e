/*
 * The contract for device work outside the stored list: push token updates, posting tagged tasks,
 * cleanup and unbinding.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.DeviceType;

public interface DeviceServiceHandler {
	void updatePushToken();
	
	void removePushToken(Runnable r, String origin);
	
	void clean();
	
	void unbindDevice(DeviceType type, String identity);
}
