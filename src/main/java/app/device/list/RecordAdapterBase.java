/*
 * Base for device-record adapters; it calls RecordsAdapter's constructor with null for both
 * arguments.
 */
package app.device.list;

import com.elrifen.home.model.DeviceRecord;

import app.records.RecordsAdapter;

public abstract class RecordAdapterBase<RECORD extends DeviceRecord> extends RecordsAdapter<RECORD> {

    protected RecordAdapterBase() { super(null, null); }
}
