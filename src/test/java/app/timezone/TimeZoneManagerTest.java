/*
 * The time-zone catalog the camera and gateway time-zone screens list (AppState.timeZones): signing
 * in fetches it from the cloud into the local tables and builds the list with each zone's offset;
 * a later check that finds the same version, or no cloud at all, keeps the stored catalog.
 */
package app.timezone;

import com.elrifen.home.core.net.api.DeviceSettingsApi;
import com.elrifen.home.model.TimeZoneItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.state.AppState;
import testsupport.Accounts;
import testsupport.CloudRule;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneManagerTest {
    @Rule
    public CloudRule cloud = new CloudRule();

    /** Each listed zone as "name offset". */
    private static List<String> listed() {
        List<String> zones = new ArrayList<>();
        for (TimeZoneItem item : AppState.timeZones) {
            zones.add(item.getName() + " " + item.getTzValue());
        }
        return zones;
    }

    @Test
    public void signInLoadsTheCatalogAndLaterChecksKeepIt() throws Exception {
        Accounts.signIn(cloud.server);
        TimeZoneManager manager = TimeZoneManager.getInstance();
        manager.updateThread.join(5000);
        List<String> zones = listed();
        assertEquals(zones.toString(), 9, zones.size());
        assertEquals(true, zones.contains("America/New_York -5"));
        assertEquals(true, zones.contains("Asia/Tokyo 9"));

        // the cloud answers the stored version with no lists: nothing is replaced
        manager.loadTimeZones();
        assertEquals(zones, listed());

        // no cloud: the list comes from the stored tables
        String cloudUrl = DeviceSettingsApi.baseUrl;
        DeviceSettingsApi.baseUrl = "http://127.0.0.1:9";
        AppState.timeZones.clear();
        manager.loadTimeZones();
        DeviceSettingsApi.baseUrl = cloudUrl;
        assertEquals(zones, listed());
    }
}
