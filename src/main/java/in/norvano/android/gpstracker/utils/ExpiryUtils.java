package in.norvano.android.gpstracker.utils;

public class ExpiryUtils {

    public static String formatDateTime(oe.b_2 date_val) {

        te.b_2 provider_Val = te.j_2.b();
        return provider_Val.h(date_val);
    }

    public static String formatRemainingTime(oe.b_2 current_val, oe.b_2 termDateTime_val) {

        // Breaks the gap into whole days, then hours, then smaller units, each step moving the
        // start point forward by what it counted.
        oe.d0_2 days = oe.d0_2.E(current_val, termDateTime_val);
        oe.b_2 tempDate_val = current_val.k0(days.w());
        oe.t_2 hours_val = oe.t_2.E(tempDate_val, termDateTime_val);
        tempDate_val = tempDate_val.j0(hours_val.w());
        oe.h_2 halfs = oe.h_2.C(tempDate_val, termDateTime_val);
        tempDate_val = tempDate_val.h0(halfs.E());
        oe.l_2 minutes_val = oe.l_2.E(tempDate_val, termDateTime_val);
        oe.s_2 seconds_val = oe.s_2.E(tempDate_val.i0(minutes_val.w()), termDateTime_val);
        // A suffix comes only when the gap is under one hour; anything else returns null.
        if (days.w() == 0 && hours_val.w() == 0) {
            if (halfs.E() > 0 && minutes_val.w() > 0) {
                if (minutes_val.w() > 1) {
                    return ", " + minutes_val.w() + " hours";
                } else {
                    return ", " + minutes_val.w() + " hour";
                }

            } else if (minutes_val.w() > 0 && seconds_val.w() > 0) {

                if (seconds_val.w() > 1) {

                    return ", " + seconds_val.w() + " minutes";
                } else {

                    return ", " + seconds_val.w() + " minute";

                }
            }
        }

        return null;

    }

    public static oe.b_2 getPreExpiryTime(in.norvano.android.gpstracker.mvp.model.Device device) {
        if (device.getAttributes().containsKey("preExpiry")) {
            try {
                // A missing or unreadable value gives null.
                return parseDateTime(device.getString("preExpiry"));
            } catch (Exception e) {/*not available/have invalid values*/}
        }
        return null;

    }


    public static oe.b_2 parseDateTime(String source) {

        try {
            te.b_2 provider_Val = te.j_2.b();
            // A parse failure is printed and gives null.
            return provider_Val.e(source);
        } catch (Exception e) {

            System.out.println(e.getMessage());

        }

        return null;
    }
}
