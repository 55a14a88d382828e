/*
 * A lock operation begun by start(), plus a listener that hears of lock or index selection,
 * renaming and deletion.
 */
package app.obvaria.ui;

import com.elrifen.home.model.ObvaRia;

public interface LockOperation {
	void start();
	
	interface LockOperationListener {
		
		void onLockSelected(ObvaRia c);
		
		void onIndexSelected(int k);
		
		void onLockRenamed(ObvaRia c, String alias);
		
		void onLockDeleted(ObvaRia c);
		
	}
}
