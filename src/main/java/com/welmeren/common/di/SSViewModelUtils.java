package com.welmeren.common.di;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The one way the screens get their view models: the owner's store keeps one instance per class,
 * created and injected by SSViewModelFactory from the screen's component the first time. The other
 * helper names (ComponentRegistry, ViewModelCreator, ViewModelUtils, ViewModelFactory) extend this.
 */
public class SSViewModelUtils {
    protected SSViewModelUtils() {
    }

    public static <T extends ViewModel> T getViewModel(Class<T> modelClass, Object component, ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new SSViewModelFactory(component)).get(modelClass);
    }

    public static <T extends ViewModel> T obtainViewModel(Class<T> modelClass, Object component, ViewModelStoreOwner owner) {
        return getViewModel(modelClass, component, owner);
    }

    public static <T extends ViewModel> T get(Class<T> modelClass, Object component, ViewModelStoreOwner owner) {
        return getViewModel(modelClass, component, owner);
    }

    public static <T extends ViewModel> T create(Class<T> modelClass, Object component, ViewModelStoreOwner owner) {
        return getViewModel(modelClass, component, owner);
    }

    /** The activity's instance, shared by the activity and all its fragments. */
    public static <T extends ViewModel> T getActivityViewModel(Class<T> modelClass, Object component, FragmentActivity activity) {
        return getViewModel(modelClass, component, activity);
    }
}
