/*
 * Binder interface for one live map. Camera changes travel as wrappers built by
 * CameraUpdateFactoryDelegate, and shapes are added from options objects. Events come back through
 * binder listener objects passed to the setters, and projection and UI settings are reached
 * through their own delegates.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsinternal.CircleDelegate;
import mapsinternal.GroundOverlayDelegate;
import mapsinternal.MarkerDelegate;
import mapsinternal.PolygonDelegate;
import mapsinternal.PolylineDelegate;

public interface MapDelegate extends IInterface {
	
	void setOnCameraMoveListener(OnCameraMoveListener listener) throws RemoteException;
	
	/**
	 * All four values are plain ints in left, top, right, bottom order, so swapped arguments still
	 * compile and only show up as wrong padding.
	 */
	void setPadding(int left, int top, int right, int bottom) throws RemoteException;
	
	ProjectionDelegate getProjection() throws RemoteException;
	
	/**
	 * The map type travels as a bare int both here and in getMapType, with no checked set of
	 * values on this side.
	 */
	void setMapType(int mapType) throws RemoteException;
	
	/**
	 * The camera update argument is an opaque wrapper, normally one returned by
	 * CameraUpdateFactoryDelegate rather than built by hand.
	 */
	void moveCamera(IObjectWrapper cameraUpdate) throws RemoteException;
	
	/**
	 * Like animateCamera, but it also takes a duration in milliseconds and a CancelableCallback
	 * that gets onFinish or onCancel.
	 */
	void animateCameraWithCallback(IObjectWrapper cameraUpdate, int durationMs, CancelableCallback callback) throws RemoteException;
	
	void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) throws RemoteException;
	
	/**
	 * Each add method takes an options value and returns a separate delegate object for the new
	 * shape, not the options back.
	 */
	MarkerDelegate addMarker(MarkerOptions options) throws RemoteException;
	
	void setOnMarkerDragListener(OnMarkerDragListener listener) throws RemoteException;
	
	void setTrafficEnabled(boolean enabled) throws RemoteException;
	
	void setInfoWindowAdapter(InfoWindowAdapter adapter) throws RemoteException;
	
	PolygonDelegate addPolygon(PolygonOptions options) throws RemoteException;
	
	/**
	 * Returns the position as a CameraPosition value rather than a wrapper, unlike the camera
	 * update methods.
	 */
	CameraPosition getCameraPosition() throws RemoteException;
	
	int getMapType() throws RemoteException;
	
	/**
	 * Unlike the other setters, this one returns a boolean result from the remote side.
	 */
	boolean setMapStyle(MapStyleOptions style) throws RemoteException;
	
	UiSettingsDelegate getUiSettings() throws RemoteException;
	
	void setOnMarkerClickListener(OnMarkerClickListener listener) throws RemoteException;
	
	PolylineDelegate addPolyline(PolylineOptions options) throws RemoteException;
	
	void clear() throws RemoteException;
	
	CircleDelegate addCircle(CircleOptions options) throws RemoteException;
	
	void animateCamera(IObjectWrapper cameraUpdate) throws RemoteException;
	
	void setMyLocationEnabled(boolean enabled) throws RemoteException;
	
	void setOnCameraChangeListener(OnCameraChangeListener listener) throws RemoteException;
	
	void setOnMapLoadedCallback(OnMapLoadedCallback callback) throws RemoteException;
	
	GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) throws RemoteException;
	
	void setOnMapLongClickListener(OnMapLongClickListener listener) throws RemoteException;
	
	void setOnMapClickListener(OnMapClickListener listener) throws RemoteException;
	
	void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) throws RemoteException;
	
}
