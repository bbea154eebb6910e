/*
 * Entry point of the remote map service. initialize takes a wrapped context and an int version.
 * The other methods hand out the camera update and bitmap descriptor factories, or the view and
 * fragment delegates that host a map.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.IObjectWrapper;
import mapsinternal.BitmapDescriptorFactoryDelegate;

public interface MapCreatorDelegate extends IInterface {

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    void initialize(IObjectWrapper context, int version) throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;

    /**
     * Takes only a context; map options reach a view later, through MapViewDelegate.initialize.
     */
    MapViewDelegate getMapViewDelegate(IObjectWrapper context) throws RemoteException;

    MapFragmentDelegate getMapFragmentDelegate(IObjectWrapper context, GoogleMapOptions options) throws RemoteException;

}
