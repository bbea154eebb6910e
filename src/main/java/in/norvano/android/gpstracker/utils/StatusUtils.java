/*
 * Turns a position's "currentStatus" attribute into a localized label and a "since" text, which
 * ReportFormats.formatSinceDuration builds from the matching elapsed-time attribute. The two are
 * returned together in a StatusInfo. The result is null when the attribute is missing or holds a
 * status other than the four handled.
 */
package in.norvano.android.gpstracker.utils;

import android.content.Context;

import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.User;

public class StatusUtils {
    public static StatusInfo getStatusInfo(Context context, User user, Position position) {

        String status_val = null;
        String info_value = null;
        if (position.getAttributes().containsKey("currentStatus")) {
            String currentStatus = position.getString("currentStatus");

            // Any unlisted status leaves both strings null, and the method then returns null.
            switch (currentStatus) {
                case "STOPPED":
                    status_val =context.getString(R.string.erth_stoppedSince);
                    info_value = ReportFormats.formatSinceDuration(position.getLong("stoppedSince"));
                    break;
                case "RUNNING":
                    status_val = context.getString(R.string.erth_runningSince);
                    info_value = ReportFormats.formatSinceDuration(position.getLong("runningSince"));
                    break;
                case "IDLE":
                    status_val = context.getString(R.string.erth_idleSince);
                    info_value = ReportFormats.formatSinceDuration(position.getLong("idleSince"));
                    break;
                case "IN_ACTIVE":
                    status_val = context.getString(R.string.erth_inactive);
                    // Non-privileged users see a dash in place of how long the device has been
                    // inactive.
                    if (UserPermissions.isPrivileged(user)) {
                        info_value = ReportFormats.formatSinceDuration(position.getLong("inActiveSince"));
                    } else {
                        info_value = context.getString(R.string.erth_dash);
                    }
                    break;
            }

        }
        // Every handled case sets both strings, so null here means the key was absent or the
        // status was not matched.
        if (info_value != null && status_val != null) {
            return new StatusInfo(info_value, status_val);
        }
        return null;
    }

    /**
     * A holder pairing the since text with its status label; the fields are set only by the
     * constructor.
     */
    static public class StatusInfo {
        private String since;
        private String label;

        public StatusInfo(String since, String label) {
            this.since = since;
            this.label = label;
        }

        public String getSince() {
            return since;
        }

        public String getLabel() {
            return label;
        }
    }
}
