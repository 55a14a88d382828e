/*
 * Starts VisitorCallService in the foreground with the short-service type, which the two-argument
 * startForeground cannot pass.
 */
package net.jalvinex.wansviewplus.support.service;

import android.app.Notification;
import android.content.pm.ServiceInfo;

public final class ForegroundServiceCompat {
    public static void startForegroundCompat(VisitorCallService service, int nId, Notification notification) {
        service.startForeground(nId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);
    }
}
