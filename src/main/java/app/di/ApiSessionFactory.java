/*
 * Static factory for the SeriesRepository: it forwards the API source and resources to
 * DataModule.apiSession and throws NullPointerException if that returns null.
 */
package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import com.welmeren.common.utils.ResourceProvider;

import app.rentals2.SeriesRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ApiSessionFactory implements Provider<SeriesRepository> {
    public static SeriesRepository provideApiSession(DataModule instance, APIDataSource APIDataSource, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(instance.apiSession(APIDataSource, resourceProvider));
    }
}
