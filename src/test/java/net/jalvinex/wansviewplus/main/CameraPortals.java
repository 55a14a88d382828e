/*
 * The camera side's portal addresses (storage plans and orders, alarm survey and system messages,
 * FAQ and agreement pages) come from the app start-up config, which UserApiUnit.appStartUp fetches
 * from ApiConstant.URL_START_UP (its host setting is empty in this build). This rule points that
 * address at the cloud stand-in for one test and puts every address back afterwards, as other
 * test classes in the same process expect them.
 */
package net.jalvinex.wansviewplus.main;

import android.os.Looper;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.api.ApiConstant;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit;
import net.jalvinex.wansviewplus.support.core.bean.start.AppStartUpBean;

import org.junit.rules.ExternalResource;

import java.time.Duration;

import standin.CloudServer;

import static org.robolectric.Shadows.shadowOf;

public final class CameraPortals extends ExternalResource {
    private String startUp, cap, emc, stor, faq, agreement, privacy, cloudAgreement, wanIp;
    private boolean applied;

    @Override
    protected void before() {
        startUp = ApiConstant.URL_START_UP;
        cap = ApiConstant.CAP_URL;
        emc = ApiConstant.EMC_PORTAL_URL;
        stor = ApiConstant.STOR_PORTAL_URL;
        faq = ApiConstant.FAQ_URL;
        agreement = ApiConstant.URL_AGREEMENT;
        privacy = ApiConstant.URL_PRIVACY;
        cloudAgreement = ApiConstant.URL_CLOUD_AGREEMENT;
        wanIp = ApiConstant.wanIp;
        applied = ApiConstant.isApply;
    }

    @Override
    protected void after() {
        ApiConstant.URL_START_UP = startUp;
        ApiConstant.CAP_URL = cap;
        ApiConstant.EMC_PORTAL_URL = emc;
        ApiConstant.STOR_PORTAL_URL = stor;
        ApiConstant.FAQ_URL = faq;
        ApiConstant.URL_AGREEMENT = agreement;
        ApiConstant.URL_PRIVACY = privacy;
        ApiConstant.URL_CLOUD_AGREEMENT = cloudAgreement;
        ApiConstant.wanIp = wanIp;
        ApiConstant.isApply = applied;
        ApiConstant.applyUrls();
    }

    /** Points the start-up address at server (the setting the app leaves empty). */
    public void pointAt(CloudServer server) {
        ApiConstant.URL_START_UP = server.base() + "/api/v1/app-startup";
    }

    /** Fetches the start-up config from server through the app's own call, as it does on start. */
    public void startUp(CloudServer server) {
        pointAt(server);
        boolean[] done = new boolean[1];
        new UserApiUnit(MainApplication.getApplication()).appStartUp(new OkgoCommonListener<AppStartUpBean>() {
            @Override
            public void onSuccess(AppStartUpBean bean) {
                done[0] = true;
            }

            @Override
            public void onFail(int code, String msg) {
                throw new AssertionError("start-up config refused: " + code + " " + msg);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!done[0]) {
            throw new AssertionError("no start-up config");
        }
    }
}
