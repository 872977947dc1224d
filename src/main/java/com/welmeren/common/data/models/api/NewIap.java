/*
 * Gson fills this in-app product. The top-level strings describe the product and its features
 * page, and plans holds the purchase options as NewIapPlan objects. The getters return the lists
 * as stored, so features and plans are null when their keys are missing.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An in-app product (a pack) with its page texts, features and plans.
 */
public class NewIap {

    private String uuid;
    private String name;
    @SerializedName("short_name")
    private String shortName;
    @SerializedName("background_image")
    private String backgroundImage;
    /**
     * Plain strings, one per listed feature, kept in JSON order.
     */
    private List<String> features;
    @SerializedName("features_title")
    private String featuresTitle;
    @SerializedName("features_subtitle")
    private String featuresSubtitle;
    @SerializedName("features_image")
    private String featuresImage;
    private String disclaimer;
    /**
     * Gson builds each entry as a NewIapPlan through that class's no-argument constructor.
     */
    private List<NewIapPlan> plans;

    public NewIap() {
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

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getFeaturesTitle() {
        return featuresTitle;
    }

    public String getFeaturesSubtitle() {
        return featuresSubtitle;
    }

    public String getFeaturesImage() {
        return featuresImage;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public List<NewIapPlan> getPlans() {
        return plans;
    }
}
