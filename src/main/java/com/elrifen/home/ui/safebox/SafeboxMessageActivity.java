/*
 * Paged history of safe box records, plugged into DeviceRecordActivity. It names the device type,
 * builds the adapter with the safe box's time zone, fetches pages from the cloud and converts
 * records. fetchPage hands the page number to the device's server operation and parses the JSON
 * answer with Gson. It then reports either the record list or an error back through the base
 * class's async callbacks.
 */
package com.elrifen.home.ui.safebox;

import app.device.list.DeviceRecordActivity;
import app.http.response.ApiError;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.IntegerSetTask;
import app.obvaria.ui.ObvaRiaStubFragment;
import app.records.RecordsAdapter;

import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.Message;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.model.SafeboxRecord;
import com.elrifen.home.model.SafeboxRecordBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class SafeboxMessageActivity extends DeviceRecordActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.SAFE_BOX;
    }

    @Override
    public final RecordsAdapter<SafeboxRecord> createAdapter() {
        return new ObvaRiaStubFragment(this, records, ((SafeBox) device).getTimeZone());
    }

    @Override
    public final void fetchPage(int pageNum) {
        DeviceOperation operation = (DeviceOperation) ((SafeBox) device).callServer();
        // The page number is wrapped in an Integer array and given to the operation through an
        // IntegerSetTask. startTask then runs it with the callback below.
        operation.runTask(new IntegerSetTask(operation), new Integer[]{pageNum});
        operation.startTask(new CloudCallback() {

            @Override
            public final void onCloudSuccess(ObvaRia safebox, Object cloudResponse) {
                JsonObject value = (JsonObject) cloudResponse;
                SafeboxRecordBean recordBean;
                try {
                    Gson gson = new Gson();
                    recordBean = gson.fromJson(value, SafeboxRecordBean.class);
                } catch (JsonSyntaxException e) {
                    error("# Cloud records json data is prased failed!!!");
                    onCloudErrorAsync(new ApiError(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription()));
                    return;
                }

                if (recordBean == null) {
                    error("# Cloud records json data is null!!!");
                    onCloudErrorAsync(new ApiError(AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription()));
                }
                else {
                    onCloudMessagesAsync(recordBean.getRecords());
                }
            }

            @Override
            public final void onCloudError(ObvaRia safebox, ApiError apiError) {
                onCloudErrorAsync(apiError);
            }

        });
    }

    @Override
    public final Message createHeader(Message msg) {
        SafeboxRecord record = (SafeboxRecord) msg;
        // The converted record keeps only the event time; no other field of the source record is
        // carried over.
        return new SafeboxRecord(record.getEventTime());
    }

}
