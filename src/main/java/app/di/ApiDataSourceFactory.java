package app.di;

import com.welmeren.common.data.datasources.APIDataSource;

import app.rentals2.ApiRepository;

import uc.b_2;

import vd.a_2;

/**
 * Despite its name, yields an ApiRepository through DataModule.apiRepository.
 */
public abstract class ApiDataSourceFactory implements a_2<ApiRepository> {
    public static ApiRepository provideApiDataSource(DataModule instance, APIDataSource APIDataSource) {
        return b_2.d(instance.apiRepository(APIDataSource));
    }
}
