/*
 * Takes an index into the cached device list and picks a DeviceViewer row type from the device's
 * kind and its shared flag. It then appends an item holding that index to DeviceViewer.items.
 * Gateways and any kind not listed add nothing. Each item stores the index, not the device, so it
 * points at the right device only while the cache keeps the same order.
 */
package com.elrifen.home.business.housekeeper;

import app.state.AppState;
import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;

import java.util.List;
import java.util.function.IntConsumer;

public final class DeviceItemAdder
implements IntConsumer
{
	
	@Override
	public final void accept( int idx )
	{
    	AbstractDevice dev = AppState.deviceListCache.data.get(idx);
    	
    	DeviceViewer.Type type;
    	
    	final List container = DeviceViewer.items;
		
		switch ( dev.getType() ) {
		case BLE_LOCK:
		case WIFI_LOCK:
		case CAMERA_LOCK:
			// The BLE mapping is set first and then replaced for Wi-Fi and camera locks. For
			// example, an owned CAMERA_LOCK ends up as HOST_CAMERA_LOCK, and a shared one as
			// GUEST_CAMERA_LOCK.
			type = dev.isShared() ? DeviceViewer.Type.GUEST_BLE_LOCK :
				DeviceViewer.Type.HOST_BLE_LOCK;
			if ( dev.getType() == DeviceType.WIFI_LOCK )
				type = dev.isShared() ? DeviceViewer.Type.GUEST_BLE_LOCK :
					DeviceViewer.Type.HOST_WIFI_LOCK;
			if ( dev.getType() == DeviceType.CAMERA_LOCK )
				type = dev.isShared() ? DeviceViewer.Type.GUEST_CAMERA_LOCK :
					DeviceViewer.Type.HOST_CAMERA_LOCK;
			container.add(
					new DeviceViewer.Item<AbstractDevice<?>>(type,
							idx));
			dev.getType(); dev.getDeviceID();
			break;
		case SAFE_BOX:
			type = DeviceViewer.Type.HOST_SAFEBOX;
			container.add(new DeviceViewer
				.Item<AbstractDevice<?>>(type, idx));
			dev.getType(); dev.getDeviceID();
			break;
		case AIRER_RACK:
			type = DeviceViewer.Type.HOST_AIRER;
			container.add(
					new DeviceViewer.Item<AbstractDevice<?>>(type, idx));
			dev.getType(); dev.getDeviceID();
			break;
		// Gateways fall through with no row, the same as any type not listed.
		case GATEWAY:
		case BLE_GATEWAY:
		default:
		}
	}

}
