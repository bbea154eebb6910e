package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Device;
import in.norvano.android.gpstracker.mvp.model.DeviceCumPosition;
import in.norvano.android.gpstracker.mvp.model.SearchQuery;
import io.reactivex.Single;

import java.util.List;

/**
 * Repository of device lists: the devices of a user narrowed by ids or unique ids (GET devices),
 * their devices with last positions (PUT devices/deviceCumPositions) and the text search (PUT
 * android/searchDevice). The filters are stored until the next request; the sort field and order
 * are sent as the creation time window.
 */
public class DeviceSearchRepository {
    private final ApiService apiService;

    private boolean privileged;

    private long userId;

    private List<Long> deviceIds;

    private List<String> uniqueIds;

    private String sortField;

    private String sortOrder;

    public DeviceSearchRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setPrivileged(boolean privileged) {
        this.privileged = privileged;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceIds(List<Long> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setUniqueIds(List<String> uniqueIds) {
        this.uniqueIds = uniqueIds;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Single<List<Device>> devices() {
        return apiService.getDevices(privileged, userId, deviceIds, uniqueIds, sortField, sortOrder);
    }

    public Single<List<DeviceCumPosition>> positions() {
        return apiService.getDeviceCumPositions(deviceIds);
    }

    public Single<List<Device>> search(SearchQuery query) {
        return apiService.searchDevices(query);
    }
}
