/*
 * Declares the remote calls the app makes: sign-in and session, devices and their positions,
 * geofences, notifications, groups, users, commands, points, drivers, fuel readings, reports and
 * vendor branding. Every method returns an RxJava Single, so nothing is sent until a caller
 * subscribes, and exactly one value or one failure is delivered. In this package,
 * ErrorHandlingCallback, ViewCallback and PositionCallback are the observers that consume these
 * results. A call yields either a decoded model or a retrofit2 Response when the caller needs the
 * status and headers. Several listing calls repeat one filter shape of user, device and group ids
 * plus two flags.
 */
package api;

import retrofit2.Response;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
import in.norvano.android.gpstracker.mvp.model.AppInfoRequest;
import in.norvano.android.gpstracker.mvp.model.Attribute;
import in.norvano.android.gpstracker.mvp.model.Calendar;
import in.norvano.android.gpstracker.mvp.model.ChangeDeviceOwner;
import in.norvano.android.gpstracker.mvp.model.Command;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReading;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingAttributeValue;
import in.norvano.android.gpstracker.mvp.model.DeviceFuelReadingsAttribute;
import in.norvano.android.gpstracker.mvp.model.DeviceGenericAttributeUpdates;
import in.norvano.android.gpstracker.mvp.model.DeviceShift;
import in.norvano.android.gpstracker.mvp.model.Driver;
import in.norvano.android.gpstracker.mvp.model.Event;
import in.norvano.android.gpstracker.mvp.model.ExpirationExtendRequest;
import in.norvano.android.gpstracker.mvp.model.ExpirationRequest;
import in.norvano.android.gpstracker.mvp.model.FcmSwitchData;
import in.norvano.android.gpstracker.mvp.model.FcmTokenUpdateData;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import in.norvano.android.gpstracker.mvp.model.Group;
import in.norvano.android.gpstracker.mvp.model.IgnitionDurationReport;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareRequest;
import in.norvano.android.gpstracker.mvp.model.LiveLocationShareResponse;
import in.norvano.android.gpstracker.mvp.model.LoginCredential;
import in.norvano.android.gpstracker.mvp.model.LogoutData;
import in.norvano.android.gpstracker.mvp.model.ModelWithPort;
import in.norvano.android.gpstracker.mvp.model.Notification;
import in.norvano.android.gpstracker.mvp.model.PointsRequest;
import in.norvano.android.gpstracker.mvp.model.PointsTransaction;
import in.norvano.android.gpstracker.mvp.model.Position;
import in.norvano.android.gpstracker.mvp.model.PublicAPIToken;
import in.norvano.android.gpstracker.mvp.model.ResetOwnPasswordData;
import in.norvano.android.gpstracker.mvp.model.RouteDetails;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import in.norvano.android.gpstracker.mvp.model.Server;
import in.norvano.android.gpstracker.mvp.model.StopReport;
import in.norvano.android.gpstracker.mvp.model.SummaryReport;
import in.norvano.android.gpstracker.mvp.model.TripReport;
import in.norvano.android.gpstracker.mvp.model.Typed;
import in.norvano.android.gpstracker.mvp.model.USER_TYPE;
import in.norvano.android.gpstracker.mvp.model.User;
import in.norvano.android.gpstracker.mvp.model.UserAndDeviceBaseReport;
import in.norvano.android.gpstracker.mvp.model.UserDevicesState;
import in.norvano.android.gpstracker.mvp.model.VENDOR_IMAGE_TYPE;
import in.norvano.android.gpstracker.mvp.model.VendorPublicDetails;
import in.norvano.android.gpstracker.mvp.model.VendorWhiteRequest;
import in.norvano.android.gpstracker.mvp.model.utils.DeviceAccumulators;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Single;

import okhttp3.MultipartBody;

public interface ApiService {

    /**
     * Exchanges the credential for the signed-in User; a failure reaches the subscriber's onError,
     * where ErrorHandlingCallback maps the HTTP status to a title and message.
     */
    Single<User> login(LoginCredential credential);

    /**
     * Takes the user whose password changes and the ResetOwnPasswordData as two separate
     * arguments, and yields the User afterwards.
     */
    Single<User> resetOwnPassword(User user,
                                  ResetOwnPasswordData data);

    /**
     * Calls returning Response<Void> give the status to the caller, which has no body to
     * decode.
     */
    Single<Response<Void>> logout(LogoutData logoutData);

    /**
     * Sends an AppInfoRequest and yields the matching AppInfo record.
     */
    Single<AppInfo> getAppInfo(AppInfoRequest request);

    /**
     * Fetches the support number text of the user with the given id.
     */
    Single<String> getTextForId(long userId);

    /**
     * Yields one Server settings object, not a list.
     */
    Single<Server> getServer();

    /**
     * Sends a changed Server and yields the Server as returned by the other side, which callers
     * should use rather than their own copy.
     */
    Single<Server> updateServer(Server server);

    /**
     * The ids, uniqueIds and creation time window arguments narrow the list; all decides whether
     * the listing is wide or limited to the user.
     */
    Single<List<Device>> getDevices(boolean all,
                                    long userId,
                                    List<Long> ids,
                                    List<String> uniqueIds,
                                    String fromCreationTime,
                                    String toCreationTime);

    /**
     * Looks devices up by a SearchQuery instead of the id and creation-window filters of
     * getDevices.
     */
    Single<List<Device>> searchDevices(SearchQuery query);

    /**
     * Takes a list of device ids and yields DeviceCumPosition records, each combining device and
     * position data.
     */
    Single<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds);

    /**
     * Clears all positions and events of the device and returns it.
     */
    Single<Device> deleteAllPositionsAndEvents(long deviceId);

    /**
     * As with geofences, notifications and groups, add and update yield the entity as returned,
     * while delete yields only a status.
     */
    Single<Device> addDevice(Device device);

    /**
     * Sends the whole Device, not just the changed fields; updateDeviceAttributes below sends only
     * a DeviceGenericAttributeUpdates object.
     */
    Single<Device> updateDevice(Device device);

    /**
     * Takes the whole Device rather than its id, and because there is no body, success shows only
     * in the Response status, which the caller must check.
     */
    Single<Response<Void>> deleteDevice(Device device);

    /**
     * The full flag is sent with the id; a Device is returned in either case.
     */
    Single<Device> getDeviceById(long deviceId,
                                 boolean full);

    /**
     * Yields the Device after the attribute updates have been applied.
     */
    Single<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates updates);

    /**
     * The enable flag turns parking mode on or off for the given device id, and the resulting
     * Device is returned.
     */
    Single<Device> setParkingMode(long deviceId,
                                  boolean enable);

    /**
     * Takes an ExpirationExtendRequest; extendUserExpiration takes the same request type but
     * yields a User.
     */
    Single<Device> extendDeviceExpiration(ExpirationExtendRequest request);

    /**
     * Yields a UserDevicesState summary for one user id, with the all flag passed alongside it.
     */
    Single<UserDevicesState> getUserDevicesState(long userId,
                                                 boolean all);

    /**
     * Links the owner and property ids in the map (POST permissions); the map is a LinkedHashMap
     * so the insertion order of the entries is kept.
     */
    Single<Response<Void>> updateOrdering(LinkedHashMap<String, Long> hashMap);

    /**
     * Geofences, notifications, drivers and attributes share this filter: a user, device and group
     * id followed by the all and showRead flags. getCommands puts showAll in the last place.
     */
    Single<List<Geofence>> getGeofences(long userId,
                                        long deviceId,
                                        long groupId,
                                        boolean all,
                                        boolean showRead);

    /**
     * Yields the Geofence as stored, which may differ from the argument.
     */
    Single<Geofence> addGeofence(Geofence geofence);

    /**
     * Sends the changed Geofence and yields the stored version.
     */
    Single<Geofence> updateGeofence(Geofence geofence);

    /**
     * Takes the whole Geofence; the outcome is carried only by the Response status.
     */
    Single<Response<Void>> deleteGeofence(Geofence geofence);

    /**
     * Takes the same five filters in the same order as getGeofences.
     */
    Single<List<Notification>> getNotifications(long userId,
                                                long deviceId,
                                                long groupId,
                                                boolean all,
                                                boolean showRead);

    /**
     * Yields the stored Notification.
     */
    Single<Notification> addNotification(Notification notification);

    /**
     * Sends the changed Notification and yields the stored version.
     */
    Single<Notification> updateNotification(Notification notification);

    /**
     * Yields only a status, so the caller reads success from the Response code.
     */
    Single<Response<Void>> deleteNotification(Notification notification);

    /**
     * Lists the users linked to one device id.
     */
    Single<List<User>> getDeviceUsers(long deviceId);

    /**
     * The flag comes before the user id here, the reverse of the id-first listings; getCalendars
     * uses the same order.
     */
    Single<List<Group>> getGroups(boolean all,
                                  long userId);

    /**
     * Sends the changed Group and yields the stored version.
     */
    Single<Group> updateGroup(Group group);

    /**
     * Yields the Group as stored.
     */
    Single<Group> addGroup(Group group);

    /**
     * Takes the whole Group and yields only a status.
     */
    Single<Response<Void>> deleteGroup(Group group);

    /**
     * Unlinks the ids in the map (DELETE permissions); as with updateOrdering, entry order is kept.
     */
    Single<Response<Void>> updateGroupOrder(LinkedHashMap<String, Long> hashMap);

    /**
     * Report calls share one filter shape: a MIME type for the Accept header, device and group id
     * lists, a mail flag that has the report e-mailed, and a from/to window as strings.
     */
    Single<Response<List<Position>>> getPositionsSnapshot(String type,
                                                             List<Long> deviceIds,
                                                             List<Long> groupIds,
                                                             boolean mail,
                                                             String from,
                                                             String to);

    /**
     * Takes the same filters as getPositionsSnapshot. The Response wrapper lets the caller read
     * status and headers, and ErrorHandlingCallback.buildErrorMessage turns a failed Response into
     * text.
     */
    Single<Response<List<Position>>> getPositionReport(String type,
                                                          List<Long> deviceIds,
                                                          List<Long> groupIds,
                                                          boolean mail,
                                                          String from,
                                                          String to);

    /**
     * Takes the same six filters as the position reports and yields TripReport rows inside a
     * Response.
     */
    Single<Response<List<TripReport>>> getTripReports(String type,
                                                         List<Long> deviceIds,
                                                         List<Long> groupIds,
                                                         boolean mail,
                                                         String from,
                                                         String to);

    /**
     * Takes the same six filters and yields StopReport rows inside a Response.
     */
    Single<Response<List<StopReport>>> getStopReports(String type,
                                                         List<Long> deviceIds,
                                                         List<Long> groupIds,
                                                         boolean mail,
                                                         String from,
                                                         String to);

    /**
     * Summary, AC duration and ignition reports also take a time slot (null or "day") by which the
     * totals are grouped.
     */
    Single<Response<List<SummaryReport>>> getSummaryReports(String type,
                                                               List<Long> deviceIds,
                                                               List<Long> groupIds,
                                                               boolean mail,
                                                               String from,
                                                               String to,
                                                               String timeSlot);

    /**
     * Unlike the report calls, this yields a plain list, filters by one device and optional
     * position ids, and has no type or mail argument.
     */
    Single<List<Position>> getRoutePositions(
            long deviceId,
            List<Long> positionIds,
            String from,
            String to
            );

    /**
     * Adds a list of event type names between the group ids and the mail flag; the other filters
     * match the report calls above.
     */
    Single<Response<List<Event>>> getEventReports(String type,
                                                     List<Long> deviceIds,
                                                     List<Long> groupIds,
                                                     List<String> eventTypes,
                                                     boolean mail,
                                                     String from,
                                                     String to);

    /**
     * Takes the same seven arguments as getSummaryReports, including timeSlot.
     */
    Single<Response<List<AcDurationReport>>> getAcDurationReports(String type,
                                                                     List<Long> deviceIds,
                                                                     List<Long> groupIds,
                                                                     boolean mail,
                                                                     String from,
                                                                     String to,
                                                                     String timeSlot);

    /**
     * Takes the same seven arguments as getSummaryReports, including timeSlot, and yields
     * IgnitionDurationReport rows.
     */
    Single<Response<List<IgnitionDurationReport>>> getIgnitionReports(String type,
                                                                     List<Long> deviceIds,
                                                                     List<Long> groupIds,
                                                                     boolean mail,
                                                                     String from,
                                                                     String to,
                                                                     String timeSlot);

    /**
     * These take a user id and the mail and all flags instead of device and group id lists.
     */
    Single<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String type,
                                                                               long userId,
                                                                               boolean mail,
                                                                               boolean all,
                                                                               String from,
                                                                               String to);

    /**
     * Takes the same arguments as getUserAndDeviceReports but yields DeviceBaseReport rows.
     */
    Single<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String type,
                                                                     long userId,
                                                                     boolean mail,
                                                                     boolean all,
                                                                     String from,
                                                                     String to);

    /**
     * Fetches the profile of the given user's manager.
     */
    Single<User> getUserProfile(User user);

    /**
     * Creates the given user.
     */
    Single<User> saveUser(User user);

    /**
     * Pairs the user with FcmTokenUpdateData and yields the updated User; updateFcmSwitch below
     * sends FcmSwitchData and yields only a status.
     */
    Single<User> updateFcmToken(User user,
                                FcmTokenUpdateData data);

    /**
     * Sends the whole User and yields the version returned.
     */
    Single<User> updateUserProfile(User user);

    /**
     * Lists users for one user id, filtered by a USER_TYPE value.
     */
    Single<List<User>> getUsersByType(long userId,
                                      USER_TYPE type);

    /**
     * Search counterpart of getUsersByType, taking the same SearchQuery type as searchDevices.
     */
    Single<List<User>> searchUsers(SearchQuery query);

    /**
     * Counts the devices of the given user.
     */
    Single<Long> getUserCount(long userId);

    /**
     * Takes an ExpirationExtendRequest, while setUserExpiration takes an ExpirationRequest; both
     * yield the updated User.
     */
    Single<User> extendUserExpiration(ExpirationExtendRequest request);

    Single<User> setUserExpiration(ExpirationRequest request);

    /**
     * Takes the whole User and yields only a status.
     */
    Single<Response<Void>> deleteUser(User user);

    /**
     * Sends a PointsRequest and yields the resulting User.
     */
    Single<User> addPoints(PointsRequest user);

    /**
     * Applies the ChangeDeviceOwner request and yields the Device afterwards.
     */
    Single<Device> changeDeviceOwner(ChangeDeviceOwner request);

    /**
     * Yields the Command as returned after sending; getQueuedCommands lists the queued ones for a
     * device.
     */
    Single<Command> sendCommand(Command command);

    /**
     * Takes the same filter shape as getGeofences, except that the last flag is showAll.
     */
    Single<List<Command>> getCommands(long userId,
                                      long deviceId,
                                      long groupId,
                                      boolean all,
                                      boolean showAll);

    /**
     * Takes only a device id, with no user or group filter.
     */
    Single<List<Command>> getQueuedCommands(long deviceId);

    /**
     * Lookup list with no arguments.
     */
    Single<List<Typed>> getTypes();

    /**
     * Lookup list with no arguments that yields models paired with ports.
     */
    Single<List<ModelWithPort>> getModelsWithPort();

    /**
     * Transactions are filtered by time window, transaction types and transaction purposes together.
     */
    Single<List<PointsTransaction>> getPointsTransactions(long userId,
                                                          long deviceId,
                                                          boolean all,
                                                          String startTime,
                                                          String endTime,
                                                          List<String> types,
                                                          List<String> purposes);

    /**
     * Takes the same five filters as getGeofences.
     */
    Single<List<Driver>> getDrivers(long userId,
                                    long deviceId,
                                    long groupId,
                                    boolean all,
                                    boolean showRead);

    /**
     * Yields the Driver as stored.
     */
    Single<Driver> addDriver(Driver driver);

    /**
     * Sends the changed Driver and yields the stored version.
     */
    Single<Driver> updateDriver(Driver driver);

    /**
     * Flag first, then user id, as in getGroups.
     */
    Single<List<Calendar>> getCalendars(boolean all,
                                        long userId);

    /**
     * Sends new fuel readings with the preferred calculation name and a merge flag, and yields the
     * computed DeviceFuelReadingAttributeValue.
     */
    Single<DeviceFuelReadingAttributeValue> calculateFuelReading(String preferredCalc,
                                                                 boolean mergeNewReadings,
                                                                 List<DeviceFuelReading> newReadings);

    /**
     * As in the base reports, two flags stand where the list reports have group ids.
     */
    Single<List<DeviceShift>> getDeviceShifts(long userId,
                                              long deviceId,
                                              boolean actionBy,
                                              boolean old,
                                              String from,
                                              String to);

    /**
     * Takes the device id separately from the DeviceAccumulators values and yields only a status.
     */
    Single<Response<Void>> updateDeviceAccumulators(long deviceId,
                                                       DeviceAccumulators accumulators);

    /**
     * Yields one RouteDetails summary for a device and time window, whereas getRoutePositions
     * yields the list of points.
     */
    Single<RouteDetails> getRouteDetails(long deviceId,
                                         String from,
                                         String to);

    /**
     * Yields only a status, so the caller checks the Response code.
     */
    Single<Response<Void>> updateFcmSwitch(FcmSwitchData data);

    /**
     * time and firstFetch are sent as query values with the device id in the path.
     */
    Single<Position> getLastPosition(long deviceId,
                                     long time,
                                     boolean firstFetch);

    /**
     * Uploads one multipart part and yields the updated User; no user id is passed, so the target
     * is not chosen by this call's arguments.
     */
    Single<User> uploadUserImage(MultipartBody.Part part);

    /**
     * The image type and user id say which vendor image the part fills, and the updated
     * VendorPublicDetails is returned.
     */
    Single<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE type,
                                                long userId,
                                                MultipartBody.Part part);

    /**
     * Sends a VendorWhiteRequest and yields the resulting VendorPublicDetails.
     */
    Single<VendorPublicDetails> requestVendorWhitelist(VendorWhiteRequest request);

    /**
     * Looks vendor details up by a string id, unlike the long ids used elsewhere.
     */
    Single<VendorPublicDetails> getVendorDetails(String adId);

    /**
     * Yields the PublicAPIToken for one user id.
     */
    Single<PublicAPIToken> getPublicApiToken(long userId);

    /**
     * Sends a LiveLocationShareRequest and yields the share response.
     */
    Single<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest request);

    /**
     * Takes the same five filters in the same order as getGeofences.
     */
    Single<List<Attribute>> getAttributes(long userId,
                                          long deviceId,
                                          long groupId,
                                          boolean all,
                                          boolean showRead);

    /**
     * Sends the Device and the fuel readings attribute as separate arguments and yields the
     * updated Device.
     */
    Single<Device> updateDeviceFuelReadings(Device device,
                                            DeviceFuelReadingsAttribute attribute);
}
