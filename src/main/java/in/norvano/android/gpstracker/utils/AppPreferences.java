/*
 * Keeps the app's saved state, signed-in user and vendor details in shared preferences, stored as
 * JSON strings. The server address and manager contact are stored as plain strings. Each getter
 * reads from the same key that its matching saver writes, so a key renamed on one side only would
 * silently lose the stored value. Every JSON read and write builds its Gson through createGson, so
 * DateTime fields go through the app's own adapters in both directions.
 */
package in.norvano.android.gpstracker.utils;

import org.joda.time.DateTime;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import in.norvano.android.gpstracker.network.DateTimeSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pixplicity.easyprefs.library.Prefs;

public class AppPreferences {
    public static AppStates getAppStates() {
        final Gson gson = createGson();
        final String json = Prefs.getString("app_state", null);
        // Gson returns null for a null string, so when nothing has been saved yet the fallback
        // below hands back a default AppStates rather than null.
        AppStates states = gson.fromJson(json, AppStates.class);
        if (states == null) {
            return new AppStates();
        }
        return states;
    }

    public static String getManagerContact() {
        return Prefs.getString("managerContact", null);
    }

    public static String getServerUrl() {
        // Falls back to a built-in default address until saveServerUrl has stored one.
        return Prefs.getString("SERVER_URL", "http://gps.example/api/");
    }

    public static User getUser() {
        final Gson gson = createGson();
        final String json = Prefs.getString("user_data", null);
        // As with the app states, a missing entry gives a fresh User, so callers never receive
        // null from this getter.
        User user = gson.fromJson(json, User.class);
        if (user == null) {
            return new User();
        }
        return user;
    }

    public static VendorPublicDetails getVendorPublicDetails() {
        final Gson gson = createGson();
        final String json = Prefs.getString("vendor_public_data", null);
        VendorPublicDetails details = gson.fromJson(json, VendorPublicDetails.class);
        if (details == null) {
            return new VendorPublicDetails();
        }
        return details;
    }

    /**
     * A new Gson is built on every call, so each load and save pays the cost of building one.
     */
    public static Gson createGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new DateTimeDeserializer());
        // Both adapters are registered for DateTime; a later registration for the same type can
        // replace the earlier one, depending on what each adapter implements.
        builder.registerTypeAdapter(DateTime.class, new DateTimeSerializer());
        Gson gson = builder.create();
        return gson;
    }

    public static void saveAppStates(AppStates states) {
        final Gson gson = createGson();
        // The type is passed explicitly, so only the fields declared on AppStates are written.
        Prefs.putString("app_state", gson.toJson(states, AppStates.class));
    }

    public static void saveManagerContact(String name) {
        Prefs.putString("managerContact", name);
    }

    public static void saveServerUrl(String name) {
        Prefs.putString("SERVER_URL", name);
    }

    public static void saveUser(User user) {
        final Gson gson = createGson();
        Prefs.putString("user_data", gson.toJson(user, User.class));
    }

    public static void saveVendorPublicDetails(VendorPublicDetails details) {
        final Gson gson = createGson();
        Prefs.putString("vendor_public_data", gson.toJson(details, VendorPublicDetails.class));
    }
}
