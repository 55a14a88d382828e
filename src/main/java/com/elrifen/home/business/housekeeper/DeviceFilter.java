/*
 * A Predicate whose test is chosen by the constructor's opcode. Opcode 4 keeps locks that report
 * isWorking. Opcodes 3 and 0 are plain non-null checks. Opcode 2 drops camera locks, and opcode 1
 * keeps URL entries whose numeric device type maps to CAMERA_LOCK. Any other opcode keeps zero
 * values.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.SdcDevConfig;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

public final class DeviceFilter
implements Predicate
{
	public final int opcode;
	
	public DeviceFilter(int a0)
	{
		this.opcode = a0;
	}
	
	@Override
	public final boolean test( Object i ) {
		int opc = this.opcode;
		switch ( opc )
		{
		case 4:
			DeviceManager inst =
				DeviceManager.instance;
			return ((ObvaRia) i).isWorking();
		case 3:
			// A null passes the cast and yields false. A non-null object of another type throws
			// ClassCastException instead.
			return (SdcDevConfig) i != null;
		case 2:
			return ((AbstractDevice) i).getType() !=
				DeviceType.CAMERA_LOCK;
		case 1: {
			// The raw int is mapped through DeviceType.valueFrom, so only values that resolve to
			// CAMERA_LOCK pass the filter.
			int devType = ((DeviceUrlBean.UrlInfo) i).deviceType;
			return DeviceType.valueFrom(devType) == DeviceType.CAMERA_LOCK;
		}
		case 0: {
			return (JsonObject) i != null;
		}
		default:
			// The zero test AtomicLongMap.removeAllZeros applies to its values.
			return ((Long) i) == 0L;
		}
	}

}
