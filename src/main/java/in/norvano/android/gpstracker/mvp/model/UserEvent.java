package in.norvano.android.gpstracker.mvp.model;

/**
 * Posted on the event bus when a user was edited or deleted, so lists on other screens
 * update their copy.
 */
public class UserEvent extends BusEvent {

    private User user;

    public UserEvent(OBJECT_OPERATION operation, User user) {
        super(operation);
        this.user = user;
    }

    public User getUser() {
        return user;
    }
}
