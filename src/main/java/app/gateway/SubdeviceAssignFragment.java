/*
 * Lists the gateways that can take the host's device and lets the user reconfigure or remove them.
 * View creation reads the device from the host, loads and sorts the gateways and binds them to the
 * adapter. A reconfiguration result of -1 reloads the list. Removal deletes gatewayToRemove, then
 * updates the list and the cache, or switches the host to the no-gateway state once none remain.
 * All list changes keep the same List object and notify the adapter.
 */
package app.gateway;

import org.greenrobot.eventbus.EventBus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.y0_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.ActivityTrackingApplication;
import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.housekeeper.DelegatingDeviceManager;
import com.elrifen.home.business.housekeeper.DeviceFilterPredicate;
import com.elrifen.home.business.housekeeper.DeviceRemover;
import com.elrifen.home.model.CommonDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.ui.add.bridge.AddBridgeActivity;
import com.elrifen.home.ui.gateway.GatewayBasicSettingsActivity;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.List;

import app.prisavio.ClickDispatcher;
import app.event.HomeRefreshEvent;
import app.http.response.ApiError;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class SubdeviceAssignFragment extends SubdeviceStepFragment implements SubdeviceListAdapter.AdapterListener, RemoveGatewayDialog.RemoveGatewayCallback {
    public static final int DEFAULT_FLAG;
    /**
     * Built with this.gateways, which later code mutates in place (clear, addAll, remove) rather
     * than reassigning.
     */
    public SubdeviceListAdapter adapter;
    /**
     * Set from the host in onMyCreateView; loadGateways and the kind-0 comparator read it, so it
     * must be assigned first.
     */
    public DeviceBean device;
    public final DelegatingDeviceManager deviceManager;
    /**
     * Read by removeGateway and must be non-null then; success clears it and failure keeps it.
     */
    public Gateway gatewayToRemove;
    public List<Gateway> gateways;
    public CardView addCard;

    public SubdeviceAssignFragment() {
        this.deviceManager = DelegatingDeviceManager.getInstance();
    }

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onDelFailed(final DeviceBean bean, final String message) {
        // Dismisses loading before showing the error, with a generic failure title and the
        // message.
        wait.dismissDialog();
        super.showError(MiscUtils.getStringRes(R.string.operate_fail), message);
    }

    @Override
    public final void onDelSuccess(final DeviceBean bean) {
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        // If the deleted bean is this fragment's own device, any open GatewayBasicSettingsActivity
        // is finished.
        if (TextUtils.equals(bean.getDeviceID(), this.device.getDeviceID())) {
            ActivityTrackingApplication.instance.finishActivity(GatewayBasicSettingsActivity.class);
        }
        // The follow-up runs 500 ms later.
        BaseTaskFragment.postDelayed(500L, new y0_2(this, 19));
    }

    @Override
    public final View onMyCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_subdevice_reday_to_assign, viewGroup, false);
        // The device must be read before loadGateways, which queries the gateways by the device's
        // type and id.
        this.device = this.host.getDevice();
        this.gateways = this.loadGateways();
        final RecyclerView recyclerView = (RecyclerView)inflate.findViewById(R.id.view_gateway_simple_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // The fragment passes itself as the adapter's listener.
        recyclerView.setAdapter(this.adapter = new SubdeviceListAdapter(this.getActivity(), this, this.device, this.gateways));
        (this.addCard = (CardView)inflate.findViewById(R.id.card_add_gateway)).setOnClickListener(new ClickDispatcher(this, 13));
        return inflate;
    }

    @Override
    public final void handleDeviceDetails(final String deviceId) {
        try {
            // Any exception, including a call made before onMyCreateView has set gateways, is
            // swallowed.
            super.handleDeviceDetails(deviceId);
            // The adapter is notified only when some gateway matches deviceId under the predicate.
            if (this.gateways.stream().filter(new DeviceFilterPredicate(deviceId, 1)).findFirst().orElse(null) != null) {
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {}
    }

    @Override
    public final void onReconfigResult(final ActivityResult activityResult) {
        super.onReconfigResult(activityResult);
        // Only a value of -1 triggers the reload.
        if (activityResult.getResultCode() == -1) {
            // The list is refilled in place because the adapter was constructed with this same
            // list object.
            this.gateways.clear();
            this.gateways.addAll(this.loadGateways());
            this.adapter.notifyDataSetChanged();
        }
    }

    public final List<Gateway> loadGateways() {
        // sort changes the returned list directly, so getGateways must return a mutable list.
        final List<Gateway> gateways = this.deviceManager.getGateways(this.device.getDeviceType(), this.device.getDeviceID());
        gateways.sort(new GatewayComparator(this, 0));
        return gateways;
    }

    public final void reconfigureGateway(final int position) {
        // position must index into gateways, so it must come from the current adapter contents.
        final CommonDevice commonDevice = this.gateways.get(position);
        final Intent intent = new Intent(this.getActivity(), AddBridgeActivity.class);
        intent.putExtra("ReconfigFlag", true);
        intent.putExtra("GatewayID", commonDevice.getDeviceID());
        // The result comes back through onReconfigResult.
        this.gatewayLauncher.launch(intent);
    }

    public final void removeGateway() {
        // Both callback paths dismiss this loading indicator.
        wait.showDialog();
        DeviceRemover.getInstance().startDeletion(this.gatewayToRemove.getType(), this.gatewayToRemove.getDeviceID(), true, new Callback2() {
            @Override
            public final void onFail(final Object error) {
                final ApiError apiError = (ApiError)error;
                final int flag = SubdeviceAssignFragment.DEFAULT_FLAG;
                SubdeviceAssignFragment.this.wait.dismissDialog();
                SnackbarUtils.showSnackbar(SubdeviceAssignFragment.this.getView(), apiError.message, Snackbar.LENGTH_SHORT);
            }

            @Override
            public final void onSucc(final Object result) {
                // Removes by equals, then drops the cached entry by id while gatewayToRemove is
                // still set.
                SubdeviceAssignFragment.this.gateways.remove(SubdeviceAssignFragment.this.gatewayToRemove);
                MainApplication.getApplication().getDeviceCache().remove(SubdeviceAssignFragment.this.gatewayToRemove.getDeviceID());
                // Clearing only after both uses avoids a null dereference.
                SubdeviceAssignFragment.this.gatewayToRemove = null;
                SubdeviceAssignFragment.this.wait.dismissDialog();
                // When the last gateway is gone, the host switches to the no-gateway state instead
                // of showing an empty list.
                if (SubdeviceAssignFragment.this.gateways.size() == 0) {
                    SubdeviceAssignFragment.this.host.showNoMaster();
                }
                else {
                    SubdeviceAssignFragment.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
