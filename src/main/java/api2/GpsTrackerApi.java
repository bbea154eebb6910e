package api2;

import ef.r_2;

import fb.i_2;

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

public interface GpsTrackerApi {
    // Users
    @FormUrlEncoded
    @POST("session")
    i_2<User> login(@Field("username") String username,
                    @Field("password") String password,
                    @Query("app") String app);

    /**
     * userType is written into the query with its string conversion, so renaming a USER_TYPE
     * constant changes the request the server receives. Primitive long and boolean query
     * parameters can never be null, so they are always sent, even as 0 or false.
     */
    @GET("users")
    i_2<List<User>> getUsers(@Query("userId") long userId,
                             @Query("userType") USER_TYPE userType);

    /**
     * The same User type is used as the body here and as the result, so fields added to User are
     * serialized into this request as well.
     */
    @POST("users")
    i_2<User> addUser(@Body User user);

    @PUT("users/{id}")
    i_2<User> updateUser(@Path("id") long id, @Body User user);

    @DELETE("users/{id}")
    i_2<r_2<Void>> deleteUser(@Path("id") long id);

    @PUT("users/{id}/resetOwnPassword")
    i_2<User> resetOwnPassword(@Path("id") long id, @Body ResetOwnPasswordData resetOwnPasswordData);

    @PUT("android/searchUser")
    i_2<List<User>> searchUsers(@Body SearchQuery searchQuery);

    @GET("users/{id}/getUserManager")
    i_2<User> getUserManager(@Path("id") long id);

    @GET("users/{id}/generatePublicApiKey")
    i_2<PublicAPIToken> generatePublicApiKey(@Path("id") long id);

    @PUT("users/{id}/updateFcmToken")
    i_2<User> updateUserFcmToken(@Path("id") long id, @Body FcmTokenUpdateData fcmTokenUpdateData);

    @PUT("android/logoutWithData")
    i_2<r_2<Void>> logoutWithData(@Body LogoutData logoutData);

    @PUT("users/extendUserExpirationTime")
    i_2<User> extendUserExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    @PUT("users/updateExpirationTime")
    i_2<User> updateUserExpirationTime(@Body ExpirationRequest expirationRequest);

    @GET("users/{id}/totalDevicesCount")
    i_2<Long> getTotalDevicesCount(@Path("id") long id);

    @GET("users/{id}/supportNumber")
    i_2<String> getUserSupportNumber(@Path("id") long id);

    @PUT("users/updateUserPoints")
    i_2<User> updateUserPoints(@Body PointsRequest pointsRequest);

    // Vendors
    @PUT("vendors/getVendorDetails")
    i_2<VendorPublicDetails> getVendorDetails(@Body VendorWhiteRequest request);

    @GET("vendors/getVendorDetailsByCode")
    i_2<VendorPublicDetails> getVendorDetailsByCode(@Query("code") String code);

    // Devices
    @GET("devices")
    i_2<List<Device>> getDevices(@Query("all") boolean all,
                                 @Query("userId") long userId,
                                 @Query("id") List<Long> deviceIds,
                                 @Query("uniqueId") List<String> uniqueIds,
                                 @Query("fromCreationTime") String fromCreationTime,
                                 @Query("toCreationTime") String toCreationTime);

    @PUT("android/searchDevice")
    i_2<List<Device>> searchDevices(@Body SearchQuery searchQuery);

    /**
     * time is a primitive long and is always sent, so 0 reaches the server as time=0 rather than
     * being left out.
     */
    @GET("devices/{id}/deviceLastPosition")
    i_2<Position> getDeviceLastPosition(@Path("id") long id,
                                        @Query("time") long time,
                                        @Query("firstFetch") boolean firstFetch);

    /**
     * This is a GET even though the path names a deletion. Any layer that replays or caches GET
     * requests could trigger it again.
     */
    @GET("devices/{id}/deleteAllPositionsAndEvents")
    i_2<Device> deleteAllPositionsAndEvents(@Path("id") long id);

    /**
     * The device IDs go in a PUT body instead of repeated query parameters. This keeps long lists
     * out of the URL.
     */
    @PUT("devices/deviceCumPositions")
    i_2<List<DeviceCumPosition>> getDeviceCumPositions(@Body List<Long> deviceIds);

    @GET("android/deviceUsers")
    i_2<List<User>> getDeviceUsers(@Query("deviceId") long deviceId);

    @POST("devices")
    i_2<Device> addDevice(@Body Device device);

    @PUT("devices/{id}")
    i_2<Device> updateDevice(@Path("id") long id, @Body Device device);

    @DELETE("devices/{id}")
    i_2<r_2<Void>> deleteDevice(@Path("id") long id);

    @PUT("android/deviceUpdateAttributesByEndUser")
    i_2<Device> updateDeviceAttributesByEndUser(@Body DeviceGenericAttributeUpdates genericAttributeUpdates);

    @PUT("devices/{id}/parkingMode")
    i_2<Device> setParkingMode(@Path("id") long id, @Query("enable") boolean enable);

    @PUT("devices/extendDeviceExpirationTime")
    i_2<Device> extendDeviceExpirationTime(@Body ExpirationExtendRequest expirationRequest);

    @PUT("devices/changeDeviceOwner")
    i_2<Device> changeDeviceOwner(@Body ChangeDeviceOwner request);

    @PUT("devices/{id}/accumulators")
    i_2<r_2<Void>> updateDeviceAccumulators(@Path("id") long id,
                                            @Body DeviceAccumulators deviceAccumulators);

    // FCM
    @PUT("android/fcmSwitchData")
    i_2<r_2<Void>> updateFcmSwitchData(@Body FcmSwitchData fcmSwitchData);

    // Positions
    @GET("reports/positions")
    i_2<r_2<List<Position>>> getPositionsReport(@Header("Accept") String mediaType,
                                                @Query("deviceId") List<Long> deviceId,
                                                @Query("groupId") List<Long> groupId,
                                                @Query("mail") boolean mail,
                                                @Query("from") String from,
                                                @Query("to") String to);

    // Route
    @GET("reports/route")
    i_2<r_2<List<Position>>> getRouteReport(@Header("Accept") String mediaType,
                                            @Query("deviceId") List<Long> deviceId,
                                            @Query("groupId") List<Long> groupId,
                                            @Query("mail") boolean mail,
                                            @Query("from") String from,
                                            @Query("to") String to);

    // Route With Stops
    @GET("reports/routeWithStops")
    i_2<RouteDetails> getRouteWithStops(@Query("deviceId") long deviceId,
                                        @Query("from") String from,
                                        @Query("to") String to);

    // Events
    @GET("reports/events")
    i_2<r_2<List<Event>>> getEventsReport(@Header("Accept") String mediaType,
                                          @Query("deviceId") List<Long> deviceId,
                                          @Query("groupId") List<Long> groupId,
                                          @Query("type") List<String> eventType,
                                          @Query("mail") boolean mail,
                                          @Query("from") String from,
                                          @Query("to") String to);

    // Trips
    @GET("reports/trips")
    i_2<r_2<List<TripReport>>> getTripsReport(@Header("Accept") String mediaType,
                                              @Query("deviceId") List<Long> deviceId,
                                              @Query("groupId") List<Long> groupId,
                                              @Query("mail") boolean mail,
                                              @Query("from") String from,
                                              @Query("to") String to);

    // Stops
    @GET("reports/stops")
    i_2<r_2<List<StopReport>>> getStopsReport(@Header("Accept") String mediaType,
                                              @Query("deviceId") List<Long> deviceId,
                                              @Query("groupId") List<Long> groupId,
                                              @Query("mail") boolean mail,
                                              @Query("from") String from,
                                              @Query("to") String to);

    // Summary
    @GET("reports/summary")
    i_2<r_2<List<SummaryReport>>> getSummaryReport(@Header("Accept") String mediaType,
                                                   @Query("deviceId") List<Long> deviceId,
                                                   @Query("groupId") List<Long> groupId,
                                                   @Query("mail") boolean mail,
                                                   @Query("from") String from,
                                                   @Query("to") String to,
                                                   @Query("timeSlot") String timeSlot);

    // Device Base Report
    @GET("reports/deviceBaseReport")
    i_2<r_2<List<DeviceBaseReport>>> getDeviceBaseReport(@Header("Accept") String mediaType,
                                                         @Query("userId") long userId,
                                                         @Query("mail") boolean mail,
                                                         @Query("all") boolean all,
                                                         @Query("from") String from,
                                                         @Query("to") String to);

    // Users And Devices
    @GET("reports/usersAndDevicesBasic")
    i_2<r_2<List<UserAndDeviceBaseReport>>> getUsersAndDevicesBasicReport(@Header("Accept") String mediaType,
                                                                          @Query("userId") long userId,
                                                                          @Query("mail") boolean mail,
                                                                          @Query("all") boolean all,
                                                                          @Query("from") String from,
                                                                          @Query("to") String to);

    // AC Duration
    @GET("reports/acDuration")
    i_2<r_2<List<AcDurationReport>>> getAcDurationReport(@Header("Accept") String mediaType,
                                                         @Query("deviceId") List<Long> deviceId,
                                                         @Query("groupId") List<Long> groupId,
                                                         @Query("mail") boolean mail,
                                                         @Query("from") String from,
                                                         @Query("to") String to,
                                                         @Query("timeSlot") String timeSlot);

    // Ignition Duration
    @GET("reports/ignitionDuration")
    i_2<r_2<List<IgnitionDurationReport>>> getIgnitionDurationReport(@Header("Accept") String mediaType,
                                                                     @Query("deviceId") List<Long> deviceId,
                                                                     @Query("groupId") List<Long> groupId,
                                                                     @Query("mail") boolean mail,
                                                                     @Query("from") String from,
                                                                     @Query("to") String to,
                                                                     @Query("timeSlot") String timeSlot);

    /**
     * deviceId is a primitive and is always present, so a caller that wants no device filter still
     * has to pass some number. How the server reads 0 is not visible from this interface.
     */
    @GET("deviceShifts/allTransactions")
    i_2<List<DeviceShift>> getDeviceShifts(@Query("userId") long userId,
                                           @Query("deviceId") long deviceId,
                                           @Query("actionBy") boolean actionBy,
                                           @Query("old") boolean old,
                                           @Query("from") String from,
                                           @Query("to") String to);

    /**
     * transactionType and transactionPurpose repeat once per list element. A null list omits the
     * filter entirely.
     */
    @GET("pointsTransactions/allTransactions")
    i_2<List<PointsTransaction>> getPointsTransactions(@Query("userId") long userId,
                                                       @Query("deviceId") long deviceId,
                                                       @Query("actionBy") boolean actionBy,
                                                       @Query("from") String from,
                                                       @Query("to") String to,
                                                       @Query("transactionType") List<String> transactionTypes,
                                                       @Query("transactionPurpose") List<String> transactionPurposes);

    // Attributes
    @GET("attributes/computed")
    i_2<List<Attribute>> getComputedAttributes(@Query("deviceId") long deviceId,
                                               @Query("userId") long userId,
                                               @Query("groupId") long groupId,
                                               @Query("all") boolean all,
                                               @Query("refresh") boolean refresh);

    /**
     * key and filterRandomReading go in the query while the readings go in the body. Both parts
     * are needed, and an empty list still sends the query parameters.
     */
    @PUT("android/calculateFuelReadings")
    i_2<DeviceFuelReadingAttributeValue> calculateFuelReadings(@Query("key") String key,
                                                               @Query("filterRandomReading") boolean filterRandomReading,
                                                               @Body List<DeviceFuelReading> fuelReadings);

    @PUT("android/updateFuelReadingsAttribute")
    i_2<Device> updateFuelReadingsAttribute(@Query("deviceId") long deviceId,
                                            @Body DeviceFuelReadingsAttribute fuelReadingsAttribute);

    // Geofencing
    @GET("geofences")
    i_2<List<Geofence>> getGeofences(@Query("deviceId") long deviceId,
                                     @Query("userId") long userId,
                                     @Query("groupId") long groupId,
                                     @Query("all") boolean all,
                                     @Query("refresh") boolean refresh);

    /**
     * The Geofence, Driver, Notification and Group add and update calls all follow one pattern.
     * The object goes in the body, and the update also carries the ID in the path, so the path ID
     * and any ID inside the body can differ.
     */
    @POST("geofences")
    i_2<Geofence> addGeofence(@Body Geofence geofence);

    @PUT("geofences/{id}")
    i_2<Geofence> updateGeofence(@Path("id") long id, @Body Geofence geofence);

    @DELETE("geofences/{id}")
    i_2<r_2<Void>> deleteGeofence(@Path("id") long id);

    // Drivers
    @GET("drivers")
    i_2<List<Driver>> getDrivers(@Query("deviceId") long deviceId,
                                 @Query("userId") long userId,
                                 @Query("groupId") long groupId,
                                 @Query("all") boolean all,
                                 @Query("refresh") boolean refresh);

    @POST("drivers")
    i_2<Driver> addDriver(@Body Driver driver);

    @PUT("drivers/{id}")
    i_2<Driver> updateDriver(@Path("id") long id, @Body Driver driver);

    // Notifications
    @GET("notifications")
    i_2<List<Notification>> getNotifications(@Query("deviceId") long deviceId,
                                             @Query("userId") long userId,
                                             @Query("groupId") long groupId,
                                             @Query("all") boolean all,
                                             @Query("refresh") boolean refresh);

    @POST("notifications")
    i_2<Notification> addNotification(@Body Notification notification);

    @PUT("notifications/{id}")
    i_2<Notification> updateNotification(@Path("id") long id, @Body Notification notification);

    @DELETE("notifications/{id}")
    i_2<r_2<Void>> deleteNotification(@Path("id") long id);

    // Notifications
    @GET("notifications/types")
    i_2<List<Typed>> getNotificationTypes();

    // Commands
    @GET("commands")
    i_2<List<Command>> getCommands(@Query("deviceId") long deviceId,
                                   @Query("userId") long userId,
                                   @Query("groupId") long groupId,
                                   @Query("all") boolean all,
                                   @Query("refresh") boolean refresh);

    /**
     * The path "commands/send" is shared by a GET that lists commands and a POST that sends one.
     * Only the HTTP method separates them.
     */
    @GET("commands/send")
    i_2<List<Command>> getCommandsToSend(@Query("deviceId") long deviceId);

    @POST("commands/send")
    i_2<Command> sendCommand(@Body Command command);

    // Groups
    @GET("groups")
    i_2<List<Group>> getGroups(@Query("all") boolean all,
                               @Query("userId") long userId);

    @POST("groups")
    i_2<Group> addGroup(@Body Group group);

    @PUT("groups/{id}")
    i_2<Group> updateGroup(@Path("id") long id, @Body Group group);

    /**
     * The group deletion, like the other deletions, sends no body. Only the path ID selects the
     * record.
     */
    @DELETE("groups/{id}")
    i_2<r_2<Void>> deleteGroup(@Path("id") long id);

    // Permissions
    @POST("permissions")
    i_2<r_2<Void>> addPermissions(@Body LinkedHashMap<String, Long> permissions);

    @HTTP(method = "DELETE", path = "permissions", hasBody = true)
    i_2<r_2<Void>> removePermissions(@Body LinkedHashMap<String, Long> permissions);

    // Calendars
    @GET("calendars")
    i_2<List<Calendar>> getCalendars(@Query("all") boolean all,
                                     @Query("userId") long userId);

    // App Info
    @GET("android/updateInfo")
    i_2<AppInfo> getAppUpdateInfo(@Query("name") String name,
                                  @Query("packageName") String packageName);

    // Server Extensions
    @GET("server/supportedPorts")
    i_2<List<ModelWithPort>> getSupportedPorts();

    @GET("server")
    i_2<Server> getServer();

    /**
     * The whole Server object is sent as the body. Fields left unset on it are serialized with
     * their default values.
     */
    @PUT("server")
    i_2<Server> updateServer(@Body Server server);

    // Live share
    @PUT("android/getDevicesLocationShareLink")
    i_2<LiveLocationShareResponse> getLiveLocationShareLink(@Body LiveLocationShareRequest locationShareRequest);

    // Media
    @Multipart
    @POST("users/updateProfileImage")
    i_2<User> updateProfileImage(@Part MultipartBody.Part profileImage);

    @Multipart
    @POST("vendors/uploadVendorImage")
    i_2<VendorPublicDetails> uploadVendorImage(@Query("imageType") VENDOR_IMAGE_TYPE imageType,
                                               @Query("userId") long userId,
                                               @Part MultipartBody.Part vendorImage);

    @GET("positions")
    @Headers("Accept: application/json")
    i_2<List<Position>> getPositions(@Query("deviceId") long deviceId,
                                     @Query("id") List<Long> ids,
                                     @Query("from") String from,
                                     @Query("to") String to);

    /**
     * app and appVersion are query parameters. appVersion is a primitive long and is always sent,
     * while a null app is omitted.
     */
    @GET("users/{id}/userDevicesState")
    i_2<UserDevicesState> getUserDevicesState(@Path("id") long id,
                                              @Query("pieChartOnly") boolean pieChartOnly,
                                              @Query("app") String app,
                                              @Query("appVersion") long appVersion);
}
