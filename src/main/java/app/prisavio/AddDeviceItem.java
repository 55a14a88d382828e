/*
 * Holds one row of the add-device list read by AddDeviceAdapter: either a section title, or an
 * entry with icon, description, target screen, type and subType.
 */
package app.prisavio;

import com.elrifen.home.ui.add.wifilock.AddWifiLockActivity;
import com.philips.home.R;

public final class AddDeviceItem {

    public final boolean isTitle;
    public final int titleRes;
    public int iconRes;
    public int descRes;
    public Class<?> targetActivity;
    public int type;

    public AddDeviceItem(int titleRes, int iconRes, int descRes, Class<?> targetActivity, int type) {
        this.titleRes = titleRes;
        this.isTitle = false;
        this.iconRes = iconRes;
        this.descRes = descRes;
        this.targetActivity = targetActivity;
        this.type = type;
        this.subType = 0;
    }

    public AddDeviceItem(int titleRes, int iconRes, int descRes, Class<?> targetActivity) {
        this.titleRes = titleRes;
        this.isTitle = false;
        this.iconRes = iconRes;
        this.descRes = descRes;
        this.targetActivity = targetActivity;
        this.type = 0;
        this.subType = 0;
    }

    /**
     * A title row sets only titleRes; the other fields keep their Java defaults of 0 or null, and
     * the adapter reads only titleRes for title rows.
     */
    public AddDeviceItem(int titleRes) {
        this.titleRes = titleRes;
        this.isTitle = true;
    }

    public int subType;

    /**
     * Builds a smart-lock entry: the section title is fixed, the second argument becomes descRes,
     * and type 0 makes the adapter open AddWifiLockActivity with subType in the launch bundle.
     */
    public AddDeviceItem(int iconRes, int titleRes, int subType) {
        this.titleRes = R.string.add_device_smart_lock;
        this.isTitle = false;
        this.iconRes = iconRes;
        this.descRes = titleRes;
        this.targetActivity = AddWifiLockActivity.class;
        this.type = 0;
        this.subType = subType;
    }
}
