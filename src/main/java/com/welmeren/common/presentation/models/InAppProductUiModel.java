/*
 * Holds the store data and card texts of one product, filled field by field through the builder.
 * Three getters read the same SKU field under different names, and the three label getters turn
 * null texts into empty strings so a card can show them directly.
 */
package com.welmeren.common.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One store product offered on the subscribe screen: its SKU and price, and the texts of its card
 * (pack name, bullets, subscribe texts, disclaimer).
 */
public class InAppProductUiModel {

    private String skuId;
    private String price;
    private String packName;
    private String disclaimer;
    private String subscribeButton;
    private String subscribeText;
    private String subscribeText2;
    /**
     * Starts empty and the builder maps null to a new list, so getBullets never returns null.
     */
    private List<String> bullets = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public String getSkuId() { return skuId; }
    /**
     * Aliases of getSkuId: this and getProductId return the same field.
     */
    public String getSku() { return skuId; }
    public String getProductId() { return skuId; }
    public String getPrice() { return price; }
    public String getPackName() { return packName; }
    public String getDisclaimer() { return disclaimer; }
    public String getSubscribeButton() { return subscribeButton; }
    public List<String> getBullets() { return bullets; }

    /**
     * The card's title: the pack name.
     */
    public String getFirstLabel() { return packName != null ? packName : ""; }

    /**
     * The first subscribe text, empty when it is missing.
     */
    public String getSecondLabel() { return subscribeText != null ? subscribeText : ""; }

    /**
     * Never null; empty when the product has no second subscribe text.
     */
    public String getThirdLabel() { return subscribeText2 != null ? subscribeText2 : ""; }

    public static class Builder {
        /**
         * The builder fills this one instance and build returns it itself, so calling build twice
         * gives the same object and builder calls made after build still change it.
         */
        private final InAppProductUiModel p = new InAppProductUiModel();

        public Builder skuId(String v) { p.skuId = v; return this; }
        public Builder price(String v) { p.price = v; return this; }
        public Builder packName(String v) { p.packName = v; return this; }
        public Builder disclaimer(String v) { p.disclaimer = v; return this; }
        public Builder subscribeButton(String v) { p.subscribeButton = v; return this; }
        public Builder subscribeText(String v) { p.subscribeText = v; return this; }
        public Builder subscribeText2(String v) { p.subscribeText2 = v; return this; }
        public Builder bullets(List<String> v) { p.bullets = v != null ? v : new ArrayList<>(); return this; }

        public InAppProductUiModel build() {
            return p;
        }
    }
}
