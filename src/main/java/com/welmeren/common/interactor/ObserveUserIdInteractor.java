package com.welmeren.common.interactor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

/**
 * The stored user id as LiveData.
 */
public class ObserveUserIdInteractor {
    private final SharedPrefDataSource sharedPrefDataSource;

    public ObserveUserIdInteractor(SharedPrefDataSource sharedPrefDataSource) {
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * A new LiveData on each call, holding the id stored now (null when signed out).
     */
    public LiveData<String> observe(boolean distinct) {
        return new MutableLiveData<>(sharedPrefDataSource.getUserId());
    }
}
