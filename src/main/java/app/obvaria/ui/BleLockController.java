/*
 * Operations that lock screens need from their host activity, implemented by LockConnectActivity:
 * installing the Bluetooth listener, queuing a lock task with its request and callback, and
 * reading base info from a lock.
 */
package app.obvaria.ui;

import app.obvaria.ObvaRiaOperation;
import app.obvaria.ObvaRiaRequestCallback;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;

public interface BleLockController
{
	void attachBleListener();
	
	void addBluetoothTask(ObvaRia lock,
						  int allowFail,
						  boolean required,
						  boolean needsRemote,
						  final Runnable successCall,
						  final ObvaRiaOperation request,
						  final ObvaRiaRequestCallback callback);
	
	void requestBluetoothInfo(ObvaRia lock, Callback2<ObvaRia, AlfredError> callback);
}
