/*
 * Sends user and vendor edits to the repository and reports the results to a UserView. Each public
 * request method shows the empty state, runs the repository call on the IO scheduler, and delivers
 * the outcome on the main thread to a callback that picks which view method shows it. Methods
 * without an argument act on the user stored by setUser and hand that user to the repository
 * first, so setUser must come before them. The short methods at the end delegate to the request
 * methods above.
 */
package presenter;

import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.ExpirationRequest;
import in.norvano.android.gpstracker.mvp.model.PointsRequest;
import in.norvano.android.gpstracker.mvp.model.PublicAPIToken;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.VendorWhiteRequest;

import api.ErrorHandlingCallback;
import io.reactivex.schedulers.Schedulers;
import data.UserEditRepository;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MultipartBody;
import retrofit2.Response;
import app.mvp.view.UserView;

/**
 * Presenter for user editing. Several requests reuse updateUserCallback, and every started request
 * is kept so that dispose() can cancel it.
 */
public class UserEditPresenter {
    private final UserEditRepository repository;
    private UserView view;
    /**
     * Last started request; each one is also held in disposables.
     */
    private Disposable subscription;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * User that loadCurrentUser, createUser, loadUserId and reloadUser send; userActionCallback
     * also shows this same object on success.
     */
    private User user;

    public UserEditPresenter(UserEditRepository repository) {
        this.repository = repository;
    }

    /**
     * The reply has no body, so after hiding the progress indicator the view is given the
     * presenter's stored user.
     */
    private ErrorHandlingCallback<Response<Void>> userActionCallback() {
        return new ErrorHandlingCallback<Response<Void>>(view) {
            @Override
            public void handleSuccess(Response<Void> apiResponse) {
                view.hideProgress();
                view.showUserUpdate(user);

            }
        };
    }

    /**
     * Shows only the token string from the reply, through showUserName.
     */
    private ErrorHandlingCallback<PublicAPIToken> tokenCallback() {
        return new ErrorHandlingCallback<PublicAPIToken>(view) {
            @Override
            public void handleSuccess(PublicAPIToken token) {
                view.showUserName(token.getToken());
            }
        };
    }

    private ErrorHandlingCallback<VendorPublicDetails> vendorCallback() {
        return new ErrorHandlingCallback<VendorPublicDetails>(view) {
            @Override
            public void handleSuccess(VendorPublicDetails details) {
                view.showVendorDetails(details);

            }
        };
    }

    /**
     * Passes the created user returned by the repository to showUserDeleted, then shows a creation
     * message.
     */
    private ErrorHandlingCallback<User> createUserCallback() {
        return new ErrorHandlingCallback<User>(view) {
            @Override
            public void handleSuccess(User users) {
                view.showUserDeleted(users);
                view.showError("Success", "User created successfully!");

            }
        };
    }

    /**
     * Shared by extendExpiration, reloadUser, updateExpiration and updatePoints: the returned user
     * goes to showUserCreated with one update message, so the message does not say which change
     * was made.
     */
    private ErrorHandlingCallback<User> updateUserCallback() {
        return new ErrorHandlingCallback<User>(view) {
            @Override
            public void handleSuccess(User users) {
                view.showUserCreated(users);
                view.showError("Success", "User updated successfully!");

            }
        };
    }

    /**
     * Shows the Long the repository returns, through showUserId.
     */
    private ErrorHandlingCallback<Long> idCallback() {
        return new ErrorHandlingCallback<Long>(view) {
            @Override
            public void handleSuccess(Long generatedData) {
                view.showUserId(generatedData);
            }
        };
    }

    public void attachView(UserView view) {
        this.view = view;
    }

    public void loadCurrentUser() {
        // Hands the stored user to the repository before performUserAction, which takes no
        // argument.
        repository.setUser(user);

        view.showEmpty();
        subscription = repository.performUserAction()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(userActionCallback());
        disposables.add(subscription);
    }

    /**
     * The request carries its own data, so setUser is not needed here.
     */
    public void extendExpiration(ExpirationExtendRequest request) {
        view.showEmpty();
        subscription = repository.extendExpiration(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateUserCallback());
        disposables.add(subscription);
    }

    public void loadToken(long id) {
        view.showEmpty();
        subscription = repository.getPublicApiToken(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(tokenCallback());
        disposables.add(subscription);
    }

    /**
     * The returned user goes to showUserDetails, whereas createUser uses createUserCallback.
     */
    public void addUser(User users) {
        view.showEmpty();
        subscription = repository.addUser(users)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ErrorHandlingCallback<User>(view) {
                    @Override
                    public void handleSuccess(User users) {
                        view.showUserDetails(users);
                    }
                });
        disposables.add(subscription);
    }

    public void requestVendorWhite(VendorWhiteRequest request) {
        view.showEmpty();
        subscription = repository.requestVendorWhite(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(vendorCallback());
        disposables.add(subscription);
    }

    /**
     * clear() disposes every tracked request, including the one in subscription; the view
     * reference is kept.
     */
    public void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        disposables.clear();
    }

    public void createUser() {
        // Sends the stored user for creation; the result goes to createUserCallback.
        repository.setUser(user);

        view.showEmpty();
        subscription = repository.createUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createUserCallback());
        disposables.add(subscription);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void loadUserId() {
        // Asks the repository for an id for the stored user; the Long it returns reaches
        // showUserId.
        repository.setUser(user);

        view.showEmpty();
        subscription = repository.loadUserId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(idCallback());
        disposables.add(subscription);
    }

    /**
     * Uploads the image part. On success it writes a line to standard output, then shows the
     * returned user through showUserCreated.
     */
    public void loadUserFromRef(MultipartBody.Part part) {
        view.showEmpty();
        subscription = repository.uploadUserImage(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ErrorHandlingCallback<User>(view) {
                    @Override
                    public void handleSuccess(User users) {
                        System.out.println("This is called");
                        view.showUserCreated(users);
                    }
                });
        disposables.add(subscription);
    }

    public void reloadUser() {
        // Sends the stored user as an update; the result goes to updateUserCallback.
        repository.setUser(user);

        view.showEmpty();
        subscription = repository.updateUser()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateUserCallback());
        disposables.add(subscription);
    }

    public void updateExpiration(ExpirationRequest request) {
        view.showEmpty();
        subscription = repository.updateExpiration(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateUserCallback());
        disposables.add(subscription);
    }

    public void updatePoints(PointsRequest request) {
        view.showEmpty();
        subscription = repository.updatePoints(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(updateUserCallback());
        disposables.add(subscription);
    }


    /**
     * type, id and part are forwarded unchanged; the returned vendor details go to
     * showVendorDetails, as with requestVendorWhite.
     */
    public void uploadVendorImage(VENDOR_IMAGE_TYPE type, long id, MultipartBody.Part part) {
        view.showEmpty();
        subscription = repository.uploadVendorImage(type, id, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new ErrorHandlingCallback<VendorPublicDetails>(view) {
                    @Override
                    public void handleSuccess(VendorPublicDetails details) {
                        view.showVendorDetails(details);
                    }
                });
        disposables.add(subscription);
    }

    /**
     * Creates the user given to setUser.
     */
    public void create() {
        createUser();
    }

    /**
     * Updates the user given to setUser.
     */
    public void update() {
        reloadUser();
    }

    /**
     * Generates the user's public API token (showUserName).
     */
    public void generatePublicToken(long id) {
        loadToken(id);
    }

    /**
     * Fetches the user's manager (showUserDetails).
     */
    public void fetchManager(User user) {
        addUser(user);
    }

    /**
     * Stops the running calls when the screen goes away.
     */
    public void detachView() {
        // The view reference stays set, so requests started afterwards still reach it.
        dispose();
    }
}
