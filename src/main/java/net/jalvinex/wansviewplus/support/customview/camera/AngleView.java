package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.databinding.ViewAngleBinding;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;

/**
 * The saved view angles panel of the live screen: a list of the camera's preset positions with a
 * button to save the current one. Tapping an angle turns the camera to it (OnTurnListener); the
 * edit button lets the user delete or rename angles.
 */
public class AngleView {
    private final ViewAngleBinding binding;
    private final ViewAnglesAdapter adapter;
    private final List<ViewAnglesBean.ViewAngle> angles;
    private final VirtualCamera virtualCamera;

    public AngleView(Context context, String deviceId, List<ViewAnglesBean.ViewAngle> angles,
                     VirtualCamera virtualCamera, View.OnClickListener addAngleListener,
                     OnTurnListener onTurnListener) {
        this.angles = angles == null ? new ArrayList<>() : angles;
        this.virtualCamera = virtualCamera;
        binding = ViewAngleBinding.inflate(LayoutInflater.from(context));
        adapter = new ViewAnglesAdapter(context, deviceId, this.angles);
        binding.rvAngle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvAngle.setAdapter(adapter);
        adapter.setListener(new ViewAnglesAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position) {
                adapter.remove(position);
                refresh();
            }

            @Override
            public void onEdit(ViewAnglesBean.ViewAngle angle) {
                adapter.upDate(angle);
            }

            @Override
            public void onTurn(int position) {
                if (onTurnListener != null && position >= 0 && position < AngleView.this.angles.size()) {
                    onTurnListener.onTurn(AngleView.this.angles.get(position).viewAngle);
                }
            }
        });
        binding.addAngle.setOnClickListener(addAngleListener);
        binding.editAngle.setOnClickListener(v -> {
            adapter.setEdit(!adapter.getEdit());
            binding.selectLayout.setVisibility(adapter.getEdit() ? View.VISIBLE : View.GONE);
        });
        refresh();
    }

    public VirtualCamera getVirtualCamera() {
        return virtualCamera;
    }

    /** A new angle was saved: the list shows it. */
    public void addAngle() {
        adapter.add();
        refresh();
    }

    private void refresh() {
        boolean empty = adapter.getItemCount() == 0;
        binding.emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.tvAnglesCount.setText(String.valueOf(adapter.getItemCount()));
    }

    public View getView() {
        return binding.getRoot();
    }

    public interface OnTurnListener {
        /** Turn the camera to the saved angle. */
        void onTurn(int angle);
    }
}
