/*
 * Client side of the projection interface. Each call writes the interface token, adds any argument
 * and sends one transaction code: fromScreenLocation 1, toScreenLocation 2, getVisibleRegion 3. It
 * then reads the answer from the reply and recycles the reply.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsinternal.BaseProxy;
import mapsinternal.ParcelCodec;

public final class ProjectionProxy extends BaseProxy implements ProjectionDelegate {
	
	ProjectionProxy(IBinder binder) {
		super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
	}
	
	@Override
	public final IObjectWrapper toScreenLocation(LatLng location) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeParcelable(data, location);
		Parcel reply = this.transactAndReadException(2, data);
		IObjectWrapper point = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
		// The binder is read before recycling, because once the parcel goes back to the pool its
		// contents can't be relied on.
		reply.recycle();
		return point;
	}
	
	@Override
	public final LatLng fromScreenLocation(IObjectWrapper point) throws RemoteException {
		Parcel data = this.obtainAndWriteInterfaceToken();
		ParcelCodec.writeStrongBinder(data, point);
		Parcel reply = this.transactAndReadException(1, data);
		// The LatLng is rebuilt from the reply through its CREATOR before the parcel is recycled.
		LatLng location = ParcelCodec.createParcelable(reply, LatLng.CREATOR);
		reply.recycle();
		return location;
	}
	
	@Override
	public final VisibleRegion getVisibleRegion() throws RemoteException {
		// There is no argument to write, so the parcel holding just the token goes straight into
		// the transaction.
		Parcel reply = this.transactAndReadException(3, this.obtainAndWriteInterfaceToken());
		VisibleRegion region = ParcelCodec.createParcelable(reply, VisibleRegion.CREATOR);
		reply.recycle();
		return region;
	}
	
}
