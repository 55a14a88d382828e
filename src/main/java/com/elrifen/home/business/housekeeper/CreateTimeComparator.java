/*
 * Orders received shares newest first: the create times are compared with the arguments swapped,
 * and Long.compare avoids the overflow that subtracting them could cause.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.DeviceShareIn;

import java.util.Comparator;

public final class CreateTimeComparator
implements Comparator<DeviceShareIn>
{
	@Override
	public int compare(DeviceShareIn a, DeviceShareIn b)
	{
		return Long.compare(b.getCreatetime(), a.getCreatetime());
	}
}
