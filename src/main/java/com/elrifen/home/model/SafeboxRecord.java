/*
 * An event a safebox reported.
 */
package com.elrifen.home.model;

import com.philips.home.R;

public class SafeboxRecord extends DeviceRecord {
    public SafeboxRecord(long eventTime) {
        super(eventTime);
    }

    @Override
    public int showIcon() {
        // Only the icon differs from DeviceRecord: every safebox record shows the safebox
        // drawable.
        return R.drawable.sm_device_safebox;
    }
}
