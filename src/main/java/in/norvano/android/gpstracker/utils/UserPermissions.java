package in.norvano.android.gpstracker.utils;

import in.norvano.android.gpstracker.mvp.model.User;

public class UserPermissions {

    public static boolean isPrivileged(User user) {
        // A user with any nonzero user limit counts as privileged, even without the admin or
        // distributor flag.
        return hasUserLimit(user) || isDistributor(user) || isAdmin(user);
    }

    public static boolean isPrepaidRevivalDepleted(User user) {
        // These prepaid checks dereference user without a null check, unlike the role checks
        // below.
        return user.isPrepaid() && user.getDeviceRevivalPoints() < 1;
    }
    public static boolean isDeviceReadonlyNonAdmin(User user) {
        return !isAdmin(user) && isDeviceReadonly(user);
    }
    public static boolean isPrepaidMaidenDepleted(User user) {
        return user.isPrepaid() && user.getDeviceMaidenPoints() < 1;
    }


    public static boolean isReadonlyNonAdmin(User user) {
        return !isAdmin(user) && isUserReadonly(user);
    }
    public static boolean isAdmin(User user) {
        return user != null && user.isAdministrator();
    }
    public static boolean isStandardUser(User user) {
        // A null user is standard, because every check below returns false for null.
        return !isPrivileged(user) && !isReadonlyNonAdmin(user);
    }

    public static boolean isUserRevivalDepleted(User user) {
        return user.isPrepaid() && user.getUserRevivalPoints() < 1;
    }
    public static boolean isUserMaidenDepleted(User user) {
        return user.isPrepaid() && user.getUserMaidenPoints() < 1;
    }

    public static boolean isDistributorOrLimited(User user) {
        return isDistributor(user) || hasUserLimit(user);
    }

    public static boolean isDeviceCreateOnly(User user) {
        return user != null && user.getBoolean("deviceCreateOnly");
    }
    private static boolean isDeviceReadonly(User user) {
        return user != null && user.isDeviceReadonly();
    }
    public static boolean isDistributor(User user) {
        return user != null &&  user.isDistributor();
    }

    public static boolean hasUserLimit(User user) {
        // Any nonzero value, including a negative one, counts as having a limit.
        return user != null && user.getUserLimit() != 0;
    }

    public static boolean isRegularLimitedUser(User user) {
        // This is true for a limited user who is neither an admin nor a distributor.
        return user != null && !isAdmin(user) && user.getUserLimit() != 0 && !user.isDistributor();
    }

    private static boolean isUserReadonly(User user) {
        return user != null && user.isReadonly();
    }

    /**
     * Command results are shown to users whose commands are not limited.
     */
    public static boolean canViewCommandResults(User user) {
        return user != null && !user.isLimitCommands();
    }
    /**
     * A manager manages users of his own: a distributor, or a user with a user limit. The user
     * screen's comments give a distributor as a manager.
     */
    public static boolean isManager(User user) {
        return isDistributorOrLimited(user);
    }

    /**
     * A sub-manager is a non-administrator with a user limit: he may not hand out limits nor see
     * points (the user screen's example: a prepaid sub-manager distributor).
     */
    public static boolean isSubManager(User user) {
        return hasUserLimit(user) && !isAdmin(user);
    }

    /**
     * A dealer is a distributor: he sells validity through transactions, not by extending the
     * expiration.
     */
    public static boolean isDealer(User user) {
        return isDistributor(user);
    }

    /**
     * Administrators and distributors manage devices (send SMS, open the device screen).
     */
    public static boolean canManageDevices(User user) {
        return isAdmin(user) || isDistributor(user);
    }
    /**
     * Users who may change what is attached to a device (geofences, notifications): anyone but a
     * read-only or device-read-only non-administrator.
     */
    public static boolean canManage(User user) {
        return user != null && !isReadonlyNonAdmin(user) && !isDeviceReadonlyNonAdmin(user);
    }
}
