package targets;

import com.welmeren.common.auth.AuthComponent;

import app.prefs.AccountDataSource;

import di.AppComponent2;

import viewmodel.BaseViewModel;

/**
 * What the auth component injects for the auth configuration: the same members as the auth view
 * model, plus its own account data source.
 */
public class AuthTarget extends BaseViewModel {

    /** Set by AuthTargetInjector, apart from the base class's member of the same type. */
    public AccountDataSource authAccountDataSource;

    @Override
    public void inject(AppComponent2 component) {
        ((AuthComponent) component).injectAuthConfig(this);
    }
}
