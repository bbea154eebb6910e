package helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import in.norvano.android.gpstracker.mvp.model.AppInfoRequest;

/**
 * What the app knows of itself: its name and package for the update check, whether an app the
 * server names is this one, and its version code.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Asks the update info of this app: its label and its package name.
     */
    public static AppInfoRequest getAppInfoRequest(Context context) {
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        return new AppInfoRequest(label, context.getPackageName());
    }

    /**
     * True when the app the server names is this one: its package name, or a store link whose
     * "id" is that package.
     */
    public static boolean isCurrentPackage(Context context, String app) {
        if (app == null) {
            return false;
        }
        String packageName = context.getPackageName();
        if (app.equals(packageName)) {
            return true;
        }
        Uri uri = Uri.parse(app);
        return uri.isHierarchical() && packageName.equals(uri.getQueryParameter("id"));
    }

    /**
     * The installed version code, 0 when the package cannot be read.
     */
    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
