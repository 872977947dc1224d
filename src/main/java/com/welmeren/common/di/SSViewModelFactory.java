package com.welmeren.common.di;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.di.component.SSActivityComponent;

import di.AppComponent2;

import viewmodel.BaseViewModel;

/**
 * Creates a view model with its no-argument constructor and has the screen's component fill its
 * fields before anyone reads it.
 */
public class SSViewModelFactory implements ViewModelProvider.Factory {

    /** A view model that the screen's component injects. */
    public interface Injectable {
        void inject(SSActivityComponent component);
    }

    private final Object component;

    public SSViewModelFactory(Object component) {
        this.component = component;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        T model;
        try {
            model = modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
        }
        if (model instanceof BaseViewModel) {
            ((BaseViewModel) model).inject((AppComponent2) component);
        } else if (model instanceof Injectable) {
            ((Injectable) model).inject((SSActivityComponent) component);
        }
        return model;
    }
}
