package permission;

import com.welmeren.presentation.permissions.PermissionsRequestActivity;

import di.AppComponent2;

/**
 * Injects the permission prompt screen and its view model (built by DaggerPermissionsComponent).
 */
public interface PermissionsComponent extends AppComponent2 {
    void inject(PermissionsRequestActivity activity);

    void inject(PermissionPresenter presenter);
}
