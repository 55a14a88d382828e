/*
 * Holds the pairing state declared by PairingView and runs the flow's steps through the abstract
 * runPairingStep. Fragments and helpers write values here, such as the bind token, access-point
 * data and hotspots, and read them back in later steps. Steps are not called directly: they go
 * through BaseTaskActivity.postTask together with the step's params.
 */
package app.prisavio;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.APConfigWifiHotspotBean;
import com.elrifen.home.ui.add.AddApActivity;
import com.elrifen.home.util.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

//配网流程的基类
@Deprecated
public abstract class PairingActivity extends AddApActivity implements PairingView{

    public int pairingType;
    public String ssid;
    public String apMac;
    public int apId;
    public String productId;
    public String wifiPassword;

    public String deviceName;
    public String bindToken;
    public ArrayList hotspotList;

    @Override
    public int getPairingType() {
        return pairingType;
    }

    @Override
    public String getBindToken() {
        return bindToken;
    }

    @Override
    public void setBindToken(String bindToken) {
        this.bindToken = bindToken;
    }

    @Override
    public int getApId() {
        return apId;
    }

    @Override
    public String getApMac() {
        return apMac;
    }

    @Override
    public void setApInfo(int pairingType, int apId, String ssid, String apMac) {
        this.pairingType = pairingType;
        this.ssid = ssid;
        this.apMac = apMac;
        this.apId = apId;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }


    @Override
    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    @Override
    public String getWifiPassword() {
        return wifiPassword;
    }

    /**
     * Replaces the list's contents instead of its reference, so callers holding getHotspotList see
     * the update. A null or empty argument leaves the list empty; otherwise the entries are sorted
     * by their natural ordering.
     */
    @Override
    public void setHotspotList(List<APConfigWifiHotspotBean> hotspotList) {
        this.hotspotList.clear();
        if (hotspotList != null && hotspotList.size() > 0) {
            this.hotspotList.addAll(hotspotList);
            Collections.sort(this.hotspotList);
        }
    }

    @Override
    public List<APConfigWifiHotspotBean> getHotspotList() {
        return hotspotList;
    }

    @Override
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    public abstract void runPairingStep(int step, Object... params);

    @Override
    public int getPairingStatus() {
        return step;
    }

    /**
     * Disconnects from the access point first, then switches Wi-Fi using the current step name.
     */
    public void startPairingFlow() {
        disconnectAp();
        switchWifi(getStepName());
    }

    @Override
    public void LOGCache(String message_zh) {
        String message = MiscUtils.formatWithLocale("[%s pairing \"%s\"][%s] %s", getDeviceType().name(),
                bindToken, MiscUtils.currentDateTime(), (message_zh));
        Logger.logBuffered(TAG, message, productId, getDeviceType().name(), deviceName);
    }

    public final BaseTask<Object> previousStepTask = new BaseTask<Object>() {
        @Override
        public void taskRun(Object... params) {
            // Runs the pairing step before the current one with the posted params, then clears the
            // params so this reused task object does not keep them until its next post.
            runPairingStep(step - 1, params);
            clearParams();
        }
    };

    @Override
    public void postPreviousStep(Object... params) {
        BaseTaskActivity.postTask(previousStepTask, params);
    }

    public final BaseTask<Object> firstStepTask = new BaseTask<Object>() {
        @Override
        public void taskRun(Object... params) {
            // Always restarts at step 1, whatever the current step is.
            runPairingStep(1, params);
            clearParams();
        }
    };

    @Override
    public void postFirstStep(Object... params) {
        BaseTaskActivity.postTask(firstStepTask, params);
    }
}
