/*
 * Implements one click listener that forwards a tap to one of two static handlers: mode 0 goes to
 * CloudBuyFragment and any other mode goes to AddWifiSetListAdapter. The target and row position
 * are fixed when the listener is created, so each row gets its own instance.
 */
package net.jalvinex.wansviewplus.main.cloud;

import android.view.View;

import net.jalvinex.wansviewplus.main.device.adapter.AddWifiSetListAdapter;

/**
 * Routes a click to the handler selected by {@code mode}, passing
 * {@code target} and {@code position}.
 */
public final class ClickRouter
		implements View.OnClickListener
{
	public final int mode;
	public final Object target;
	public final int position;

	/**
	 * @param position routed target position
	 * @param mode switch mode
	 * @param target routed target for each mode
	 */
	public ClickRouter(int position, int mode, Object target)
	{
		// The constructor takes position first, then mode and target.
		this.mode = mode;
		this.target = target;
		this.position = position;
	}

	/**
	 * If mode equal to : <br>
	 * 0: {@code CloudBuyFragment#onPlanMethodClick} <br>
	 * otherwise: {@code AddWifiSetListAdapter#dispatchWifiClick} <br>
	 */
	@Override
	public final void onClick(View v)
	{
		switch (mode)
		{
			case 0:
				CloudBuyFragment.onPlanMethodClick((CloudBuyFragment) target, position, v);
				return;
			// Any non-zero mode lands here, so target must be an AddWifiSetListAdapter or the cast
			// throws ClassCastException.
			default:
				AddWifiSetListAdapter.dispatchWifiClick((AddWifiSetListAdapter) target, position, v);
				return;
		}

	}

}
