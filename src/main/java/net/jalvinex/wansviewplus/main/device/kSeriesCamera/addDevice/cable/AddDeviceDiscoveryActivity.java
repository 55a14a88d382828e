/*
 * Lists the cameras found on the local network; pulling down searches again. Choosing one starts
 * the cable bind (AddDeviceCableWaitingActivity.startBind). The search runs off the main thread.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.cable;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.p2p.LanSearcher;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.databinding.ActivityAddDeviceDiscoveryBinding;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.DiscoveryDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.bean.DeviceSearchBean;

/**
 * The isBind extra is handed to the adapter when it is constructed. This screen keeps no other
 * bind state.
 */
public class AddDeviceDiscoveryActivity extends BaseTittleActivity {
    /**
     * The timeout value passed to LanSearcher.search on every search, including each
     * pull-to-refresh.
     */
    private static final int SEARCH_TIMEOUT = 5000;

    private ActivityAddDeviceDiscoveryBinding binding;
    private DiscoveryDeviceListAdapter adapter;

    public static void start(Context context, boolean isBind) {
        Intent intent = new Intent(context, AddDeviceDiscoveryActivity.class);
        intent.putExtra("isBind", isBind);
        context.startActivity(intent);
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        binding = ActivityAddDeviceDiscoveryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initView() {
        getToolbar().setTittle(getString(R.string.add_select_connect_mode_nav));
    }

    @Override
    public void initData() {
        adapter = new DiscoveryDeviceListAdapter(this, getIntent().getBooleanExtra("isBind", true));
        binding.rvDeviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDeviceList.setAdapter(adapter);
        // The first search starts as soon as the list is set up, so devices appear without a pull.
        search();
    }

    @Override
    public void initListener() {
        // Pull-to-refresh runs the same search. A pull while a search is running starts another
        // thread, and the result that arrives last fills the list.
        binding.refreshLayout.setOnRefreshListener(this::search);
    }

    private void search() {
        // This shows the spinner for the first search as well, which no pull started.
        binding.refreshLayout.setRefreshing(true);
        new Thread(() -> {
            List<DeviceSearchBean> devices = LanSearcher.search(SEARCH_TIMEOUT);
            runOnUiThread(() -> {
                // The search can outlast the screen, so the binding is not touched once the
                // activity is destroyed.
                if (isDestroyed()) {
                    return;
                }
                binding.refreshLayout.setRefreshing(false);
                adapter.setData(devices);
                // The count and the empty panel follow the list. For example, 0 devices shows "0"
                // and the no-device panel, while 2 devices shows "2" and hides the panel.
                binding.tvDeviceNum.setText(String.valueOf(devices.size()));
                binding.llNoDevice.setVisibility(devices.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }
}
