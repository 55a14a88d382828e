/*
 * Loads time zone data from two sources into shared in-memory lists: a bundled asset JSON fills
 * AppState.cachedTimeZones, and a cloud fetch refreshes local database tables that then build
 * AppState.timeZones. loadTimeZones reads the stored version and asks the cloud for newer data.
 * When the version differs it replaces the tables through saveTimeZoneInfo, then pairs each stored
 * district with its bean via findTimeZoneBean to set the zone value. The two nested thread classes
 * run the loaders off the calling thread. Errors are caught and swallowed, and each step's timing
 * is traced in a finally block.
 */
package app.timezone;

import android.os.SystemClock;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.TimeZoneBean;
import com.elrifen.home.model.TimeZoneDistrict;
import com.elrifen.home.model.TimeZoneInfo;
import com.elrifen.home.model.TimeZoneInfoJson;
import com.elrifen.home.model.TimeZoneItem;
import com.elrifen.home.model.TimeZoneJson;
import com.elrifen.library.model.TimeZoneBeanDB;
import com.elrifen.library.model.TimeZoneBeanDBDao;
import com.elrifen.library.model.TimeZoneDistrictDB;
import com.elrifen.library.model.TimeZoneDistrictDBDao;
import com.elrifen.library.model.TimeZoneInfoDB;
import com.elrifen.library.model.TimeZoneInfoDBDao;

import appinfo.LocalInfoHolder;
import database.AppDatabaseFactory;
import app.state.AppState;
import app.ui.view.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public final class TimeZoneManager extends BaseTaskObject {
    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance hands
     * other threads a fully built object.
     */
    public static volatile TimeZoneManager instance = null;

    /**
     * Built once in the constructor and shared by save and load, so both read and write the same
     * version table.
     */
    public final TimeZoneInfoDBDao timeZoneInfoDao;

    // :::::::::: Constructs ::::::::::

    public TimeZoneManager() {
        // Init DB dao.
        timeZoneInfoDao = AppDatabaseFactory.getInstance().getDaoSession(LocalInfoHolder.context)
                .getTimeZoneInfoDBDao();
    }

    // :::::::::: Getter ::::::::::

    public static TimeZoneManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (TimeZoneManager.class) {
                if (instance == null) {
                    instance = new TimeZoneManager();
                }
            }
        }
        return instance;
    }

    // :::::::::: Methods ::::::::::

    public static TimeZoneBeanDB findTimeZoneBean(String tzName) {
        // A missing row and any database error both end in the catch and give null, so callers
        // must null-check, as loadTimeZones does.
        try {
            final TimeZoneBeanDBDao beanDao = AppDatabaseFactory.getInstance()
                    .getDaoSession(LocalInfoHolder.context).getTimeZoneBeanDBDao();
            final QueryBuilder<TimeZoneBeanDB> queryBuilder = beanDao.queryBuilder();
            queryBuilder.where(TimeZoneBeanDBDao.Properties.TzName.eq(tzName));
            final TimeZoneBeanDB result = queryBuilder.unique();

            if (result == null) {
                throw new IllegalArgumentException("No such timezone \"" + tzName + "\"!");
            }

            return result;
        } catch (Exception e) {
            // Doesn't care error.
        }

        return null;
    }

    //////////////////// Save & Load ////////////////////

    public void saveTimeZoneInfo(final TimeZoneInfo timeZoneInfo) {
        final long start = SystemClock.elapsedRealtime();

        try {
            // Clear all TimeZoneBean saved earlier.
            final TimeZoneBeanDBDao beanDao = AppDatabaseFactory.getInstance()
                    .getDaoSession(LocalInfoHolder.context).getTimeZoneBeanDBDao();
            // Each table is cleared before it is refilled, so after success it holds exactly the
            // new rows, all stamped with the new version. A failure midway leaves earlier tables
            // refreshed and later ones not, and the catch only logs it.
            beanDao.deleteAll();

            // Re-save all new TimeZoneBean to DB.
            for (final TimeZoneBean bean : timeZoneInfo.getTimeZoneBeans()) {
                beanDao.insert(new TimeZoneBeanDB(
                        timeZoneInfo.getVersion(),
                        bean.getName(),
                        bean.getUTC(),
                        bean.getGMT(),
                        bean.getValue(),
                        bean.getString()
                ));
            }

            // Clear all TimeZoneDistrict saved earlier.
            final TimeZoneDistrictDBDao districtDao = AppDatabaseFactory.getInstance()
                    .getDaoSession(LocalInfoHolder.context).getTimeZoneDistrictDBDao();
            districtDao.deleteAll();

            // Re-save all TimeZoneDistrict to DB.
            for (final TimeZoneDistrict district : timeZoneInfo.getTimeZoneDistricts()) {
                final TimeZoneDistrictDB item = new TimeZoneDistrictDB(
                        timeZoneInfo.getVersion(),
                        district.getName(),
                        district.getUTC(),
                        district.getEnglish(),
                        district.getChinese(),
                        district.getJapanese(),
                        district.getDeutsch(),
                        district.getFrench(),
                        district.getItalian(),
                        district.getSpanish(),
                        district.getPortuguese(),
                        district.getKorean()
                );
                districtDao.insert(item);
            }

            // Clear all TimeZoneInfoDB saved earlier.
            timeZoneInfoDao.deleteAll();

            // Save the newest version to DB.
            timeZoneInfoDao.insert(new TimeZoneInfoDB(
                    timeZoneInfo.getVersion()
            ));

            // The version row is written last, so it only advances once the bean and district rows
            // are in place. A failure before that keeps the old version, and the next
            // loadTimeZones asks the cloud again.
            trace("Local DB update success");
        } catch (Exception e) {
            error("Local DB update failed!");
        } finally {
            // elapsedRealtime is monotonic, so the reported cost stays correct even if the wall
            // clock changes during the update.
            trace("Local DB update done [Cost %d ms]", (SystemClock.elapsedRealtime() - start));
        }
    }

    public void loadTimeZoneFile() {
        trace("initTimeZoneFile start ...");
        final long start = SystemClock.elapsedRealtime();

        try {
            trace("Fetching data from file ...");
            final TimeZoneInfoJson timeZoneInfo =
                    (TimeZoneInfoJson) AppHelper.readAssetJson("timezone.json", TimeZoneInfoJson.class);

            // Check local file.
            if (timeZoneInfo == null || timeZoneInfo.getTimezones() == null) {
                // Throwing here lands in the catch, so cachedTimeZones keeps whatever it held
                // before.
                throw new IllegalArgumentException("Local file is illegal!");
            }

            // The list is built first and swapped in under the lock, so repeated or concurrent
            // calls never duplicate entries. If a conversion throws, the list keeps what it held.
            final List<TimeZoneItem> items = new ArrayList<>();
            for (final TimeZoneJson timeZone : timeZoneInfo.getTimezones()) {
                items.add(new TimeZoneItem(timeZone));
            }
            synchronized (AppState.cachedTimeZones) {
                AppState.cachedTimeZones.clear();
                AppState.cachedTimeZones.addAll(items);
            }
        } catch (Exception e) {
            // Doesn't care error?
        } finally {
            trace("initTimeZoneFile done! [Cost %d ms]", (SystemClock.elapsedRealtime() - start));
        }
    }

    public void loadTimeZones() {
        trace("initTimeZone start ...");
        final long start = SystemClock.elapsedRealtime();

        try {
            // Checking if there's a version in local DB?
            String version = "";

            // Only the first stored row is read. saveTimeZoneInfo clears this table before
            // inserting, so it keeps at most one row.
            final List<TimeZoneInfoDB> infos = timeZoneInfoDao.loadAll();
            if (infos.size() != 0) {
                version = infos.get(0).getVersion();
            }

            // 1. :: Fetch newest data from cloud.
            trace("Fetching newset info from cloud ...");
            final TimeZoneInfo newestInfo = AppHelper.lockApi.getTimeZones(version);

            // There are three outcomes. Null means the fetch failed. A version equal ignoring case
            // means nothing is written (stored "v3" and cloud "V3" skip the update). Anything else
            // replaces the tables. In every case the cache is then rebuilt from the database, so a
            // failed fetch still uses the last saved data.
            if (newestInfo == null) {
                error("Fetch from cloud failed!");
            } else if (newestInfo.getVersion().equalsIgnoreCase(version)) {
                // Local version is already the latest version.
                warn("Already the lastest version in local, no need to update!");
            } else {
                // Save all new datas to DB for cache file.
                trace("Updating local DB from %s to %s ...", version, newestInfo.getVersion());
                saveTimeZoneInfo(newestInfo);
            }

            // 2. :: Build cache from local DB.
            trace("Building cache from local DB ...");

            final List<TimeZoneInfoDB> infoAfterSave = timeZoneInfoDao.loadAll();
            // The newest version, or an empty record if nothing is saved.
            final TimeZoneInfoDB infoDB = infoAfterSave.size() == 0
                    ? new TimeZoneInfoDB("") : infoAfterSave.get(0);
            final List<TimeZoneDistrictDB> districts = infoDB.getTimeZoneDistricts();

            // With no districts the throw skips the clear below, so AppState.timeZones keeps its
            // previous contents.
            if (districts.size() == 0) {
                throw new IllegalArgumentException("Local DB is empty!");
            }

            final List<TimeZoneItem> items = new ArrayList<>();

            for (final TimeZoneDistrictDB district : districts) {
                final TimeZoneItem item = new TimeZoneItem(district);

                // Each district runs its own bean query, so N districts cost N lookups. A missing
                // bean leaves the item's default zone value.
                final TimeZoneBeanDB bean = findTimeZoneBean(district.getTzName());
                if (bean != null) {
                    item.setTzValue(bean.getTzValue());
                }

                items.add(item);
            }

            // Clear all timezone cache saved earlier.
            synchronized (AppState.timeZones) {
                AppState.timeZones.clear();
                AppState.timeZones.addAll(items);
            }
        } catch (Exception e) {
            // Doesn't care error?
        } finally {
            trace("initTimeZone done! [Cost %d ms]", (SystemClock.elapsedRealtime() - start));
        }
    }

    // :::::::::: Threads ::::::::::

    public UpdateTimeZoneThread updateThread = null;
    public LoadTimeZoneFileThread initThread = null;

    /**
     * Runs loadTimeZoneFile on its own thread. A Thread can only be started once, so each load
     * needs a new instance.
     */
    public final class LoadTimeZoneFileThread extends Thread {
        @Override
        public void run() {
            loadTimeZoneFile();
        }
    }

    /**
     * Runs the cloud check and cache rebuild off the calling thread; like the file loader, each
     * run needs a fresh instance.
     */
    public final class UpdateTimeZoneThread extends Thread {
        @Override
        public void run() {
            loadTimeZones();
        }
    }
}
