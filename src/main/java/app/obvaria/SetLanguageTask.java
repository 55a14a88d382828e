/*
 * Sets the lock's language with setting command 1 and the language string's bytes. It goes through
 * the cloud client, with session and device ID, when ObvaRiaOperation.isRemote is true, and
 * through Bluetooth otherwise.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.business.smartlock.SmartLockManager;
import app.device.LockCodeTask;

/**
 * Set language
 * <pre>
 * val[0]: String. language
 * </pre>
 */
public final class SetLanguageTask extends BaseTask<String> {
    public final ObvaRiaOperation obvaRiaOperation;

    public SetLanguageTask(ObvaRiaOperation obvaRiaOperation) {
        this.obvaRiaOperation = obvaRiaOperation;
    }

    @Override
    public final void taskRun(String[] val) {
        final ObvaRiaOperation obvaRiaOperation = this.obvaRiaOperation;
        if (ObvaRiaOperation.isRemote(obvaRiaOperation)) {
            LockCodeTask cloudTask = obvaRiaOperation.cloudClient;
            String language = val[0];
            cloudTask.debug("Set language %s", language);
            // getBytes uses the default charset, and a null language throws NullPointerException
            // before anything is sent.
            cloudTask.sendRawLockData(obvaRiaOperation.session, obvaRiaOperation.deviceId, (byte) 1,
                    language.getBytes(), obvaRiaOperation.cloudCallback);
        } else {
            SmartLockManager bleManager = obvaRiaOperation.bleManager;
            String language = val[0];
            bleManager.debug("Set language " + language);
            bleManager.sendSettingCommand((byte) 1, language.getBytes(), obvaRiaOperation.bleCallback);
        }
    }
}
