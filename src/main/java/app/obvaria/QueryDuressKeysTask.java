/*
 * Queries the lock's duress keys from the cloud. The response or the ApiError is forwarded to the
 * owner's cloud listener.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DuressKeyListBean;

public final class QueryDuressKeysTask extends CloudLockTask.ValidatedTask<Object> {

      public final DeviceOperation owner;

      public QueryDuressKeysTask(DeviceOperation owner) {
            owner.super();
            this.owner = owner;
         }

      @Override
      public final boolean handle(Object... params) {
         // The cloud's duress key list call takes no paging or filter fields, so the params are
         // not sent.
          this.owner.api.getLockInfo(new ResponseCallback<DuressKeyListBean>() {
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
