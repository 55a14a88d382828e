/*
 * Relays the temporary-key HTTP result for a FetchTemporaryKeyTask to the task's owner. The owner
 * looks up the lock at reply time and notifies its cloud listener of either the result or the
 * ApiError.
 */
package app.obvaria;

import app.http.response.ApiError;
import app.http.response.ResponseCallback;
import com.elrifen.home.model.TemporaryKeyResultBean;

public final class TemporaryKeyCallback extends ResponseCallback<TemporaryKeyResultBean> {

      public final FetchTemporaryKeyTask task;

      public TemporaryKeyCallback(FetchTemporaryKeyTask task) {
         this.task = task;
      }

      @Override
      public final void onFail(ApiError error) {
         this.task.owner.notifyCloudError(this.task.owner.findLock(), error);
      }

      @Override
      public final void onSucc(TemporaryKeyResultBean result) {
         this.task.owner.notifyCloudSuccess(this.task.owner.findLock(), result);
      }
   }
