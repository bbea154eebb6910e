/*
 * Binder interface for a map hosted in a plain view. It carries the same lifecycle calls and
 * getMapAsync as MapFragmentDelegate, plus onAttach, initialize and createView.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapViewDelegate extends IInterface {
	
	/**
	 * The inflater and container arrive wrapped in IObjectWrapper and the view comes back wrapped
	 * the same way; only the saved-state Bundle is passed as is.
	 */
	IObjectWrapper createView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedInstanceState) throws RemoteException;
	
	void onResume() throws RemoteException;
	
	void onPause() throws RemoteException;
	
	void onDestroy() throws RemoteException;
	
	void onStart() throws RemoteException;
	
	void onSaveInstanceState(Bundle outState) throws RemoteException;
	
	void onStop() throws RemoteException;
	
	void onCreate(Bundle savedInstanceState) throws RemoteException;
	
	void onLowMemory() throws RemoteException;
	
	void getMapAsync(OnMapReadyCallback callback) throws RemoteException;
	
	void onAttach() throws RemoteException;
	
	/**
	 * This is where GoogleMapOptions reach the view, together with a wrapped activity and saved
	 * state.
	 */
	void initialize(IObjectWrapper activity, GoogleMapOptions options, Bundle savedInstanceState) throws RemoteException;
	
}
