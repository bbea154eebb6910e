/*
 * Binder interface that builds camera updates from a bounds and size, a point, a zoom level or
 * pixel offsets. Each method returns an opaque IObjectWrapper, the form that MapDelegate's
 * moveCamera and animateCamera take.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {

    IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int size) throws RemoteException;

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    IObjectWrapper zoomTo(float zoom) throws RemoteException;

    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    IObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException;

}
