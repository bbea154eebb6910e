/*
 * Binder callback that ends a camera animation with either a finish or a cancel.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelableCallback extends IInterface {
	
	void onFinish() throws RemoteException;

	void onCancel() throws RemoteException;

}
