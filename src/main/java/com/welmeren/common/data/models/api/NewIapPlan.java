/*
 * Gson fills this plan of an in-app product. The getters return raw values, and the numeric fields
 * are boxed, so absent keys read as null instead of 0.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * One plan of an in-app product: its store id, period, trial and price (in minor units) with its currency.
 */
public class NewIapPlan {

    private String uuid;
    private String name;
    @SerializedName("short_name")
    private String shortName;
    private String description;
    @SerializedName("external_id")
    private String externalId;
    private String disclaimer;
    private String period;
    /**
     * trial is an Integer while trial_period is a string; the two are read separately and are not
     * combined here.
     */
    private Integer trial;
    @SerializedName("trial_period")
    private String trialPeriod;
    /**
     * Whole minor units: with a two-decimal currency, 499 stands for 4.99. Nothing here divides or
     * formats the value.
     */
    private Integer price;
    /**
     * currency_code and currency_symbol arrive separately, so a formatter can use either one.
     */
    @SerializedName("currency_code")
    private String currencyCode;
    @SerializedName("currency_symbol")
    private String currencySymbol;

    public NewIapPlan() {
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getPeriod() {
        return period;
    }

    public Integer getTrial() {
        return trial;
    }

    public String getTrialPeriod() {
        return trialPeriod;
    }

    public Integer getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
