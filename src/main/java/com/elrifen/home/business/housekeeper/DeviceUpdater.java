/*
 * The contract for syncing one device, named by its type and identity, with the result reported
 * through the callback.
 */
package com.elrifen.home.business.housekeeper;

import app.http.response.ApiError;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.DeviceType;

public interface DeviceUpdater {
	void syncDevice(DeviceType type, String identity, Callback2<Void, ApiError> callback);
}
