package com.welmeren.common.interactor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

/**
 * The stored user id as LiveData: set at once, and again whenever the stored id changes.
 */
public class ObserveUserIdInteractor {
    private final SharedPrefDataSource sharedPrefDataSource;

    public ObserveUserIdInteractor(SharedPrefDataSource sharedPrefDataSource) {
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /**
     * With distinct, an unchanged id is not posted again.
     */
    public LiveData<String> observe(boolean distinct) {
        MutableLiveData<String> userId = new MutableLiveData<>(sharedPrefDataSource.getUserId());
        sharedPrefDataSource.observeUserId().subscribe(id -> {
            if (!distinct || !id.equals(userId.getValue())) {
                userId.postValue(id);
            }
        }, Throwable::printStackTrace);
        return userId;
    }
}
