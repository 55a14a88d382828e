/*
 * App-wide settings and shared objects. okGo is the shared HTTP manager whose get(url) builds the
 * app's GET requests; the start-up steps install appHelper and appUtils. sdcConfig is the
 * app-wide server configuration that device configs fall back to. The instance keeps the migrated
 * region and the connection id: start-up and the network-change handler go on with their work
 * only while these are empty.
 */
package config;

import androidx.activity.AppUtils;

import com.elrifen.home.model.SdcDevConfig;

import app.network.HttpClientManager;
import app.ui.view.AppHelper;

public final class AppConfig {
    public static final AppConfig instance = new AppConfig();
    public static final HttpClientManager okGo = HttpClientManager.Holder.instance;
    public static final SdcDevConfig sdcConfig = new SdcDevConfig();
    public static AppHelper appHelper;
    public static AppUtils appUtils;

    public volatile String migratedRegion;
    public volatile String connectionId;

    public String getMigratedRegion() {
        return migratedRegion;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
