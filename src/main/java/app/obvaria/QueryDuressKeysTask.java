/*
 * Queries duress keys from the cloud with paging, an account type, search text, begin and end
 * bounds and an order. The response or the ApiError is forwarded to the owner's cloud listener.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DuressKey;
import com.elrifen.home.model.DuressKeyListBean;

public final class QueryDuressKeysTask extends CloudLockTask.ValidatedTask<Object> {

      public final DeviceOperation owner;

      public QueryDuressKeysTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(Object... params) {
         // Params are read by position and cast without checks: start and limit as Integers, then
         // an AccountType and four Strings. A short array or a wrong type throws here, before any
         // request is sent.
         Integer start = (Integer)params[0];
         Integer limit = (Integer)params[1];
         DuressKey.AccountType type = (DuressKey.AccountType)params[2];
         String search = (String)params[3];
         String begin = (String)params[4];
         String end = (String)params[5];
         String order = (String)params[6];
          this.owner.api.queryDuressKeys(start.intValue(), limit.intValue(), type, search, begin, end, order, new ResponseCallback<DuressKeyListBean>() {
            @Override
            public final void onFail(ApiError error) {
               // The lock is looked up when the reply arrives, not when the task started.
               QueryDuressKeysTask.this.owner.notifyCloudError(QueryDuressKeysTask.this.owner.findLock(), error);
            }

            @Override
            public final void onSucc(DuressKeyListBean result) {
               QueryDuressKeysTask.this.owner.notifyCloudSuccess(QueryDuressKeysTask.this.owner.findLock(), result);
            }
         });
         return true;
      }
   }
