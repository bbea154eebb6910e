package interactor;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Driver;
import io.reactivex.Single;

/**
 * Creates and updates a driver (POST drivers, PUT drivers/{id}).
 * The driver is stored until the next request.
 */
public class DriverEditInteractor {
    private final ApiService apiService;

    private Driver driver;

    public DriverEditInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public Single<Driver> createDriver() {
        return apiService.addDriver(driver);
    }

    public Single<Driver> updateDriver() {
        return apiService.updateDriver(driver);
    }
}
