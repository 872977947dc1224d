package app.rentals2;

import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse;

import io.reactivex.Observable;

/**
 * Products sold outside the app (the player's "buy" overlay): their details by address.
 */
public class AuthClient {

    private final ExternalProductDataSource externalProductDataSource;

    public AuthClient(ExternalProductDataSource externalProductDataSource) {
        this.externalProductDataSource = externalProductDataSource;
    }

    public Observable<ExternalProductInfoResponse> getProductInfo(String productUrl) {
        return externalProductDataSource.getExternalProductInfo(productUrl);
    }
}
