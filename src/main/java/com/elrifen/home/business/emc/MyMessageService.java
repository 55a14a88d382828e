/*
 * Handles the callbacks of the Aliyun push SDK for incoming notifications and notification clicks.
 * onNotification reads the "emType" extra and maps it to an EventMessageType. It then starts a
 * doorbell call, hands motion alarms to MainService, posts refresh or notice events through
 * EventBus.getDefault(), or does nothing. Both click callbacks parse the JSON extra string into a map and
 * forward it to the shared DefaultEmcMessageHandler instance's handleMessageClicked. Every
 * callback swallows exceptions, so a malformed payload never reaches the SDK.
 */
package com.elrifen.home.business.emc;

import android.content.Context;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.EventMessageType;
import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import app.event.AccountLoginEvent;
import app.event.DeviceNoticeEvent;
import app.event.FamilyRefreshEvent;
import app.event.HomeRefreshEvent;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.service.MainService;

public class MyMessageService extends AliyunMessageIntentService
{

    @Override
    public final void onNotification(Context context, String title, String content, Map<String, String> extraMap)
    {
        // The handler is used here only for its trace and warn logging; routing of clicks happens
        // in handleMessageClicked.
        BaseTaskObject handler = DefaultEmcMessageHandler.getInstance();

        handler.trace("onMessageReceived(\"%s\", \"%s\")", title, content);

        try
        {
            // A null extraMap throws here, and the empty catch below silently drops that
            // notification.
            final String strEmType = extraMap.get("emType");
            switch (EventMessageType.valueFrom(strEmType))
            {
                // The "did" extra supplies the device id for the call.
                case DOORBELL_CALL:
                    // Start Video-Call
                    MainApplication.getApplication().startCallService(extraMap.get("did"));
                    break;

                // These types need no action on arrival; only a click on them leads to handling,
                // through handleMessageClicked.
                case WARN_BROKEN:
                case WARN_DEFENSE:
                case WARN_FROZEN:
                case WARN_HIJACK:
                case WARN_LOW_POWER:
                case WARN_DURESS_KEY:
                case WARN_VIBRATION:
                case WARN_MECHANICAL_UNLOCK:
                case WARN_MECHANICAL_MALFUNCTION:
                case WARN_ENERGY_SAVE_LOWPOWER:
                case NOTICE_SHAREKEY_OPEN:
                case NOTICE_GUEST_JOIN_INVITATION:
                case NOTICE_SHARED_DOOR_UNLOCKED:
                case NOTICE_GUEST_QUIT_INVITATION:
                case NOTICE_DOOR_OPENED_PINKEY:
                case NOTICE_DOOR_OPENED_MANUAL:
                case NOTICE_DOOR_OPENED_PINKEY_MEM:
                case NOTICE_DOOR_OPENED_INSIDE_BUTTON:
                case NOTICE_DOOR_OPENED_DOOR_HANDLE:
                case NOTICE_DOOR_OPENED_FACE_ID:
                case NOTICE_DOOR_OPENED_FACE_ID_MEM:
                case NOTICE_DOOR_OPENED_ACCESSCARD:
                case NOTICE_DOOR_OPENED_TOUCHKEY:
                case NOTICE_DOOR_OPENED_SECURITY_MODE:
                case NOTICE_DOOR_OPENED_ACCESSCARD_MEM:
                case NOTICE_DOOR_OPENED_TOUCHKEY_MEM:
                case NOTICE_DOOR_OPENED_SECURITY_MODE_MEM:
                case NOTICE_DOOR_OPENED_TEMPORARY_PASSWORD:
                    break;

                case WARN_MOTION_ALARM:
                    // MainService may not be running; in that case the alarm is dropped rather
                    // than causing a NullPointerException.
                    if (MainService.getMainService() != null)
                    {
                        MainService.getMainService().doWhenNotification(content, extraMap);
                    }
                    break;

                case NOTICE_ACCOUNT_LOGIN:
                    EventBus.getDefault().postSticky(new AccountLoginEvent());
                    break;

                case NOTICE_HOST_STOP_SHARING:
                case NOTICE_OWNER_DEL_SHAREKEY:
                    // Unlike the other events, HomeRefreshEvent is posted with f, and is built
                    // with the flag true.
                    EventBus.getDefault().post(new HomeRefreshEvent(true));
                    break;
                case NOTICE_INCOMING_INVITATION:
                    EventBus.getDefault().postSticky(new DeviceNoticeEvent());
                    break;
                case NOTICE_SHAREKEY_ACTIVE: // active sharekey
                case NOTICE_SLAVE_SHAREKEY_DEL:
                    EventBus.getDefault().post(new FamilyRefreshEvent());
                    break;
                // Any type not listed above is only logged.
                default:
                    handler.warn("[onMessageReceived] Unhandled message event type \"%s\"", strEmType);
                    break;
            }
        } catch (Exception e)
        {
            // Empty.
        }
    }

    /**
     * Notifications shown while the app is in the foreground get no handling.
     */
    @Override
    public final void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
            int openType, String openActivity, String openUrl)
    {

    }

    /**
     * 通知打开回调
     */
    @Override
    public final void onNotificationOpened(Context context, String title, String summary, String extraMap)
    {
        try
        {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic Map<String, String> type for
            // Gson. Malformed JSON throws and is swallowed, and null input yields null, which the
            // check below skips.
            Map<String, String> map = gson.fromJson(extraMap, new TypeToken<Map<String, String>>()
            {
            }.getType());
            if (map != null)
            {
                DefaultEmcMessageHandler.getInstance().handleMessageClicked(context, map);
            }
        } catch (Exception e)
        {
            // Empty.
        }
    }

    /**
     * 无动作通知点击回调
     */
    @Override
    public final void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap)
    {
        try
        {
            Gson gson = new Gson();
            // Parsing and forwarding work exactly as in onNotificationOpened, so both click paths
            // behave the same.
            Map<String, String> map = gson.fromJson(extraMap, new TypeToken<Map<String, String>>()
            {
            }.getType());
            if (map != null)
            {
                DefaultEmcMessageHandler.getInstance().handleMessageClicked(context, map);
            }
        } catch (Exception e)
        {
            // Empty.
        }
    }

    /**
     * 通知删除回调
     */
    @Override
    public final void onNotificationRemoved(Context context, String messageId)
    {
        // Empty.
    }

    /**
     * As developer-defined push message.
     */
    @Override
    public final void onMessage(Context context, CPushMessage cPushMessage)
    {
        // Empty.
    }

}
