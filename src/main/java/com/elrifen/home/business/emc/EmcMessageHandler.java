/*
 * Holds the push-related logic shared by handler implementations: removing the cloud push token
 * and routing notification clicks to screens. It relies on BaseTaskObject for trace, warn and
 * postTask. removePushToken checks the push token stored locally before delegating to
 * DelegatingDeviceManager. handleMessageClicked switches on the "emType" extra and opens an inbox,
 * the invitations list, a call, the motion-alarm handling in MainService, or a device-specific
 * alert screen.
 */
package com.elrifen.home.business.emc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.EventMessageType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.ui.inbox.InboxDetailsActivity;
import com.elrifen.home.ui.share.InvitationsActivity;
import com.elrifen.home.util.SharedPrefs;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import app.event.DeviceNoticeEvent;
import net.jalvinex.wansviewplus.main.alert.videolock.VLAlertDetailActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.service.MainService;

public abstract class EmcMessageHandler extends BaseTaskObject
{

    public final void removePushToken(Runnable toDoTask, String deviceFamilyTag)
    {
        // The default "" makes a missing preference count as no token.
        String token = (String) SharedPrefs.get("emc-push-token", "");

        if (TextUtils.isEmpty(token))
        {
            warn("Can't find local push-token, skip push remove to cloud!");
            postTask(toDoTask);
        }
        else
        {
            var deviceManager = DelegatingDeviceManager.getInstance();
            deviceManager.removePushToken(toDoTask, deviceFamilyTag);
        }
    }

    /**
     * 处理通知点击
     */
    public final void handleMessageClicked(Context context, Map<String, String> extraMap)
    {
        trace("onMessageClicked()");

        // Declared outside the try so that the catch can log whatever type was read, which may be
        // null.
        String strEmType = null;
        try
        {
            strEmType = extraMap.get("emType");
            switch (EventMessageType.valueFrom(strEmType))
            {
                case DOORBELL_CALL:
                    // Start video-call
                    MainApplication.getApplication().startCallService(extraMap.get("did"));
                    break;
                case WARN_DURESS_KEY:
                case NOTICE_GUEST_JOIN_INVITATION:
                case NOTICE_HOST_STOP_SHARING:
                case NOTICE_GUEST_QUIT_INVITATION:
                    // "AccountMessages" opens the account-level inbox instead of a device inbox.
                    InboxDetailsActivity.start(context, "AccountMessages");
                    break;
                case NOTICE_INCOMING_INVITATION:
                    Intent invitationsIntent = new Intent(context, InvitationsActivity.class);
                    // NEW_TASK is required because the context may not be an Activity, such as the
                    // push service's context.
                    invitationsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    invitationsIntent.putExtra("Refresh", true);
                    context.startActivity(invitationsIntent);
                    break;
                case WARN_MOTION_ALARM:
                    if (MainService.getMainService() != null)
                    {
                        // On a click the alarm goes through convertAliNotification, while on
                        // arrival MainService.doWhenNotification handles it.
                        MainService.getMainService().convertAliNotification(extraMap);
                    }
                    break;
                default:
                    // Every other type is treated as a device notice keyed by "did"; an unknown
                    // device ends with only a warning.
                    String strDeviceId = extraMap.get("did");
                    final var device = DelegatingDeviceManager.getInstance().findDeviceById(strDeviceId);
                    if (device == null)
                    {
                        // Unknown device: report the message as unhandled.
                        warn("[onMessageClicked] Unhandled message event type \"%s\"", strEmType);
                        return;
                    }
                    else
                    {
                        EventBus.getDefault().postSticky(new DeviceNoticeEvent());
                        // A CAMERA_LOCK device is cast to ObvaRia. A failed cast is caught below
                        // and logged as unhandled.
                        if (device.getType() == DeviceType.CAMERA_LOCK)
                        {
                            VLAlertDetailActivity.start(context, ((ObvaRia) device).getVideoID());
                        }
                        else
                        {
                            InboxDetailsActivity.start(context, strDeviceId);
                        }
                    }
                    break;
            }
        } catch (Exception ignored)
        {
            // Any failure is reduced to this warning, including a null extraMap, a failed cast or
            // a failed activity start.
            warn("[onMessageClicked] Unhandled message event type \"%s\"", strEmType);
        }
    }
}
