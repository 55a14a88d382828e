/*
 * Binds AddWaitConnectionActivity's three views: the constructor finds each required id in the
 * given root (the activity's decor view by default), casts it to its declared type and stores it
 * in the activity's field. unbind clears those fields and may run only once.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvinex.wansviewplus.R;

public class AddWaitConnectionActivity_ViewBinding implements Unbinder {
  private AddWaitConnectionActivity target;

  public AddWaitConnectionActivity_ViewBinding(AddWaitConnectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddWaitConnectionActivity_ViewBinding(AddWaitConnectionActivity target, View source) {
    this.target = target;

    target.mUpTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_wait_up_time, "field 'mUpTime'"), R.id.tv_wait_up_time, "field 'mUpTime'", TextView.class);
    target.mWait = Utils.castView(Utils.findRequiredView(source, R.id.iv_wait, "field 'mWait'"), R.id.iv_wait, "field 'mWait'", ImageView.class);
    target.mNoteTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_tip_two, "field 'mNoteTime'"), R.id.tv_tip_two, "field 'mNoteTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AddWaitConnectionActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUpTime = null;
    target.mWait = null;
    target.mNoteTime = null;
  }
}
