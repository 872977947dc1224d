/*
 * Model of the first plans page texts and the two store SKU strings. No field carries a
 * SerializedName annotation, so any name-based mapping such as Gson's default must match the
 * camelCase names exactly. The texts have getters and setters so they can be changed after
 * parsing.
 */
package com.welmeren.common.data.models.api.models.subscribe;


/**
 * Texts of the first plans page.
 */
public class InitialIapPage {

    /**
     * Four numbered fields instead of a list, so a page with a fifth point needs a new field,
     * getter and setter.
     */
    private String upsellPoint1;
    private String upsellPoint2;
    private String upsellPoint3;
    private String upsellPoint4;
    private String billingInformation;
    private String subscribeButton;
    private String disclaimer;
    /**
     * The two SKU fields have getters but no setters, so they keep whatever the deserializer put
     * there, and each is one string rather than a list.
     */
    private String amazonIapSkus;
    private String googleIapSkus;

    public InitialIapPage() {
    }

    public String getUpsellPoint1() {
        return upsellPoint1;
    }

    public void setUpsellPoint1(String upsellPoint1) {
        this.upsellPoint1 = upsellPoint1;
    }

    public String getUpsellPoint2() {
        return upsellPoint2;
    }

    public void setUpsellPoint2(String upsellPoint2) {
        this.upsellPoint2 = upsellPoint2;
    }

    public String getUpsellPoint3() {
        return upsellPoint3;
    }

    public void setUpsellPoint3(String upsellPoint3) {
        this.upsellPoint3 = upsellPoint3;
    }

    public String getUpsellPoint4() {
        return upsellPoint4;
    }

    public void setUpsellPoint4(String upsellPoint4) {
        this.upsellPoint4 = upsellPoint4;
    }

    public String getBillingInformation() {
        return billingInformation;
    }

    public void setBillingInformation(String billingInformation) {
        this.billingInformation = billingInformation;
    }

    public String getSubscribeButton() {
        return subscribeButton;
    }

    public void setSubscribeButton(String subscribeButton) {
        this.subscribeButton = subscribeButton;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getAmazonIapSkus() {
        return amazonIapSkus;
    }

    public String getGoogleIapSkus() {
        return googleIapSkus;
    }
}
