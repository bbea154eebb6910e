package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.BaseProxy;
import mapsinternal.ParcelCodec;

/**
 * Client side of the remote UI settings interface. The codes are not in declaration order (1, 2,
 * 7, 5), so each code is tied to its method, not to its position.
 */
public final class UiSettingsProxy extends BaseProxy implements UiSettingsDelegate {
	
	UiSettingsProxy(IBinder binder) {
		// Must match the descriptor the remote side checks.
		super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
	}
	
	@Override
	public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeBoolean(data, enabled);
		// Setters expect no return value; only a remote exception is read from the reply.
		this.transactAndReadExceptionReturnVoid(1, data);
	}
	
	@Override
	public final void setCompassEnabled(boolean enabled) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeBoolean(data, enabled);
		this.transactAndReadExceptionReturnVoid(2, data);
	}
	
	@Override
	public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeBoolean(data, enabled);
		// Code 7, not 3: gaps in the numbering belong to settings not offered here.
		this.transactAndReadExceptionReturnVoid(7, data);
	}
	
	@Override
	public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeBoolean(data, enabled);
		this.transactAndReadExceptionReturnVoid(5, data);
	}
	
}
