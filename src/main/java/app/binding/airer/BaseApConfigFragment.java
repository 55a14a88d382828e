/*
 * Routes socket command replies and errors by command name. A "wifi-config" reply is parsed for
 * its response code and passed to onConfigResult. A "wifi-list" reply is parsed, and its model,
 * rack serial number and hotspot list are copied into the attached AddAirerUI host before
 * onWifiListResult is called. Subclasses override those two empty hooks, not the final dispatch
 * methods. The host is set only in onAttach, so replies and refreshTask need the fragment to be
 * attached first.
 */
package app.binding.airer;

import app.prisavio.BindCheckFragment;
import app.prisavio.CommonUtils;

import android.content.Context;

import com.elrifen.home.model.APConfigWifiListBean;
import com.elrifen.home.model.APConfigWifiResponseBean;
import com.elrifen.home.model.AirerConfigResponseBean;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.util.MiscUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

public abstract class BaseApConfigFragment extends BindCheckFragment {
    /**
     * Null until onAttach runs; the wifi-list handler and refreshTask both read it.
     */
    public AddAirerUI host;

    @Override
    public final void onCommandResult(final int seq,
                                      final String name,
                                      final String response) {
        switch (name) {
            case "wifi-config": {
                // Malformed JSON is reported as ERR_PARSE with INTERNAL_ERROR, so the hook always
                // gets a code.
                try {
                    final APConfigWifiResponseBean bean = new Gson()
                            .fromJson(response, APConfigWifiResponseBean.class);
                    if (bean == null) {
                        throw new JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!", "APConfigWifiResponseBean"));
                    }
                    onConfigResult(bean.getCode(), AlfredError.NONE_ERROR);
                } catch (final JsonSyntaxException ignored) {
                    debug("APConfig response parse from json for \"%s\" failed!!!",
                            "wifi-config");
                    onConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR);
                }
                break;
            }
            case "wifi-list": {
                try {
                    final Gson g = new GsonBuilder().setPrettyPrinting().create();
                    final AirerConfigResponseBean tmp = g.fromJson(response, AirerConfigResponseBean.class);
                    // A reply that parses but has no result payload is thrown as a syntax error,
                    // so the catch below handles it like bad JSON.
                    if (tmp == null || tmp.getResult() == null) {
                        throw new JsonSyntaxException(MiscUtils.formatWithLocale("Json parse to %s failed!!!", "APConfigWifiResponseBean"));
                    }
                    debug("We got device info {model: %s, dev: {sn: %s, sw: %s, hw: %s}, wifi: {sn: %s, sw: %s, hw: %s}}",
                            tmp.getModel(),
                            tmp.getRackSerialNum(), tmp.getRackSoftwareVer(), tmp.getRackHardwareVer(),
                            tmp.getWifiSerialNum(), tmp.getWifiSoftwareVer(), tmp.getWifiHardwareVer());
                    // The nested result element is parsed a second time to get the hotspot list.
                    APConfigWifiListBean jo = g.fromJson(tmp.getResult(), APConfigWifiListBean.class);
                    debug("We got %d hotspots: %s", jo.getHotspots().size(), g.toJson(tmp.getResult()));

                    // The host is updated before the callback, so onWifiListResult handlers can
                    // read the new list straight from the host.
                    host.setProductId(tmp.getRackSerialNum());
                    host.setDeviceName(tmp.getModel());
                    host.setHotspotList(jo.getHotspots());

                    onWifiListResult(tmp.getCode(), AlfredError.NONE_ERROR);
                } catch (final Exception ignored) {
                    debug("APConfig response parse from json for \"%s\" failed!!!", "wifi-list");
                    onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, AlfredError.INTERNAL_ERROR);
                }
                break;
            }
            default:
                error("Unknown response!");
                break;
        }
    }

    @Override
    public final void onCommandError(final int seq,
                                     final AlfredError error,
                                     final String name) {
        switch (name) {
            case "wifi-config":
                // Transport failures reuse ERR_PARSE as the code but pass the real error, so
                // subclasses can tell a timeout apart by the error.
                onConfigResult(APConfigWifiResponseBean.Code.ERR_PARSE, error);
                break;
            case "wifi-list":
                onWifiListResult(APConfigWifiResponseBean.Code.ERR_PARSE, error);
                break;
            default:
                error("Unknown response!");
                break;
        }
    }

    /**
     * Empty by default; subclasses override only the results they need.
     */
    public void onWifiListResult(final APConfigWifiResponseBean.Code code, final AlfredError error) {
    }

    public void onConfigResult(final APConfigWifiResponseBean.Code code, final AlfredError error) {
    }

    /**
     * Runs connectSocket with the host's current step name, so it must not run before onAttach.
     */
    public final RefreshRunnable refreshTask = new RefreshRunnable(this);

    @Override
    public final void onAttach(final Context context) {
        // The context is checked before it is assigned, so host is never left holding a context of
        // the wrong type.
        if (!(context instanceof AddAirerUI)) {
            throw new ClassCastException(CommonUtils.appendContext(context, new StringBuilder(), " must implement IAddAirerUI"));
        }
        host = (AddAirerUI) context;
        super.onAttach(context);
    }

    public final static int DEFAULT_VALUE = 0;
}
