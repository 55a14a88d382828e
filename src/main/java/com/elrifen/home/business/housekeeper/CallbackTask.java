/*
 * A Runnable over a BaseDeviceActivity. Opcode 0 starts load. Every other opcode calls the
 * manager's taskCallback with a null success value and then clears it.
 */
package com.elrifen.home.business.housekeeper;

public final class CallbackTask
implements Runnable
{
	public final BaseDeviceActivity manager;
	public final int opcode;
	
	public CallbackTask(BaseDeviceActivity rph, int opc)
	{
		this.manager = rph;
		this.opcode = opc;
	}

	@Override
	public final void run()
	{
		switch ( this.opcode )
		{
		default:
		{
			BaseDeviceActivity dfs = this.manager;
			// Clearing the callback after calling it makes it fire only once. A second run finds
			// null and does nothing.
			if ( dfs.taskCallback != null )
			{
				dfs.taskCallback.onSucc(null);
				dfs.taskCallback = null;
			}
			break;
		}
		case 1:
		{
			BaseDeviceActivity dfs = this.manager;
			if ( dfs.taskCallback != null )
			{
				dfs.taskCallback.onSucc(null);
				dfs.taskCallback = null;
			}
			break;
		}
		case 0:
		{
			this.manager.load();
			break;
		}
		}
	}
	
}
