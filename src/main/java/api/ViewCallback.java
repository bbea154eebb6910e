/*
 * Subclass of ErrorHandlingCallback whose onError maps failures to titles and messages the same
 * way but does not call the view's onComplete on a 401. Success handling, including handleSuccess,
 * is inherited unchanged. It reaches the weakly held view through getViewRef because the parent's
 * field is private.
 */
package api;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

import app.mvp.view.BaseView;

public abstract class ViewCallback<T> extends ErrorHandlingCallback<T> {


    public ViewCallback(BaseView view)
    {
        super(view);
    }

    @Override
    public void onError(Throwable e)
    {
        BaseView view = getViewRef().get();

        String message = null;
        String title = "Error";

        if (e instanceof HttpException)
        {
            Response<?> response = ((HttpException) e).response();
            int status = response.code();

            message = "Something wrong happened";

            // A 401 shows the body when it is non-empty and otherwise the permission text; unlike
            // the parent, the view's onComplete is not called.
            if (status == 401) // Unauthorized
            {
                message = "You don't have permission to access this resource";

                try {
                    String errorBody = response.errorBody().string();
                    if (!errorBody.isEmpty()) {
                        message = errorBody;
                    }
                } catch (IOException ignored) {
                }
            } else if (status >= 400 && status < 500) // client error
            {
                try {
                    // Reuses the parent's static stripping, so a body without a known suffix
                    // becomes the generic call message.
                    message = ErrorHandlingCallback.stripExceptionSuffix(response.errorBody().string());
                } catch (IOException ignored) {
                }
            } else if (status >= 500 && status < 600) // server error
            {
                message = "Something wrong happened in the server";
            }
        }
        else if (e instanceof SocketTimeoutException)
        {
            // Must precede the IOException test, because SocketTimeoutException is an IOException.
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
            message = e.getMessage();
        }

        // If the view has been collected, nothing is shown and progress is not hidden.
        if (view != null)
        {
            view.hideProgress();
            view.showPair(title, message);
        }
    }
}
