/*
 * Binds RecordsAdapter to InboxMessage items of the inbox details screen.
 */
package inbox;

import android.content.Context;

import app.records.RecordsAdapter;

import com.elrifen.home.model.InboxMessage;

import java.util.List;

public final class InboxMessageHolder extends RecordsAdapter<InboxMessage> {
    public InboxMessageHolder(Context context, List<InboxMessage> messages) {
        super(context, messages);
    }
}
