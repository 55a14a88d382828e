/*
 * Contract for drawing one kind of device in a RecyclerView: createViewHolder builds the row, then
 * bindViewHolder fills it from a model and an untyped listener.
 */
package app.device.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.model.AbstractDevice;

public interface DeviceViewDelegate<DEVICE, LISTENER> {
    RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent);

    void bindViewHolder(Context context, RecyclerView.ViewHolder holder,
                        AbstractDevice model, Object listener);
}
