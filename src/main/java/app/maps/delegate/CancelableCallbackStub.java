package app.maps.delegate;

import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.BaseStub;

/**
 * Server side for animation callbacks; subclasses implement onFinish and onCancel.
 */
public abstract class CancelableCallbackStub extends BaseStub implements CancelableCallback {
	
	public CancelableCallbackStub() {
		// Must equal the descriptor the caller writes, or transactions are rejected.
		super("com.google.android.gms.maps.internal.ICancelableCallback");
	}
	
	// Transaction code 1 reports a finish, 2 a cancel; other codes are not handled here.
	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch(code) {
		case 1:
			this.onFinish();
			break;
		case 2:
			this.onCancel();
			break;
		default:
			// Unknown codes return false without writing a reply.
			return false;
		}
		// Success is written only after the callback returns normally.
		reply.writeNoException();
		return true;
	}
	
}
