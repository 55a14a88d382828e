/*
 * Receives the software revision string read from the lock during pairing and stores it on the
 * lock's ext data before advancing. A read failure passes the error description to failWithDelay.
 */
package app.binding;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;

public final class SoftwareRevCallback implements Callback2 {
    public final PairingStepsBase flow;

    public SoftwareRevCallback(PairingStepsBase pairingStepsBase) {
        this.flow = pairingStepsBase;
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onFail(Object obj) {
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.error("## Step%d. Get SoftwareRev failed!", Integer.valueOf(pairingStepsBase.stepIndex2));
        pairingStepsBase.failWithDelay(((AlfredError) obj).toDescription());
    }

    @Override // com.elrifen.home.base.Callback2
    public final void onSucc(Object obj) {
        String bytesToAscii = MiscUtils.bytesToAscii((byte[]) obj);
        PairingStepsBase pairingStepsBase = this.flow;
        pairingStepsBase.trace("## Step%d. We got SoftwareRev: %s", Integer.valueOf(pairingStepsBase.stepIndex2), bytesToAscii);
        // A value with one hyphen is split into software and firmware versions, so "1.2-3.4" gives
        // software "1.2" and firmware "3.4". A value without a hyphen is stored whole as the
        // software version.
        String[] split = bytesToAscii.split("-");
        if (split.length == 1) {
            pairingStepsBase.lock.getExt().setSoftwareVer(bytesToAscii);
        } else if (split.length == 2) {
            pairingStepsBase.lock.getExt().setSoftwareVer(split[0]);
            pairingStepsBase.lock.getExt().setFirmwareVer(split[1]);
        }
        // With two or more hyphens neither version is set, yet the step still advances.
        pairingStepsBase.advanceStep();
    }
}
