package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import com.welmeren.common.utils.ResourceProvider;

import app.rentals2.SeriesRepository;

import uc.b_2;

import vd.a_2;

/**
 * Abstract. Despite the factory's name, the static method returns a SeriesRepository from
 * DataModule.apiSession.
 */
public abstract class ApiSessionFactory implements a_2<SeriesRepository> {
    public static SeriesRepository provideApiSession(DataModule instance, APIDataSource APIDataSource, ResourceProvider resourceProvider) {
        return b_2.d(instance.apiSession(APIDataSource, resourceProvider));
    }
}
