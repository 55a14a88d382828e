/*
 * Ends a record-load cloud call. On success the loaded count grows by the size of the extra batch,
 * and in either outcome the activity's refresh task is posted so the list redraws.
 */
package app.obvaria.ui;

import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.obvaria.ObvaRiaRecordsActivity;

public final class RecordsRefreshCallback implements CloudCallback {

    public final ObvaRiaRecordsActivity activity;

    public RecordsRefreshCallback(ObvaRiaRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloudSuccess(final ObvaRia l, final Object data) {
        // For example, loadedCount 20 with 10 additional records becomes 30; an error leaves the
        // count unchanged.
        activity.loadedCount += activity.additionalRecords.size();
        BaseTaskActivity.postTask(activity.refreshRunnable);
    }

    @Override
    public void onCloudError(final ObvaRia l, final ApiError error) {
        BaseTaskActivity.postTask(activity.refreshRunnable);
    }
}
