/*
 * Splash step that, once the inherited steps finish, reads a stored privacy-consent flag and
 * either handles consent at once or posts a task to the UI thread. Accepting consent stores the
 * flag, initialises the push service on the application instance, registers it with a callback,
 * and registers the vendor push channels before calling complete().
 */
package com.elrifen.home.app;

import androidx.activity.j_2;

import app.init.AliyunPushCallback;
import app.init.StepActivity;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.util.SharedPrefs;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

public class MySplashActivity extends StepActivity implements PrivacyDialog.Listener {

    public static final int REQUEST_CODE;
    static {
        REQUEST_CODE = 0;
    }

    @Override
    public final void onStepsFinished() {
        // A missing preference falls back to FALSE, so a first launch takes the not-accepted path.
        boolean accepted = SharedPrefs.get("user-privacy-accepted", Boolean.FALSE).booleanValue();
        trace("KEY_USER_PRIVACY_ACCEPTED %s", accepted);
        if (accepted) {
            onPrivacyAccepted();
            return;
        }
        // UI display must be handled in UI thread
        BaseTaskActivity.postTask(new j_2(this, 5));
    }

    public final void onPrivacyAccepted() {
        // Writing the flag here means later launches skip the posted task and come straight to
        // this method.
        SharedPrefs.put("user-privacy-accepted", Boolean.TRUE);
        // The cast requires the running application to be a MyApplication, else it throws
        // ClassCastException.
        MyApplication application = (MyApplication) ActivityTrackingApplication.instance;
        // The factory is initialised before its cloud service is fetched and registered on the
        // next line.
        PushServiceFactory.init(application);
        PushServiceFactory.getCloudPushService().register(application, new AliyunPushCallback(application));
        MiPushRegister.register(application, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        HuaWeiRegister.register(application);
        OppoRegister.register(application, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        VivoRegister.register(application);

        completeStep();
    }

}
