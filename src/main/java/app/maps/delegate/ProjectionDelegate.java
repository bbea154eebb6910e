/*
 * Binder interface for converting between map coordinates and screen points. Points travel only as
 * IObjectWrapper, while LatLng and VisibleRegion come back as values.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ProjectionDelegate extends IInterface {
	
	IObjectWrapper toScreenLocation(LatLng location) throws RemoteException;
	
	LatLng fromScreenLocation(IObjectWrapper point) throws RemoteException;
	
	VisibleRegion getVisibleRegion() throws RemoteException;
	
}
