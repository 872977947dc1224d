package app.rentals2;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.ExternalProductDataSource;
import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;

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

    /**
     * The buy button of the product at productUrl: shown when the shop names a price; none for a
     * show or programme without an address.
     */
    public Observable<ExternalProductUiModel> getProduct(String productUrl) {
        if (TextUtils.isEmpty(productUrl)) {
            return Observable.just(new ExternalProductUiModel(false, null, null));
        }
        return getProductInfo(productUrl).map(info -> {
            String price = info.getData() != null ? info.getData().getPrice() : null;
            return new ExternalProductUiModel(!TextUtils.isEmpty(price), productUrl, price);
        });
    }
}
