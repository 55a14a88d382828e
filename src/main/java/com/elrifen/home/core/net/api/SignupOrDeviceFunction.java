/*
 * A chain step whose kind picks one of three jobs built around a BaseTaskObject and one extra
 * argument. Kinds 0 and 2 are identical: task is the AccountCloudApi, argument is the username,
 * and the incoming AccountServer is ignored while a signup challenge is requested. Kind 1 takes
 * the SigninBean from a finished request, records the account locally through AccountManager and
 * then passes the bean on. Any other kind treats task as a BaseDeviceActivity and argument as a
 * DeviceListBean, and turns one DeviceBean into an AbstractDevice, or null when that fails.
 */
package com.elrifen.home.core.net.api;

import account.AccountManager;
import app.device.api.DeviceViewAssembler;
import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.base.MultiFunction;
import com.elrifen.home.business.housekeeper.AirerCallbackAdapter;
import com.elrifen.home.business.housekeeper.DeviceCallbackAdapter;
import com.elrifen.home.business.housekeeper.DeviceManager;
import com.elrifen.home.business.housekeeper.BaseDeviceActivity;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.AccountServer;
import com.elrifen.home.model.AccountType;
import com.elrifen.home.model.ChallengeAction;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceComponentBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.DeviceListBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.SigninBean;
import com.elrifen.library.model.SigninAccountInfo;

import java.util.function.Function;

public final class SignupOrDeviceFunction implements Function {
    public final int kind;
    public final BaseTaskObject task;
    public final Object argument;

    public SignupOrDeviceFunction(BaseTaskObject taskObject, Object obj, int kind) {
        this.kind = kind;
        this.task = taskObject;
        this.argument = obj;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                CloudApiImpl cloudApi = (AccountCloudApi) this.task;
                String username = (String) this.argument;
                AccountServer server = (AccountServer) o;
                cloudApi.getClass();
                ChallengeAction action = ChallengeAction.signup;
                // requestChallenge sends the signup action to /v3/outer-challenge and throws a
                // future exception if the reply is unsuccessful.
                return ((AccountCloudApi) cloudApi).requestChallenge(username, action);
            }
            case 1: {
                // Starts true and is set false below when a record already exists for this
                // username; it is then passed to updateSigninInfo.
                boolean isNew = true;
                CloudApiImpl cloudApi = (AccountCloudApi) this.task;
                String username = (String) this.argument;
                SigninBean signinBean = (SigninBean) o;
                cloudApi.getClass();

                try {
                    AccountManager accountManager = AccountManager.getInstance();
                    // Saved records are looked up by the encrypted username, so every lookup and
                    // setter below uses encryptedName rather than the plain value.
                    String encryptedName = accountManager.encryptText(username);
                    // Any most recent signin record is reset and written back through the DAO
                    // before this account's record is touched; if there is none, this step is
                    // skipped.
                    SigninAccountInfo recent = AccountManager.findRecentSignin();
                    if (recent != null) {
                        recent.reset();
                        AccountManager.getSigninAccountInfoDao().update(recent);
                    }

                    SigninAccountInfo info = AccountManager.findSigninByUsername(encryptedName);
                    if (info == null) {
                        info = new SigninAccountInfo();
                    } else {
                        isNew = false;
                    }

                    // The record is always marked as an email account, and the encrypted name is
                    // stored as both username and mail.
                    info.setAccountType(AccountType.email.name());
                    info.setUsername(encryptedName);
                    info.setMail(encryptedName);
                    accountManager.updateSigninInfo(info, isNew, signinBean);
                    return signinBean;
                } catch (Exception e) {
                    // Any failure, including one from encryption or the DAO, is rethrown as a
                    // future exception that carries only its message, so the chain completes
                    // exceptionally.
                    throw BaseTaskObject.futureException(e.getMessage());
                }
            }
            case 2: {
                CloudApiImpl cloudApi = (AccountCloudApi) this.task;
                String username = (String) this.argument;
                AccountServer server = (AccountServer) o;
                cloudApi.getClass();
                ChallengeAction action = ChallengeAction.signup;
                return ((AccountCloudApi) cloudApi).requestChallenge(username, action);
            }
            default: {
                BaseTaskObject taskObject = (BaseDeviceActivity) this.task;
                DeviceListBean listBean = (DeviceListBean) this.argument;
                Object[] traceArgs = new Object[3];
                DeviceBean deviceBean = (DeviceBean) o;
                // flag is read but never used in this branch.
                int flag = BaseDeviceActivity.DEFAULT_FLAG;
                taskObject.getClass();
                // General and component data are looked up in the same list by the device's ID and
                // handed to the builder together with the DeviceBean.
                DeviceGeneralBean deviceGeneral = listBean.getDeviceGeneral(deviceBean.getDeviceID());
                DeviceComponentBean deviceComponent = listBean.getDeviceComponent(deviceBean.getDeviceID());
                traceArgs[0] = deviceBean.getAssocType();
                traceArgs[1] = deviceBean.getDeviceType();
                traceArgs[2] = deviceBean.getDeviceID();
                taskObject.trace("Constructing %s %s \"%s\" cache data ...", traceArgs);
                DeviceType deviceType = deviceBean.getDeviceType();
                AbstractDevice device = null;
                // pick the builder matching the device type
                DeviceViewAssembler builder;
                // The three lock types share one builder and the two gateway types share another.
                // For example, AIRER_RACK gets AirerCallbackAdapter, while any unlisted type
                // leaves builder null, logs an error and returns null.
                switch (deviceType) {
                    case BLE_LOCK:
                    case WIFI_LOCK:
                    case CAMERA_LOCK:
                        builder = new MultiFunction(1);
                        break;
                    case GATEWAY:
                    case BLE_GATEWAY:
                        builder = new DeviceCallbackAdapter(0);
                        break;
                    case AIRER_RACK:
                        builder = new AirerCallbackAdapter(0);
                        break;
                    case SAFE_BOX:
                        builder = new MultiFunction(2);
                        break;
                    default:
                        builder = null;
                        break;
                }
                if (builder == null) {
                    taskObject.error("Undefined builder for %s!!!", deviceBean.getDeviceType());
                } else {
                    try {
                        DeviceType builderType = deviceBean.getDeviceType();
                        String deviceID = deviceBean.getDeviceID();
                        // The builder also receives the task's existing cache entry for this type
                        // and ID; the task is cast to DeviceManager, so it must be one.
                        device = (AbstractDevice) builder.assembleDeviceView(((DeviceManager) taskObject)
                                .findDevice(builderType, deviceID), deviceBean, deviceGeneral, deviceComponent);
                    } catch (Exception e) {
                        // A builder exception is logged with the device's type and ID and then
                        // swallowed, so the caller gets null, just as for an unknown type.
                        taskObject.error("%s \"%s\" construct failed!!!", deviceBean.getDeviceType(), deviceBean.getDeviceID());
                    }
                }
                return device;
            }
        }
    }
}
