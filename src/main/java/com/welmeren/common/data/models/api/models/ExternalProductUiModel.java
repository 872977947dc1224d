package com.welmeren.common.data.models.api.models;


/**
 * Buy-product button of a show: whether to show it, where it leads and the price.
 */
public class ExternalProductUiModel {

    private Boolean showBuyProductButton;
    private String url;
    private String price;

    public ExternalProductUiModel() {
    }

    public ExternalProductUiModel(Boolean showBuyProductButton, String url, String price) {
        this.showBuyProductButton = showBuyProductButton;
        this.url = url;
        this.price = price;
    }

    public Boolean getShowBuyProductButton() {
        return showBuyProductButton;
    }

    public String getUrl() {
        return url;
    }

    public String getPrice() {
        return price;
    }
}
