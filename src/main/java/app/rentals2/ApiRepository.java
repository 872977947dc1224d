package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.LiveEventsRepository;

/**
 * The live events list of the catalogue.
 */
public class ApiRepository extends LiveEventsRepository {

    public ApiRepository(APIDataSource apiDataSource) {
        super(apiDataSource);
    }
}
