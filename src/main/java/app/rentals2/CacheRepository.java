package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.ResumePlayRepository;

/**
 * The items the user has started watching ("continue watching"), kept for the screens that show
 * progress.
 */
public class CacheRepository extends ResumePlayRepository {

    public CacheRepository(APIDataSource apiDataSource, String region) {
        super(apiDataSource, region);
    }
}
