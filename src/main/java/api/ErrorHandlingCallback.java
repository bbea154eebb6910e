/*
 * Base RxJava single observer that turns a finished request into view calls. On success it hides
 * progress and hands the value to the subclass's handleSuccess. On failure it derives a title and
 * message from the exception and shows them as a pair. The view is held weakly, so each view call
 * is skipped once the view is gone. buildErrorMessage and stripExceptionSuffix repeat the HTTP
 * mapping as static helpers for callers that hold a Response, and ViewCallback reuses
 * stripExceptionSuffix.
 */
package api;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableSingleObserver;

import app.mvp.view.BaseView;

public abstract class ErrorHandlingCallback<T> extends DisposableSingleObserver<T> {

    protected abstract void handleSuccess(T response);

    private WeakReference<BaseView> viewRef; // Weak reference so the view is not kept alive

    public ErrorHandlingCallback(BaseView view)
    {
        this.viewRef = new WeakReference<>(view);
    }


    /**
     * Empty override, so nothing extra happens when the subscription begins.
     */
    @Override
    public void onStart()
    {
    }

    public WeakReference<BaseView> getViewRef() {
        return viewRef;
    }


    @Override
    public void onError(Throwable e)
    {
        BaseView view = viewRef.get();

        String message = null;
        String title = "Error";

        // Status mapping works as follows. A 401 shows the error body when it is non-empty and
        // otherwise a permission message. Any other 4xx passes the body through
        // stripExceptionSuffix. A 5xx gets a fixed server message, and other codes keep the
        // generic text. For example, a 409 with body "Duplicate - IllegalArgumentException"
        // becomes "Duplicate".
        if (e instanceof HttpException)
        {
            Response<?> response = ((HttpException) e).response();
            int status = response.code();

            message = "Something wrong happened";

            if (status == 401) // Unauthorized
            {
                message = "You don't have permission to access this resource";

                try {
                    // If reading the body fails, the permission message stays in place.
                    String errorBody = response.errorBody().string();
                    if (!errorBody.isEmpty()) {
                        message = errorBody;
                    }
                } catch (IOException ignored) {}

                // A 401 also calls the view's onComplete, and then still reaches hideProgress and
                // showPair below.
                if (view != null)
                    view.onComplete(); // handle unauthorized call
            }
            else if (status >= 400 && status < 500) // client error
            {
                try {
                    message = stripExceptionSuffix(response.errorBody().string());
                } catch (IOException ignored) {}
            }
            else if (status >= 500 && status < 600) // server error
            {
                message = "Something wrong happened in the server";
            }
        }
        else if (e instanceof SocketTimeoutException)
        {
            // This branch must stay ahead of the IOException one, because SocketTimeoutException
            // is an IOException and would otherwise get the network message.
            title = "Timeout";
            message = "It's taking too time to get the response";
        }
        else if (e instanceof IOException)
        {
            title = "Network error";
            message = "Unable to make Network call";
        }
        else
        {
            // Any other throwable shows its own message, which can be null.
            message = e.getMessage();
        }

        if (view != null)
        {
            view.hideProgress();
            view.showPair(title, message);
        }
    }


    @Override
    public void onSuccess(T t)
    {
        BaseView view = viewRef.get();
        if (view != null)
            view.hideProgress();
        // handleSuccess runs even when the view has been collected, so subclasses must cope with a
        // missing view themselves.
        handleSuccess(t);
    }




    /**
     * Uses the same mapping as the HTTP branch of onError but never touches a view, so there is no
     * onComplete on a 401.
     */
    public static String buildErrorMessage(Response<?> response)
    {
        int status = response.code();
        String message = "Something wrong happened";

        if (status == 401) // Unauthorized
        {
            message = "You don't have permission to access this resource";
            try {
                String errorBody = response.errorBody().string();
                if (!errorBody.isEmpty()) {
                    message = errorBody;
                }
            } catch (IOException ignored) {}
        }
        else if (status >= 400 && status < 500) // client error
        {
            try {
                message = stripExceptionSuffix(response.errorBody().string());
            } catch (IOException ignored) {}
        }
        else if (status >= 500 && status < 600) // server error
        {
            message = "Something wrong happened in the server";
        }
        return message;
    }

    public static String stripExceptionSuffix(String message)
    {
        String[] toBeStripped = {
                " - SecurityException",
                " - SQLIntegrityConstraintViolationException",
                " - MySQLIntegrityConstraintViolationException",
                " - IllegalArgumentException",
                " - RuntimeException"
        };

        // Suffixes are tried in array order and the first one contained wins, and everything from
        // its first occurrence onward is cut. When no suffix matches, the whole body is replaced
        // by a generic message, so a 4xx body without a suffix is never shown as is.
        for (String suffix : toBeStripped)
        {
            if (message.contains(suffix)){
                String stripped = message.substring(0, message.indexOf(suffix));
                // constraint violations name the violated key, which gets a readable label
                if (suffix.endsWith("IntegrityConstraintViolationException")) {
                    return humanizeConstraintMessage(stripped);
                }
                return stripped;
            }
        }

        return "Something wrong happened during call";
    }

    /**
     * Only the first matching key name is replaced; for example, "Duplicate entry for key
     * uk_user_email" becomes "Duplicate entry for key Email".
     */
    private static String humanizeConstraintMessage(String message) {
        if (message.contains("uk_device_uniqueid")) {
            message = message.replace("uk_device_uniqueid", "IMEI");
        } else if (message.contains("uk_user_username")) {
            message = message.replace("uk_user_username", "Username");
        } else if (message.contains("uk_user_email")) {
            message = message.replace("uk_user_email", "Email");
        }
        return message;
    }
}
