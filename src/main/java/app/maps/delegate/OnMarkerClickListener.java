/*
 * Binder callback that gets the clicked marker as a MarkerDelegate and returns nothing.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import mapsinternal.MarkerDelegate;

public interface OnMarkerClickListener extends IInterface {
	
	void onMarkerClick(MarkerDelegate marker) throws RemoteException;
	
}
