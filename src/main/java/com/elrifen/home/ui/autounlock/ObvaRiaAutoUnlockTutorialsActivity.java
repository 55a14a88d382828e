/*
 * Runs a five-page auto-unlock setup wizard and returns the chosen home position and time limit.
 * An int step drives it. goNextStep posts nextStepTask and back posts backTask, each with a 250
 * delay, and each task moves step by one and changes the page in the tutorial container. Page 4 is
 * the map, and its set-location layout appears only after the location fragment calls
 * onLocationReady. Page 5 is the time limit page, whose listener keeps timeout current, and its OK
 * button finishes with RESULT_OK.
 */
package com.elrifen.home.ui.autounlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.BaseTaskActivity;
import com.amap.api.maps.model.LatLng;
import com.philips.home.R;

import app.autounlock.AutoUnlockDescriptionFragment;
import app.autounlock.AutoUnlockMapActivity;
import app.autounlock.AutoUnlockPermissionFragment;
import app.autounlock.AutoUnlockTutorialUI;
import app.autounlock.AutoUnlockWarningFragment;

/** KDS 锁：自动开锁设置向导 */
public class ObvaRiaAutoUnlockTutorialsActivity extends AutoUnlockMapActivity implements AutoUnlockTutorialUI, LocationFragment.ICallback, AutoUnlockLimitFragment.IListener {
    /**
     * nextStepTask increments before switching, so starting at 0 makes the first call show page 1.
     */
    public static final int INITIAL_STEP = 0;

    public FragmentManager fragmentManager;

    public AutoUnlockDescriptionFragment firstStepFragment;
    public AutoUnlockWarningFragment secondStepFragment;
    public AutoUnlockPermissionFragment thirdStepFragment;
    public AutoUnlockLocationFragment locationFragment;
    public AutoUnlockLimitFragment limitFragment;

    public Button okButton;

    public ConstraintLayout lytSetLocation;

    /**
     * Current page, 1 to 5 once the wizard runs; after create, only nextStepTask and backTask
     * change it.
     */
    public int step;

    /**
     * Minutes from the limit page, or -1 when forever is chosen. It is sent back as OutputTimeout.
     */
    public int timeout;

    @Override
    public void onMapServiceReady(boolean available) {
        // locationFragment is null until page 4 creates it, so a map-service result that arrives
        // earlier is dropped.
        if (locationFragment != null)
            locationFragment.onAutoUnlockReady(available);
    }

    public final Runnable nextStepTask = new Runnable() {
        @Override
        public void run() {
            // Each run raises step by exactly one. For example, a further run on page 5 makes step
            // 6, which reaches default, logs an error and finishes the activity.
            step++;
            switch (step) {
                case 1:
                    // Each fragment is created on first visit and then reused, so moving back and
                    // forward again shows the same instance.
                    if (firstStepFragment == null)
                        firstStepFragment = new AutoUnlockDescriptionFragment();
                    showStep(null, firstStepFragment, firstStepFragment.getClass().getName());
                    break;
                case 2:
                    if (secondStepFragment == null)
                        secondStepFragment = new AutoUnlockWarningFragment();
                    showStep(null, secondStepFragment, secondStepFragment.getClass().getName());
                    break;
                case 3:
                    if (thirdStepFragment == null)
                        thirdStepFragment = new AutoUnlockPermissionFragment();
                    showStep(null, thirdStepFragment, thirdStepFragment.getClass().getName());
                    break;
                case 4:
                    // INVISIBLE keeps the layout's space while the map looks for a position;
                    // onLocationReady makes it visible.
                    lytSetLocation.setVisibility(View.INVISIBLE);
                    if (locationFragment == null)
                        locationFragment = new AutoUnlockLocationFragment();
                    Bundle args = new Bundle();
                    // "First" makes the location fragment locate the device instead of reading
                    // input coordinates, so none are passed here.
                    args.putBoolean("First", true);
                    args.putBoolean("Editable", true);
                    showStep(args, locationFragment, locationFragment.getClass().getName());
                    break;
                case 5:
                    // GONE on page 5, where the OK button becomes the way to finish.
                    lytSetLocation.setVisibility(View.GONE);
                    if (limitFragment == null)
                        limitFragment = new AutoUnlockLimitFragment();
                    showStep(null, limitFragment, limitFragment.getClass().getName());
                    okButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    error("doNextStepTask with illegal step %d! Should not entered there!", step);
                    finish();
                    break;
            }
        }
    };

    public final Runnable backTask = new Runnable() {
        @Override
        public void run() {
           // Back on page 1 leaves the wizard without setResult, so the caller gets
           // RESULT_CANCELED.
           if (step == 1)
               finish();
           else {
               // Leaving page 5 lands on the map page, which already has a position, so the layout
               // is shown at once; from pages 2 to 4 it is hidden.
               if (step == 5)
                   lytSetLocation.setVisibility(View.VISIBLE);
               else
                   lytSetLocation.setVisibility(View.GONE);
               // OK belongs only to page 5, and every back action here leaves that page or an
               // earlier one.
               okButton.setVisibility(View.GONE);
               step--;
               fragmentManager.popBackStack();
           }
        }
    };

    /**
     * Puts fragment in the tutorial container with slide animations and records it on the back
     * stack under name. Arguments are set only when given. Any exception is swallowed silently,
     * and step keeps the value the caller already set.
     */
    public void showStep(Bundle args, BaseFragment fragment, String name) {
        try {
            if (args != null)
                fragment.setArguments(args);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
            transaction.replace(R.id.view_auto_unlock_tutorials, fragment, null);
            transaction.addToBackStack(name);
            transaction.commitAllowingStateLoss();
        } catch (Exception ignored) {}
    }

    // Begin AutoUnlockTutorialUI

    @Override
    public void goNextStep() {
        // The page change runs later through BaseTaskActivity.postTask, not inside the click
        // handler.
        BaseTaskActivity.postTask(250, nextStepTask);
    }

    // End AutoUnlockTutorialUI

    // Begin AutoUnlockLimitFragment.IListener

    @Override
    public void onTimeoutChanged(int timeout) {
        // The limit fragment calls this with minutes, or -1 for forever.
        this.timeout = timeout;
    }

    // End AutoUnlockLimitFragment.IListener

    // Begin LocationFragment.ICallback

    @Override
    public void onLocationReady() {
        // Shows the layout that page 4 made invisible, now that a position exists.
        lytSetLocation.setVisibility(View.VISIBLE);
    }

    // End LocationFragment.ICallback

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow takes the same delayed backTask path as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_kds_lock_auto_unlock_tutorials);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.home_lock_setting_autounlock_title);

        fragmentManager = getSupportFragmentManager();

        lytSetLocation = (ConstraintLayout) findViewById(R.id.lyt_auto_unlock_set_location);
        // Hidden until page 4.
        lytSetLocation.setVisibility(View.GONE);

        View nextConfirmLayout = (Button) findViewById(R.id.btn_next_confirm);
        ((Button) nextConfirmLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNextStep();
            }
        });

        okButton = (Button) findViewById(R.id.btn_ok);

        okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the position the map page located, or the one the user dragged the
                    // marker to.
                    LatLng location = locationFragment.selectedLatLng;
                    double latitude = location.latitude;
                    double longitude = location.longitude;
                    Intent intent = new Intent();
                    intent.putExtra("OutputLatitude", latitude);
                    intent.putExtra("OutputLongitude", longitude);
                    // The radius is fixed at 200. Timeout is in minutes, or -1 for forever.
                    intent.putExtra("OutputRadius", 200);
                    intent.putExtra("OutputTimeout", timeout);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        okButton.setVisibility(View.GONE);

        // Seeded with the default so OK returns a valid limit even if the picker is never touched.
        timeout = AutoUnlockLimitFragment.DEFAULT_LIMIT_MINUTES;

        step = INITIAL_STEP;
        // Raises step from 0 to 1 and shows the description page.
        goNextStep();
    }

    @Override
    public void onBackPressed() {
        // Back is deferred like forward moves, so step changes in the order the tasks were posted.
        BaseTaskActivity.postTask(250, backTask);
    }
}
