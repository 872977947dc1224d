/*
 * Gson model of one subscription pack: its Google store ids, display texts and the entitlement it
 * grants. Gson fills it through the empty constructor. The setters let code overwrite ids and
 * texts afterwards, while the entitlement name has only a getter.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Texts and store ids of one subscription pack.
 */
public class SettingsIap {

    /**
     * Two separate SKU fields rather than a list; a pack with a third store product needs a new
     * field and key.
     */
    @SerializedName("google_sku_id_1")
    private String googleSkuId1;
    @SerializedName("google_sku_id_2")
    private String googleSkuId2;
    @SerializedName("pack_name")
    private String packName;
    /**
     * bullet1 to bullet4 and disclaimer have no SerializedName, so their JSON keys must equal
     * these field names exactly.
     */
    private String bullet1;
    private String bullet2;
    private String bullet3;
    private String bullet4;
    private String disclaimer;
    @SerializedName("subscribe_button")
    private String subscribeButton;
    @SerializedName("subscribe_text")
    private String subscribeText;
    /**
     * Mapped to subscribe_text_2, with an underscore before the digit, whereas the bullet fields
     * map to bullet1 to bullet4 without one.
     */
    @SerializedName("subscribe_text_2")
    private String subscribeText2;
    /** The entitlement the pack grants. */
    @SerializedName("entitlement_name")
    private String entitlementName;

    public SettingsIap() {
    }

    /**
     * There is no matching setter, so the entitlement name comes only from the parsed JSON and
     * stays null when entitlement_name is missing.
     */
    public String getEntitlementName() {
        return entitlementName;
    }

    public String getGoogleSkuId1() {
        return googleSkuId1;
    }

    public void setGoogleSkuId1(String googleSkuId1) {
        this.googleSkuId1 = googleSkuId1;
    }

    public String getGoogleSkuId2() {
        return googleSkuId2;
    }

    public void setGoogleSkuId2(String googleSkuId2) {
        this.googleSkuId2 = googleSkuId2;
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getBullet1() {
        return bullet1;
    }

    public void setBullet1(String bullet1) {
        this.bullet1 = bullet1;
    }

    public String getBullet2() {
        return bullet2;
    }

    public void setBullet2(String bullet2) {
        this.bullet2 = bullet2;
    }

    public String getBullet3() {
        return bullet3;
    }

    public void setBullet3(String bullet3) {
        this.bullet3 = bullet3;
    }

    public String getBullet4() {
        return bullet4;
    }

    public void setBullet4(String bullet4) {
        this.bullet4 = bullet4;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getSubscribeButton() {
        return subscribeButton;
    }

    public void setSubscribeButton(String subscribeButton) {
        this.subscribeButton = subscribeButton;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public void setSubscribeText(String subscribeText) {
        this.subscribeText = subscribeText;
    }

    public String getSubscribeText2() {
        return subscribeText2;
    }

    public void setSubscribeText2(String subscribeText2) {
        this.subscribeText2 = subscribeText2;
    }
}
