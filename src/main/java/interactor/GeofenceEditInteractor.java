package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Geofence;
import io.reactivex.Single;
import retrofit2.Response;

/**
 * Creates, updates and deletes a geofence (POST geofences, PUT and DELETE geofences/{id}).
 * The geofence is stored until the next request.
 */
public class GeofenceEditInteractor {
    private final ApiService apiService;

    private Geofence geofence;

    public GeofenceEditInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    public Single<Geofence> createGeofence() {
        return apiService.addGeofence(geofence);
    }

    public Single<Geofence> updateGeofence() {
        return apiService.updateGeofence(geofence);
    }

    public Single<Response<Void>> deleteGeofence() {
        return apiService.deleteGeofence(geofence);
    }
}
