/*
 * Runnable whose kind chooses the job: kind 0 signs out through the cloud API, kind 1 finishes a
 * bell download, and any other kind finishes an edit-bell download. The three Object fields carry
 * the job's arguments and are cast back to the expected types in run, so they must match the kind.
 */
package com.elrifen.home.base;

import com.elrifen.home.core.net.api.CloudApiImpl;
import com.elrifen.home.model.LocalInfo;
import com.elrifen.home.model.RequestJsonObject;
import com.elrifen.library.model.TaskModel;

import java.util.List;

import account.AccountManager;
import app.ui.view.AppHelper;
import net.jalvinex.wansviewplus.support.core.bean.AlarmEditBellBean;
import net.jalvinex.wansviewplus.support.download.TaskDownloadManager;

public final class TaskRunnable implements Runnable {
	public final Object first;

    public final String name;

	public final Object second;

	public final Object third;
    public final int kind;

    /**
     * For kind 0, first is the application, second the client token and third a Runnable handed to
     * SignOutCallback.
     */
    public TaskRunnable(int kind, String name, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.name = name;
        this.second = second;
        this.third = third;
    }

    /**
     * Typed constructor that fixes kind 1 for the bell download path.
     */
    public TaskRunnable(TaskDownloadManager first, List second, String name, TaskModel third) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.name = name;
        this.third = third;
    }

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				ActivityTrackingApplication self = (ActivityTrackingApplication) first;
				final String CLIENT_TOKEN = (String) second;
				Runnable onFinish = (Runnable) third;

				CloudApiImpl api = AppHelper.deviceApi;
				SignOutCallback callback = new SignOutCallback(self, name, CLIENT_TOKEN, onFinish);
				RequestJsonObject request = new RequestJsonObject();
				LocalInfo localInfo = api.localInfo;
				// The body carries agent name, agent token, the os name and the account's refresh
				// token, posted to /v3/signout.
				RequestJsonObject body = request.add("agentName", localInfo.deviceName).add("agentToken", localInfo.deviceId)
						.add("osName", "android");
				api.requestAsync("/v3/signout", body.add("refreshToken", AccountManager.getDecryptedRefreshToken()), callback);
				return;
			}
			case 1:
				TaskDownloadManager.finishBellDownload((TaskDownloadManager) first, (List) second, name, (TaskModel) third);
				return;
			// Here second is cast to AlarmEditBellBean, while kind 1 casts it to List.
			default:
				TaskDownloadManager.finishEditBellDownload((TaskDownloadManager) first, name, (AlarmEditBellBean) second, (TaskModel) third);
				return;
		}
	}
}
