/*
 * Safe-box record adapter: the shared record adapter with the record type fixed to SafeboxRecord;
 * the context, list and time zone are passed through to the base class.
 */
package app.obvaria.ui;

import android.content.Context;

import com.elrifen.home.model.SafeboxRecord;

import java.util.List;
import java.util.TimeZone;

import app.device.list.RecordAdapterBase;

public final class ObvaRiaStubFragment extends RecordAdapterBase<SafeboxRecord> {

    public ObvaRiaStubFragment(Context context, List<SafeboxRecord> records, TimeZone timeZone) {
        super(context, records, timeZone);
    }
}
