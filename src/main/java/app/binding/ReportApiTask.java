/*
 * Runs the pairing step that sets the lock's report API to 1 over Bluetooth. It reports back
 * through an AccessCardsCallback, whose Bluetooth callbacks record the value and then advance or
 * abort the pairing.
 */
package app.binding;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.SetReportApiTask;

public final class ReportApiTask implements Runnable {

	public final PairingStepsBase owner;

	public ReportApiTask(PairingStepsBase owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.trace("## Step%d. try to change lock report api ...", owner.stepIndex2);

		ObvaRiaOperation setReportApiOperation = (ObvaRiaOperation)
				owner.lock.callBluetoothRequest();

		setReportApiOperation.setRequest(
				new SetReportApiTask(setReportApiOperation),
				new Integer[]{1});

		setReportApiOperation.start(new AccessCardsCallback(owner));
	}
}
