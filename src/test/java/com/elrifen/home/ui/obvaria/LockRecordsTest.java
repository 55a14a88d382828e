/*
 * A lock's records: the records screen pages the lock's history down from the cloud, newest
 * first, under a header per day.
 */
package com.elrifen.home.ui.obvaria;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.CloudRule;
import testsupport.FreshProcess;

import static com.elrifen.home.ui.obvaria.LockScreens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LockRecordsTest {
    @Rule public FreshProcess fresh = new FreshProcess();
    @Rule public CloudRule cloud = new CloudRule();

    @Test
    public void recordsFromCloud() {
        signedInWithLock(cloud.server, BLE_LOCK, extend(key(0, 0, "Mum")));
        List<JsonObject> history = new ArrayList<>();
        history.add(record(1, 1700000000L, 0, 0, "Mum"));
        history.add(record(2, 1700003600L, 0, 0, "Mum"));
        cloud.server.locks.records.put(DEVICE_ID, history);

        ObvaRiaRecordsActivity screen = open(ObvaRiaRecordsActivity.class);
        await(() -> texts(screen.getWindow().getDecorView()).contains("No more records"));
        List<String> shown = texts(screen.getWindow().getDecorView());
        // newest first under the day's header, in the lock's time zone (UTC); the short page is the last
        assertEquals(java.util.Arrays.asList("Nov 14, 2023", "Unlocked with Mum", "23:13", "Locked", "22:13", "No more records"),
                shown.subList(shown.indexOf("Nov 14, 2023"), shown.size()));
    }

    static JsonObject record(int event, long time, int type, int index, String name) {
        JsonObject record = new JsonObject();
        record.addProperty("lockevent", event);
        record.addProperty("time", time);
        record.addProperty("type", type);
        record.addProperty("index", index);
        record.addProperty("name", name);
        return record;
    }
}
