/*
 * Base splash activity that queues start-up runnables in a list and runs them one at a time by
 * index. onMyCreate fills the list, then either posts a single restart task or starts the chain
 * after 1000 ms. Each runnable calls completeStep to advance the index and launch the next one.
 * The step field is both the queue index and a state flag: STEP_INIT (-1) means idle, and runStep
 * refuses to run in that state.
 */
package app.init;

import org.greenrobot.eventbus.EventBus;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import app.event.IncomingSharedKeyEvent;
import settings.AppSettings;
import app.state.AppState;

import com.elrifen.home.app.MySplashActivity;
import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.ui.auth.SignInActivity;
import com.elrifen.home.ui.auth.WelcomeSignInActivity;
import com.elrifen.home.ui.homepage.MainActivity;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class StepActivity extends BaseTaskActivity {
    public static final int FIRST_STEP;
    /**
     * Index of the runnable to run next. It holds STEP_INIT while idle and counts up while the
     * list is being filled.
     */
    public int step;
    public ArrayList steps;

    /**
     * Used only for delayed runs. Immediate runs go to CompletableFuture's default executor, so
     * consecutive steps can run on different threads.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public int stepAttempts;
    public long startTime;

    static final int STEP_INIT = -1;

    static {
        FIRST_STEP = 0;
    }

    public final void runStep(final long delayInMills) {
        // A negative index, e.g. after the final InitStep stage reset step to STEP_INIT, is
        // reported as an internal error instead of being run.
        if (step < 0) {
            error("Incoming task in illegal Step%d, skip!!!", step);
            final String errorDescription = AlfredError.INTERNAL_ERROR.toDescription();
            interruptStep(errorDescription);
            return;
        }
        try {
            if (delayInMills > 0) {
                scheduler.schedule((Runnable) steps.get(step), delayInMills, TimeUnit.MILLISECONDS);
            } else {
                CompletableFuture.runAsync((Runnable) steps.get(step));
            }
        } catch (Exception ex) {
            final String errorDescription = AlfredError.INTERNAL_ERROR.toDescription();
            interruptStep(errorDescription);
        }
    }

    public abstract void onStepsFinished();

    public final void interruptStep(String error) {
        error("########### Step%d on interrupted!!! [TS: %dms] ###########", step, SystemClock.elapsedRealtime() - startTime);
        BaseTaskActivity.postTask(new androidx.fragment.app.f_2(3, this, error));
    }

    public final void completeStep() {
        warn("########### Step%d on success!! [TS: %dms] ###########", step, SystemClock.elapsedRealtime() - startTime);
        // Called from the finishing step's own thread; it runs the next step immediately, with no
        // delay.
        step += 1;
        stepAttempts = 0;
        runStep(0L);
    }

    public final int addStep(Runnable step) {
        steps.add(step);
        // Pre-incrementing from STEP_INIT makes the return value the index of the runnable just
        // added: the first call returns 0 and the seventeenth returns 16.
        return ++this.step;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppState.retryCount = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow drops a step still waiting on its delay, such as the first one scheduled
        // 1000 ms after creation. Work started through runAsync is not affected.
        scheduler.shutdownNow();
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Alfred_FullScreen);
        setContentView(R.layout.activity_splash);
        Uri uri = getIntent().getData();
        if (uri != null) {
            trace("# Incoming scheme url");
            trace("# scheme: %s", uri.getScheme());
            trace("# host  : %s", uri.getHost());
            // A URI with this scheme, or any URI with a non-empty host, posts the same
            // IncomingSharedKeyEvent. A URI with neither is ignored.
            if (TextUtils.equals(uri.getScheme(), "philips")) {
                EventBus.getDefault().postSticky(new IncomingSharedKeyEvent());
            } else if (!TextUtils.isEmpty(uri.getHost())) {
                EventBus.getDefault().postSticky(new IncomingSharedKeyEvent());
            }
        }

        // Runs follow the insertion order below, not the constructor numbers: InitStep 2 runs at
        // index 1 and InitStep 0 only at index 11.
        step = STEP_INIT;
        steps = new ArrayList();

        addStep(new AppInitEnvSteps(this, 0));
        addStep(new InitStep(this, 2));
        addStep(new AppInitEnvSteps(this, 3));
        addStep(new AppInitCloudSteps(this, 4));
        addStep(new InitStep(this, 3));

        addStep(new AppInitEnvSteps(this, 4));
        addStep(new AppInitCloudSteps(this, 5));
        addStep(new InitStep(this, 4));

        addStep(new AppInitEnvSteps(this, 5));
        addStep(new AppInitCloudSteps(this, 6));
        addStep(new AppInitCloudSteps(this, 1));

        addStep(new InitStep(this, 0));
        addStep(new AppInitEnvSteps(this, 1));
        addStep(new AppInitCloudSteps(this, 2));
        addStep(new InitStep(this, 1));
        addStep(new AppInitEnvSteps(this, 2));
        addStep(new AppInitCloudSteps(this, 3));

        // On a restart the list is built but not run: step stays at 16 and only
        // AppInitCloudSteps(this, 0) is posted, with 1000L.
        if (getIntent().getBooleanExtra("Restart", false)) {
            ActivityTrackingApplication.instance.finishOtherActivity(MySplashActivity.class);
            BaseTaskActivity.postTask(1000L, new AppInitCloudSteps(this, 0));
            return;
        }

        if (ActivityTrackingApplication.instance.isActivityAlive(MainActivity.class)
                || ActivityTrackingApplication.instance.isActivityAlive(SignInActivity.class)
                || ActivityTrackingApplication.instance.isActivityAlive(WelcomeSignInActivity.class)
                || ActivityTrackingApplication.instance.isActivityAlive(AppSettings.getInstance().lockActivity)) {
            trace("APP was init already, skip!");
            finish();
            return;
        }

        warn("########### APP-INIT start!! ###########");
        // startTime is taken before the 1000 ms delay, so the logged times include that wait.
        step = 0;
        stepAttempts = 0;
        startTime = SystemClock.elapsedRealtime();
        runStep(1000L);
    }
}
