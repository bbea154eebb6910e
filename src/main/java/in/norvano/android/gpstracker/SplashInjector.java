/*
 * Static setters that fill fields of ERTH_SplashActivity by plain assignment, so the last call
 * wins. setJsonParser puts the Gson into component, and setUser fills currentUser.
 * setPicassoLoader fills picasso, setPresenter takes a UserEditPresenter and setVendorDetails
 * stores the VendorPublicDetails.
 */
package in.norvano.android.gpstracker;

import com.squareup.picasso.Picasso;

import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;

import com.google.gson.Gson;

import presenter.UserEditPresenter;

public final class SplashInjector {
    public static void setJsonParser(ERTH_SplashActivity instance, Gson jsonParser) {
        instance.component = jsonParser;
    }

    public static void setPicassoLoader(ERTH_SplashActivity instance, Picasso picassoLoader) {
        instance.picasso = picassoLoader;
    }

    public static void setPresenter(ERTH_SplashActivity instance, UserEditPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setStates(ERTH_SplashActivity instance, AppStates states) {
        instance.appStates = states;
    }

    public static void setUser(ERTH_SplashActivity instance, User user) {
        instance.currentUser = user;
    }

    public static void setVendorDetails(ERTH_SplashActivity instance, VendorPublicDetails vendorDetails) {
        instance.vendorDetails = vendorDetails;
    }
}
