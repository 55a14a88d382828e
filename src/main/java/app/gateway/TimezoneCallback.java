/*
 * Handles the reply to a timezone change. Failure dismisses the dialog and shows the error
 * message. Success makes the clicked list item the current timezone, moves selectedIndex to it,
 * re-marks the chosen flag on every item and posts a list refresh.
 */
package app.gateway;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.home.ui.gateway.GatewayTimezoneActivity;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import app.account.auth.ChosenIndexConsumer;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;

import java.util.stream.IntStream;

public final class TimezoneCallback extends ResponseCallback<JsonObject> {
    public final GatewayTimezoneActivity activity;
    
    public TimezoneCallback(final GatewayTimezoneActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFail(final ApiError error) {
        final ApiError apiError = (ApiError)error;
        final int flag = GatewayTimezoneActivity.DEFAULT_FLAG;
        this.activity.waitingDialog.dismissDialog();
        SnackbarUtils.showSnackbar(this.activity.getRootView(), apiError.message, Snackbar.LENGTH_LONG);
    }
    
    @Override
    public final void onSucc(final JsonObject result) {
        final JsonObject jsonObject = (JsonObject)result;
        final int flag = GatewayTimezoneActivity.DEFAULT_FLAG;
        final GatewayTimezoneActivity activity = this.activity;
        activity.waitingDialog.dismissDialog();
        // clickedIndex must still be a valid position in filterList, otherwise get throws.
        final TimeZoneItem timeZoneItem = (TimeZoneItem)activity.filterList.get(activity.clickedIndex);
        String string;
        // Gateways with cloud timezone support store the English label; others store the item
        // name.
        if (activity.gateway.isSupportCloudTimeZone()) {
            string = timeZoneItem.getEnglish();
        }
        else {
            string = timeZoneItem.getName();
        }
        activity.currentTimezone = string;
        activity.trace("Current gateway timezone is \"%s\"", activity.currentTimezone);
        // The assignment inside the trace argument updates selectedIndex before the marking pass
        // below, which compares each index against it.
        activity.trace("Position of \"%s\" in filterList is %d", activity.currentTimezone, activity.selectedIndex = activity.clickedIndex);
        // Visits every index from 0 to size-1 of filterList.
        IntStream.range(0, activity.filterList.size()).forEach(new ChosenIndexConsumer(this, 2));
        // The refresh is posted as a task only after the chosen flags are updated, so the redrawn
        // list shows the new selection.
        BaseTaskActivity.postTask(new TimezoneRefreshTask(activity, 1));
    }
}
