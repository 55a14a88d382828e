/*
 * Supplies list rows for devices of unknown type through one lazily created shared instance.
 * createViewHolder inflates the item_unknown_device layout and wraps it in the nested view holder.
 * The model and listener handed to bindViewHolder must be an UnknownDevice and an
 * UnknownDeviceListener, or the casts throw ClassCastException. The listener interface and the
 * view holder declare no members of their own.
 */
package app.device.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.base.BaseTaskObject;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.UnknownDevice;
import com.philips.home.R;

/**
 * <p>A <code>DeviceViewDelegate</code> for unknown devices, shared as a
 * single instance.</p>
 */
public final class UnknownDeviceDelegate extends BaseTaskObject implements DeviceViewDelegate<UnknownDevice, UnknownDeviceDelegate.UnknownDeviceListener> {
    public static volatile UnknownDeviceDelegate instance;

    /**
     * get instance of {@link UnknownDeviceDelegate}.
     * <code>synchronized</code> is enabled to guarantee only one
     * instance in existence.
     *
     * @return instance of {@link UnknownDeviceDelegate}.
     */
    public static synchronized UnknownDeviceDelegate getInstance() {
        // getInstance is itself synchronized, so the first call creates the instance and every
        // later call returns that same object.
        if (instance == null) {
            synchronized (UnknownDeviceDelegate.class) {
                if (instance == null) {
                    instance = new UnknownDeviceDelegate();
                }
            }
        }
        return instance;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters; RecyclerView
        // attaches the view itself.
        var view = LayoutInflater.from(context).inflate(R.layout.item_unknown_device, parent, false);
        return new UnknownDeviceViewHolder(view);
    }

    @Override
    public final void bindViewHolder(Context context, RecyclerView.ViewHolder holder, AbstractDevice model, Object listener) {
        var unknownDevice = (UnknownDevice) model;
        var deviceListener = (UnknownDeviceListener) listener;
    }

    public interface UnknownDeviceListener {
    }

    public static final class UnknownDeviceViewHolder extends RecyclerView.ViewHolder {

        protected UnknownDeviceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
