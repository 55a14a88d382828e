/*
 * Supplies view holders for host locks by inflating the host lock row layout into a
 * HostLockHolder, which adds nothing to LockViewHolder.
 */
package app.obvaria.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.philips.home.R;

public final class HostLockAdapter extends ObvaRiaListItem {

	public static volatile HostLockAdapter instance;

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
