/*
 * Formats a migration log line and hands it to Logger together with the lock's device id, type
 * name and model. The static instance, obvaRia and gateway must all be set before logMigration is
 * called, because all three are dereferenced.
 */
package app.obvaria;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.business.logger.Logger;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.LockMigrationServer;
import com.elrifen.home.util.MiscUtils;

public final class MigrationLogger extends BaseTaskObject {
    public static volatile MigrationLogger instance;
    public static Gateway gateway;
    public static ObvaRia obvaRia;
    public static LockMigrationServer migrationServer;

    public static void logMigration(String msgFormat, Object... params) {
        String logLabel = MigrationLogger.instance.getClass().getSimpleName();
        String summary = MiscUtils.formatWithLocale(msgFormat, params);
        // The header reads: source region, target region, the current date-time, then the
        // formatted message.
        String title = MiscUtils.formatWithLocale("[Migrate from %s to %s][%s] %s", obvaRia.getDevRegion(), gateway.getDevRegion(), MiscUtils.currentDateTime(), summary);
        Logger.logAndSendAlt(logLabel, title, obvaRia.getDeviceID(), obvaRia.getType().name(), obvaRia.getModel());
    }
}
