/*
 * A Consumer used with forEach over devices that asks each device to fetch its own details. A null
 * element throws NullPointerException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;

import java.util.function.Consumer;

public final class DetailsFetcher
implements Consumer<AbstractDevice<?>>
{

	@Override
	public final void accept(AbstractDevice<?> maand)
	{
		maand.fetchDetails();
	}
	
}
