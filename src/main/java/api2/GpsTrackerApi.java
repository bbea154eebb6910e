/*
 * Declares the HTTP contract between the app and the tracking server, covering users, vendors,
 * devices, reports, attributes, geofences, drivers, notifications, commands, groups, permissions,
 * server settings and media uploads. Retrofit builds the implementation, turning each annotated
 * method into one request against the base URL of the Retrofit instance that created it. Arguments
 * become path segments, query parameters, headers, form fields or bodies, and bodies are
 * serialized by that instance's converters. Every method returns an RxJava Single, so nothing is
 * sent until a subscriber attaches, and each new subscription sends a fresh request. Methods typed
 * Single<Response<...>> emit the status, headers and body even for non-2xx replies, while the
 * others fail with an HttpException on such replies.
 */
package api2;

import retrofit2.Response;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import in.norvano.android.gpstracker.mvp.model.AcDurationReport;
import in.norvano.android.gpstracker.mvp.model.AppInfo;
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

import okhttp3.MultipartBody;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL, and Retrofit
 * rejects a base URL that does not end with "/". No shared state lives here; all session and
 * client behaviour comes from the OkHttp client behind the Retrofit instance.
 */
public interface GpsTrackerApi {
    // Users
    @FormUrlEncoded
    @POST("session")
    Single<User> login(@Field("username") String username,
                    @Field("password") String password,
                    @Query("app") String app);

    /**
     * userType is an enum, and Retrofit's default string conversion writes it with toString(),
     * which is the constant's name unless the enum overrides toString().
     */
    @GET("users")
    Single<List<User>> getUsers(@Query("userId") long userId,
                             @Query("userType") USER_TYPE userType);

    /**
     * The User is serialized as the request body, and the user returned by the server is emitted,
     * not the argument object.
     */
    @POST("users")
    Single<User> addUser(@Body User user);

    /**
     * id fills the {id} segment separately from any id inside the body; nothing here checks that
     * the two agree.
     */
    @PUT("users/{id}")
    Single<User> updateUser(@Path("id") long id, @Body User user);

    /**
     * Response<Void> drops any body and emits the Response for every HTTP status, so callers must
     * test isSuccessful() to know the user was removed; only network or conversion failures reach
     * onError.
     */
    @DELETE("users/{id}")
    Single<Response<Void>> deleteUser(@Path("id") long id);

    /**
     * The user id travels in the path and the password data in the body; the reply is parsed as a
     * User, so a non-2xx status arrives as an HttpException.
     */
    @PUT("users/{id}/resetOwnPassword")
    Single<User> resetOwnPassword(@Path("id") long id, @Body ResetOwnPasswordData resetOwnPasswordData);

    /**
     * The search criteria go in a PUT body rather than the URL, so the query object is serialized
     * as a whole and returns a list that may be empty.
     */
    @PUT("android/searchUser")
    Single<List<User>> searchUsers(@Body SearchQuery searchQuery);

    /**
     * Only the path id is sent; the reply is parsed into one User.
     */
    @GET("users/{id}/getUserManager")
    Single<User> getUserManager(@Path("id") long id);

    /**
     * Each subscription sends a new GET, so retrying or resubscribing calls this endpoint again
     * rather than reusing an earlier token.
     */
    @GET("users/{id}/generatePublicApiKey")
    Single<PublicAPIToken> generatePublicApiKey(@Path("id") long id);

    /**
     * The token data goes in the body and the user id in the path; the updated User is emitted.
     */
    @PUT("users/{id}/updateFcmToken")
    Single<User> updateUserFcmToken(@Path("id") long id, @Body FcmTokenUpdateData fcmTokenUpdateData);

    /**
     * Sent as a PUT with a body; Response<Void> reports the status without parsing any reply
     * content.
     */
    @PUT("android/logoutWithData")
    Single<Response<Void>> logoutWithData(@Body LogoutData logoutData);

    /**
     * Takes an ExpirationExtendRequest, while the next method takes an ExpirationRequest; the two
     * bodies are different types sent to different paths.
     */
    @PUT("users/extendUserExpirationTime")
    Single<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    /**
     * The reply is parsed into a User, so a failed update surfaces through onError.
     */
    @PUT("users/updateExpirationTime")
    Single<User> updateUserExpirationTime(@Body ExpirationRequest expirationRequest);

    /**
     * The reply body must be convertible to a Long by one of the registered converters, otherwise
     * the Single fails with a conversion error.
     */
    @GET("users/{id}/totalDevicesCount")
    Single<Long> getTotalDevicesCount(@Path("id") long id);

    /**
     * As with the device count, the reply must be convertible to a String by a registered
     * converter.
     */
    @GET("users/{id}/supportNumber")
    Single<String> getUserSupportNumber(@Path("id") long id);

    /**
     * The points change is described entirely by the PointsRequest body; the resulting User is
     * emitted.
     */
    @PUT("users/updateUserPoints")
    Single<User> updateUserPoints(@Body PointsRequest pointsRequest);

    // Vendors
    @PUT("vendors/getVendorDetails")
    Single<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest request);

    /**
     * code is URL-encoded into the query string; a null code omits the parameter, because Retrofit
     * skips null query values.
     */
    @GET("vendors/getVendorDetailsByCode")
    Single<VendorPublicDetails> getVendorDetailsByCode(@Query("code") String code);

    // Devices
    @GET("devices")
    Single<List<Device>> getDevices(@Query("all") boolean all,
                                 @Query("userId") long userId,
                                 @Query("id") List<Long> deviceIds,
                                 @Query("uniqueId") List<String> uniqueIds,
                                 @Query("fromCreationTime") String fromCreationTime,
                                 @Query("toCreationTime") String toCreationTime);

    /**
     * Same PUT-with-body search pattern as the user search, returning devices instead of users.
     */
    @PUT("android/searchDevice")
    Single<List<Device>> searchDevices(@Body SearchQuery searchQuery);

    /**
     * time is a long and goes out as its decimal digits, so 5000 becomes time=5000; firstFetch
     * becomes firstFetch=true or firstFetch=false.
     */
    @GET("devices/{id}/deviceLastPosition")
    Single<Position> getDeviceLastPosition(@Path("id") long id,
                                        @Query("time") long time,
                                        @Query("firstFetch") boolean firstFetch);

    /**
     * A GET with only the path id; the reply is parsed as a Device.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    Single<Device> deleteAllPositionsAndEvents(@Path("id") long id);

    /**
     * The device ids go in the request body rather than the query, so a list such as [3, 7] is
     * serialized by the converter instead of repeated as query parameters.
     */
    @PUT("devices/deviceCumPositions")
    Single<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> deviceIds);

    /**
     * deviceId is a primitive long, so it is always sent, and a 0 is sent as deviceId=0.
     */
    @GET("android/deviceUsers")
    Single<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    /**
     * The server's copy of the new device is emitted, not the argument.
     */
    @POST("devices")
    Single<Device> addDevice(@Body Device device);

    /**
     * The path id and the body are independent; both are sent as given.
     */
    @PUT("devices/{id}")
    Single<Device> updateDevice(@Path("id") long id, @Body Device device);

    /**
     * As with deleteUser, the caller reads success from the Response status, not from onError.
     */
    @DELETE("devices/{id}")
    Single<Response<Void>> deleteDevice(@Path("id") long id);

    /**
     * All changes travel in one DeviceGenericAttributeUpdates body, and the updated Device is
     * emitted.
     */
    @PUT("android/deviceUpdateAttributesByEndUser")
    Single<Device> updateDeviceAttributesByEndUser(@Body DeviceGenericAttributeUpdates genericAttributeUpdates);

    /**
     * enable is written as enable=true or enable=false alongside the path id.
     */
    @PUT("devices/{id}/parkingMode")
    Single<Device> setParkingMode(@Path("id") long id, @Query("enable") boolean enable);

    /**
     * Uses the same ExpirationExtendRequest body type as the user extension call but a device
     * path, and emits a Device.
     */
    @PUT("devices/extendDeviceExpirationTime")
    Single<Device> extendDeviceExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    /**
     * The ownership change is described by the body alone; no id appears in the path.
     */
    @PUT("devices/changeDeviceOwner")
    Single<Device> changeDeviceOwner(@Body ChangeDeviceOwner request);

    /**
     * The id goes in the path and the accumulator values in the body; Response<Void> exposes only
     * the status.
     */
    @PUT("devices/{id}/accumulators")
    Single<Response<Void>> updateDeviceAccumulators(@Path("id") long id,
                                            @Body DeviceAccumulators deviceAccumulators);

    // FCM
    @PUT("android/fcmSwitchData")
    Single<Response<Void>> updateFcmSwitchData(@Body FcmSwitchData fcmSwitchData);

    // Positions
    @GET("reports/positions")
    Single<Response<List<Position>>> getPositionsReport(@Header("Accept") String mediaType,
                                                @Query("deviceId") List<Long> deviceId,
                                                @Query("groupId") List<Long> groupId,
                                                @Query("mail") boolean mail,
                                                @Query("from") String from,
                                                @Query("to") String to);

    // Route
    @GET("reports/route")
    Single<Response<List<Position>>> getRouteReport(@Header("Accept") String mediaType,
                                            @Query("deviceId") List<Long> deviceId,
                                            @Query("groupId") List<Long> groupId,
                                            @Query("mail") boolean mail,
                                            @Query("from") String from,
                                            @Query("to") String to);

    // Route With Stops
    @GET("reports/routeWithStops")
    Single<RouteDetails> getRouteWithStops(@Query("deviceId") long deviceId,
                                        @Query("from") String from,
                                        @Query("to") String to);

    // Events
    @GET("reports/events")
    Single<Response<List<Event>>> getEventsReport(@Header("Accept") String mediaType,
                                          @Query("deviceId") List<Long> deviceId,
                                          @Query("groupId") List<Long> groupId,
                                          @Query("type") List<String> eventType,
                                          @Query("mail") boolean mail,
                                          @Query("from") String from,
                                          @Query("to") String to);

    // Trips
    @GET("reports/trips")
    Single<Response<List<TripReport>>> getTripsReport(@Header("Accept") String mediaType,
                                              @Query("deviceId") List<Long> deviceId,
                                              @Query("groupId") List<Long> groupId,
                                              @Query("mail") boolean mail,
                                              @Query("from") String from,
                                              @Query("to") String to);

    // Stops
    @GET("reports/stops")
    Single<Response<List<StopReport>>> getStopsReport(@Header("Accept") String mediaType,
                                              @Query("deviceId") List<Long> deviceId,
                                              @Query("groupId") List<Long> groupId,
                                              @Query("mail") boolean mail,
                                              @Query("from") String from,
                                              @Query("to") String to);

    // Summary
    @GET("reports/summary")
    Single<Response<List<SummaryReport>>> getSummaryReport(@Header("Accept") String mediaType,
                                                   @Query("deviceId") List<Long> deviceId,
                                                   @Query("groupId") List<Long> groupId,
                                                   @Query("mail") boolean mail,
                                                   @Query("from") String from,
                                                   @Query("to") String to,
                                                   @Query("timeSlot") String timeSlot);

    // Device Base Report
    @GET("reports/deviceBaseReport")
    Single<Response<List<DeviceBaseReport>>> getDeviceBaseReport(@Header("Accept") String mediaType,
                                                         @Query("userId") long userId,
                                                         @Query("mail") boolean mail,
                                                         @Query("all") boolean all,
                                                         @Query("from") String from,
                                                         @Query("to") String to);

    // Users And Devices
    @GET("reports/usersAndDevicesBasic")
    Single<Response<List<UserAndDeviceBaseReport>>> getUsersAndDevicesBasicReport(@Header("Accept") String mediaType,
                                                                          @Query("userId") long userId,
                                                                          @Query("mail") boolean mail,
                                                                          @Query("all") boolean all,
                                                                          @Query("from") String from,
                                                                          @Query("to") String to);

    // AC Duration
    @GET("reports/acDuration")
    Single<Response<List<AcDurationReport>>> getAcDurationReport(@Header("Accept") String mediaType,
                                                         @Query("deviceId") List<Long> deviceId,
                                                         @Query("groupId") List<Long> groupId,
                                                         @Query("mail") boolean mail,
                                                         @Query("from") String from,
                                                         @Query("to") String to,
                                                         @Query("timeSlot") String timeSlot);

    // Ignition Duration
    @GET("reports/ignitionDuration")
    Single<Response<List<IgnitionDurationReport>>> getIgnitionDurationReport(@Header("Accept") String mediaType,
                                                                     @Query("deviceId") List<Long> deviceId,
                                                                     @Query("groupId") List<Long> groupId,
                                                                     @Query("mail") boolean mail,
                                                                     @Query("from") String from,
                                                                     @Query("to") String to,
                                                                     @Query("timeSlot") String timeSlot);

    /**
     * Every primitive argument is always sent, for example actionBy=false. from and to are sent
     * exactly as the caller builds them, apart from URL encoding, and a null string omits that
     * parameter.
     */
    @GET("deviceShifts/allTransactions")
    Single<List<DeviceShift>> getDeviceShifts(@Query("userId") long userId,
                                           @Query("deviceId") long deviceId,
                                           @Query("actionBy") boolean actionBy,
                                           @Query("old") boolean old,
                                           @Query("from") String from,
                                           @Query("to") String to);

    /**
     * Each List query repeats its name once per element, so transactionTypes ["A","B"] produces
     * transactionType=A&transactionType=B; an empty list adds nothing and a null list omits the
     * parameter.
     */
    @GET("pointsTransactions/allTransactions")
    Single<List<PointsTransaction>> getPointsTransactions(@Query("userId") long userId,
                                                       @Query("deviceId") long deviceId,
                                                       @Query("actionBy") boolean actionBy,
                                                       @Query("from") String from,
                                                       @Query("to") String to,
                                                       @Query("transactionType") List<String> transactionTypes,
                                                       @Query("transactionPurpose") List<String> transactionPurposes);

    // Attributes
    @GET("attributes/computed")
    Single<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId,
                                               @Query("userId") long userId,
                                               @Query("groupId") long groupId,
                                               @Query("all") boolean all,
                                               @Query("refresh") boolean refresh);

    /**
     * Mixes channels: key and filterRandomReading are query parameters, while the readings list is
     * the body. The reply is parsed into a DeviceFuelReadingAttributeValue.
     */
    @PUT("android/calculateFuelReadings")
    Single<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String key,
                                                               @Query("filterRandomReading") boolean filterRandomReading,
                                                               @Body List<DeviceFuelReading> fuelReadings);

    /**
     * deviceId goes in the query, not the path, and the attribute object is the body; the updated
     * Device is emitted.
     */
    @PUT("android/updateFuelReadingsAttribute")
    Single<Device> updateFuelReadingsAttribute(@Query("deviceId") long deviceId,
                                            @Body DeviceFuelReadingsAttribute fuelReadingsAttribute);

    // Geofencing
    @GET("geofences")
    Single<List<Geofence>> getGeofences(@Query("deviceId") long deviceId,
                                     @Query("userId") long userId,
                                     @Query("groupId") long groupId,
                                     @Query("all") boolean all,
                                     @Query("refresh") boolean refresh);

    /**
     * The created geofence returned by the server is emitted.
     */
    @POST("geofences")
    Single<Geofence> addGeofence(@Body Geofence geofence);

    /**
     * Same path-plus-body update pattern as users and devices; the id is not checked against the
     * body.
     */
    @PUT("geofences/{id}")
    Single<Geofence> updateGeofence(@Path("id") long id, @Body Geofence geofence);

    /**
     * Response<Void> reports success through its status code only.
     */
    @DELETE("geofences/{id}")
    Single<Response<Void>> deleteGeofence(@Path("id") long id);

    // Drivers
    @GET("drivers")
    Single<List<Driver>> getDrivers(@Query("deviceId") long deviceId,
                                 @Query("userId") long userId,
                                 @Query("groupId") long groupId,
                                 @Query("all") boolean all,
                                 @Query("refresh") boolean refresh);

    /**
     * Returns the server's version of the created driver.
     */
    @POST("drivers")
    Single<Driver> addDriver(@Body Driver driver);

    /**
     * id fills the path while the driver object is the body.
     */
    @PUT("drivers/{id}")
    Single<Driver> updateDriver(@Path("id") long id, @Body Driver driver);

    // Notifications
    @GET("notifications")
    Single<List<Notification>> getNotifications(@Query("deviceId") long deviceId,
                                             @Query("userId") long userId,
                                             @Query("groupId") long groupId,
                                             @Query("all") boolean all,
                                             @Query("refresh") boolean refresh);

    /**
     * The created notification returned by the server is emitted.
     */
    @POST("notifications")
    Single<Notification> addNotification(@Body Notification notification);

    /**
     * Sends the full notification as the body, with the id in the path.
     */
    @PUT("notifications/{id}")
    Single<Notification> updateNotification(@Path("id") long id, @Body Notification notification);

    /**
     * The caller checks the Response status to confirm the removal.
     */
    @DELETE("notifications/{id}")
    Single<Response<Void>> deleteNotification(@Path("id") long id);

    // Notifications
    @GET("notifications/types")
    Single<List<Typed>> getNotificationTypes();

    // Commands
    @GET("commands")
    Single<List<Command>> getCommands(@Query("deviceId") long deviceId,
                                   @Query("userId") long userId,
                                   @Query("groupId") long groupId,
                                   @Query("all") boolean all,
                                   @Query("refresh") boolean refresh);

    /**
     * Shares the commands/send path with sendCommand below; the GET lists commands for the device
     * and the POST sends one.
     */
    @GET("commands/send")
    Single<List<Command>> getCommandsToSend(@Query("deviceId") long deviceId);

    /**
     * The command is the POST body, and the server's returned Command is emitted.
     */
    @POST("commands/send")
    Single<Command> sendCommand(@Body Command command);

    // Groups
    @GET("groups")
    Single<List<Group>> getGroups(@Query("all") boolean all,
                               @Query("userId") long userId);

    /**
     * The created group returned by the server is emitted.
     */
    @POST("groups")
    Single<Group> addGroup(@Body Group group);

    /**
     * id fills the path while the group is the body; both are sent as given.
     */
    @PUT("groups/{id}")
    Single<Group> updateGroup(@Path("id") long id, @Body Group group);

    /**
     * Like the other removals, success is read from the Response status.
     */
    @DELETE("groups/{id}")
    Single<Response<Void>> deleteGroup(@Path("id") long id);

    // Permissions
    @POST("permissions")
    Single<Response<Void>> addPermissions(@Body LinkedHashMap<String, Long> permissions);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    Single<Response<Void>> removePermissions(@Body LinkedHashMap<String, Long> permissions);

    // Calendars
    @GET("calendars")
    Single<List<Calendar>> getCalendars(@Query("all") boolean all,
                                     @Query("userId") long userId);

    // App Info
    @GET("android/updateInfo")
    Single<AppInfo> getAppUpdateInfo(@Query("name") String name,
                                  @Query("packageName") String packageName);

    // Server Extensions
    @GET("server/supportedPorts")
    Single<List<ModelWithPort>> getSupportedPorts();

    /**
     * Takes no arguments; the reply is parsed into one Server.
     */
    @GET("server")
    Single<Server> getServer();

    /**
     * The whole Server object is the body, and the server's stored version is emitted.
     */
    @PUT("server")
    Single<Server> updateServer(@Body Server server);

    // Live share
    @PUT("android/getDevicesLocationShareLink")
    Single<LiveLocationShareResponse> getLiveLocationShareLink(@Body LiveLocationShareRequest locationShareRequest);

    // Media
    @Multipart
    @POST("users/updateProfileImage")
    Single<User> updateProfileImage(@Part MultipartBody.Part profileImage);

    @Multipart
    @POST("vendors/uploadVendorImage")
    Single<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType,
                                               @Query("userId") long userId,
                                               @Part MultipartBody.Part vendorImage);

    /**
     * The Accept header is fixed here, unlike the report methods, which take it as an argument.
     * ids repeats per element, so [10, 11] becomes id=10&id=11.
     */
    @GET("positions")
    @Headers("Accept: application/json")
    Single<List<Position>> getPositions(@Query("deviceId") long deviceId,
                                     @Query("id") List<Long> ids,
                                     @Query("from") String from,
                                     @Query("to") String to);

    /**
     * pieChartOnly, app and appVersion are query values next to the path id, and appVersion is
     * sent as its decimal digits.
     */
    @GET("users/{id}/userDevicesState")
    Single<UserDevicesState> getUserDevicesState(@Path("id") long id,
                                              @Query("pieChartOnly") boolean pieChartOnly,
                                              @Query("app") String app,
                                              @Query("appVersion") long appVersion);
}
