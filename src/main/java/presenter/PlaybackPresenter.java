/*
 * Turns history data from a HistoryRepository into map-ready objects for a PlaybackView. Requests
 * run on the io scheduler and reply on the main thread. There the route observer builds start and
 * end flags and numbered stop markers and packs them, together with the moving positions, into a
 * PlayBackHistoryData for the view. attachView must come first, because the view also serves as
 * the Context for drawing icons. setUser must come before results arrive, because the user's
 * distance unit and time zone are read then. Helpers convert positions to LatLng arrays and cut a
 * track into runs below and at or above a speed limit.
 */
package presenter;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.millitrack.earthinfotech.gpstracker.R;

import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.MarkerItem;
import in.norvano.android.gpstracker.mvp.model.PlayBackHistoryData;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.PositionsWithTheirSpeed;
import in.norvano.android.gpstracker.mvp.model.RouteDetails;
import in.norvano.android.gpstracker.mvp.model.StartAndEndMarkerOptions;
import in.norvano.android.gpstracker.mvp.model.StopData;
import in.norvano.android.gpstracker.mvp.model.StopInfoWindowData;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.utils.BitmapUtils;
import in.norvano.android.gpstracker.utils.ReportFormats;

import java.util.ArrayList;
import java.util.List;

import repository.HistoryRepository;

import app.mvp.view.PlaybackView;

import api.ErrorHandlingCallback;
import com.google.maps.android.ui.IconGenerator;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import org.joda.time.DateTime;

public class PlaybackPresenter {

    /**
     * Holds the request settings (device, ids, date range) that are set just before each load.
     */
    private final HistoryRepository historyRepository;

    private PlaybackView view;

    /**
     * The stored request; cancelRequest disposes it and each load overwrites it.
     */
    private Disposable subscription;
    private Context context;
    private User user;
    private boolean showStops = true;
    /**
     * When false, a loaded route only clears the playing flag and nothing is drawn.
     */
    private boolean playbackEnabled;

    public PlaybackPresenter(HistoryRepository historyRepository) {
        this.historyRepository = historyRepository;
    }

    /**
     * Positions reach the view unchanged; failures are left to ErrorHandlingCallback, which is
     * given the view.
     */
    private ErrorHandlingCallback<List<Position>> createPositionsObserver() {
        return new ErrorHandlingCallback<List<Position>>(view) {

            @Override
            public void handleSuccess(List<Position> positions) {
                view.showPlaybackPositions(positions);
            }
        };
    }

    public static MarkerOptions createFlagMarkerOptions(Context context, Position position, String markerTag) {
        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());

        // Anchor (0, 1) pins the icon's bottom-left corner to the point, so the flag stands on the
        // position; "" + address always gives a non-null title, the text null when the address is
        // null.
        return new MarkerOptions()
                .position(latLng)
                .anchor(0, 1)
                .icon(BitmapUtils.createIcon(context, markerTag, 24, 42))
                .title("" + position.getAddress());
    }

    public static MarkerOptions createPositionMarkerOptions(BitmapDescriptor positionMarker, Position position) {
        LatLng latLng = new LatLng(position.getLatitude(), position.getLongitude());
        // Centered, flat and rotated by the course, so the icon lies on the map and points along
        // the direction of travel.
        return new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .rotation((float) position.getCourse())
                .icon(positionMarker)
                .flat(true)
                .title("" + position.getAddress());
    }

    private ErrorHandlingCallback<RouteDetails> createRouteObserver() {
        return new ErrorHandlingCallback<RouteDetails>(view) {

            @Override
            public void handleSuccess(RouteDetails routeDetails) {
                // Playing is cleared first, so every result, including an empty one, leaves the
                // view stopped unless playback turns it back on below.
                view.setPlaybackPlaying(false);
                // At least two moving positions are needed to play; with one or none, playback
                // ends and a message is shown.
                if (routeDetails.getOnlyMovingPositionList().size() > 1) {
                    List<MarkerItem> stoppedMarkerItems = createStopMarkerItems(routeDetails.getStopDataList());
                    StartAndEndMarkerOptions startAndEndMarkerOptions = null;
                    if (playbackEnabled) {
                        if (showStops) {
                            // Flags are made only while stops are shown; otherwise
                            // startAndEndMarkerOptions reaches the view as null.
                            startAndEndMarkerOptions = new StartAndEndMarkerOptions(
                                    createFlagMarkerOptions(context, routeDetails.getFirstPosition(), "flag_green"),
                                    createFlagMarkerOptions(context, routeDetails.getLastPosition(), "flag_red"));
                        }
                        view.setPlaybackPlaying(true);
                        PlayBackHistoryData playBackHistoryData = new PlayBackHistoryData();
                        playBackHistoryData.setDistanceUnit(ReportFormats.getDistanceUnit(user));
                        playBackHistoryData.setPositions(routeDetails.getOnlyMovingPositionList());
                        playBackHistoryData.setStoppedMarkerItems(stoppedMarkerItems);
                        playBackHistoryData.setStartAndEndMarkerOptions(startAndEndMarkerOptions);
                        playBackHistoryData.setTotalDistanceTravelled(routeDetails.getTotalDistanceTravelled());
                        // The same moving list is stored both as the positions and as the
                        // retrieved original list.
                        playBackHistoryData.setRetrievedOriginalPositionList(routeDetails.getOnlyMovingPositionList());
                        view.showPlaybackHistory(playBackHistoryData);
                    }
                } else {
                    view.onPlaybackEnd();
                    view.showMessage("No route data found!");
                }
            }
        };
    }

    private MarkerItem createStopMarkerItem(StopData stopData) {
        // The info window needs the user's time zone, so setUser must have been called before
        // stops are built.
        StopInfoWindowData stopInfoWindowData = new StopInfoWindowData("Stop",
                stopData.getStopPosition(), stopData.getStartPosition(), ReportFormats.getUserTimeZone(user),
                stopData.getStopDuration());
        // A new IconGenerator per stop draws an orange bubble with the stop index as text, for
        // example 3 for index 3.
        IconGenerator iconGenerator = new IconGenerator(context);
        int color = ContextCompat.getColor(context, R.color.orange);
        iconGenerator.setColor(color);
        iconGenerator.setTextAppearance(R.style.BlackText);
        Bitmap iconBitmap = iconGenerator.makeIcon(stopData.getStopIndex() + "");
        // Anchor (0.5, 1) puts the bubble's bottom center on the stop point.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(new LatLng(stopData.getStopPosition().getLatitude(), stopData.getStopPosition().getLongitude()))
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap));
        return new MarkerItem<>(markerOptions, stopInfoWindowData);
    }

    public void attachView(PlaybackView view) {
        this.view = view;
        // The cast means the view must be an Android Context such as an Activity; anything else
        // throws ClassCastException here.
        context = (Context) view;
    }

    public List<MarkerItem> createStopMarkerItems(List<StopData> stopDataList) {
        List<MarkerItem> stoppedMarkerItems = new ArrayList<>();
        // With stops hidden the result is an empty list, never null.
        if (showStops) {
            for (StopData stopData : stopDataList) {
                MarkerItem markerItem = createStopMarkerItem(stopData);
                stoppedMarkerItems.add(markerItem);
            }
        }
        return stoppedMarkerItems;
    }

    /**
     * The request runs on the io scheduler and delivers on the main thread, so the view is only
     * touched from the UI thread. Any earlier request is disposed first, and the new subscription
     * replaces the stored one.
     */
    public void loadRouteDetails() {
        cancelRequest();
        view.showEmpty();
        subscription = historyRepository.getRouteDetails()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createRouteObserver());
    }

    /**
     * Unlike loadRouteDetails, no earlier request is disposed here; the new subscription simply
     * takes the stored one's place.
     */
    public void loadPositions() {
        view.showEmpty();
        subscription = historyRepository.getPositions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(createPositionsObserver());
    }

    public LatLng[] toLatLngArray(List<Position> positions) {

        // The array has the same order and size as the input; an empty list gives an empty array.
        LatLng[] positionArray = new LatLng[positions.size()];
        for (int i = 0; i < positions.size(); i++) {
            Position position = positions.get(i);
            positionArray[i] = new LatLng(position.getLatitude(), position.getLongitude());
        }
        return positionArray;
    }

    /**
     * Cuts a track into consecutive runs: a run flagged true holds speeds below rapidSpeedValue,
     * and a run flagged false holds speeds at or above it. Each new run starts with the previous
     * point, so neighbouring runs share one point and join up when drawn. Example with limit 50
     * and speeds 10, 20, 60, 70, 30: [p0,p1] true, [p1,p2,p3] false, [p3,p4] true.
     */
    public List<PositionsWithTheirSpeed> splitBySpeed(List<Position> positions, double rapidSpeedValue) {
        List<PositionsWithTheirSpeed> listOfPositionsWithSpeed = new ArrayList<>();
        // A limit of 0 turns splitting off: the whole list, even an empty one, becomes one run
        // flagged true.
        if (rapidSpeedValue == 0) {
            listOfPositionsWithSpeed.add(new PositionsWithTheirSpeed(positions, true));
            return listOfPositionsWithSpeed;
        } else {
            List<Position> positionList = new ArrayList<>();
            boolean globalRapidSpeed = true;
            for (int i = 0; i < positions.size(); i++) {
                Position p1 = positions.get(i);
                // The first two points always join the first run, and the flag follows the speed
                // of the second one; with speeds 60 then 10, the run starts as below the limit.
                if (i >= 2) {
                    double speed = p1.getSpeed();
                    if (globalRapidSpeed) {
                        if (speed < rapidSpeedValue) {
                            positionList.add(p1);
                        } else {
                            // A point at or above the limit closes the slow run and opens a fast
                            // one beginning with the previous point.
                            listOfPositionsWithSpeed.add(new PositionsWithTheirSpeed(positionList, true));
                            positionList = new ArrayList<>();
                            positionList.add(positions.get(i - 1));
                            positionList.add(p1);
                            globalRapidSpeed = false;
                        }
                    } else {
                        // Mirror case: a point below the limit closes the fast run and opens a
                        // slow one with the previous point.
                        if (!(speed >= rapidSpeedValue)) {
                            listOfPositionsWithSpeed.add(new PositionsWithTheirSpeed(positionList, false));
                            positionList = new ArrayList<>();
                            positionList.add(positions.get(i - 1));
                            positionList.add(p1);
                            globalRapidSpeed = true;
                        } else {
                            positionList.add(p1);
                        }
                    }
                } else {
                    positionList.add(p1);
                    globalRapidSpeed = p1.getSpeed() < rapidSpeedValue;
                }
            }
            // The last open run is added with its current flag; with a non-zero limit, an empty
            // input gives an empty result.
            if (positionList.size() > 0) {
                listOfPositionsWithSpeed.add(new PositionsWithTheirSpeed(positionList, globalRapidSpeed));

            }
        }
        return listOfPositionsWithSpeed;
    }

    public void cancelRequest() {
        // Does nothing when no request was made or the stored one is already disposed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public void onDeviceSelected(Device device) {

    }

    public void loadRouteForDevice(Device device, DateTime selectedStartDate, DateTime selectedEndDate) {
        // Device and range go to the repository before the load, because the request is built from
        // them.
        historyRepository.setDeviceId(device.getId());
        historyRepository.setDateRange(selectedStartDate, selectedEndDate);
        loadRouteDetails();
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public void loadPositionsForDevices(List<Long> deviceIds) {
        historyRepository.setDeviceIds(deviceIds);
        loadPositions();
    }

    /**
     * Read when route results arrive, for the distance unit and the stop time zone.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
