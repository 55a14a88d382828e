/*
 * Lists an airer rack's event records page by page, on top of the shared DeviceRecordActivity. The
 * base class asks for pages through loadRecords and gets results back through onLoadSucc or
 * onLoadFail. It builds time headers through createTimeHeader and shows rows through an adapter
 * made with the device's time zone.
 */
package com.elrifen.home.ui.airer;

import com.elrifen.home.model.Airer;
import com.elrifen.home.model.DeviceRecord;
import com.elrifen.home.model.DeviceRecordResponse;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Message;

import app.device.list.DeviceRecordActivity;
import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import app.records.RecordsAdapter;

public class AirerRackMessageActivity extends DeviceRecordActivity {

    @Override
    public final DeviceType getDeviceType() {
        return DeviceType.AIRER_RACK;
    }

    @Override
    public final void fetchPage(int page) {
        Airer airer = (Airer) device;
        // The page number is passed through unchanged. Each outcome is reported back to the base
        // class exactly once: the error on failure, or only the record list taken from the
        // response on success.
        airer.getRemoteServer().fetchRecords(page, new ResponseCallback<DeviceRecordResponse>() {

            @Override
            public final void onFail(ApiError error) {
                onCloudErrorAsync(error);
            }

            @Override
            public final void onSucc(DeviceRecordResponse response) {
                onCloudMessagesAsync(response.getRecords());
            }

        });
    }

    @Override
    public final Message createHeader(Message in) {
        DeviceRecord src = (DeviceRecord) in;
        // The header is a fresh record that carries only the source record's event time. Passing
        // anything other than a DeviceRecord throws ClassCastException.
        return new DeviceRecord(src.getEventTime());
    }

    @Override
    public final RecordsAdapter<DeviceRecord> createAdapter() {
        Airer airer = (Airer) device;
        // Records are formatted in the device's own time zone, not the phone's.
        return new AirerRackRecordAdapter(this, records, airer.getTimeZone());
    }

}
