/*
 * Picks the widget that shows a camera in the device list. Each delegate names the model codes it
 * handles in its @DeviceClassify annotation; a camera whose deviceMode matches none of them goes to
 * the fallback delegate. The view type of a row is the index of its delegate, and the fallback
 * has the type FALLBACK_TYPE.
 */
package net.jalvinex.wansviewplus.main.device.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.support.core.device.Camera;

public class DeviceWidgetManager {
    public static final int FALLBACK_TYPE = Integer.MAX_VALUE;

    private final List<AbsWidgetLifeCycle<Camera>> delegates = new ArrayList<>();
    private AbsWidgetLifeCycle<Camera> fallbackDelegate;

    public void addDelegate(AbsWidgetLifeCycle<Camera> delegate) {
        delegates.add(delegate);
    }

    public void setFallbackDelegate(AbsWidgetLifeCycle<Camera> delegate) {
        fallbackDelegate = delegate;
    }

    public int getItemViewType(Camera camera, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            DeviceClassify classify = delegates.get(i).getClass().getAnnotation(DeviceClassify.class);
            if (classify == null || camera.deviceMode == null) {
                continue;
            }
            for (String type : classify.devTypes()) {
                if (type.equalsIgnoreCase(camera.deviceMode)) {
                    return i;
                }
            }
        }
        return FALLBACK_TYPE;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(Camera camera, int position, RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onBindViewHolder(camera, position, holder);
    }

    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).onViewRecycled(holder);
    }

    private AbsWidgetLifeCycle<Camera> delegateFor(int viewType) {
        return viewType == FALLBACK_TYPE ? fallbackDelegate : delegates.get(viewType);
    }
}
