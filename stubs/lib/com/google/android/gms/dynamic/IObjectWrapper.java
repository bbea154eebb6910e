/*
 * Stand-in for Google Play services base (com.google.android.gms.dynamic), written from the app's
 * calls: a binder interface that wraps an object handed across a Play services boundary.
 */
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    /**
     * The local side of the wrapper. asInterface gives back the local wrapper when the binder
     * belongs to this process, and otherwise a proxy that only carries the remote binder.
     */
    abstract class Stub extends Binder implements IObjectWrapper {

        static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return () -> binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
