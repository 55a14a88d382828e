/*
 * Reacts to the energy-save switch of LockSettingsFragment. A change equal to the lock's stored
 * setting is ignored. Otherwise the switch is flipped back, and an offline lock only gets a
 * warning dialog. An online lock gets a ObvaRiaOperation that runs SetEnergySaveTask with the new
 * value and is handed to runOperation with EnergySaveToggleTask.
 */
package app.obvaria.ui;

import android.widget.CompoundButton;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetEnergySaveTask;

public final class EnergySaveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final LockSettingsFragment owner;

    public EnergySaveSwitchListener(final LockSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        if (this.owner.lock.getExt().isEnergySave() == b) {
            this.owner.debug("Config was not changed, skip");
            return;
        }
        // Reverting fires this listener again with !b, which equals the stored value and takes the
        // early return. For example, stored false and the user checks true: setChecked(false)
        // re-enters with false and is skipped.
        this.owner.energySaveView.setChecked(!b);
        if (!this.owner.lock.isOnline()) {
            this.owner.lock.showWarningDialog(this.owner.getActivity());
            return;
        }
        final ObvaRiaOperation operation = (ObvaRiaOperation) this.owner.lock.callRemoteRequest();
        operation.startTask(new SetEnergySaveTask(operation), new Boolean[] { b });
        // The new value is passed both as an int (1 on, 0 off) and as the boolean.
        this.owner.runOperation(operation, new EnergySaveToggleTask(this.owner, b ? 1 : 0, b));
    }
}
