/*
 * Relays the duress key list loaded by a LoadDuressKeysTask to the task's owner. The owner finds
 * the lock at reply time and notifies its cloud listener of the list or the ApiError.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.DuressKeyListBean;

public final class DuressKeyListCallback extends ResponseCallback<DuressKeyListBean> {

      public final LoadDuressKeysTask task;

      public DuressKeyListCallback(LoadDuressKeysTask task) {
         this.task = task;
      }

      @Override
      public final void onFail(ApiError error) {
         this.task.owner.notifyCloudError(this.task.owner.findLock(), error);
      }

      @Override
      public final void onSucc(DuressKeyListBean result) {
         this.task.owner.notifyCloudSuccess(this.task.owner.findLock(), result.getKeys());
      }
   }
