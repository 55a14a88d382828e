/*
 * The device models' abilities: at start-up the app takes the cloud's model catalog into its
 * local database (TelvoRioManager), where the lock screens look a model number up (known or not,
 * and the current model an old number stands for); a newer catalog adds to it on the next start.
 */
package telvorio;

import com.elrifen.home.model.PhilipsProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountManager;
import testsupport.Accounts;
import testsupport.CloudRule;
import testsupport.FreshProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TelvoRioManagerTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    private static void awaitSync() throws InterruptedException {
        Thread sync = TelvoRioManager.getInstance().initThread;
        if (sync != null) sync.join(10000);
    }

    @Test
    public void modelCatalogIsKeptAndLookedUp() throws Exception {
        TelvoRioManager.instance = null;
        cloud.server.cameras.addModel("DDL603", "EASYKEY-603", "DDL603");
        Accounts.startApp();
        awaitSync();

        assertFalse(PhilipsProduct.isIllegal("DDL603"));
        assertTrue(PhilipsProduct.isIllegal("DDL999"));
        assertEquals("DDL603", PhilipsProduct.convertOldModel("EASYKEY-603"));
        assertEquals("DDL999", PhilipsProduct.convertOldModel("DDL999"));

        // the catalog grows; the next start takes in the new model and keeps the old one
        cloud.server.cameras.addModel("DDL710", "EASYKEY-710", "DDL710");
        AccountManager.startBackgroundTasks();
        awaitSync();
        assertFalse(PhilipsProduct.isIllegal("DDL710"));
        assertEquals("DDL710", PhilipsProduct.convertOldModel("EASYKEY-710"));
        assertFalse(PhilipsProduct.isIllegal("DDL603"));
        assertEquals(2, TelvoRioManager.getInstance().abilityDao.loadAll().size());
    }

    @Test
    public void aModelsTenthVersionReplacesItsNinth() throws Exception {
        TelvoRioManager.instance = null;
        for (int i = 1; i <= 9; i++) cloud.server.cameras.addModel("DDL60" + i, "EASYKEY-60" + i, "DDL60" + i);
        Accounts.startApp();
        awaitSync();
        assertEquals("DDL609", PhilipsProduct.convertOldModel("EASYKEY-609"));

        // the catalog's tenth entry is version "10" of the same old number, now standing for DDL619
        cloud.server.cameras.addModel("DDL619", "EASYKEY-609", "DDL619");
        AccountManager.startBackgroundTasks();
        awaitSync();
        assertEquals("DDL619", PhilipsProduct.convertOldModel("EASYKEY-609"));
    }
}
