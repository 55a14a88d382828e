/*
 * Runs one inbox loading step chosen by action. TASK_LOAD_INVITATIONS fetches the receiving shares
 * from the device API, and any other action redraws the fragment's adapter and stops its refresh
 * spinner, then starts the refresh that a device list change asked for meanwhile.
 */
package inbox;

import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.DeviceShareIn;
import com.elrifen.home.model.Invitations;

import java.util.List;

import org.json.JSONObject;

import app.ui.view.AppHelper;

public final class InboxLoadTask implements Runnable {
    public final InboxFragment owner;
    public final int action;

    public InboxLoadTask(final InboxFragment owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (action) {
            case InboxFragment.TASK_LOAD_INVITATIONS: {
                final Invitations invitations = AppHelper.deviceApi.requestAs("/v1/share-receiving-info", new JSONObject(), Invitations.class);
                // A null response leaves receivingShares untouched; on success the list is
                // refilled in place, so everyone holding the same list sees the new contents.
                if (invitations != null) {
                    List<DeviceShareIn> receivingShares = DeviceShareHelper.receivingShares;
                    receivingShares.clear();
                    receivingShares.addAll(invitations);
                }

                if (invitations != null) {
                    // Runs only after a successful fetch, once receivingShares already holds the
                    // fresh data.
                    DeviceShareHelper.signOutInDeletedShares();
                }
                break;
            }

            default:
                // This branch touches the adapter and views, so it must be run on the main thread.
                owner.adapter.notifyDataSetChanged();
                owner.refreshLayout.setRefreshing(false);
                if (owner.refreshAgain) {
                    owner.refreshAgain = false;
                    owner.refreshData();
                }
                break;
        }
    }
}
