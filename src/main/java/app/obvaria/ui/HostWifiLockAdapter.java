/*
 * Supplies view holders for owned Wi-Fi locks (DeviceViewer's HOST_WIFI_LOCK) by inflating the host
 * lock row layout into a HostLockHolder, which adds nothing to LockViewHolder.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

public final class HostWifiLockAdapter extends ObvaRiaListItem {

	public static volatile HostWifiLockAdapter instance;

	public static final class HostLockHolder extends LockViewHolder {
		
		protected HostLockHolder(View view) {
			super(view);
		}

	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(Context ctx, ViewGroup parent) {
		
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View v0 = LayoutInflater.from(ctx)
				.inflate(R.layout.item_device_host_lock, parent, false);
		
		return new HostLockHolder(v0);
	}
	
}
