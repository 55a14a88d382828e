/*
 * Runs one of four startup steps for StartupActivity, chosen by the step value given at
 * construction, and reports the outcome through the host's postSuccessStep, either directly or
 * through a callback. Value 0 loads the Locksmith configs, 1 refreshes the account token, 2 checks
 * whether the default keyboard is a third-party one and warns once, and any other value checks for
 * an app update.
 */
package app.startup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.ui.view.AppHelper;
import com.elrifen.home.business.housekeeper.Locksmith;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.philips.home.R;

import java.util.List;

import appinfo.LocalInfoHolder;

public final class SetupStep implements Runnable {
    public final int step;
    public final StartupActivity host;

    public SetupStep(StartupActivity act, int path) {
        this.step = path;
        this.host = act;
    }

    @Override
    public void run() {
        switch (step) {
            case 0:{
                host.trace("############# init One-Touch-Unlock configs #############");
                Locksmith.getInstance().loadConfigs();
                host.postSuccessStep();
                break;
            }
            case 1:{
                host.trace("############# refresh account token #############");
                // No result is posted here; TokenRefreshCallback decides whether the sequence
                // continues.
                AppHelper.deviceApi.refreshToken(new TokenRefreshCallback(host));
                break;
            }
            case 2:{
                host.trace("############# start to check third party keyboard #############");

                boolean isThirdParty = false;
                try {
                    InputMethodManager inputMethodService = (InputMethodManager) LocalInfoHolder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //find the third-party keyboard in user settings
                    if(inputMethodService != null){
                        List<InputMethodInfo> inputMethodList = inputMethodService.getEnabledInputMethodList();
                        for(int i = 0, count = inputMethodList.size(); i < count; i++) {
                            InputMethodInfo inputMethodInfo = inputMethodList.get(i);
                            String inputId = inputMethodInfo.getId();
                            // The default input method is read again on each pass, and only the
                            // enabled method whose id equals it is inspected.
                            String defaultInputMethod = Settings.Secure.getString(LocalInfoHolder.context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

                            if (TextUtils.equals(inputId, defaultInputMethod)) {
                                // the default keyboard: third party unless it is a system app
                                isThirdParty = (inputMethodInfo.getServiceInfo().applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
                                break;
                            }
                        }
                    }
                } catch (Exception ignore) { }

                // Any exception above leaves isThirdParty false, so the step then reports no
                // third-party keyboard and still succeeds.
                host.warn("### You are %susing third party keboard!!", isThirdParty ? "" : "not ");
                // Success is posted before the warning, so the sequence moves on whether or not
                // the message is shown.
                host.postSuccessStep();
                // The warning shows only while the stored flag is unset; the flag is set first, so
                // later runs skip it.
                if(isThirdParty && !SharedPrefs.get("third-party-keyboard-warning", Boolean.FALSE)) {
                    SharedPrefs.put("third-party-keyboard-warning", Boolean.TRUE);
                    host.popMessage(MiscUtils.getStringRes(R.string.third_party_keyboard_title),
                            MiscUtils.getStringRes(R.string.third_party_keyboard_content));
                }
                break;
            }
            default:{
                host.trace("############# check APP update info #############");
                // If an update dialog is already showing, the step counts as success without a new
                // query, and success at updateStep ends the run in SuccessStep.
                if(host.updateTask != null && host.updateTask.isDialogShowing()){
                    host.postSuccessStep();
                }else {
                    AppHelper.cloudApi.checkAppFirmware(new UpdateCheckCallback(host));
                }
            }
        }
    }
}
