/*
 * Base for the safebox pairing screens that exchange commands with the device. Replies arrive in
 * onCommandResult or onCommandError with the command name as a string. Only "wifi-config" and
 * "wifi-list" are mapped, onto the onWifiConfigResult and onWifiListResult hooks that subclasses
 * override. For "wifi-list" it also copies the device details and hotspot list into ui, the host
 * activity, which onAttach requires to be an AddSafeboxUi. refreshRunnable restarts the step that
 * ui names.
 */
package apconfig2;

import app.prisavio.BindCheckFragment;

import android.content.Context;

import com.elrifen.home.model.APConfigWifiListBean;
import com.elrifen.home.model.APConfigWifiResponseBean;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.SafeboxConfigResponseBean;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import app.prisavio.CommonUtils;

public abstract class ApConfigFragment extends BindCheckFragment {
    public AddSafeboxUi ui;
    public final ApConfigRefreshTask refreshRunnable = new ApConfigRefreshTask(this);

    /**
     * Both hooks are empty by default, so a subclass overrides only the result it reacts to.
     */
    public void onWifiConfigResult(APConfigWifiResponseBean.Code code, AlfredError alfredError) {
    }

    public void onWifiListResult(APConfigWifiResponseBean.Code code, AlfredError alfredError) {
    }

    @Override
    public final void onCommandError(int i, AlfredError alfredError, String str) {
        // Every transport error is reported as ERR_PARSE with the received AlfredError passed
        // through. Subclasses tell the causes apart by that error, not by the code.
        if (str.equals("wifi-config")) {
            onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, alfredError);
        } else if (str.equals("wifi-list")) {
            onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, alfredError);
        } else {
            error("Unknown Wi-Fi lock response!");
        }
    }

    @Override
    public final void onCommandResult(int i, String str, String str2) {
        if (str.equals("wifi-config")) {
            try {
                // Only the code field of a wifi-config reply is used. Malformed JSON becomes
                // ERR_PARSE with INTERNAL_ERROR.
                APConfigWifiResponseBean aPConfigWifiResponseBean = new Gson().fromJson(str2, APConfigWifiResponseBean.class);
                if (aPConfigWifiResponseBean == null) {
                    throw new JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!", "APConfigWifiResponseBean"));
                }
                onWifiConfigResult(aPConfigWifiResponseBean.getCode(), AlfredError.NONE_ERROR);
            } catch (JsonSyntaxException e) {
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", str);
                onWifiConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR);
            }
        } else if (!str.equals("wifi-list")) {
            error("Unknown Wi-Fi lock response!");
        } else {
            try {
                Gson create = new GsonBuilder().setPrettyPrinting().create();
                SafeboxConfigResponseBean safeboxConfigResponseBean = create.fromJson(str2, SafeboxConfigResponseBean.class);
                // A null bean or a missing result field is turned into a JsonSyntaxException, so
                // it takes the same failure path as malformed JSON.
                if (safeboxConfigResponseBean == null || safeboxConfigResponseBean.getResult() == null) {
                    throw new JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!", "SafeboxConfigResponseBean"));
                }
                showFormattedMessage("We got device info {model: %s, dev: {sn: %s, sw: %s, hw: %s}, wifi: {sn: %s, sw: %s, hw: %s}}", safeboxConfigResponseBean.getModel(), safeboxConfigResponseBean.getLockSerialNum(), safeboxConfigResponseBean.getLockSoftwareVer(), safeboxConfigResponseBean.getLockHardwareVer(), safeboxConfigResponseBean.getWifiSerialNum(), safeboxConfigResponseBean.getWifiSoftwareVer(), safeboxConfigResponseBean.getWifiHardwareVer());
                // the hotspot list is nested in the result field
                APConfigWifiListBean aPConfigWifiListBean = create.fromJson(safeboxConfigResponseBean.getResult(), APConfigWifiListBean.class);
                showFormattedMessage("We got %d hotspots: %s", Integer.valueOf(aPConfigWifiListBean.getHotspots().size()), create.toJson(safeboxConfigResponseBean.getResult()));
                // ui is filled before the hook is called, so onWifiListResult can already read the
                // new hotspot list from ui.
                this.ui.setProductId(safeboxConfigResponseBean.getLockSerialNum());
                this.ui.setDeviceName(safeboxConfigResponseBean.getModel());
                this.ui.setHotspotList(aPConfigWifiListBean.getHotspots());
                onWifiListResult(safeboxConfigResponseBean.getCode(), AlfredError.NONE_ERROR);
            } catch (Exception e) {
                // Catching Exception also covers a null hotspot list, which fails at size(). Any
                // ui setters that ran before the failure keep their new values.
                showFormattedMessage("APConfig response parse from json for \"%s\" failed!!!", str);
                onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The host must implement AddSafeboxUi. Otherwise attaching throws ClassCastException, and
        // super.onAttach is never called.
        if (context instanceof AddSafeboxUi) {
            this.ui = (AddSafeboxUi) context;
            super.onAttach(context);
            return;
        }
        throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAddSafeboxUI"));
    }
}
