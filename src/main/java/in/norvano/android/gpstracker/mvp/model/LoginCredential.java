package in.norvano.android.gpstracker.mvp.model;

/**
 * The user name and password the sign-in form sends; kept in memory only.
 */
public class LoginCredential {

    private String username;
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
