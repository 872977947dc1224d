package app.rentals2;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.repositories.SearchRepository;

/**
 * Catalogue search: the rows of results for a query.
 */
public class AccountRepository extends SearchRepository {

    public AccountRepository(APIDataSource apiDataSource) {
        super(apiDataSource);
    }
}
