/*
 * A Consumer with two modes chosen by opcode. Opcode 0 takes a pushed status JSON object and reads
 * its deviceType. It parses the object into the matching status class, finds the device through
 * the manager and applies the status. If the device reports a change, the shared AtomicBoolean is
 * set, so one flag can collect the result over a whole stream of events. Any other opcode takes a
 * device and files its config request under the device's SDC server URL in the shared map.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.Airer;
import com.elrifen.home.model.AirerRackStatus;
import com.elrifen.home.model.CameraLockStatus;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.DoorLockStatus;
import com.elrifen.home.model.Gateway;
import com.elrifen.home.model.GatewayStatus;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SafeBox;
import com.elrifen.home.model.SafeboxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class DeviceStatusConsumer
implements Consumer
{
	public final int opcode;
	
	public final BaseDeviceActivity manager;
	/**
	 * {@link AtomicBoolean} for opcode 0, otherwise a {@link Map}.
	 */
	public final Object payload;
	
	public DeviceStatusConsumer(BaseDeviceActivity task,
		Serializable payload, int opc)
	{
		this.opcode = opc;
		this.manager = task;
		this.payload = payload;
	}

	@Override
	public final void accept(Object t)
	{
		int opc = this.opcode;
		BaseDeviceActivity manager = this.manager;
		Object payload = this.payload;
		switch ( opc )
		{
		case 0: {
			AtomicBoolean changed = (AtomicBoolean) payload;
			JsonObject json = (JsonObject) t;
			// Becomes 1 only when a branch has both parsed the JSON and seen the device state
			// actually change. It alone decides whether the flag is set at the end.
			int ret = 0;
			// filter device event
			
			DeviceType type;
			
			try
			{
				// If deviceType is missing or not an integer, type falls back to UNKNOWN. UNKNOWN
				// matches no case, so the event is ignored without error.
				JsonElement dt = json.get("deviceType");
				if ( dt == null )
					throw new Exception("Missing parameter deviceType!!!");
				type = DeviceType.valueFrom(dt.getAsInt());
			}
			catch ( Exception e ) { type = DeviceType.UNKNOWN; }
			
			switch ( type )
			{
			case WIFI_LOCK: {
				DoorLockStatus status = null;
				boolean parsed = false;
				try
				{
					// Gson returns null for a JSON null. That case, an unknown device and any
					// parse error all throw into the catch, so a bad event is simply skipped.
					status = new Gson().fromJson(json, DoorLockStatus.class);
					
					if ( status == null )
						throw new IllegalArgumentException("Illegal DoorLockStatus json data!!!");
					
					ObvaRia lock = (ObvaRia)
						manager.getValidDevice(DeviceType.WIFI_LOCK, status.getDeviceID());
					
					if ( lock == null )
						throw new IllegalArgumentException("Illegal device!!!");
					
					// The change result decides the outcome. A status identical to the current one
					// leaves ret at 0, so the flag is not touched.
					if ( lock.changeLockState(status) )
					{
						parsed = true;
					}
				}
				catch ( Exception e )
				{
					parsed = false;
				}
				if ( ! parsed )
					break;
				manager.trace("# %s status changed", DeviceType.WIFI_LOCK);
				ret = 1;
				break; }
			
			// BLE lock events are accepted but never change anything here.
			case BLE_LOCK: {
				break; }
			
			case CAMERA_LOCK: {
				CameraLockStatus status = null;
				boolean parsed = false;
				try
				{
					status = new Gson().fromJson(json, CameraLockStatus.class);
					
					if ( status == null )
						throw new IllegalArgumentException("Illegal CameraLockStatus json data!!!");
					
					DeviceType devT = status.getDeviceType();
					String deviceID = status.getDeviceID();
					
					ObvaRia lock = (ObvaRia)
						((DeviceManager) manager).findDevice(devT, deviceID);
					
					// A camera lock status is applied only when the lock's detail flag equals 2.
					// Any other value is handled like an unknown device, and the event is dropped.
					if ( lock == null || lock.getDetailFlag() != 2 )
						throw new IllegalArgumentException("Illegal device!!!");
					
					// This branch takes the change result directly and writes no trace.
					parsed = lock.changeCameraLockState(status);
				}
				catch ( Exception e )
				{
					parsed = false;
				}
				if ( ! parsed )
					break;
				ret = 1;
				break; }
			
			case AIRER_RACK:	{
				AirerRackStatus status = null;
				boolean parsed = false;
				try
				{
					status = new Gson().fromJson(json, AirerRackStatus.class);
					
					if ( status == null )
						throw new IllegalArgumentException("Illegal AirerRackStatus json data!!!");
					
					Airer airer = (Airer)
						manager.getValidDevice(DeviceType.AIRER_RACK, status.getDeviceID());
					
					if ( airer == null )
						throw new IllegalArgumentException("Illegal device!!!");
					
					if ( airer.changeAirerState(status) )
					{
						parsed = true;
					}
				}
				catch ( Exception e )
				{
					parsed = false;
				}
				
				if ( ! parsed )
					break;
				manager.trace("# %s status changed", DeviceType.AIRER_RACK);
				ret = 1;
				break; }
			
			case SAFE_BOX: {	// Safe Box
				
				SafeboxStatus status = null;
				boolean parsed = false;
				try
				{
					status = new Gson().fromJson(json, SafeboxStatus.class);
					
					if ( status == null )
						throw new IllegalArgumentException("Illegal SafeboxStatus json data!!!");
					
					SafeBox sb = (SafeBox)
						manager.getValidDevice(DeviceType.SAFE_BOX, status.getDeviceID());
					
					if ( sb == null )
						throw new IllegalArgumentException("Illegal device!!!");
					
					if ( sb.changeSafeboxState(status) )
					{
						parsed = true;
					}
				}
				catch ( Exception e )
				{
					parsed = false;
				}
				
				if ( ! parsed )
					break;
				manager.trace("# %s status changed", DeviceType.SAFE_BOX);
				ret = 1;
				break; }
			
			case BLE_GATEWAY:
			case GATEWAY: {
				GatewayStatus status = null;
				boolean parsed = false;
				try
				{
					status = new Gson().fromJson(json, GatewayStatus.class);
					
					if ( status == null )
						throw new IllegalArgumentException("Illegal GatewayStatus json data!!!");
					
					// Both gateway kinds look up the device by the event's own type. A
					// BLE_GATEWAY status therefore only matches a BLE_GATEWAY device.
					Gateway master = (Gateway)
						manager.getValidDevice(type, status.getDeviceID());
					
					if ( master == null )
						throw new IllegalArgumentException("Illegal device!!!");
					
					if ( master.changeGatewayState(status) )
					{
						parsed = true;
						
						manager.trace("# Master %s \"%s\" status changed",
								master.getType(), master.getDeviceID());
					}
					// Each sub-device JSON is applied with the gateway's online state. A change in
					// any sub-device counts as a change even when the gateway itself did not
					// change.
					for ( JsonObject sub : status.getSubDevices() )
					{
						if ( manager.applyLockStatus(status.isOnline(), sub) )
							parsed |= true;
					}
				}
				catch ( Exception e )
				{
					parsed = false;
				}
				
				if ( ! parsed )
					break;
				
				ret = 1;
				break; }
				
			default:
				
			}
			// The flag is only ever set here and never cleared, so once any event has changed a
			// device it stays true for the caller.
			if ( ret != 0 )
			{
				changed.set(true);
			}
			break; }
		default: {
			// The URL is the key and the device's config request is the value, so the map collects
			// requests per server for a later fetch.
			Map ret = (Map) payload;
			AbstractDevice dev = (AbstractDevice) t;
			manager.trace("### Dev %s \"%s\" with SDC \"%s\"",
				dev.getType(), dev.getDeviceID(), dev.getAppSdcServerURL());
			BaseDeviceActivity.addToMultiMap(ret, dev.getAppSdcServerURL(), dev.buildConfigRequest());
			break; }
		}
	}
	
}
