/*
 * Mutable holder of the post-subscription texts, with a getter and a setter for each field, so it
 * can be filled by a JSON mapper or in code. None of the fields has a SerializedName annotation,
 * so under Gson's default naming the keys are the Java names, such as subTitle and buttonText.
 */
package com.welmeren.common.data.models.api.models;


/**
 * Texts shown after a subscription succeeds.
 */
public class SubscriptionSuccess {

    private String title;
    private String subTitle;
    private String description;
    private String buttonText;
    /**
     * Image reference stored as a plain string; no loading or checking happens here.
     */
    private String subscriptionImage;

    public SubscriptionSuccess() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getSubscriptionImage() {
        return subscriptionImage;
    }

    public void setSubscriptionImage(String subscriptionImage) {
        this.subscriptionImage = subscriptionImage;
    }
}
