package injectors;

import base.MembersInjectors;

/**
 * Sets the injected fields of BaseViewModel under the name the startup component calls it.
 */
public final class BaseViewModelInjector extends MembersInjectors {
    private BaseViewModelInjector() {
    }
}
