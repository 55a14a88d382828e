/*
 * Declares a Binder interface whose Stub turns one incoming call into notifyRestrictionsChanged.
 * The Stub registers itself under DESCRIPTOR as it is built, so a lookup in the same process
 * returns the object itself. onTransact checks the interface token on user codes and answers
 * descriptor queries itself. It handles code 1 by reading a callback binder and hands every other
 * code to Binder.
 */
package app.restrictions;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public interface IUnusedAppRestrictionsBackportService extends IInterface {
    /**
     * Built at class load by turning every '$' into '.'. Both the token check and the descriptor
     * reply use this value, so callers must send the same string.
     */
    public static final java.lang.String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    public static abstract class Stub extends Binder implements IUnusedAppRestrictionsBackportService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public abstract void notifyRestrictionsChanged();

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = DESCRIPTOR;
            // Only user transaction codes carry the interface token
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            IUnusedAppRestrictionsBackportCallback unusedAppRestrictionsCallback = null;
            // 1598968902 is the interface descriptor query
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    // A binder living in this process yields its own callback object; any other
                    // binder is wrapped in the callback's proxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(IUnusedAppRestrictionsBackportCallback.DESCRIPTOR);
                    if (queryLocalInterface == null || !(queryLocalInterface instanceof IUnusedAppRestrictionsBackportCallback)) {
                        unusedAppRestrictionsCallback = IUnusedAppRestrictionsBackportCallback.Stub.asInterface(readStrongBinder);
                    } else {
                        unusedAppRestrictionsCallback = (IUnusedAppRestrictionsBackportCallback) queryLocalInterface;
                    }
                }
                // A null binder means there is no callback, so nothing is notified, yet the
                // transaction still reports it was handled.
                if (unusedAppRestrictionsCallback != null) {
                    notifyRestrictionsChanged();
                }
                return true;
            }
        }
    }
}
