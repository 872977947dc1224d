package permission;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import di.AppComponent2;

import viewmodel.BaseViewModel;

/**
 * The permission prompt screen's view model: its texts and the record of which permissions were
 * already asked for.
 */
public class PermissionPresenter extends BaseViewModel {

    private PermissionsComponent component;

    @Override
    public void inject(AppComponent2 component) {
        ((PermissionsComponent) component).inject(this);
    }

    /** The component the screen was built with (kept for what the screen asks later). */
    public void attachComponent(PermissionsComponent component) {
        this.component = component;
    }

    public PermissionsComponent getComponent() {
        return component;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public AppPreferences getUserPreferences() {
        return appPreferences;
    }
}
