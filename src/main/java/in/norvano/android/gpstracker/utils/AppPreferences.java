package in.norvano.android.gpstracker.utils;

import datetime.CalendarDay;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.utils.AppStates;
import in.norvano.android.gpstracker.network.DateTimeDeserializer;
import in.norvano.android.gpstracker.network.DateTimeSerializer;
import jsonlib.Context2;
import jsonlib.GsonBuilder;
import prefstore.PreferenceStore;

public class AppPreferences {
    public static AppStates getAppStates() {
        final Context2 gson = createGson();
        final String json = PreferenceStore.getString("app_state", null);
        // A missing key passes null JSON to fromJson, and the null result falls back to a fresh
        // instance.
        AppStates states = gson.fromJson(json, AppStates.class);
        if (states == null) {
            return new AppStates();
        }
        return states;
    }

    public static String getManagerContact() {
        return PreferenceStore.getString("managerContact", null);
    }

    public static String getServerUrl() {
        // This default is used until saveServerUrl stores a value.
        return PreferenceStore.getString("SERVER_URL", "http://gps.example/api/");
    }

    public static User getUser() {
        final Context2 gson = createGson();
        final String json = PreferenceStore.getString("user_data", null);
        User user = gson.fromJson(json, User.class);
        if (user == null) {
            return new User();
        }
        return user;
    }

    public static VendorPublicDetails getVendorPublicDetails() {
        final Context2 gson = createGson();
        final String json = PreferenceStore.getString("vendor_public_data", null);
        VendorPublicDetails details = gson.fromJson(json, VendorPublicDetails.class);
        if (details == null) {
            return new VendorPublicDetails();
        }
        return details;
    }

    public static Context2 createGson() {
        final GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(CalendarDay.class, new DateTimeDeserializer());
        // Both adapters are registered for CalendarDay; a later registration for the same type can
        // replace the earlier one, depending on what each adapter implements.
        builder.registerTypeAdapter(CalendarDay.class, new DateTimeSerializer());
        Context2 gson = builder.create();
        return gson;
    }

    public static void saveAppStates(AppStates states) {
        final Context2 gson = createGson();
        PreferenceStore.putString("app_state", gson.toJson(states, AppStates.class));
    }

    public static void saveManagerContact(String name) {
        PreferenceStore.putString("managerContact", name);
    }

    public static void saveServerUrl(String name) {
        PreferenceStore.putString("SERVER_URL", name);
    }

    public static void saveUser(User user) {
        final Context2 gson = createGson();
        PreferenceStore.putString("user_data", gson.toJson(user, User.class));
    }

    public static void saveVendorPublicDetails(VendorPublicDetails details) {
        final Context2 gson = createGson();
        PreferenceStore.putString("vendor_public_data", gson.toJson(details, VendorPublicDetails.class));
    }
}
