/*
 * Shows a device's position on a map, either once or as a live stream of repeated polls, and draws
 * each live position as an animated marker through the LiveMarkerController base class.
 * loadLastPosition fetches a single position. startTracking keeps calling getLatestPosition,
 * waiting a set number of seconds after each success and another after each error, until
 * stopTracking disposes it or a 401 with a view attached ends it. Live results go through
 * liveCallback, which may first draw an older position carried in the attributes, and then through
 * drawPosition, which does nothing unless drawing is enabled. attachView must come first because
 * it also gives the base class its activity.
 */
package presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import in.norvano.android.gpstracker.BaseActivity;
import in.norvano.android.gpstracker.mvp.model.AppConstants;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.BitmapUtils;
import in.norvano.android.gpstracker.utils.VehicleIconResolver;

import java.util.concurrent.TimeUnit;

import api.ErrorHandlingCallback;
import api.PositionCallback;
import io.reactivex.schedulers.Schedulers;
import data.TrackingRepository;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.HttpException;
import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import app.mvp.view.PositionView;

public class TrackingPresenter extends LiveMarkerController {
    private final TrackingRepository repository;
    private PositionView view;
    /**
     * Only one request is tracked: the last one started by loadLastPosition or startTracking.
     */
    private Disposable subscription;
    private  Device device;
    private boolean drawEnabled;
    private User user;
    /**
     * True until the first live position that carries old coordinates is drawn; nothing sets it
     * back to true, so the old-then-new drawing happens once per presenter.
     */
    private boolean useOldPosition = true;
    /**
     * Single Position instance handed to every PositionCallback this presenter creates.
     */
    private final Position lastPosition2 = new Position();

    public TrackingPresenter( TrackingRepository repository) {
        this.repository = repository;
    }

    /**
     * hidePrompt picks the error reaction: true shows an error dialog pair, and false passes null
     * to showPosition so the view handles the missing position itself.
     */
    private ErrorHandlingCallback<Position> positionCallback(final boolean hidePrompt) {
        return new ErrorHandlingCallback<Position>(view) {
            @Override
            public void handleSuccess(Position position) {
                // Marks the first request as done; startTrackingDevice sets it back to true.
                repository.setFirstRequest(false);

                view.showPosition(position);
            }

            @Override
            public void onError(Throwable e) {
                view.hideProgress();
                if (hidePrompt) {
                    view.showPair("Error", "Either Device doesn't send any location or any other error occurred");
                } else {
                    view.showPosition(null);
                }
            }
        };
    }

    private PositionCallback liveCallback() {
        return new PositionCallback(view, lastPosition2) {
            @Override
            public void handlePosition(Position position) {
                repository.setFirstRequest(false);

                // When the attributes hold old values, a clone carrying oldCourse, oldLat, oldLng
                // and oldSpeed is drawn first and the real position second, so the marker gets the
                // earlier point and then the current one, in that order.
                if (useOldPosition && position.attributesContainskey("oldLat")) {
                    try {
                        Position position1 = (Position) position.clone();
                        position1.setCourse(position.getDouble("oldCourse"));
                        position1.setLatitude(position.getDouble("oldLat"));
                        position1.setLongitude(position.getDouble("oldLng"));
                        position1.setSpeed(position.getDouble("oldSpeed"));
                        drawPosition(position1);
                        drawPosition(position);
                    } catch (CloneNotSupportedException e) {
                        drawPosition(position);
                    }
                    useOldPosition = false;
                } else {
                    drawPosition(position);
                }
            }
        };
    }

    /**
     * Receives the completion signal of each successful poll and delays it by the fetch interval
     * in seconds; that delayed signal is when repeatWhen subscribes to getLatestPosition again.
     */
    private static Publisher<?> fetchInterval(Flowable<Object> single) throws Exception {
        return single.delay(
                AppConstants.getFetchLatestPositionInterval(),
                TimeUnit.SECONDS);
    }

    /**
     * Maps each error to what retryWhen should do: an empty Flowable ends the stream without an
     * error, and a timer waits the error interval in seconds and then retries.
     */
    private Publisher<?> onErrorRetry(Throwable error) throws Exception {
        if (error instanceof HttpException) {
            HttpException apiException = (HttpException) error;
            // Ending the stream after a 401 is only reached when a view is attached; without a view,
            // a 401 is retried like any other error.
            if (apiException.response().code() == 401) {
                if (view != null) {
                    view.onComplete();
                    return Flowable.empty();
                }
            }
        }
        return Flowable.timer(
                AppConstants.getFetchLatestPositionIntervalDuringError(),
                TimeUnit.SECONDS);
    }

    private Publisher<?> retryOnError(Flowable<Throwable> single) throws Exception {
        // Each error from the poll gets its own retry decision from onErrorRetry.
        return single.flatMap((Function<Throwable, Publisher<?>>) this::onErrorRetry);
    }

    private void drawPosition(Position position) {
        // While drawing is disabled, arriving positions update neither the map nor the view.
        // Otherwise the method turns on path drawing in the animator, then animates to the
        // position using the default moving-marker time.
        if (drawEnabled) {

            String label = VehicleIconResolver.getMarkerIconName(user, position, device, true, false);
            MarkerOptions markerOptions = buildMarkerOptions(label, position);
            animator.drawPath = true;
            updatePosition(user, label, markerOptions, position, null, AppConstants.getDefaultMovingMapMarkerAnimationTime(), true);


            // Shows the position under the "Idle Time" label after the marker update.
            view.showPositionAt("Idle Time", position, false);
        }
    }

    public MarkerOptions buildMarkerOptions(String tag, Position position) {
        // Returns null for a null position. The icon is centred on the point, rotated by the
        // course the resolver derives from the tag, and flat, so it lies on the map surface and
        // turns with it.
        if (position == null) {
            return null;
        }
        float iconCourse = VehicleIconResolver.getIconCourse(tag, position);
        LatLng point = new LatLng(position.getLatitude(), position.getLongitude());

        return new MarkerOptions()
                .position(point)
                .anchor(0.5f, 0.5f)
                .rotation(iconCourse)
                .flat(true)
                .icon(BitmapUtils.createMarkerIcon(getActivity(), tag,24,42));
    }

    public void loadLastPosition(Device device, boolean hidePrompt) {
        // Sets the device id on the repository before building the request, since
        // getLatestPosition takes none.
        repository.setDeviceId(device.getId());

        view.showEmpty();
        subscription = repository.getLatestPosition()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(positionCallback(hidePrompt));
    }

    public void startTracking() {
        view.showEmpty();
        PositionCallback callback = liveCallback();
        // Each successful poll completes, and repeatWhen waits the fetch interval before
        // subscribing again. Errors go to retryWhen, which either waits or ends the stream.
        // subscribeOn runs the polls on IO threads, and observeOn brings each result to the main
        // thread.
        subscription = repository.getLatestPosition()
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen(single -> fetchInterval(single))
                .retryWhen(single -> retryOnError(single))
                .subscribeOn(Schedulers.io())
                .subscribe(callback::onSuccess, callback::onError);
    }

    public void stopTracking() {
        // The field is left pointing at the disposed request.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void startTrackingDevice(long deviceId) {
        // Points the repository at the new device and marks the next request as the first. The
        // running stream is then disposed before a new one replaces the subscription field.
        repository.setDeviceId(deviceId);
        repository.setFirstRequest(true);

        stopTracking();
        startTracking();
    }

    public void setFollowCamera(boolean followCamera) {
        animator.followCamera = followCamera;
    }

    /**
     * Whether the camera follows the marker as it moves; same as setFollowCamera.
     */
    public void setShowCamera(boolean showCamera) {
        setFollowCamera(showCamera);
    }

    /**
     * Removes the live marker, its dot and path and everything else on the map, so the next
     * position is placed afresh; same as reset.
     */
    public void resetMarkers() {
        reset();
    }

    public void setDrawEnabled(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The view must be a BaseActivity; any other PositionView throws ClassCastException
     * here.
     */
    public void attachView(PositionView view) {
        this.view = view;
        setActivity((BaseActivity) view);
    }

}
