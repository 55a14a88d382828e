/*
 * A Runnable that carries a target and one string and one int value, and hands them to a
 * connect-success task when it runs. kind selects which one: 0 (set by the first constructor)
 * calls QuadLiveView, 1 calls CameraPlayView, and any other value calls VideoLockPlayActivity.
 */
package net.jalvinex.wansviewplus.main.device;

import net.jalvinex.wansviewplus.main.device.bSeriesCamera.customView.CameraPlayView;
import net.jalvinex.wansviewplus.main.device.videolock.VideoLockPlayActivity;

// Runs one of several deferred view tasks, selected by kind.
public final class ViewActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final int value;
   public final String text;

   public ViewActionRunnable(int value, String text, QuadLiveView target) {
      this.kind = 0;
      this.target = target;
      this.value = value;
      this.text = text;
   }

   /**
    * target must match kind, or the cast in run throws ClassCastException.
    */
   public ViewActionRunnable(Object target, String text, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.text = text;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            QuadLiveView.connectSuccessTask(this.value, this.text, (QuadLiveView)this.target);
            return;
         case 1:
            CameraPlayView.onConnectSuccessTask((CameraPlayView)this.target, this.text, this.value);
            return;
         default:
            VideoLockPlayActivity.invokeConnectSuccessLambda((VideoLockPlayActivity)this.target, this.text, this.value);
            return;
      }
   }
}
