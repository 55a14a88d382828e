/*
 * A Predicate chosen by opcode. Opcode 4 keeps camera-lock beans, 0 and 3 keep valid devices, and
 * 2 keeps beans whose bind succeeded. Opcode 1 keeps non-null URL entries, and any other opcode
 * keeps devices that are ObvaRia instances.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.DeviceBean;
import com.elrifen.home.model.DeviceGeneralBean;
import com.elrifen.home.model.DeviceType;
import com.elrifen.home.model.ObvaRia;

import java.util.function.Predicate;

import net.jalvinex.wansviewplus.support.core.bean.DeviceUrlBean;

public final class DevicePredicate
implements Predicate
{
	public final int opcode;
	
	public DevicePredicate(int opc)
	{
		this.opcode = opc;
	}
	
	@Override
	public final boolean test( Object i ) {
		int opc = this.opcode;
		switch ( opc )
		{
		case 4:
			return ((DeviceGeneralBean) i).getDeviceType()
				== DeviceType.CAMERA_LOCK;
		case 3:
			return ((AbstractDevice) i).isValid();
		case 2:
			return ((DeviceBean) i).isBindSuccess();
		case 1:
			return (DeviceUrlBean.UrlInfo) i != null;
		case 0: {
			return ((AbstractDevice) i).isValid();
		}
		default:
		{
			AbstractDevice<?> dev = (AbstractDevice<?>) i;
			DeviceManager inst =
				DeviceManager.instance;
			// instanceof is false for null, so in this case a null element is dropped rather than
			// throwing.
			return dev instanceof ObvaRia;
		}
		}
	}

}
