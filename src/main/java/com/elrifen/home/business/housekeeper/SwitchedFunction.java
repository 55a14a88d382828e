/*
 * A single Function whose behavior is fixed by the opcode given at construction, so one class
 * serves many call sites that need small conversions. apply casts its argument to the type that
 * opcode expects and returns that case's result. Opcodes 5 to 28 and any unlisted value pass a
 * DynamicScheme to a MaterialDynamicColors method. Opcodes 0 and 3 turn a List into a stream, 1
 * and 2 start asynchronous suppliers over a map entry, and 4 casts a device to ObvaRia.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

public final class SwitchedFunction
implements Function
{
	public final int opcode;
	
	public SwitchedFunction(int opc)
	{
		this.opcode = opc;
	}
	
	@Override
	public final Object apply( Object a ) {
		// Every case casts without checking, so the caller must pass the type that matches the
		// opcode. For example, opcode 3 with a List returns list.stream(), while the same List
		// under opcode 28 throws ClassCastException.
		switch ( opcode )
		{
		case 28:
			return MaterialDynamicColors.f((DynamicScheme) a);
		case 27:
			return MaterialDynamicColors.s0((DynamicScheme) a);
		case 26:
			return MaterialDynamicColors.z((DynamicScheme) a);
		case 25:
			return MaterialDynamicColors.f0((DynamicScheme) a);
		case 24:
			return MaterialDynamicColors.h0((DynamicScheme) a);
		case 23:
			return MaterialDynamicColors.y1((DynamicScheme) a);
		case 22:
			return MaterialDynamicColors.A1((DynamicScheme) a);
		case 21:
			return MaterialDynamicColors.H0((DynamicScheme) a);
		case 20:
			return MaterialDynamicColors.E((DynamicScheme) a);
		case 19:
			return MaterialDynamicColors.R1((DynamicScheme) a);
		case 18:
			return MaterialDynamicColors.U((DynamicScheme) a);
		case 17:
			return MaterialDynamicColors.j((DynamicScheme) a);
		case 16:
			return MaterialDynamicColors.p0((DynamicScheme) a);
		case 15:
			return MaterialDynamicColors.s1((DynamicScheme) a);
		case 14:
			return MaterialDynamicColors.r((DynamicScheme) a);
		case 13:
			return MaterialDynamicColors.V0((DynamicScheme) a);
		case 12:
			return MaterialDynamicColors.c1((DynamicScheme) a);
		case 11:
			return MaterialDynamicColors.X0((DynamicScheme) a);
		case 10:
			return MaterialDynamicColors.D0((DynamicScheme) a);
		case 9:
			return MaterialDynamicColors.e0((DynamicScheme) a);
		case 8:
			return MaterialDynamicColors.F0((DynamicScheme) a);
		case 7:
			return MaterialDynamicColors.v((DynamicScheme) a);
		case 6:
			return MaterialDynamicColors.m0((DynamicScheme) a);
		case 5:
			return MaterialDynamicColors.K((DynamicScheme) a);
		case 4:
		{
			AbstractDevice dev = (AbstractDevice) a;
			DeviceManager inst = DeviceManager.instance;
			// This is only a cast, so a device that is not a ObvaRia throws ClassCastException
			// here rather than returning null.
			return (ObvaRia) dev;
		}
		case 3:
			return ((List) a).stream();
		case 2:
			// supplyAsync is given no executor, so both entry cases run their supplier on the
			// common ForkJoinPool and return the CompletableFuture at once without waiting for it.
			return CompletableFuture.supplyAsync(new FetchSupplier((Map.Entry) a, 1));
		case 1:
			return CompletableFuture.supplyAsync(new EntrySupplier(0, (Map.Entry) a));
		case 0:
			return ((List) a).stream();
		// Any opcode above 28 or below 0 ends up here, so an out-of-range opcode still expects a
		// DynamicScheme.
		default:
			return MaterialDynamicColors.t1((DynamicScheme) a);
		}
	}

}
