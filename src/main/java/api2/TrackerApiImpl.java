/*
 * Adapts the app's ApiService contract to the HTTP calls declared in GpsTrackerApi, so callers
 * never touch Retrofit directly. A single client proxy, built once in the constructor, is the only
 * state, and every method reads from it. Most methods pass arguments through one to one. A few
 * reshape them: they pull the id out of a model object for the path, split a request object into
 * fields, add fixed values the caller never sees, or reorder id filters. Each result is the
 * client's Single, with no extra threading or error handling. Under Retrofit's RxJava adapter,
 * nothing is sent until that Single is subscribed.
 */
package api2;

import retrofit2.Response;
import retrofit2.Retrofit;

import io.reactivex.Single;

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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;

import api.ApiService;

/**
 * Implements ApiService by forwarding each call to a Retrofit proxy of GpsTrackerApi. No method
 * adds caching, retries or argument checks; arguments and results pass through unchanged except
 * where a method below says otherwise.
 */
public class TrackerApiImpl implements ApiService {

    /**
     * Assigned once and never replaced, so all calls from every thread share the same proxy, and
     * with it the same base URL, HTTP client and converters.
     */
    private final GpsTrackerApi client;

    /**
     * The Retrofit instance decides the base URL, converters and call adapters. It must have an
     * adapter that can produce Single, or the calls below cannot be built.
     */
    public TrackerApiImpl(Retrofit retrofit) {
        // Retrofit.create builds a dynamic proxy for the interface, and every method of this class
        // delegates to it. The result depends only on the Retrofit instance passed in.
        client = retrofit.create(GpsTrackerApi.class);
    }

    @Override
    public Single<User> login(LoginCredential cred) {
        // Only the username and password are read from the credential. The third argument is a
        // fixed application identifier string that goes with every login, whatever the caller
        // passes.
        return client.login(cred.getUsername(), cred.getPassword(), "com.millitrack.earthinfotech.gpstracker");
    }

    @Override
    public Single<User> setUserExpiration(ExpirationRequest xp) {
        return client.updateUserExpirationTime(xp);
    }

    @Override
    public Single<User> extendUserExpiration(ExpirationExtendRequest user) {
        return client.extendUserExpirationTime(user);
    }

    @Override
    public Single<List<User>> getUsersByType(long userId, USER_TYPE type) {
        return client.getUsers(userId, type);
    }

    @Override
    public Single<User> updateUserProfile(User user) {
        // The path id comes from the same User that is sent as the body, so the id must already be
        // set. A null user throws NullPointerException before any request is built.
        return client.updateUser(user.getId(),user);
    }

    @Override
    public Single<UserDevicesState> getUserDevicesState(long id,boolean expand) {
        // Two constants are added after the caller's id and expand flag: the same identifier
        // string used by login and a fixed long. Callers cannot change either one through this
        // method.
        return client.getUserDevicesState(id,expand,"com.millitrack.earthinfotech.gpstracker", 50601599L);
    }

    @Override
    public Single<List<PointsTransaction>> getPointsTransactions(long id, long userId, boolean expand, String from, String to, List<String> device, List<String> type) {
        // All seven arguments keep their order. Here, unlike the attribute-style getters below, id
        // comes before userId on both sides.
        return client.getPointsTransactions(id, userId, expand,from,to,device,type);
    }

    @Override
    public Single<User> addPoints(PointsRequest points) {
        return client.updateUserPoints(points);
    }

    @Override
    public Single<Response<Void>> logout(LogoutData data) {
        return client.logoutWithData(data);
    }

    @Override
    public Single<User> getUserProfile(User user) {
        // Only the id of the given User is used. The rest of the object is ignored, and the
        // profile comes back as a new User from the server.
        return client.getUserManager(user.getId());
    }

    @Override
    public Single<User> saveUser(User user) {
        return client.addUser(user);
    }

    @Override
    public Single<List<User>> searchUsers(SearchQuery query) {
        return client.searchUsers(query);
    }

    @Override
    public Single<User> resetOwnPassword(User user, ResetOwnPasswordData data) {
        // The user supplies only the path id. The password fields travel in the
        // ResetOwnPasswordData body.
        return client.resetOwnPassword(user.getId(), data);
    }

    @Override
    public Single<Server> getServer() {
        return client.getServer();
    }

    @Override
    public Single<Server> updateServer(Server server) {
        return client.updateServer(server);
    }

    @Override
    public Single<List<User>> getDeviceUsers(long deviceId) {
        return client.getDeviceUsers(deviceId);
    }

    @Override
    public Single<List<Device>> getDevices(boolean all, long userId,
                                           List<Long> deviceId, List<String> uniqueId,
                                           String uId, String token) {
        return client.getDevices(all, userId, deviceId, uniqueId, uId, token);
    }

    @Override
    public Single<List<Device>> searchDevices(SearchQuery query) {
        return client.searchDevices(query);
    }

    @Override
    public Single<Device> deleteAllPositionsAndEvents(long id) {
        return client.deleteAllPositionsAndEvents(id);
    }

    /**
     * There is no devices/{id} endpoint, so the device is looked up with GET devices?id= and the
     * first match is emitted (an empty list ends in an error); full is sent as the all flag.
     */
    @Override
    public Single<Device> getDeviceById(long deviceId, boolean full) {
        // The caller supplies only the id list and the flag. The user id is set to 0, and the
        // unique-id, uId and token arguments are null. If the response has more than one device,
        // only the first in list order is emitted and the others are dropped.
        return client.getDevices(full, 0, Collections.singletonList(deviceId), null, null, null)
                .flattenAsObservable(devices -> devices).firstOrError();
    }

    @Override
    public Single<Device> updateDevice(Device device) {
        return client.updateDevice(device.getId(), device);
    }

    @Override
    public Single<Device> addDevice(Device device) {
        return client.addDevice(device);
    }

    @Override
    public Single<Device> extendDeviceExpiration(ExpirationExtendRequest device) {
        return client.extendDeviceExpirationTime(device);
    }

    @Override
    public Single<Device> changeDeviceOwner(ChangeDeviceOwner owner) {
        return client.changeDeviceOwner(owner);
    }

    @Override
    public Single<Response<Void>> deleteDevice(Device deviceId) {
        // Only the id of the passed Device is sent, and the reply is a bare Response. Check
        // isSuccessful to see whether the delete was accepted.
        return client.deleteDevice(deviceId.getId());
    }

    @Override
    public Single<List<Command>> getQueuedCommands(long deviceId) {
        // Maps to the client's commands-to-send call, which is separate from getCommands below.
        return client.getCommandsToSend(deviceId);
    }

    @Override
    public Single<List<Command>> getCommands(long userId, long deviceId, long groupId, boolean inverse, boolean collapse) {
        // ApiService takes userId before deviceId, while the client takes deviceId first. For
        // example, getCommands(7, 42, 0, false, true) reaches the client as (42, 7, 0, false,
        // true).
        return client.getCommands(deviceId, userId, groupId, inverse, collapse);
    }

    @Override
    public Single<Command> sendCommand(Command cmd) {
        return client.sendCommand(cmd);
    }

    @Override
    public Single<List<ModelWithPort>> getModelsWithPort() {
        return client.getSupportedPorts();
    }


    @Override
    public Single<List<Group>> getGroups(boolean all, long userId) {
        return client.getGroups(all, userId);
    }

    @Override
    public Single<VendorPublicDetails> getVendorDetails(String vendorCode) {
        // Looks up vendor details by a code string, while requestVendorWhitelist below reaches the
        // same result type through a request body.
        return client.getVendorDetailsByCode(vendorCode);
    }

    @Override
    public Single<Group> updateGroup(Group group) {
        // Like the user and device updates, the group's own id becomes the path id, and the whole
        // Group is sent as the body.
        return client.updateGroup(group.getId(),group);
    }

    @Override
    public Single<Group> addGroup(Group group) {
        return client.addGroup(group);
    }

    @Override
    public Single<Response<Void>> deleteGroup(Group group) {
        return client.deleteGroup(group.getId());
    }

    @Override
    public Single<Response<List<SummaryReport>>> getSummaryReports(String type, List<Long> deviceId, List<Long> timePeriod, boolean daily, String from, String to, String format) {
        // Report methods return Response wrappers, so a non-2xx reply still arrives as a value
        // with isSuccessful false instead of failing the Single. Only transport or conversion
        // failures go to onError.
        return client.getSummaryReport(type,deviceId, timePeriod,daily,from,to,format);
    }

    @Override
    public Single<Response<List<TripReport>>> getTripReports(String type, List<Long> deviceId, List<Long> timePeriod, boolean daily, String from, String to) {
        return client.getTripsReport(type,deviceId, timePeriod,daily,from,to);
    }

    @Override
    public Single<Response<List<StopReport>>> getStopReports(String type, List<Long> deviceId, List<Long> timePeriod, boolean daily, String from, String to) {
        return client.getStopsReport(type,deviceId, timePeriod,daily,from,to);
    }

    @Override
    public Single<Response<List<DeviceBaseReport>>> getDeviceBaseReports(String type, long userId, boolean daily, boolean stop, String from, String to) {
        // Unlike the per-device reports, this one is filtered by a single userId plus the daily
        // and stop flags, not by device and time-period lists.
        return client.getDeviceBaseReport(type,userId,daily, stop, from, to);
    }

    @Override
    public Single<Response<List<UserAndDeviceBaseReport>>> getUserAndDeviceReports(String type, long userId, boolean daily, boolean stop, String from, String to) {
        return client.getUsersAndDevicesBasicReport(type,userId,daily,stop,from,to);
    }

    @Override
    public Single<Response<List<AcDurationReport>>> getAcDurationReports(String type, List<Long> deviceId, List<Long> timePeriod, boolean daily, String from, String to, String format) {
        return client.getAcDurationReport(type,deviceId, timePeriod,daily, from, to,format);
    }

    @Override
    public Single<Response<List<IgnitionDurationReport>>> getIgnitionReports(String type, List<Long> deviceId, List<Long> timePeriod, boolean daily, String from, String to, String format) {
        return client.getIgnitionDurationReport(type,deviceId, timePeriod,daily,from,to,format);
    }

    @Override
    public Single<Response<List<Event>>> getEventReports(String type, List<Long> deviceId, List<Long> timePeriod, List<String> eventType, boolean daily, String from, String to) {
        // The eventType list sits between timePeriod and daily, the same position it has in the
        // client call, so the positional order matches.
        return client.getEventsReport(type,deviceId, timePeriod,eventType,daily, from, to);
    }

    @Override
    public Single<List<Calendar>> getCalendars(boolean all, long userId) {
        return client.getCalendars(all,userId);
    }

    @Override
    public Single<List<Typed>> getTypes() {
        return client.getNotificationTypes();
    }


    @Override
    public Single<LiveLocationShareResponse> shareLiveLocation(LiveLocationShareRequest deviceId) {
        // The whole LiveLocationShareRequest is sent as the body, despite the parameter name. The
        // share link comes back in LiveLocationShareResponse.
        return client.getLiveLocationShareLink(deviceId);
    }

    @Override
    public Single<VendorPublicDetails> requestVendorWhitelist(VendorWhiteRequest request) {
        // The whitelist request goes to the client method named getVendorDetails, which is not the
        // by-code lookup used by getVendorDetails in this class.
        return client.getVendorDetails(request);
    }


    /**
     * ApiService lists the shared filter as userId, deviceId, groupId, all, flag; GpsTrackerApi
     * takes deviceId first, so here and in the related getters below the first two are swapped.
     */
    @Override
    public Single<List<Attribute>> getAttributes(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        return client.getComputedAttributes(deviceId,userId,groupId,all,refresh);
    }

    @Override
    public Single<List<Driver>> getDrivers(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        return client.getDrivers(deviceId,userId,groupId,all,refresh);
    }

    @Override
    public Single<Driver> addDriver(Driver driver) {
        return client.addDriver(driver);
    }

    @Override
    public Single<Driver> updateDriver(Driver driver) {
        // As with the other updates, the id for the path is read from the object being sent.
        return client.updateDriver(driver.getId(),driver);
    }


    @Override
    public Single<PublicAPIToken> getPublicApiToken(long expire) {
        // The expire value goes to the key-generation call unchanged. No range or sign check
        // happens here.
        return client.generatePublicApiKey(expire);
    }

    @Override
    public Single<Notification> addNotification(Notification notification) {
        return client.addNotification(notification);
    }

    @Override
    public Single<Notification> updateNotification(Notification notification) {
        return client.updateNotification(notification.getId(), notification);
    }

    @Override
    public Single<Response<Void>> deleteNotification(Notification n) {
        // Only the notification's id is used, and the caller gets the raw Response to check
        // success.
        return client.deleteNotification(n.getId());
    }

    @Override
    public Single<List<Notification>> getNotifications(long userId, long deviceId, long groupId, boolean all, boolean refresh) {
        return client.getNotifications(deviceId,userId, groupId,all,refresh);
    }

    @Override
    public Single<List<Position>> getRoutePositions(long all, List<Long> deviceId, String from, String to) {
        // The leading long, named all, is passed first just as received. The device list and the
        // from and to strings follow in the same order.
        return client.getPositions(all,deviceId,from,to);
    }

    /**
     * The returned Single emits a String produced by the client method named here. Decoding that
     * String depends on the converters set up in the Retrofit instance.
     */
    @Override
    public Single<String> getTextForId(long id) {
        return client.getUserSupportNumber(id);
    }

    /**
     * MultipartBody.Part is passed straight to the client as the upload part. The caller must
     * build it with the part name and media type that the endpoint expects.
     */
    @Override
    public Single<VendorPublicDetails> uploadVendorImage(VENDOR_IMAGE_TYPE all, long userId, MultipartBody.Part id) {
        return client.uploadVendorImage(all,userId, id);
    }

    @Override
    public Single<User> updateFcmToken(User n, FcmTokenUpdateData pushId) {
        // The user contributes only its id. The token travels in FcmTokenUpdateData.
        return client.updateUserFcmToken(n.getId(), pushId);
    }

    @Override
    public Single<User> uploadUserImage(MultipartBody.Part id) {
        // The multipart part alone identifies the upload. No user id is sent, so the server must
        // infer the target user from the request itself.
        return client.updateProfileImage(id);
    }


    @Override
    public Single<Response<Void>> updateFcmSwitch(FcmSwitchData data) {
        // Returns a bare Response, so a rejected switch change shows up as an unsuccessful
        // response, not as an error.
        return client.updateFcmSwitchData(data);
    }


    @Override
    public Single<List<Geofence>> getGeofences(long userId, long deviceId, long groupId,boolean all, boolean refresh) {
        return client.getGeofences(deviceId,userId, groupId,all,refresh);
    }

    @Override
    public Single<Geofence> addGeofence(Geofence geofence) {
        return client.addGeofence(geofence);
    }

    @Override
    public Single<Geofence> updateGeofence(Geofence geofence) {
        return client.updateGeofence(geofence.getId(),geofence);
    }

    @Override
    public Single<Response<Void>> deleteGeofence(Geofence geofence) {
        return client.deleteGeofence(geofence.getId());
    }

    @Override
    public Single<List<DeviceShift>> getDeviceShifts(long all, long userId, boolean refresh, boolean ft,String from,String to) {
        // All six arguments keep their order. The two booleans and the from and to strings are
        // forwarded without parsing.
        return client.getDeviceShifts(all,userId,refresh,ft,from,to);
    }

    @Override
    public Single<Response<List<Position>>> getPositionReport(String type, List<Long> deviceId, List<Long> timePeriod, boolean isDaily, String from, String to) {
        // Both position methods take the same arguments but call different client methods. This
        // one maps to the positions report.
        return client.getPositionsReport(type, deviceId, timePeriod,isDaily, from, to);
    }

    @Override
    public Single<Response<List<Position>>> getPositionsSnapshot(String type, List<Long> deviceId, List<Long> timePeriod, boolean isDaily, String from, String to) {
        // Despite the snapshot name, this maps to the client's route report call.
        return client.getRouteReport(type, deviceId, timePeriod,isDaily, from, to);
    }

    @Override
    public Single<RouteDetails> getRouteDetails(long routeId, String from, String to) {
        // The route id plus the from and to window are forwarded to the call that returns a route
        // together with its stops.
        return client.getRouteWithStops(routeId, from, to);
    }

    @Override
    public Single<Response<Void>> updateDeviceAccumulators(long accId, DeviceAccumulators acc) {
        // accId and the accumulator values are sent separately. The reply body is empty, so
        // success can be judged only from the Response.
        return client.updateDeviceAccumulators(accId, acc);
    }

    @Override
    public Single<Device> setParkingMode(long deviceId, boolean state) {
        // The target state is passed as given, and the server's updated Device is emitted.
        return client.setParkingMode(deviceId, state);
    }

    @Override
    public Single<Device> updateDeviceAttributes(DeviceGenericAttributeUpdates attributeUpdates) {
        // The whole update object is forwarded to the end-user attribute endpoint. No device id is
        // pulled out here.
        return client.updateDeviceAttributesByEndUser(attributeUpdates);
    }

    @Override
    public Single<Response<Void>> deleteUser(User user) {
        // Only the user's id is sent.
        return client.deleteUser(user.getId());
    }

    @Override
    public Single<List<DeviceCumPosition>> getDeviceCumPositions(List<Long> deviceIds) {
        return client.getDeviceCumPositions(deviceIds);
    }

    @Override
    public Single<DeviceFuelReadingAttributeValue> calculateFuelReading(String type, boolean isArray, List<DeviceFuelReading> reading) {
        // The type, the array flag and the reading list are forwarded as they are. The computed
        // value comes back as a single DeviceFuelReadingAttributeValue.
        return client.calculateFuelReadings(type, isArray, reading);
    }

    @Override
    public Single<Position> getLastPosition(long id, long from, boolean expand) {
        // from is a long here, not a date string as in the report methods.
        return client.getDeviceLastPosition(id, from, expand);
    }

    @Override
    public Single<Device> updateDeviceFuelReadings(Device deviceId, DeviceFuelReadingsAttribute readings) {
        // Only the id of the Device is used for the path. The fuel readings go in their own body
        // object.
        return client.updateFuelReadingsAttribute(deviceId.getId(), readings);
    }

    @Override
    public Single<Response<Void>> updateOrdering(LinkedHashMap<String, Long> order) {
        // LinkedHashMap iterates in insertion order, so the converter receives entries in exactly
        // the order the caller added them.
        return client.addPermissions(order);
    }

    /**
     * This has the same contract as updateOrdering: entry order is insertion order, and it is
     * forwarded unchanged.
     */
    @Override
    public Single<Response<Void>> updateGroupOrder(LinkedHashMap<String, Long> order) {
        return client.removePermissions(order);
    }

    @Override
    public Single<Long> getUserCount(long id) {
        // Forwards the id to the total devices count call and emits the count as a Long.
        return client.getTotalDevicesCount(id);
    }

    @Override
    public Single<AppInfo> getAppInfo(AppInfoRequest request) {
        // Only the name and package name are read from the request and sent as separate arguments.
        return client.getAppUpdateInfo(request.getName(),request.getPackageName());
    }

}
