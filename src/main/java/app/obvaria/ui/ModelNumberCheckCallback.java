/*
 * Handles the model number read during compatible connecting. The bytes become an ASCII string
 * with all whitespace stripped. That string is stored as the lock's model number and, after
 * PhilipsProduct.convertOldModel, as its model; 500 ms later the software revision is checked. A
 * failed read is logged and a LockStateTask is posted with the error.
 */
package app.obvaria.ui;

import tasks.LockStateTask;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.MiscUtils;

public final class ModelNumberCheckCallback implements Callback2 {

    public final CompatibleLockActivity owner;

    public ModelNumberCheckCallback(CompatibleLockActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSucc(final Object thing) {
        final String rawModelNumber = MiscUtils.bytesToAscii(((byte[]) thing));
        CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] We got ModelNumber \"%s\"", rawModelNumber);
        // The pattern removes whitespace anywhere in the string, so " ABC 12 " becomes "ABC12".
        final String modelNumber = rawModelNumber.replaceAll("\\s*", "");
        owner.lock.getExt().setModelNumber(modelNumber);
        final String model = PhilipsProduct.convertOldModel(modelNumber);
        CompatibleLockActivity.logFormatted(owner, "[Compatible connecting] ModelNumber \"%s\" convert to \"%s\"", modelNumber, model);
        owner.lock.setModel(model);
        // Index 1 makes DelayedTask call checkSoftwareRev.
        BaseTaskActivity.postTask(500L, new DelayedTask(owner, 1));
    }

    @Override
    public void onFail(final Object reason) {
        CompatibleLockActivity.logFormatted(
                owner,
                "[Compatible connecting] checkModelNumber failed!(%s)",
                ((AlfredError) reason).toDescription()
        );
        BaseTaskActivity.postTask(new LockStateTask(8, this, (AlfredError) reason));
    }
}
