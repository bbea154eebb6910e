/*
 * Three vendor image kinds: logo, banner and splash, in that order.
 */
package in.norvano.android.gpstracker.mvp.model;

public enum VENDOR_IMAGE_TYPE {

    LOGO,
    BANNER,
    SPLASH
}
