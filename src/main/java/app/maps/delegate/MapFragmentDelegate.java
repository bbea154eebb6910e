/*
 * Binder interface for a map hosted in a fragment. The host forwards its lifecycle calls by the
 * same names, getView returns the view wrapped in an IObjectWrapper, and getMapAsync takes an
 * OnMapReadyCallback.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
	
	IObjectWrapper getView() throws RemoteException;
	
	void onResume() throws RemoteException;
	
	void onPause() throws RemoteException;
	
	void onDestroy() throws RemoteException;
	
	void onStart() throws RemoteException;
	
	void onSaveInstanceState(Bundle outState) throws RemoteException;
	
	void onStop() throws RemoteException;
	
	void onCreate(Bundle savedInstanceState) throws RemoteException;
	
	void onLowMemory() throws RemoteException;
	
	void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
	
}
