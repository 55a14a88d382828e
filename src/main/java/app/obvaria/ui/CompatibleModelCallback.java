/*
 * Checks a freshly read lock model number before a compatible lock is set up. The bytes are
 * decoded, stripped of whitespace and compared with the stored number. Only a changed value is
 * saved and queued under "modelnum" in the shared params. If that value is, or converts to, a
 * legal product model, it is also set on the lock and sent to the server. In every case, including
 * a failed read, setupCompatibleLock receives the same lock and params.
 */
package app.obvaria.ui;

import android.text.TextUtils;

import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.PhilipsProduct;
import com.elrifen.home.util.MiscUtils;

import app.ui.view.AppHelper;

import java.util.HashMap;
import java.util.Map;

public final class CompatibleModelCallback implements Callback2 {
    public final LockConnectActivity presenter;
    public final ObvaRia lock;
    public final Map params;

    public CompatibleModelCallback(LockConnectActivity presenter, ObvaRia lock, HashMap params) {
        this.presenter = presenter;
        this.lock = lock;
        this.params = params;
    }

    @Override
    public final void onSucc(Object o) {
        byte[] b = (byte[]) o;
        String modelNum = MiscUtils.bytesToAscii(b);
        presenter.traceLockFormatted(lock, "[Compatible model check] We got ModelNumber \"%s\"", modelNum);

        // Replace all blank characters
        modelNum = modelNum.replaceAll("\\s*", "");

        final LockConnectActivity presenter = this.presenter;
        final ObvaRia lock = this.lock;

        // TextUtils.equals treats two nulls as equal and null as unequal to any string, so an
        // unset stored number counts as changed once a number is read.
        boolean needUpdate = !TextUtils.equals(modelNum, lock.getExt().getModelNumber());
        if (needUpdate) {
            lock.getExt().setModelNumber(modelNum);
            params.put("modelnum", lock.getExt().getModelNumber());

            // A legal number is kept as it is; an illegal one goes through convertOldModel, and
            // the result is checked again below.
            String convertedNumber = !PhilipsProduct.isIllegal(modelNum) ?
                    modelNum : PhilipsProduct.convertOldModel(modelNum);
            presenter.traceLockFormatted(lock, "[Compatible model check] ModelNumber \"%s\" convert to \"%s\"",
                    modelNum, convertedNumber);
            // If even the converted number is illegal, only a trace is written and the lock model
            // stays unchanged, though the raw number is still kept in params.
            if (PhilipsProduct.isIllegal(convertedNumber)) {
                presenter.traceLockFormatted(lock, "[Compatible model check] Illegal philips lock model \"%s\"!",
                        convertedNumber);
            } else {
                // 更新到服务器
                lock.setModel(convertedNumber);
                // A null is passed as the last argument, so the result of this server update is
                // not handled here.
                AppHelper.scheduleApi.setDeviceMode(lock.getDid(), lock.getDeviceID(), lock.getModel(), null);
            }
        } else {
            presenter.trace("# ModelNumber is not changed, skip to update!");
        }

        presenter.setupCompatibleLock(lock, params);
    }

    @Override
    public final void onFail(Object o) {
        AlfredError error = (AlfredError) o;

        presenter.traceLockFormatted(lock, "[Compatible model check] Check ModelNumber failed!(%s)", error.toDescription());
        presenter.setupCompatibleLock(lock, params);
    }
}
