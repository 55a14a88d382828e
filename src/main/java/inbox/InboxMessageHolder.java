/*
 * Binds RecordsAdapter to InboxMessage items, passing null for both constructor arguments.
 */
package inbox;

import app.records.RecordsAdapter;

import com.elrifen.home.model.InboxMessage;

public final class InboxMessageHolder extends RecordsAdapter<InboxMessage> {
    protected InboxMessageHolder() {
        super(null, null);
    }
}
