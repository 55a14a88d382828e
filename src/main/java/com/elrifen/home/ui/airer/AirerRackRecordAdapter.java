/*
 * Shows airer rack records using the shared record adapter unchanged. Only the record type is
 * fixed, and the context, list and time zone are passed through to the base class.
 */
package com.elrifen.home.ui.airer;

import android.content.Context;

import com.elrifen.home.model.DeviceRecord;

import java.util.List;
import java.util.TimeZone;

import app.device.list.RecordAdapterBase;

public final class AirerRackRecordAdapter extends RecordAdapterBase<DeviceRecord> {

    public AirerRackRecordAdapter(Context context, List<DeviceRecord> records, TimeZone timezone) {
        super(context, records, timezone);
    }

}
