/*
 * Runs one numbered step of app start-up that sets up cloud-side state, with the step number fixed
 * at construction selecting the branch of run(). Each branch does its work and then reports back
 * through the shared StepActivity by calling completeStep to advance, runStep to run again, or
 * interruptStep to stop. Step 0 resets the initializer's counters and timer. Step 1 migrates the
 * stored sign-in record and resolves the account server, retrying when that fails. Later steps set
 * the lock activity, the notification channels and the country list, and any unlisted number
 * installs helper objects.
 */
package app.init;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.activity.AppUtils;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.CountryData;
import com.elrifen.home.model.CountryDataJson;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.home.ui.patternlock.PatternLockActivity;
import com.elrifen.home.util.InputValidator;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SharedPrefs;
import com.elrifen.library.model.SigninAccountInfo;
import com.philips.home.R;

import account.AccountManager;
import app.http.response.ParsedResponse;
import app.state.AppState;
import app.ui.view.AppHelper;
import config.AppConfig;
import appinfo.LocalInfoHolder;
import holder.ModuleServiceHolder;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.Set;

public final class AppInitCloudSteps implements Runnable
{
    @Override
    public final void run()
    {
        final StepActivity initializer = this.initializer;
        // The branch is picked by this object's own step value; the trace lines print
        // initializer.step instead.
        switch (step)
        {
            // Any step value other than 0 to 5 lands here. It installs fresh AppHelper and AppUtils
            // instances into the static AppConfig, AppHelper and ModuleServiceHolder slots and
            // completes at once.
            default:
            {
                initializer.trace(TRACE_MSG, initializer.step);
                AppConfig.appHelper = AppHelper.instance = new AppHelper();
                AppConfig.appUtils = new AppUtils();
                ModuleServiceHolder.utils = new AppUtils();
                initializer.completeStep();
                return;
            }
            case 0:
            {
                initializer.warn("########### APP-INIT start!! ###########");
                // Resetting step and stepAttempts gives the retry count a clean start. startTime
                // uses elapsedRealtime, which keeps counting through wall-clock changes, so
                // durations measured from it stay correct.
                initializer.step = 0;
                initializer.stepAttempts = 0;
                initializer.startTime = SystemClock.elapsedRealtime();
                // Instead of completing, step 0 calls runStep(1000L), the same call the retry
                // paths use.
                initializer.runStep(1000L);
                return;
            }
            case 1:
            {
                initializer.trace("############# Step.%d initAccountServer #############", initializer.step);
                AccountManager accountManager = AccountManager.getInstance();
                SigninAccountInfo info = AccountManager.findRecentSignin();
                if (info != null)
                {
                    boolean changed = false;
                    // Plain mail and phone values are stored encrypted
                    String mail = info.getMail();
                    // A stored value is encrypted only when it passes the email check as it
                    // stands; a value that fails the check is kept unchanged.
                    if (InputValidator.isEmail(mail))
                    {
                        info.setMail(accountManager.encryptText(mail));
                        changed = true;
                    }
                    String phone = info.getPhone();
                    if (InputValidator.isPhone(phone))
                    {
                        info.setPhone(accountManager.encryptText(phone));
                        changed = true;
                    }
                    // Older accounts carry no type or username; derive them from the stored mail or phone
                    if (AccountType.valueFrom(info.getAccountType()) == AccountType.none
                            && TextUtils.isEmpty(info.getUsername()))
                    {
                        // If both the decrypted mail and the decrypted phone are valid, the phone
                        // block runs second and wins, so the type becomes phone. In either case
                        // the username is set to the stored, still encrypted value, not the
                        // decrypted one.
                        String storedMail = info.getMail();
                        if (!TextUtils.isEmpty(storedMail) && InputValidator.isEmail(accountManager.decryptText(storedMail)))
                        {
                            info.setAccountType(AccountType.email.name());
                            info.setUsername(storedMail);
                            changed = true;
                        }
                        String storedPhone = info.getPhone();
                        if (!TextUtils.isEmpty(storedPhone) && InputValidator.isPhone(accountManager.decryptText(storedPhone)))
                        {
                            info.setAccountType(AccountType.phone.name());
                            info.setUsername(storedPhone);
                            changed = true;
                        }
                    }
                    // A record without a uid is logged out and its sign-in is cleared. changed is
                    // set so that the logged-out record is written back.
                    if (TextUtils.isEmpty(info.getUid()))
                    {
                        info.logout();
                        AccountManager.clearAccount();
                        changed = true;
                    }
                    // Only records that were altered are written, so an unchanged record costs no
                    // database update.
                    if (changed)
                    {
                        AccountManager.getSigninAccountInfoDao().update(info);
                    }
                }
                accountManager = AccountManager.getInstance();
                String errMsg;
                // The labelled block lets a failed signed-in lookup jump straight to the error
                // handling below with errMsg already set.
                query:
                {
                    try
                    {
                        CloudApiImpl api = AppHelper.familyApi;
                        // Sends the base-node query with empty crCode and ctCode and reads the
                        // response data as an AccountServer.
                        ParsedResponse response = api.requestForResult("/v1/base-node-query",
                                new RequestJsonObject().add("crCode", "").add("ctCode", ""), false,
                                AccountServer.class);
                        if (response.success)
                        {
                            AccountServer server = (AccountServer) response.data;
                            // Stores whether the effective region is "TW", where a region of "O1"
                            // is replaced by the device locale's country. For example, region "O1"
                            // on a device whose locale country is "TW" stores true. This line
                            // reads LocalInfoHolder.localInfo, so the local-info step must have
                            // run first; otherwise the NullPointerException lands in the catch
                            // below.
                            SharedPrefs.put("l-configs",
                                    TextUtils.equals(TextUtils.equals(server.region, "O1") ? LocalInfoHolder.localInfo.locale.getCountry()
                                            : server.region, "TW"));
                            AccountServer savedServer = AccountManager.getAccountServer();
                            errMsg = null;
                            // With no saved server, a signed-in user gets a per-account lookup
                            // whose result replaces the base-node result, while a signed-out user
                            // keeps the base-node result. Either way, the server is saved only if
                            // it names both a uacServer and an sdcServer.
                            if (savedServer == null)
                            {
                                if (AccountManager.isSignedIn())
                                {
                                    AccountType type = AccountManager.getAccountType();
                                    String account;
                                    switch (type)
                                    {
                                        case email:
                                            account = accountManager.getDecryptedMail();
                                            break;
                                        case phone:
                                            account = accountManager.getDecryptedPhone();
                                            break;
                                        // Account types other than email and phone are queried
                                        // with a null account.
                                        default:
                                            account = null;
                                            break;
                                    }
                                    response = AppHelper.familyApi.queryAccountServer(type, account);
                                    if (!response.success)
                                    {
                                        errMsg = response.message;
                                        break query;
                                    }
                                    server = (AccountServer) response.data;
                                }
                                if (server != null && !TextUtils.isEmpty(server.uacServer) && !TextUtils.isEmpty(server.sdcServer))
                                {
                                    AccountManager.saveAccountServer(server);
                                } else
                                {
                                    errMsg = AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription();
                                }
                            } else
                            {
                                // A server saved earlier is applied as it is, and the freshly
                                // fetched one is not saved.
                                AccountManager.applyAccountServer(savedServer);
                            }
                        } else
                        {
                            errMsg = response.message;
                        }
                    } catch (Exception e)
                    {
                        // Any exception in the query, including one caused by a null response or
                        // null data, becomes an internal error and goes through the same retry
                        // path.
                        errMsg = AlfredError.INTERNAL_ERROR.toDescription();
                    }
                }
                // A null or empty errMsg counts as success.
                if (TextUtils.isEmpty(errMsg))
                {
                    initializer.completeStep();
                } else
                {
                    // stepAttempts is checked before it is raised. Starting from 0, the step
                    // therefore runs up to four times: failures at 0, 1 and 2 retry, and a failure
                    // at 3 interrupts with the last message.
                    if (initializer.stepAttempts >= 3)
                    {
                        initializer.interruptStep(errMsg);
                    } else
                    {
                        initializer.warn("Missing account server, retry [%d] ...", initializer.stepAttempts + 1);
                        initializer.stepAttempts++;
                        initializer.runStep(1000L);
                    }
                }
                return;
            }
            case 2:
            {
                initializer.trace("############# Step.%d initManager #############", initializer.step);
                AppSettings.getInstance().lockActivity = PatternLockActivity.class;
                initializer.completeStep();
                return;
            }
            case 4:
            {
                initializer.trace("############# Step.%d initNotificationChannel #############", initializer.step);
                // Channel IDs are compared as exact strings, so "Notice" and "notice" create two
                // separate channels. The first channel has default importance and the other two
                // have high importance.
                final ArrayList<NotificationChannel> channels = new ArrayList();
                channels.add(new NotificationChannel("Tips", MiscUtils.getStringRes(R.string.notification_channel_tips), NotificationManager.IMPORTANCE_DEFAULT));
                channels.add(new NotificationChannel("Notice", MiscUtils.getStringRes(R.string.notification_channel_notice), NotificationManager.IMPORTANCE_HIGH));
                channels.add(new NotificationChannel("notice", MiscUtils.getStringRes(R.string.notification_channel_call), NotificationManager.IMPORTANCE_HIGH));
                NotificationManager manager = (NotificationManager) ActivityTrackingApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
                // A missing NotificationManager is only logged; the step still completes, so
                // start-up carries on.
                if (manager == null)
                {
                    initializer.error("!!!!!!!!!!!!!! NotificationManager get error !!!!!!!!!!!!!! ");
                } else
                {
                    manager.createNotificationChannels(channels);
                }
                initializer.completeStep();
                return;
            }
            case 5:
            {
                initializer.trace("############# Step.%d initCountryCodes #############", initializer.step);
                final CountryDataJson json = AppHelper.readAssetJson("countrycode.json", CountryDataJson.class);
                if (json == null || json.getCountries() == null)
                {
                    initializer.error("!!!!!!!!!!!!!! Country codes init error !!!!!!!!!!!!!! ");
                } else
                {
                    final Set<CountryData> countries = AppState.countries;
                    // Clearing the set before adding means a rerun replaces its contents rather
                    // than merging into them. If the asset is missing or unreadable, the old
                    // contents are kept and the step still completes.
                    countries.clear();
                    countries.addAll(json.getCountries());
                }
                initializer.completeStep();
                return;
            }
            case 3:
            {
                // This branch does no work itself and does not call completeStep. It posts an
                // InitStep built for step 5 through BaseTaskActivity.postTask and returns.
                BaseTaskActivity.postTask(new InitStep(initializer, 5));
                return;
            }
        }
    }

    /**
     * Trace format used only by the default branch.
     */
    private final static String TRACE_MSG = "############# Step.%d initCloudModule #############";

    public final StepActivity initializer;
    /**
     * Fixed at construction, this value selects which branch run() takes. initializer is the
     * shared object whose step counters, timer and completion calls every branch drives.
     */
    public final int step;

    public AppInitCloudSteps(StepActivity initializer, int step)
    {
        this.step = step;
        this.initializer = initializer;
    }
}
