package repository;

import api.ApiService;
import in.norvano.android.gpstracker.mvp.model.Permission;
import io.reactivex.Single;
import retrofit2.Response;

/**
 * Repository of links between an owner and a property: attach sends POST permissions and detach
 * DELETE permissions, both with the held permission's id map.
 */
public class PermissionRepository {
    private final ApiService apiService;

    private Permission permission;

    public PermissionRepository(ApiService apiService) {
        this.apiService = apiService;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public Single<Response<Void>> attach() {
        return apiService.updateOrdering(permission.getData());
    }

    public Single<Response<Void>> detach() {
        return apiService.updateGroupOrder(permission.getData());
    }
}
