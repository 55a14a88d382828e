/*
 * Keeps a local database of per-model ability records for the current vendor in step with the
 * cloud, and maps each record to a cached resource file. InitThread reads the stored version, asks
 * lockApi for newer data and passes it to updateLocalDb. That method writes the version row,
 * inserts or updates one row per develop model, and collects the resource URLs that need
 * downloading. findAbility and findAbilityByDevelopModel read those rows back. getModelResource
 * turns a row into a ModelResource shared through a static cache keyed by resource URL. All reads
 * and writes are scoped to LocalInfoHolder.vendor.
 */
package telvorio;

import android.os.SystemClock;
import android.text.TextUtils;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.TelvoRioBean;
import com.elrifen.home.model.TelvoRioInfo;
import com.elrifen.home.model.ModelResource;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.library.model.TelvoRioDB;
import com.elrifen.library.model.TelvoRioDBDao;
import com.elrifen.library.model.TelvoRioInfoDB;
import com.elrifen.library.model.TelvoRioInfoDBDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import resfile.ResFileNames;

import appinfo.LocalInfoHolder;
import database.AppDatabaseFactory;
import app.ui.view.AppHelper;

public final class TelvoRioManager extends BaseTaskObject {
    /**
     * Both DAOs come from the same session and are fetched once, when the singleton is built, so
     * they use whatever LocalInfoHolder.context holds at that moment.
     */
    public final TelvoRioInfoDBDao infoDao = AppDatabaseFactory.getInstance().getDaoSession(LocalInfoHolder.context).getTelvoRioInfoDBDao();
    public final TelvoRioDBDao abilityDao = AppDatabaseFactory.getInstance().getDaoSession(LocalInfoHolder.context).getTelvoRioDBDao();
    /**
     * Static and concurrent, so lookups from any thread reuse one ModelResource per resource URL
     * for the life of the process.
     */
    public static final ConcurrentHashMap<String, ModelResource> resourceCache = new ConcurrentHashMap<>();
    public InitThread initThread;

    /**
     * Runs one refresh pass. Any exception ends the pass early, and the elapsed time is logged
     * either way.
     */
    public final class InitThread extends Thread {
        @Override
        public final void run() {
            trace("initTelvoRio start ...");
            long elapsedRealtime = SystemClock.elapsedRealtime();
            try {
                TelvoRioInfoDBDao telvoRioInfoDBDao = TelvoRioManager.this.infoDao;
                QueryBuilder<TelvoRioInfoDB> queryBuilder = telvoRioInfoDBDao.queryBuilder();
                queryBuilder.where(TelvoRioInfoDBDao.Properties.Vendor.eq(LocalInfoHolder.vendor));
                TelvoRioInfoDB telvoRioInfoDB = queryBuilder.unique();
                // With no stored row for this vendor, the empty string is used as the local
                // version, both for the request and for the comparison below.
                String localVersion = telvoRioInfoDB == null ? "" : telvoRioInfoDB.getVersion();
                trace("Current local model info version is \"%s\"", localVersion);
                trace("Fetching new model info from cloud ...");
                ArrayList<String> arrayList = new ArrayList<>();
                TelvoRioInfo info = AppHelper.lockApi.getTelvoRio(localVersion);
                if (info != null) {
                    // An answer with the same version, or one with no abilities, leaves the
                    // database untouched.
                    if (TextUtils.equals(info.getVersion(), localVersion) || info.getAbilities().size() == 0) {
                        warn("Already the lastest version in local, no need to update!");
                    } else {
                        trace("Updating local DB from %s to %s ...", localVersion, info.getVersion());
                        arrayList.addAll(TelvoRioManager.this.updateLocalDb(info));
                    }
                } else {
                    error("Fetch from cloud failed!!!");
                }
                // The collected URLs are only counted in the log here; nothing in this pass
                // downloads them.
                if (arrayList.size() == 0) {
                    trace("No resource need to be updated");
                } else {
                    warn("%s entries resource need to be updated!!", arrayList.size());
                }
            } catch (Exception ex) {
                // A failed refresh logs its cause, then ends with the timing log below
                error("initTelvoRio failed: %s", ex);
            } finally {
                trace("initTelvoRio done! [Cost %d ms]", SystemClock.elapsedRealtime() - elapsedRealtime);
            }
        }
    }

    public static volatile TelvoRioManager instance;

    /**
     * Double-checked locking on the volatile field creates exactly one manager even when several
     * threads call this at once.
     */
    public static TelvoRioManager getInstance() {
        if (instance == null) {
            synchronized (TelvoRioManager.class) {
                if (instance == null) {
                    instance = new TelvoRioManager();
                }
            }
        }
        return instance;
    }


    /**
     * Returns the resource URLs whose files need refreshing, in the order the abilities arrive.
     */
    public final ArrayList<String> updateLocalDb(TelvoRioInfo telvoRioInfo) {
        ArrayList<String> arrayList = new ArrayList<>();
        TelvoRioInfoDBDao telvoRioInfoDBDao = this.infoDao;
        QueryBuilder<TelvoRioInfoDB> queryBuilder = telvoRioInfoDBDao.queryBuilder();
        queryBuilder.where(TelvoRioInfoDBDao.Properties.Vendor.eq(LocalInfoHolder.vendor));
        TelvoRioInfoDB db = queryBuilder.unique();
        for (TelvoRioBean telvoRioBean : telvoRioInfo.getAbilities()) {
            TelvoRioDB findAbilityByDevelopModel2 = findAbilityByDevelopModel(telvoRioBean.getDevelopModel());
            // Reset for every ability, so a malformed URL leaves an empty file name rather than
            // the previous ability's name.
            String resFile = "";
            // A develop model not yet stored gets a new row, and its URL is reported whenever it
            // is non-empty, regardless of version.
            if (findAbilityByDevelopModel2 == null) {
                try {
                    resFile = ResFileNames.fromPath(new URL(telvoRioBean.getResURL()).getFile());
                } catch (MalformedURLException ignored) {
                    // Keeps an empty resource file name
                }
                TelvoRioDB telvoRioDB = new TelvoRioDB(LocalInfoHolder.vendor, telvoRioBean.getModel(), telvoRioBean.getDevelopModel(), telvoRioBean.getUpdateModel(), telvoRioBean.getResURL(), resFile, telvoRioBean.getVersion());
                this.abilityDao.insert(telvoRioDB);
                if (!TextUtils.isEmpty(telvoRioBean.getResURL())) {
                    trace("Need to update resource for model \"%s\" from %s", telvoRioBean.getDevelopModel(), telvoRioBean.getResURL());
                    arrayList.add(telvoRioBean.getResURL());
                }
                continue;
            }
            // Versions compare part by part by value. A stored "9" against an incoming "10" gives
            // a negative result, so the row is updated; equal or higher stored versions skip the
            // ability entirely.
            if (MiscUtils.compareVersions(findAbilityByDevelopModel2.getVersion(), telvoRioBean.getVersion()) >= 0) {
                continue;
            }
            if (!TextUtils.isEmpty(telvoRioBean.getResURL())) {
                trace("Need to update resource for model \"%s\" from %s", telvoRioBean.getDevelopModel(), telvoRioBean.getResURL());
                arrayList.add(telvoRioBean.getResURL());
            }
            findAbilityByDevelopModel2.setModel(telvoRioBean.getModel());
            findAbilityByDevelopModel2.setUpdateModel(telvoRioBean.getUpdateModel());
            findAbilityByDevelopModel2.setResURL(telvoRioBean.getResURL());
            // The file name is derived again from the new URL, since the stored one belongs to the
            // old URL.
            try {
                resFile = ResFileNames.fromPath(new URL(telvoRioBean.getResURL()).getFile());
            } catch (MalformedURLException ignored) {
                // Keeps an empty resource file name
            }
            findAbilityByDevelopModel2.setResFile(resFile);
            findAbilityByDevelopModel2.setVersion(telvoRioBean.getVersion());
            this.abilityDao.update(findAbilityByDevelopModel2);
        }
        // Keeps exactly one version row per vendor: it is created on the first update and
        // overwritten in place afterwards.
        if (db == null) {
            TelvoRioInfoDB telvoRioInfoDB = new TelvoRioInfoDB(LocalInfoHolder.vendor, telvoRioInfo.getVersion());
            telvoRioInfoDBDao.insert(telvoRioInfoDB);
        } else {
            db.setVersion(telvoRioInfo.getVersion());
            telvoRioInfoDBDao.update(db);
        }
        return arrayList;
    }

    /**
     * Returns the first row matching this vendor and develop model, or null when none match.
     */
    public final TelvoRioDB findAbilityByDevelopModel(String developModel) {
        TelvoRioDBDao telvoRioDBDao = this.abilityDao;
        QueryBuilder<TelvoRioDB> queryBuilder = telvoRioDBDao.queryBuilder();
        queryBuilder.where(TelvoRioDBDao.Properties.Vendor.eq(LocalInfoHolder.vendor), TelvoRioDBDao.Properties.DevelopModel.eq(developModel));
        List<TelvoRioDB> db = queryBuilder.list();
        if (db == null || db.size() <= 0) {
            return null;
        }
        return db.get(0);
    }

    /**
     * The develop model takes priority: the model is consulted only when the develop model is
     * empty, and both empty is rejected with a warning. Any exception from the lookup becomes
     * null.
     */
    public final TelvoRioDB findAbility(String developModel, String model) {
        try {
            if (TextUtils.isEmpty(developModel)) {
                if (TextUtils.isEmpty(model)) {
                    warn("Illegal product model!");
                    return null;
                }
                TelvoRioDBDao telvoRioDBDao = this.abilityDao;
                QueryBuilder<TelvoRioDB> queryBuilder = telvoRioDBDao.queryBuilder();
                queryBuilder.where(TelvoRioDBDao.Properties.Vendor.eq(LocalInfoHolder.vendor), TelvoRioDBDao.Properties.Model.eq(model));
                List<TelvoRioDB> db = queryBuilder.list();
                if (db != null && db.size() > 0) {
                    return db.get(0);
                }
                return null;
            }
            return findAbilityByDevelopModel(developModel);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Never returns null: a missing row, an empty resource URL or any other exception yields an
     * empty ModelResource instead.
     */
    public final ModelResource getModelResource(String developModel, String model) {
        try {
            TelvoRioDB findAbility = findAbility(developModel, model);
            if (findAbility == null) {
                throw new Exception(MiscUtils.formatWithLocale("Missing data of {\"%s\", \"%s\"} in local DB!", developModel, model));
            } else if (TextUtils.isEmpty(findAbility.getResURL())) {
                throw new Exception(MiscUtils.formatWithLocale("{\"%s\", \"%s\"} with illegal image file URL!", developModel, model));
            } else {
                ModelResource modelResource = resourceCache.get(findAbility.getResURL());
                if (modelResource == null) {
                    warn("Missing resource data, generating ...");
                    // The local path is the app cache directory, then "model", then the stored
                    // file name. For example, cache dir "/c" and file "a.zip" give
                    // "/c/model/a.zip".
                    modelResource = new ModelResource(findAbility.getResURL(), MiscUtils.formatWithLocale("%s/%s", MiscUtils.formatWithLocale("%s/%s", LocalInfoHolder.context.getCacheDir().getPath(), "model"), findAbility.getResFile()));
                    resourceCache.put(findAbility.getResURL(), modelResource);
                }
                // Reads back from the map instead of returning the local object, so concurrent
                // callers get whichever instance was stored last.
                return resourceCache.get(findAbility.getResURL());
            }
        } catch (Exception unused) {
            return new ModelResource();
        }
    }
}
