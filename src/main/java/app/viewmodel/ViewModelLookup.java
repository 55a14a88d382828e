/*
 * Wraps an owner and its ViewModelStore in a ViewModelHolder; the owner must also implement
 * ViewModelStoreOwner.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.m_2;

public abstract class ViewModelLookup {
	public static ViewModelHolder of(m_2 lifecycleOwner) {
		return new ViewModelHolder(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
	}
}
