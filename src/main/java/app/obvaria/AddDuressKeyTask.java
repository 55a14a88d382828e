/*
 * Updates a duress key in the cloud: params are the key's id, the account type, then the country
 * code, account, contact name and address, the same shape the cloud's hijack update call takes.
 * The DuressKey or the ApiError is reported to the owner's cloud listener.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DuressKey;

public final class AddDuressKeyTask extends CloudLockTask.ValidatedTask<Object> {

      public final DeviceOperation owner;

      public AddDuressKeyTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(Object... params) {
         // Params are read by position and cast unchecked, so fewer than six entries throws before
         // any request is made.
         String password = (String)params[0];
         DuressKey.AccountType type = (DuressKey.AccountType)params[1];
         String account = (String)params[2];
          String email = (String)params[3];
         String phone = (String)params[4];
         String relationship = (String)params[5];
          this.owner.api.addLockUser(password, type, account, email, phone, relationship, new ResponseCallback<DuressKey>() {
            @Override
            public final void onFail(ApiError error) {
               AddDuressKeyTask.this.owner.notifyCloudError(AddDuressKeyTask.this.owner.findLock(), error);
            }

            @Override
            public final void onSucc(DuressKey result) {
               // The lock passed along is looked up afresh when the response arrives.
               AddDuressKeyTask.this.owner.notifyCloudSuccess(AddDuressKeyTask.this.owner.findLock(), result);
            }
         });
         return true;
      }
   }
