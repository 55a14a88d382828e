/*
 * A Runnable that carries a target and one string and one int value, and hands them to a deferred
 * task when it runs. Each constructor fixes kind: 0 runs QuadLiveView's connect-fail task, and 1
 * runs DeviceDetailActivity's task.
 */
package net.jalvinex.wansviewplus.main.device;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailActivity;

// Runs one of several deferred tasks, selected by kind.
public final class DetailActionRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final String text;
   public final int value;

   public DetailActionRunnable(int value, String text, QuadLiveView target) {
      this.kind = 0;
      this.target = target;
      this.text = text;
      this.value = value;
   }

   public DetailActionRunnable(int value, String text, DeviceDetailActivity target) {
      this.kind = 1;
      this.target = target;
      this.value = value;
      this.text = text;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            QuadLiveView.connectFailTask(this.value, this.text, (QuadLiveView)this.target);
            return;
         default:
            DeviceDetailActivity.invokeDeviceDetailLambda(this.value, this.text, (DeviceDetailActivity)this.target);
            return;
      }
   }
}
