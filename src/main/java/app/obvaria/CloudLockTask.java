/*
 * The base for cloud-side lock operations bound to one device type and id. Inner ValidatedTask
 * subclasses are created against an owner with owner.super() and implement handle. Their results
 * reach the owner's single CloudCallback listener, which may be null, through notifyCloudError and
 * notifyCloudSuccess.
 */
package app.obvaria;

import app.http.response.ApiError;
import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

public abstract class CloudLockTask extends BaseTaskObject {
   public final DeviceType deviceType;
   public final String deviceId;
   public CloudCallback listener;
   public ValidatedTask<?> currentTask;

   public CloudLockTask(DeviceType deviceType, String deviceId) {
      this.deviceType = deviceType;
      this.deviceId = deviceId;
   }

   public final ObvaRia findLock() {
      // The device is fetched from DelegatingDeviceManager on every call and cast to ObvaRia, so a
      // device of any other class throws ClassCastException.
      return (ObvaRia)DelegatingDeviceManager.getInstance().findDevice(this.deviceType, this.deviceId);
   }

   public final void notifyCloudError(ObvaRia lock, ApiError error) {
      if(this.listener != null) {
         this.listener.onCloudError(lock, error);
      }

   }

   public final <RESPONSE> void notifyCloudSuccess(ObvaRia lock, RESPONSE response) {
      if(this.listener != null) {
         this.listener.onCloudSuccess(lock, response);
      }

   }

   @SafeVarargs
   public final <P> void prepareTask(ValidatedTask<P> task, P... params) {
      // Empty params leave the task's existing params in place. The task is only stored as
      // currentTask; it is not run here.
      if(params.length > 0) {
         task.setParams(params);
      }

      this.currentTask = task;
   }

   public abstract class ValidatedTask<P> extends BaseTask<P> {

      @Override
      public final void taskRun(P... params) {
         // A false result from handle is turned into REQUSET_NOT_SUPPORTED and reported as a cloud
         // error for the current lock.
         if(!this.handle(params)) {
            CloudLockTask.this.notifyCloudError(CloudLockTask.this.findLock(), new ApiError(AlfredError.REQUSET_NOT_SUPPORTED.toDescription()));
         }

      }

      public abstract boolean handle(P... params);
   }
}
