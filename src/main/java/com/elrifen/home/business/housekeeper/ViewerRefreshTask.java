/*
 * A Runnable with two jobs picked by opcode. Opcode 0 refreshes DeviceViewer and then posts a
 * CallbackTask with opcode 1, which fires and clears the manager's pending callback. Any other
 * opcode starts fetchDeviceDevConfig on the manager.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.base.BaseTaskObject;

public final class ViewerRefreshTask
implements Runnable
{
	public final BaseDeviceActivity manager;
	public final int opcode;
	
	public ViewerRefreshTask(BaseDeviceActivity mgr, int opc)
	{
		this.manager = mgr;
		this.opcode = opc;
	}

	@Override
	public final void run() {
		switch ( this.opcode )
		{
		case 0:
			DeviceViewer.refresh();
			BaseTaskObject.postTask(new CallbackTask(this.manager, 1));
			break;
		default:
			this.manager.fetchDeviceDevConfig();
		}
	}

}
