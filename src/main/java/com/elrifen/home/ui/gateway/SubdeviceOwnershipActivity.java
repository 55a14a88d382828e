/*
 * Manages which sub-devices belong to a device by swapping fragments in the
 * view_subdevice_ownership_main container. updateFragment shows the no-master fragment when
 * DelegatingDeviceManager lists no gateways for the device, and the assign fragment otherwise. The
 * AssignCallback methods replace it with success, no-master or failure fragments as assignment
 * proceeds. In onPrepareOptionsMenu, hasSubdevices and the assign fragment's adapter.editMode
 * decide whether the toolbar shows Edit, Cancel or neither, so every switch invalidates the
 * options menu. onMyCreate must set fragmentManager before the first updateFragment.
 */
package com.elrifen.home.ui.gateway;

import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elrifen.home.base.BaseFragment;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.util.MiscUtils;
import com.philips.home.R;

import app.gateway.AssignCallback;
import app.gateway.AssignFailFragment;
import app.gateway.AssignSuccessFragment;
import app.gateway.NoMasterFragment;
import app.gateway.SubdeviceAssignFragment;
import app.gateway.SubdeviceListAdapter;

public class SubdeviceOwnershipActivity extends BaseTaskActivity implements AssignCallback {

    FragmentManager fragmentManager;
    /**
     * Both fragments are created lazily and reused, so returning to either view shows the same
     * instance.
     */
    NoMasterFragment noSubdeviceFragment;
    SubdeviceAssignFragment subdeviceFragment;
    DeviceBean device;
    /**
     * True only after updateFragment shows the assign fragment; every other fragment switch clears
     * it, which hides the Edit item.
     */
    boolean hasSubdevices;

    /**
     * Looks up the fragment currently in the container; a failed lookup is swallowed and only
     * logged as an error. If it is a SubdeviceAssignFragment, the cached subdeviceFragment's
     * adapter gets the new edit flag and redraws. Its addCard is set to 4 (INVISIBLE) in edit
     * mode and 0 (VISIBLE) otherwise. The menu is always invalidated so Edit and Cancel swap.
     */
    public final void setEditMode(final boolean b) {
        BaseFragment value = null;
        try {
            final Fragment fragment = this.fragmentManager.findFragmentById(R.id.view_subdevice_ownership_main);
            if (fragment instanceof BaseFragment) {
                value = (BaseFragment) fragment;
            }
        } catch (Exception ex) {
        }
        if (value == null) {
            this.error("Current fragment is NOT instanceof BaseFragment!!!");
        }
        if (value instanceof SubdeviceAssignFragment) {
            final SubdeviceAssignFragment assignFragment = this.subdeviceFragment;
            final SubdeviceListAdapter adapter = assignFragment.adapter;
            adapter.editMode = b;
            adapter.notifyDataSetChanged();
            assignFragment.addCard.setVisibility(b ? 4 : 0);
        }
        this.supportInvalidateOptionsMenu();
    }

    /**
     * Replaces the container's content with the four slide animations. Any exception while
     * building or committing the change is swallowed, and the finally block invalidates the menu
     * either way so it follows the new hasSubdevices value.
     */
    public final void switchFragment(final BaseFragment baseFragment) {
        try {
            final FragmentManager fragmentManager = this.fragmentManager;
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_open_enter, R.anim.slide_open_exit, R.anim.slide_close_enter, R.anim.slide_close_exit);
            transaction.replace(R.id.view_subdevice_ownership_main, baseFragment, null);
            transaction.commit();
        } catch (Exception obj) {
        } finally {
            this.supportInvalidateOptionsMenu();
        }
    }

    /**
     * Example: for a device with two gateways listed, hasSubdevices becomes true and the assign
     * fragment shows with Edit visible. With an empty list the no-master fragment shows and Edit
     * is hidden.
     */
    public final void updateFragment() {
        if (DelegatingDeviceManager.getInstance()
                .getGateways(this.device.getDeviceType(), this.device.getDeviceID())
                .isEmpty()) {
            this.hasSubdevices = false;
            if (this.noSubdeviceFragment == null) {
                this.noSubdeviceFragment = new NoMasterFragment();
            }
            this.switchFragment(this.noSubdeviceFragment);
        } else {
            this.hasSubdevices = true;
            if (this.subdeviceFragment == null) {
                this.subdeviceFragment = new SubdeviceAssignFragment();
            }
            this.switchFragment(this.subdeviceFragment);
        }
    }

    /**
     * Shows AssignSuccessFragment and clears hasSubdevices, so the Edit item is hidden.
     */
    @Override
    public final void showLoading() {
        this.hasSubdevices = false;
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        this.switchFragment(new AssignSuccessFragment());
    }

    @Override
    public final void showNoMaster() {
        this.hasSubdevices = false;
        if (this.noSubdeviceFragment == null) {
            this.noSubdeviceFragment = new NoMasterFragment();
        }
        this.switchFragment(this.noSubdeviceFragment);
    }

    /**
     * Rebuilds the normal view from the current gateway list when the failure fragment is showing;
     * from any other fragment the activity closes.
     */
    @Override
    public final void onAssignDone() {
        BaseFragment value = null;
        try {
            final Fragment fragment = this.fragmentManager.findFragmentById(R.id.view_subdevice_ownership_main);
            if (fragment instanceof BaseFragment) {
                value = (BaseFragment) fragment;
            }
        } catch (Exception ex) {
        }
        if (value == null) {
            this.error("Current fragment is NOT instanceof BaseFragment!!!");
        }
        if (value instanceof AssignFailFragment) {
            this.updateFragment();
        } else {
            this.finish();
        }
    }

    /**
     * The message reaches AssignFailFragment through its arguments under the Error key.
     * onAssignDone later recognises this fragment type and calls updateFragment.
     */
    @Override
    public final void showError(final String s) {
        this.hasSubdevices = false;
        final Bundle arguments = new Bundle();
        arguments.putString("Error", s);
        final AssignFailFragment failFragment = new AssignFailFragment();
        failFragment.setArguments(arguments);
        this.switchFragment(failFragment);
    }

    @Override
    public final DeviceBean getDevice() { return this.device; }

    @Override
    public final void setDevice(final DeviceBean device) {
        this.device = device;
    }

    /**
     * Both items are always inflated; their visibility is decided only in onPrepareOptionsMenu.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_edit, menu);
        return true;
    }

    @Override
    public final void onMyCreate(final Bundle bundle) {
        // An unknown DeviceID throws before any layout is set.
        this.device = DelegatingDeviceManager.getInstance()
                .getDeviceList()
                .getDevice(this.getIntent().getStringExtra("DeviceID"));
        if (this.device == null) {
            throw new IllegalArgumentException("Missing input argument DeviceID!");
        }
        this.setContentView(R.layout.activity_subdevice_ownership);
        this.setSupportActionBar(this.findViewById(R.id.toolbar_main));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) this.findViewById(R.id.toolbar_title)).setText(R.string.home_gateway_setting_title);
        // Must be assigned before updateFragment, which switches fragments through it.
        this.fragmentManager = this.getSupportFragmentManager();
        this.updateFragment();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_item_edit) {
            this.setEditMode(true);
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_item_cancel_edit) {
            this.setEditMode(false);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Edit mode requires hasSubdevices, a created assign fragment, and its adapter with editMode
     * set. In that case Edit is hidden and Cancel gets a common_cancel title styled with
     * TextAppearance_Alfred_Tips_White across its whole length. Otherwise Edit follows
     * hasSubdevices and Cancel is hidden.
     */
    @Override
    public final boolean onPrepareOptionsMenu(final Menu menu) {
        if (this.hasSubdevices && this.subdeviceFragment != null && this.subdeviceFragment.adapter != null && this.subdeviceFragment.adapter.editMode) {
            menu.findItem(R.id.menu_item_edit)
                    .setVisible(false);
            final MenuItem item = menu.findItem(R.id.menu_item_cancel_edit);
            final String stringRes = MiscUtils.getStringRes(R.string.common_cancel);
            final SpannableString title = new SpannableString(stringRes);
            title.setSpan(new TextAppearanceSpan(this, R.style.TextAppearance_Alfred_Tips_White), 0, stringRes.length(), 0);
            item.setTitle(title);
            item.setVisible(true);
            return true;
        }
        menu.findItem(R.id.menu_item_edit)
                .setVisible(this.hasSubdevices);
        menu.findItem(R.id.menu_item_cancel_edit)
                .setVisible(false);
        return true;
    }
}
