/*
 * Lets the user pick a child device type for the device named by the deviceId extra, from a
 * two-column grid over the list in AppUtils.addDeviceCameras. Picking an item of type 3 shows a progress dialog and
 * asks DeviceApiUnit to call pairtMode, with a PowerConfirmListener for the reply; other types do
 * nothing. The No thanks button closes the screen. An OK result with data for request code 10018
 * is passed back to this screen's caller.
 */
package com.elrifen.home.ui.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.prisavio.AddDeviceItem;
import app.prisavio.PowerConfirmListener;

import androidx.activity.AppUtils;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.elrifen.home.base.BaseTaskActivity;
import com.philips.home.R;

import java.util.ArrayList;

import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.customview.dialog.ProgressDialogManager;

public class AddSelectChildActivity extends BaseTaskActivity {
    public static final int MODE_DEFAULT = 0;

    public String deviceId;

    public final ProgressDialogManager progressDialogManager = ProgressDialogManager.getDialogManager();

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so that the inflated layout picks it up.
        setTheme(R.style.Theme_Alfred_Dark);
        setContentView(R.layout.activity_add_select_child);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar_main));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.common_choose);

        if (getIntent() != null) {
            // deviceId stays null when the intent has no such extra, and that null is then passed
            // on to pairtMode.
            deviceId = getIntent().getStringExtra("deviceId");
        }

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.view_add_device_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ArrayList<AddDeviceItem> data = AppUtils.addDeviceCameras;
        final ChildAdapter adapter = new ChildAdapter(this, data);
        adapter.listener = new ChildAdapter.OnChildSelectListener() {
            @Override
            public void onChildSelected(AddDeviceItem child) {
                // only type 3 starts pairing mode
                if (child.type == 3) {
                    progressDialogManager.showDialog(TAG, AddSelectChildActivity.this);
                    DeviceApiUnit deviceApiUnit = new DeviceApiUnit(AddSelectChildActivity.this);
                    deviceApiUnit.pairtMode(deviceId, new PowerConfirmListener(AddSelectChildActivity.this, deviceId));
                }
            }
        };
        recyclerView.setAdapter(adapter);

        ((Button) findViewById(R.id.btn_no_thanks)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling setResult, so the caller gets the default canceled
                // result.
                finish();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10018 && resultCode == RESULT_OK && data != null) {
            // Forwards the same data intent, so the result of the later step reaches whoever
            // started this screen.
            setResult(RESULT_OK, data);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
