/*
 * Handles the server's reply to removing a received share. A failure goes straight to the optional
 * result callback. On success the share is dropped from DeviceShareHelper.receivingShares, then
 * DeviceShareHelper.refreshAfterChange refreshes that share's device with the same callback, so the
 * caller hears back only after the refresh.
 */
package com.elrifen.home.business.housekeeper;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.base.ResultCallback;
import com.elrifen.home.model.DeviceShare;
import com.elrifen.home.model.DeviceShareIn;
import com.google.gson.JsonObject;

public final class ShareRemoveCallback
extends ResponseCallback<JsonObject>
{
	public final ResultCallback callback;
	
	public final DeviceShareIn share;
	
	/**
	 * Creates the callback that drops a received share once the server confirmed its removal.
	 */
	public ShareRemoveCallback(DeviceShareIn describable, ResultCallback tail)
	{
		this.share = describable;
		this.callback = tail;
	}

	@Override
	public final void onFail(ApiError error)
	{
		if ( this.callback != null )
			this.callback.onFail(error);
	}

	@Override
	public final void onSucc(JsonObject dataRsp)
	{
		DeviceShare deviceShare = this.share;
		
		try
		{
			// Any exception from the removal is swallowed so that the refresh below still runs.
			DeviceShareHelper.receivingShares.remove(deviceShare);
		}
		catch ( Exception e ) { }
		
		DeviceShareHelper.refreshAfterChange(deviceShare.getDeviceType(),
				deviceShare.getDeviceID(), this.callback);
	}

}
