package in.norvano.android.gpstracker.mvp.model;

/**
 * A user's own password change: the current password and the new one.
 */
public class ResetOwnPasswordData {

    private String password;
    private String newPassword;

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
