/*
 * A single Function whose behavior is fixed by the opcode given at construction, so one class
 * serves many call sites that need small conversions. apply casts its argument to the type that
 * opcode expects and returns that case's result. Opcodes 0 and 3 turn a List into a stream, 1
 * and 2 start asynchronous suppliers over a map entry, and 4 casts a device to ObvaRia. Any other
 * opcode throws IllegalArgumentException.
 */
package com.elrifen.home.business.housekeeper;

import com.elrifen.home.model.AbstractDevice;
import com.elrifen.home.model.ObvaRia;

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
		// under opcode 4 throws ClassCastException.
		switch ( opcode )
		{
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
		default:
			throw new IllegalArgumentException("Unknown opcode " + opcode);
		}
	}

}
