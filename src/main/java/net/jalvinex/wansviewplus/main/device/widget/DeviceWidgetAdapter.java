/*
 * Shows a list of Camera items in a RecyclerView and passes view-type choice, holder creation,
 * binding and recycling to a DeviceWidgetManager. The manager holds CameraK_Q as a delegate and
 * UnknowWidget as its fallback. Callers set the list first with setData. After that, update, add
 * and remove change the list in place by deviceId and send the matching change notices.
 */
package net.jalvinex.wansviewplus.main.device.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.jalvinex.wansviewplus.main.device.widget.type.CameraK_Q;
import net.jalvinex.wansviewplus.main.device.widget.type.UnknowWidget;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class DeviceWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = DeviceWidgetAdapter.class.getSimpleName();

    private DeviceWidgetManager deviceWidgetManager;

    public DeviceWidgetAdapter(Activity activity) {
        deviceWidgetManager = new DeviceWidgetManager();
        deviceWidgetManager.addDelegate(new CameraK_Q(activity));
        deviceWidgetManager.setFallbackDelegate(new UnknowWidget(activity));
    }

    /**
     * The list given to setData is kept, not copied, so edits here also change the caller's list.
     * It must be set before update, add or remove are called.
     */
    private List<Camera> mData;

    public void setData(List<Camera> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void update(Camera camera) {
        if (null == camera || TextUtils.isEmpty(camera.deviceId))
            return;

        // Every entry with the same deviceId is replaced, not just the first one.
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(camera.deviceId, mData.get(i).deviceId)) {
                mData.set(i, camera);
                notifyItemChanged(i);
            }
        }
    }

    public void add(Camera camera) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(camera.deviceId, mData.get(i).deviceId)) {
                mData.set(i, camera);
                notifyItemChanged(i);
                return;
            }
        }

        // An empty list gets a single insert notice at position 0; a list that already has items
        // is redrawn in full.
        if (mData.size() == 0) {
            mData.add(camera);
            notifyItemInserted(mData.size() - 1);
        } else {
            mData.add(camera);
            notifyDataSetChanged();
        }
    }

    public void remove(String devId) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(devId, mData.get(i).deviceId)) {
                mData.remove(i);
                notifyItemRemoved(i);
                // The items from i onward are rebound because each one's position has moved down
                // by one.
                notifyItemRangeChanged(i, mData.size());
                i--;
            }
        }
    }

    /**
     * Sorts the given list in place by sortStr in ascending order. It does not touch mData or send
     * notices.
     */
    public void sort(List<Camera> list) {
        Collections.sort(list, new Comparator<Camera>() {
            @Override
            public int compare(Camera o1, Camera o2) {
                return o1.sortStr.compareTo(o2.sortStr);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return deviceWidgetManager.getItemViewType(mData.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position passed in, so the
        // item lookup and the position it is bound with stay the same.
        deviceWidgetManager.onBindViewHolder(mData.get(holder.getAdapterPosition()), holder.getAdapterPosition(), holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return deviceWidgetManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        deviceWidgetManager.onViewRecycled(holder);
    }
}
