/*
 * Decides whether a token should be registered, returning false only when registeredToken is null
 * or already stored, and copies a disabled flag into tokenData.
 */
package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.FcmDetails;
import in.norvano.android.gpstracker.mvp.model.FcmTokenData;
import in.norvano.android.gpstracker.mvp.model.User;

import com.google.gson.Gson;

public class FcmTokenUpdater {
    public static boolean updateFcmDisabledState(Gson context, User u, String registeredToken, String oldToken, FcmTokenData tokenData) {
        FcmDetails fcmDetails = u.getFcmDetailsAttribute(context);
        boolean updated = true;
        // A null registeredToken always returns false, and tokenData is left unchanged.
        if(registeredToken == null)
            updated = false;
        else if(fcmDetails == null) {
            // With no FcmDetails, the older "fcm.enable" boolean attribute sets the disabled flag,
            // but only when an old token exists.
            if(oldToken != null && u.getAttributes().containsKey("fcm.enable")) {
                if(!u.getBoolean("fcm.enable")) {
                    tokenData.setDisabled(true);
                }
            }
        }
        else {
            for(FcmTokenData token : fcmDetails.getData()) {
                // A stored match stops the loop, so an oldToken entry that comes after the match
                // never copies its flag.
                if (oldToken != null && token.getToken().equals(registeredToken)) {
                    updated = false;
                    break;
                }
                // Takes the disabled state from the stored entry for the old token.
                if (token.getToken().equals(oldToken))
                    tokenData.setDisabled(token.getDisabled());
            }
        }
        return updated;
    }
}
