/*
 * Base screen for a device's record list: it reads the DeviceID extra and finds the device of the
 * subclass's type through DelegatingDeviceManager, then runs the normal RecordsActivity creation
 * and finishes at once when no device was found. It also fixes the title, the layout and a
 * DeviceRecordSet as the message set.
 */
package app.device.list;

import android.os.Bundle;

import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceRecord;
import com.elrifen.home.model.DeviceRecordSet;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.MessageSet;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.records.RecordsActivity;

public abstract class DeviceRecordActivity<DEVICE extends AbstractDevice<?>, RECORD extends DeviceRecord>
        extends RecordsActivity<RECORD> {

    public DEVICE device;

    public abstract DeviceType getDeviceType();

    @Override
    public final MessageSet<RECORD> createMessageSet() {
        return new DeviceRecordSet<>();
    }

    @Override
    public final String getToolbarTitle() {
        return MiscUtils.getStringRes(R.string.home_lock_record_title);
    }

    @Override
    public final int getLayoutId() { return R.layout.activity_messages; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String deviceID = this.getIntent().getStringExtra("DeviceID");
        DEVICE dev = DelegatingDeviceManager.getInstance().findDevice(this.getDeviceType(), deviceID);
        // The device is stored before super.onCreate, so it is already set when the parent's
        // creation runs; when the lookup fails, the error is logged and the screen finishes.
        this.device = dev;
        if (dev == null) {
            this.error("Missing local data of %s \"%s\"!!!", this.getDeviceType(), deviceID);
            super.onCreate(savedInstanceState);
            this.finish();
        } else {
            super.onCreate(savedInstanceState);
        }
    }
}
