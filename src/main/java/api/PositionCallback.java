/*
 * Observer for single Position results that, unlike ErrorHandlingCallback, shows no message on
 * failure. On error it only hides progress, first calling the view's onComplete for a 401. On
 * success it hides progress and then passes the Position to handlePosition. The view is held
 * weakly, so view calls are skipped once it is gone.
 */
package api;

import retrofit2.HttpException;

import in.norvano.android.gpstracker.mvp.model.Position;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import io.reactivex.observers.DisposableSingleObserver;

import app.mvp.view.BaseView;

public abstract class PositionCallback extends DisposableSingleObserver<Position>
{

    protected abstract void handlePosition(Position position);

    private WeakReference<BaseView> viewRef; // Weak reference so the view is not kept alive

    public PositionCallback(BaseView view, Position position)
    {
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public void onStart()
    {
    }


    @Override
    public void onError(Throwable e)
    {
        BaseView view = viewRef.get();

        // Only a 401 gets special handling; every failure ends in the same hideProgress call
        // below.
        if (e instanceof HttpException)
        {
            if ((((HttpException) e).response()).code() == 401) // Unauthorized
            {
                if (view != null)
                    view.onComplete(); // handle unauthorized call
            }
        }
        else if (!(e instanceof SocketTimeoutException) && !(e instanceof IOException))
        {
            e.getMessage();
        }

        if (view != null)
            view.hideProgress();
    }


    @Override
    public void onSuccess(Position t)
    {
        if (viewRef.get() != null)
            viewRef.get().hideProgress();
        // handlePosition is called whether or not the view is still alive.
        handlePosition(t);
    }

}
