/*
 * Handles the result of reading the lock's system ID for ObvaRiaInfoActivity, and either way the
 * chain moves on to the model number. Failure logs a warning and posts ModelNumberQueryTask.
 * Success stores the ID on the lock's extension data, records its string form in the activity's
 * updateParams under "systemId", and posts SystemIdUpdater and ModelNumberReader.
 */
package app.obvaria.ui;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.obvaria.ObvaRiaInfoActivity;
import com.elrifen.home.util.MiscUtils;

public final class SystemIdCallback implements Callback2 {
    public final ObvaRiaInfoActivity activity;

    public SystemIdCallback(final ObvaRiaInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(final Object error) {
        final AlfredError alfredError = (AlfredError) error;
        this.activity.warn("# Get SystemID failed!");
        BaseTaskActivity.postTask(new ModelNumberQueryTask(this));
    }

    @Override
    public void onSucc(final Object result) {
        final byte[] array2 = (byte[]) result;
        this.activity.trace("# We got SystemID: %s", new Object[] { MiscUtils.toHexString(array2) });
        // The ID must be stored first, because the next line reads its string form back from the
        // lock extension.
        this.activity.currentLock.getExt().setSystemID(array2);
        this.activity.updateParams.put("systemId", this.activity.currentLock.getExt().getSystemIDString());
        BaseTaskActivity.postTask(new SystemIdUpdater(this));
        BaseTaskActivity.postTask(new ModelNumberReader(this));
    }
}
