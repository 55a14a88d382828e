/*
 * Handles the outcome of registering with Aliyun's cloud push service. On success it routes pushes
 * to MyMessageService, makes sure a shared InstanceHolder exists, and builds a push token from the
 * app key resource and the push device id. Only when that token differs from the saved one does it
 * store the token in two preference stores and, for a signed-in account, ask the device manager to
 * send it to the cloud. On failure it formats the error code and message.
 */
package app.init

import android.text.TextUtils
import account.AccountManager
import com.elrifen.home.app.MyApplication
import com.elrifen.home.base.BaseApplication2
import com.elrifen.home.business.emc.DefaultEmcMessageHandler
import com.elrifen.home.business.emc.InstanceHolder
import com.elrifen.home.business.emc.MyMessageService
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager
import com.elrifen.home.util.MiscUtils
import com.elrifen.home.util.SharedPrefs
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.philips.home.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.utils.preference.SPUtil

class AliyunPushCallback(private val application: MyApplication) : CommonCallback {

    override fun onSuccess(response:String?) {
        BaseApplication2.logFormat("Aliyun cps register success!: %s", PushServiceFactory.getCloudPushService().deviceId)
        PushServiceFactory.getCloudPushService().setPushIntentService(MyMessageService::class.java)
        val provider = DefaultEmcMessageHandler.getInstance()
        val deviceId = PushServiceFactory.getCloudPushService().deviceId
        // The outer check skips locking once an instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each creating one.
        if (InstanceHolder.instance == null) {
            synchronized(InstanceHolder::class.java) {
                if (InstanceHolder.instance == null) {
                    InstanceHolder.instance = InstanceHolder()
                }
            }
        }
        // For example, app key K and device id D give the token android/K/D.
        val token = MiscUtils.formatWithLocale("android/%s/%s", MiscUtils.getStringRes(R.string.emc_app_key), deviceId)
        provider.trace("onTokenChanged: %s", token)

        // The stored value defaults to an empty string when missing. A repeated success with an
        // unchanged token returns here without writing or uploading anything.
        if (TextUtils.equals(token, SharedPrefs.get("emc-push-token", "") as String)) {
            provider.trace("Push-token is not changed, skip!")
            return
        }

        // Update push-token
        SharedPrefs.put("emc-push-token", token)
        // The same token is mirrored in a second store, under PUSH_TOKEN in ACCOUNT.
        SPUtil.getSPUtil(MainApplication.getApplication(), "ACCOUNT").put("PUSH_TOKEN",token)
        // Update push-token to cloud
        if (AccountManager.isSignedIn()) {
            // The upload is attempted only for a signed-in account. Otherwise the token is kept
            // locally only.
            if (TextUtils.isEmpty(SharedPrefs.get("emc-push-token", "") as String)) {
                provider.warn("Can't find local push-token, skip push insert to cloud!")
            } else {
                DelegatingDeviceManager.getInstance().updatePushToken()
            }
        }
    }

    override fun onFailed(errorCode:String?, errorMessage:String?) {
        // The error code and message are formatted into one string, and null arguments are passed
        // through to the formatter unchanged.
        val message = MiscUtils.formatWithLocale("Aliyun cps register failed!(%s, %s)", errorCode, errorMessage)
        // split the message into chunks of at most 3072 characters
        var start = 0
        var end = 3072
        while (end < message.length) {
            BaseApplication2.logFormat("%s", message.substring(start, end))
            start = end
            end += 3072
        }
        BaseApplication2.logFormat("%s", message.substring(start, message.length))
    }
}
