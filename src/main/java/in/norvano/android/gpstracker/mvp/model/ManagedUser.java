package in.norvano.android.gpstracker.mvp.model;

/**
 * A user as the property of a permission: linking a user to a ManagedUser lets the first
 * manage the second. It adds nothing to User; the class itself names the permission key.
 */
public class ManagedUser extends User {
}
