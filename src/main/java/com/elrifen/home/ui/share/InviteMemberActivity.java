/*
 * Drives a multi-step flow that invites a member to share one device, collecting an account type,
 * account, alias and schedule before saving the share. Each step is a StepTask stored in steps by
 * index, and currentStep selects which one runs. finishInput advances the index and posts
 * stepRunner, while showStepFragment pushes each page onto the fragment back stack. Back
 * navigation goes through popToStep, which walks currentStep down to the target, pops the back
 * stack, and finishes the activity when it goes past the first step. Choosing an existing member
 * jumps straight to the alias page and sets cancelPending. The confirm from the success dialog
 * lands in onConfirm, which returns RESULT_OK.
 */
package com.elrifen.home.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DeviceShareHelper;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.DeviceShareOut;
import com.elrifen.home.model.DeviceShareOutSet;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.Schedule;
import com.elrifen.home.model.ShareOutChoice;
import com.elrifen.home.ui.sharedkey.SharedKeyScheduleFragment;
import com.philips.home.R;

import java.util.ArrayList;

import app.invite.EditScheduleUI;
import app.invite.InviteAccountFragment;
import app.invite.InviteAliasFragment;
import app.invite.InviteChooseMemberFragment;
import app.invite.InviteAccountStepRunnable;
import app.invite.InviteMemberStepRunnable;
import app.invite.InviteAliasStepRunnable;
import app.invite.InviteMemberUI;
import app.invite.InviteNotifyDialogProvider;
import app.invite.MemberScheduleFragment;

/**
 * A page for shared key invitation.
 *
 * The class is the control center
 * which has multiple UI pages for member invitation.
 *
 */
public class InviteMemberActivity
        extends BaseTaskActivity
		implements InviteMemberUI,
		EditScheduleUI, SharedKeyScheduleFragment.ScheduleUI,
		InviteSuccessDialog.InviteSuccessDialogView.OnInviteSuccessConfirmListener
{

	/**
	 * Launch this activity to invite a member to share the specified device.
	 *
	 * @param context The caller.
	 * @param type The device type of the device to be shared.
	 * @param deviceId The target device ID or cloud device ID
	 */
	public static void start(Activity context, DeviceType type, String deviceId) {
		// Started for a result with request code 10030; InvitedSharingMembersActivity reloads its
		// list when that code comes back with RESULT_OK, which onConfirm sets.
		Intent intent = new Intent(context, InviteMemberActivity.class);
		intent.putExtra("DeviceType", type.toValue());
		intent.putExtra("DeviceID", deviceId);
		context.startActivityForResult(intent, 10030);
	}

	// Fields of target device
	public DeviceType deviceType;
	public String deviceId;
	// Final results
	public AccountType accountType;
	public String account;
	public String alias;
	public Schedule schedule;
	
	@Override
	public void onMyCreate(final Bundle savedInstanceState) {
		// The type arrives as an int and the id as a string; a type resolving to UNKNOWN, or an
		// empty or missing id, throws IllegalArgumentException before any view is set up.
		deviceType = DeviceType.valueFrom(getIntent().getIntExtra("DeviceType", -1));
		if (deviceType == DeviceType.UNKNOWN)
			throw new IllegalArgumentException("Missing input parameter DeviceType");
		deviceId = getIntent().getStringExtra("DeviceID");
		if (TextUtils.isEmpty(deviceId))
			throw new IllegalArgumentException("Missing input parameter DeviceID");
		
		/*
		 * Page setup
		 */
		setContentView(R.layout.activity_invite_member);
		
		Toolbar toolbar = findViewById(R.id.toolbar_main);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		((TextView) findViewById(R.id.toolbar_title)).setText(R.string.device_invite_member_title);

		fragmentManager = this.getSupportFragmentManager();
		
		// The list is built with a running index: after these adds lastStep is 2 while steps holds
		// four tasks at indices 0 to 3, so the task at index 3 sits one past lastStep.
		currentStep = -1;
		steps = new ArrayList();
		
		steps.add(new InviteMemberStepRunnable(this, 0));
		++currentStep;
		steps.add(new InviteAccountStepRunnable(this));
		++currentStep;
		steps.add(new InviteAliasStepRunnable(this));
		// The next step is the last one
		lastStep = ++currentStep;
		steps.add(new InviteMemberStepRunnable(this, 1));

		cancelPending = false;
		
		// The counter used while building is reset, so the flow always starts at step 0, and that
		// task runs at once.
		currentStep = DEFAULT_STEP;
		runCurrentStep();
	}

	@Override
    public void onBackPressed() {
        // Back and the toolbar Up button both ask for the step before the current one; from step 0
        // that is -1, which makes popToStep finish the activity.
        popToStep(currentStep - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            popToStep(currentStep - 1);
            return true;
        }

        if (item.getItemId() == R.id.menu_help) {
			InviteNotifyDialogProvider helper = new InviteNotifyDialogProvider(this);
            helper.showDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// [Help] is viable only for [Step 1/2]
    	menu.findItem(R.id.menu_help).setVisible(currentStep < lastStep);
    	return true;
    }
	
    /**
     * Recursive: while currentStep differs from page, it lowers currentStep by one and calls
     * itself, finishing the activity if the value drops below 0. For example, at step 1,
     * popToStep(0) lowers currentStep to 0 and then the equal case pops the back stack; at step 0,
     * popToStep(-1) lowers it to -1 and finishes. When cancelPending is set and currentStep equals
     * lastStep, the target is replaced by DEFAULT_STEP and the flag is cleared.
     */
    public void popToStep(int page) {
    	if (currentStep == page) {
    		// Tries popBackStackImmediate with ids from page down to 0 and flags 0, which pops the
    		// entries above the one with that id and keeps that entry. The first success ends the
    		// loop, and if id 0 also fails the activity finishes.
    		for (; page >= 0; --page) {
    			trace("Pop out to step%d view (page%d)", currentStep, page);
    			boolean result = fragmentManager.popBackStackImmediate(page, 0);
    			trace("popBackStackImmediate(page%d) %s", page, result ? "success" : "failed!");
    			if (result)
    				break;
    			if (page == 0)
    				finish();
    		}
    		
    		trace("Now we are in step%d", currentStep);
    		invalidateOptionsMenu();

    		// Clear all cached temp data if we are at the first page
    		if (currentStep == DEFAULT_STEP) {
    			accountType = null;
    			account = null;
    			alias = null;
    			schedule = null;
    		}
			return;
    	}
    	if ( cancelPending && currentStep == lastStep ) {
    		// We will go back to the first step
    		cancelPending = false;
    		popToStep(DEFAULT_STEP);
    	}
    	else {
    		--currentStep;
    		// A negative step means Back has gone past the first page, so the activity closes
    		// instead of popping.
    		if ( currentStep < 0 ) {
    			finish();
    		}
    		else {
    			popToStep(page);
    		}
    	}
	}
    
	// Ask for next task from current step
	public void runCurrentStep() {
		// Guards only against values below 0; an index at or past steps.size() makes get throw,
		// and the catch below swallows that as well.
		if (currentStep < 0) {
			error("Incoming task in illegal Step%d, skip!!!", currentStep);
			return;
		}
		
		trace("Handle share device Step%d task ...", currentStep);
		try {
			StepTask nextStep = (StepTask) steps.get(currentStep);
			nextStep.run();
		} catch (Exception e) {
			// Failures of a step task are logged
			error("Step%d task failed: %s", currentStep, e);
		}
	}

	/**
	 * Wraps runCurrentStep so it can be handed to postTask as a Runnable.
	 */
	public final Runnable stepRunner = new Runnable() {
		
		@Override
		public void run() {
			runCurrentStep();
		}
	};

	@Override
	public void finishInput(Object... params) {
		// The index is advanced before posting, so when stepRunner runs it starts the following
		// step's task rather than repeating the current one.
		++currentStep;
		postTask(stepRunner);
	}
	
	public void showStepFragment(BaseFragment fragment) {
		try {
			invalidateOptionsMenu();
			FragmentTransaction ft;

			// Only the first step is shown without animation; later steps slide in, and their
			// close animations play when Back pops their entry.
			if (currentStep == DEFAULT_STEP) {
				// No animation for the first step
				ft = fragmentManager.beginTransaction();
				ft.replace(R.id.view_share_device_main,
						fragment,
						null);
			}
			else {
				ft = fragmentManager.beginTransaction();
				ft.setCustomAnimations(R.anim.slide_open_enter,
						R.anim.slide_open_exit,
						R.anim.slide_close_enter,
						R.anim.slide_close_exit);
				ft.replace(R.id.view_share_device_main,
						fragment,
						null);
			}

			// Step back will return to the previous step
			ft.addToBackStack(fragment.getClass().getSimpleName());

			// Complete the changes added above
			ft.commit();
		}
		catch (Exception e) {
			// Failures of a fragment transaction are ignored
		}
	}
	
	/**
	 * Contract for the entries of steps: runCurrentStep casts each entry to this type, so an entry
	 * of any other type throws and is swallowed there.
	 */
	public interface StepTask {
		void run();
	}
	
	@Override
	public String getCountry() {
		return deviceId;
	}
	
	public FragmentManager fragmentManager;
	public InviteChooseMemberFragment chooseMemberFragment;
	public InviteAccountFragment accountFragment;

	/**
	 * Index into steps of the page being shown; finishInput raises it, popToStep lowers it, and
	 * onChooseMember sets it to lastStep.
	 */
	public int currentStep;
	/**
	 * Set once in onMyCreate to 2; help is shown below this value, and cancelPending only takes
	 * effect when currentStep equals it.
	 */
	public int lastStep;
	public ArrayList steps;
	
	/**
	 * Set to true by onChooseMember after it jumps ahead; popToStep reads it once and then clears
	 * it.
	 */
	public boolean cancelPending;
	
	public static final int DEFAULT_STEP = 0;

	@Override
	public DeviceShareOutSet getSharedMembers() {
		// Returns the out-share set that DeviceShareHelper keeps for this device, creating one if
		// none exists.
		return DeviceShareHelper.getOrCreateOutSet(deviceType, deviceId);
	}

	@Override
	public void switchAccountType(AccountType accountType) {
		this.accountType = accountType;
	}

	@Override
	public AccountType getAccountType() {
		return accountType;
	}

	@Override
	public void onChooseMember(ShareOutChoice entry) {
		// Copies the chosen entry's account type, account and alias, so the steps jumped over do
		// not need to ask for them.
		accountType = entry.getAccountType();
		account = entry.getAccount();
		alias = entry.getAlias();

		// Pop up the alias fragment directly.
    	Bundle args = new Bundle();
    	args.putString("Alias", alias);
    	InviteAliasFragment aliasFragment = new InviteAliasFragment();
    	aliasFragment.setArguments(args);
		// Pop up with cancel, let it go back to the first step
		cancelPending = true;
		// Jumping to lastStep makes the alias page the current step; with cancelPending set, the
		// next Back goes to step 0 instead of step 1.
		currentStep = lastStep;
		showStepFragment(aliasFragment);
	}

	@Override
	public void updateWeekdays(boolean[] onMask, boolean allday) {
		// Forward the bypassed request to the holder.
		if (currentFragmentListener != null) {
			// The request is dropped when no schedule fragment is registered in
			// currentFragmentListener.
			currentFragmentListener.updateWeekdays(onMask, allday);
		}
	}

	@Override
	public void saveSchedule(Schedule schedule) {
		// Start to save the new share.
		this.schedule = schedule;
	    // The share is built from the fields that earlier steps or onChooseMember set; the outcome
	    // is handled by InviteMemberCallback.
	    waitingDialog.showDialog();
	    DeviceShareHelper.addShareEntry(
	    		deviceType,
				deviceId,
				account,
				accountType,
				alias,
				this.schedule,
				new InviteMemberCallback(this));
	}

	// Gives the alias: InviteAliasFragment prefills its field from it, like the "Alias" argument
	// both alias steps pass, and submitAccount defaults the alias only while none is set.
	@Override
	public String getAccount() {
		return alias;
	}

	@Override
	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public void setAlias(String alias) {
		this.alias = alias;
	}
	
	public MemberScheduleFragment currentFragmentListener;

	/*
	 * InviteSuccessDialog.InviteSuccessDialogView.OnInviteSuccessConfirmListener
	 */

	@Override
	public void onConfirm(DeviceShareOut newOut) {
		// Report success to the caller
		setResult(RESULT_OK);

		// Closing here hands RESULT_OK back to the activity that called start, under request code
		// 10030.
		finish();
	}
}
