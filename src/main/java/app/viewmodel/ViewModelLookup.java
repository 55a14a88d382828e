/*
 * Gets the LoaderManager of an owner from its ViewModelStore; the owner must also implement
 * ViewModelStoreOwner.
 */
package app.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

public abstract class ViewModelLookup {
	public static LoaderManager of(LifecycleOwner lifecycleOwner) {
		return LoaderManager.getInstance((LifecycleOwner & ViewModelStoreOwner) lifecycleOwner);
	}
}
