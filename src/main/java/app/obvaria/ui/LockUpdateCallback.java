/*
 * ResponseCallback for a lock update request that hides the loading indicator on both outcomes. A
 * failure shows the ApiError message in a NotifyDialogWrapper, while a success posts a
 * HomeRefreshEvent and a sticky DeviceNoticeEvent through the EventBus for its subscribers.
 */
package app.obvaria.ui;

import android.content.Context;

import app.alfred.ui.NotifyDialogWrapper;
import app.alfred.ui.WaitingProgressHolder;
import app.event.DeviceNoticeEvent;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.google.gson.JsonObject;
import org.greenrobot.eventbus.EventBus;

public final class LockUpdateCallback extends ResponseCallback<JsonObject>
{
	public final WaitingProgressHolder loadingIndicator;
	public final Context context;
	
	public LockUpdateCallback(WaitingProgressHolder progressHolder, Context context) {
		this.loadingIndicator = progressHolder;
		this.context = context;
	}
	
	@Override
	public final void onFail(ApiError o)
	{
		final ApiError error = (ApiError) o;
		loadingIndicator.dismissDialog();
		new NotifyDialogWrapper(context, error.message).showDialog();
	}
	
	@Override
	public final void onSucc(JsonObject o)
	{
		loadingIndicator.dismissDialog();
		EventBus.getDefault().post(new HomeRefreshEvent(true));
		EventBus.getDefault().postSticky(new DeviceNoticeEvent());
	}
}
