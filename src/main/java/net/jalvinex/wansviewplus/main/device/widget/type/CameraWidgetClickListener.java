/*
 * Forwards a view click to a static handler chosen by the integer type fixed at construction. Type
 * 0 treats the widget as a CameraB2 and the holder as a CameraB2.B2Holder and calls
 * dispatchPlayClick. Every other type treats the widget as a CameraK_Q and calls settingClick.
 */
package net.jalvinex.wansviewplus.main.device.widget.type;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.main.device.widget.AbsWidgetLifeCycle;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public final class CameraWidgetClickListener implements View.OnClickListener {
    public final int type;
    public final Camera camera;
    public final RecyclerView.ViewHolder holder;
    public final AbsWidgetLifeCycle widget;

    /**
     * The fields are final, so the camera, holder and route are captured when the listener is
     * attached and never change afterwards.
     */
    public CameraWidgetClickListener(AbsWidgetLifeCycle widget, Camera camera, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.widget = widget;
        this.camera = camera;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Camera camera = this.camera;
        RecyclerView.ViewHolder holder = this.holder;
        AbsWidgetLifeCycle widget = this.widget;
        // The casts are only checked at click time, so a widget or holder that does not match the
        // type throws ClassCastException here.
        switch (type) {
            case 0:
                CameraB2.dispatchPlayClick((CameraB2) widget, camera, (CameraB2.B2Holder) holder, v);
                return;
            default:
                CameraK_Q.settingClick((CameraK_Q) widget, camera, holder, v);
                return;
        }
    }
}
