/*
 * Runs the lock pairing steps under a 90-second countdown. onMyCreateView fetches the lock, wires
 * the retry and troubleshooting controls, registers the ordered step runnables in steps2 and calls
 * startPairing. startPairing resets the view, starts the countdown and posts the first step.
 * startTime3 is the shared state: it is non-zero while the countdown runs, zeroed on timeout,
 * error or finish, and isPairingTimedOut reports that zero.
 */
package app.binding;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.AppUtils;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import java.util.ArrayList;

public class PairingFragment extends PairingStepsBase {

	public TextView titleView;
	public TextView tipsView;

	public ConstraintLayout failedLayout;
	public TextView failedText;
	public BindingFailedDialog solveDialog;

	/**
	 * Elapsed-realtime start of the current countdown, or 0 when none is running.
	 */
	public long startTime3;
	public final Runnable countdownTask = new Runnable() {
		@Override
		public final void run() {
			// Remaining milliseconds of the 90-second window; e.g. 30.5 s after the start this is
			// 59500.
			long times = 90000L - (SystemClock.elapsedRealtime() - startTime3);

			if (times <= 0L) {
				// countdown finished
				error("Countdown timeout!!!");
				debug("Countdown stop!");

				BaseTaskFragment.removeCallbacks(countdownTask);

				startTime3 = 0;

				// show "pairing failed" info
				String errorMessage = MiscUtils.getStringRes(R.string.add_lock_Pair_bind_lock_failed);

				titleView.setText(R.string.add_lock_Pair_bind_unsuccess_title);
				failedLayout.setVisibility(View.VISIBLE);
				failedText.setText(errorMessage);

				return;
			}

			// Rounded up so 0 is never shown while time remains: 59500 ms shows 60, and 500 ms
			// shows 1.
			int second = (int) Math.ceil(times / 1000d);
			String countdown = MiscUtils.getFormattedString(
					R.string.binding_lock_pairing_countdown_tmpl,
					second);

			tipsView.setText(countdown);

			// Reposts itself every second until the window runs out or the task is removed by an
			// error or a finished run.
			BaseTaskFragment.postDelayed(1000L, this);
		}
	};

	@Override
	public final boolean isPairingTimedOut() {
		// Also true after an error or a finished run, since both zero startTime3, not only after
		// the timeout.
		return startTime3 == 0L;
	}

	@Override
	public final void onPairingError(final String message) {
		debug("Countdown stop!");

		BaseTaskFragment.removeCallbacks(countdownTask);

		// stop countdown
		startTime3 = 0L;

		// show the failure view
		BaseTaskFragment.post(new Runnable() {
			@Override
			public final void run() {
				titleView.setText(R.string.add_lock_Pair_bind_unsuccess_title);
				failedLayout.setVisibility(View.VISIBLE);
				failedText.setText(message);
			}
		});
	}

	@Override
	public final void onStepsFinished() {
		debug("Countdown stop!");

		// stop countdown
		BaseTaskFragment.removeCallbacks(countdownTask);

		startTime3 = 0L;

		// Binding finished
		addDeviceUi.postTask();
	}

	@Override
	public final View onMyCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		lock = housekeeperManager.getLock(addDeviceUi.getProductId());

		View view = inflater.inflate(R.layout.fragment_binding_lock_pairing, container, false);

		titleView = view.findViewById(R.id.txt_binding_pairing);
		tipsView = view.findViewById(R.id.txt_binding_pairing_tips);

		((ImageView) view.findViewById(R.id.animation_binding_pairing))
				.startAnimation(AppUtils.spinAnimation(1000L));

		failedLayout = view.findViewById(R.id.lyt_binding_failed);
		failedText = view.findViewById(R.id.txt_binding_failed);

		((Button) view.findViewById(R.id.btn_binding_failed_retry)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// Retry reruns startPairing with the already registered steps, restarting the
				// countdown at 90 seconds.
				startPairing();
			}
		});

		// show troubleshooting dialog
		((TextView) view.findViewById(R.id.txt_binding_failed_solve)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				solveDialog.show();
			}
		});

		solveDialog = new BindingFailedDialog(getActivity(), new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// The troubleshooting dialog's button hands off to addDeviceUi.postFirstStep instead
				// of restarting pairing on this screen.
				addDeviceUi.postFirstStep();
			}
		});

		// -1 marks no step as running until startPairing sets it to 0.
		stepIndex2 = -1;

		steps2 = new ArrayList<>();

		// register the pairing steps in order
		addStep(new ProvisionStepRunnable(this, 0));

		addStep(new BindStepRunnable(this, 4));
		addStep(new ProvisionStepRunnable(this, 5));
		addStep(new BindingStepRunnable(this, 5));
		addStep(new BindStepRunnable(this, 6));
		addStep(new ProvisionStepRunnable(this, 6));
		// The value addStep returns is kept in a field for some steps, so those particular steps
		// can be referred to by name later.
		deviceTokenBindStep = addStep(new BindingStepRunnable(this, 6));
		addStep(new BindStepRunnable(this, 7));
		addStep(new ProvisionStepRunnable(this, 7));
		addStep(new BindingStepRunnable(this, 7));
		addStep(new BindingStepRunnable(this, 0));

		addStep(new BindStepRunnable(this, 1));
		addStep(new ProvisionStepRunnable(this, 1));
		addStep(new BindingStepRunnable(this, 1));
		addStep(new BindStepRunnable(this, 2));
		scaleProvisionStep = addStep(new ProvisionStepRunnable(this, 2));
		scaleBindStep = addStep(new BindingStepRunnable(this, 2));

		// The lock-info step ends the stretch in which a lock data update counts as a lost
		// connection (see onLockDataUpdated).
		stepEnd = addStep(new BindStepRunnable(this, 3));
		lockTokenStep = addStep(new ProvisionStepRunnable(this, 3));
		addStep(new BindingStepRunnable(this, 3));

		addStep(new ProvisionStepRunnable(this, 4));
		addStep(new BindingStepRunnable(this, 4));
		addStep(new BindStepRunnable(this, 5));

		startPairing();

		return view;
	}

	public final void startPairing() {
		trace("Start pairing ...");

		// reset title
		titleView.setText(R.string.add_lock_Pair3_title_load_info);
		failedLayout.setVisibility(View.GONE);

		trace("Countdown start");

		tipsView.setText(MiscUtils.getFormattedString(
				R.string.binding_lock_pairing_countdown_tmpl,
				90));

		startTime3 = SystemClock.elapsedRealtime();

		BaseTaskFragment.postDelayed(1000L, countdownTask);

		// Reset step state
		startTime = SystemClock.elapsedRealtime() + 1000L;
		stepIndex2 = 0;

		// 开始处理
		BaseTaskFragment.postDelayed(1000L, new BindStepRunnable(this, 0));
	}
}
