/*
 * Opens the invitations screen from the inbox's single invitation header card, launching it
 * through the adapter's context.
 */
package inbox;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elrifen.home.ui.share.InvitationsActivity;

public final class InvitationsClickListener implements View.OnClickListener {
    public final InboxAdapter adapter;

    public InvitationsClickListener(final InboxAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        final Context context = adapter.context;

        final Intent activityIntent = new Intent(context, InvitationsActivity.class);
        // The new-task flag keeps the launch valid from any Context, since the adapter holds its
        // context only as a Context.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "Refresh" extra is sent as false for InvitationsActivity to read.
        activityIntent.putExtra("Refresh", false);
        context.startActivity(activityIntent);
    }
}
