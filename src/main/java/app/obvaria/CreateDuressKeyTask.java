/*
 * Cloud task that creates a duress key on the lock's account: params are the key type, the key
 * index, the contact's account type, country prefix, account, name and address, in that order. The
 * cloud answers with the key list it made ({keys: [duress key]}).
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;

public final class CreateDuressKeyTask extends CloudLockTask.ValidatedTask<Object> {

    public final DeviceOperation owner;

    public CreateDuressKeyTask(DeviceOperation owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public final boolean handle(Object... params) {
        owner.api.addDuressKey((Integer) params[0], (Integer) params[1], (DuressKey.AccountType) params[2],
                (String) params[3], (String) params[4], (String) params[5], (String) params[6],
                new ResponseCallback<DuressKeyListBean>() {
                    @Override
                    public final void onFail(ApiError error) {
                        owner.notifyCloudError(owner.findLock(), error);
                    }

                    @Override
                    public final void onSucc(DuressKeyListBean result) {
                        owner.notifyCloudSuccess(owner.findLock(), result);
                    }
                });
        return true;
    }
}
