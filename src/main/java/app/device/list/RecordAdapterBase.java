/*
 * Base for device-record adapters; it passes the context, records and time zone on to
 * RecordsAdapter, or null for context and records when built with no arguments.
 */
package app.device.list;

import android.content.Context;

import com.elrifen.home.model.DeviceRecord;

import java.util.List;
import java.util.TimeZone;

import app.records.RecordsAdapter;

public abstract class RecordAdapterBase<RECORD extends DeviceRecord> extends RecordsAdapter<RECORD> {

    protected RecordAdapterBase() { super(null, null); }

    protected RecordAdapterBase(Context context, List<RECORD> records, TimeZone timeZone) { super(context, records, timeZone); }
}
