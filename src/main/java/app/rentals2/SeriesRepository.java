package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Series with their seasons and related sections (the series repository of the catalogue).
 */
public class SeriesRepository extends com.welmeren.common.data.repositories.SeriesRepository {

    public SeriesRepository(APIDataSource apiDataSource, ResourceProvider resourceProvider) {
        super(apiDataSource, resourceProvider);
    }
}
