package net.jalvinex.wansviewplus.support.customview.camera;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.databinding.ViewAngleBinding;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.customs.VirtualCamera;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.api.OkgoCommonListener;
import net.jalvinex.wansviewplus.support.core.bean.DevicesInfosBean;
import net.jalvinex.wansviewplus.support.core.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.customview.dialog.AddViewAngleDialog;
import net.jalvinex.wansviewplus.support.utils.MessageUtil;

/**
 * The saved view angles panel of the live screen: the camera's preset positions that hold a view,
 * with a button to save the current one. Tapping an angle turns the camera to it (OnTurnListener);
 * the edit button lets the user delete or rename angles on the camera. A deleted angle's card goes,
 * and its position in the camera's cached view-angle config is free again.
 */
public class AngleView {
    private final ViewAngleBinding binding;
    private final ViewAnglesAdapter adapter;
    private List<ViewAnglesBean.ViewAngle> angles;
    private final VirtualCamera virtualCamera;
    private final String deviceId;
    private final DeviceApiUnit deviceApiUnit;

    public AngleView(Context context, String deviceId, List<ViewAnglesBean.ViewAngle> positions,
                     VirtualCamera virtualCamera, View.OnClickListener addAngleListener,
                     OnTurnListener onTurnListener) {
        this.angles = saved(positions);
        this.virtualCamera = virtualCamera;
        this.deviceId = deviceId;
        deviceApiUnit = new DeviceApiUnit(context);
        binding = ViewAngleBinding.inflate(LayoutInflater.from(context));
        adapter = new ViewAnglesAdapter(context, deviceId, this.angles);
        binding.rvAngle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.rvAngle.setAdapter(adapter);
        adapter.setListener(new ViewAnglesAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int viewAngle) {
                deviceApiUnit.deleteAngle(deviceId, viewAngle, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        for (ViewAnglesBean.ViewAngle position : MainApplication.getApplication().getDeviceCache().get(deviceId).getViewAnglesConfig().viewAngles) {
                            if (position.viewAngle == viewAngle) {
                                position.url = null;
                            }
                        }
                        for (int i = 0; i < angles.size(); i++) {
                            if (angles.get(i).viewAngle == viewAngle) {
                                angles.remove(i);
                                adapter.remove(i);
                                break;
                            }
                        }
                        refresh();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MessageUtil.single(message);
                    }
                });
            }

            @Override
            public void onEdit(ViewAnglesBean.ViewAngle angle) {
                AddViewAngleDialog dialog = new AddViewAngleDialog(context);
                dialog.setDialogClickListener(name -> deviceApiUnit.setAngleName(deviceId, angle.viewAngle, name, new OkgoCommonListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        angle.name = name;
                        adapter.upDate(angle);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        MessageUtil.single(message);
                    }
                }));
                dialog.show(angle.name);
            }

            @Override
            public void onTurn(int viewAngle) {
                if (onTurnListener != null) {
                    onTurnListener.onTurn(viewAngle);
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

    /** A new angle was saved: the camera's details are fetched again and the list shows their saved angles. */
    public void addAngle() {
        Camera camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        deviceApiUnit.getDeviceInfo(camera.getGatewayUrl(), Collections.singletonList(deviceId), new OkgoCommonListener<DevicesInfosBean>() {
            @Override
            public void onSuccess(DevicesInfosBean result) {
                adapter.setData(angles = saved(camera.getViewAnglesConfig().viewAngles));
                refresh();
            }

            @Override
            public void onFail(int code, String message) {
                MessageUtil.single(message);
            }
        });
    }

    /** The positions that hold a view: those with a picture. */
    private static List<ViewAnglesBean.ViewAngle> saved(List<ViewAnglesBean.ViewAngle> positions) {
        List<ViewAnglesBean.ViewAngle> saved = new ArrayList<>();
        if (positions != null) {
            for (ViewAnglesBean.ViewAngle position : positions) {
                if (!TextUtils.isEmpty(position.url)) {
                    saved.add(position);
                }
            }
        }
        return saved;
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
