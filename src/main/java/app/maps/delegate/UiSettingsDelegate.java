/*
 * Binder interface with four boolean switches for map controls and gestures. The proxy sends each
 * one under its own transaction code.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
	
	void setZoomControlsEnabled(boolean enabled) throws RemoteException;
	
	void setCompassEnabled(boolean enabled) throws RemoteException;
	
	void setRotateGesturesEnabled(boolean enabled) throws RemoteException;
	
	void setZoomGesturesEnabled(boolean enabled) throws RemoteException;
	
}
