/*
 * Gson model of a subscription check: whether the call succeeded, whether any subscription is
 * active, and the provider text, with a setter for each field so code can fill or change it after
 * parsing.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the user has an active subscription and from which store.
 */
public class ActiveSubscription {

    /**
     * Boxed Boolean, so null means the key was missing; unboxing it in a condition without a null
     * check throws.
     */
    private Boolean successful;
    @SerializedName("active_subscriptions")
    private Boolean activeSubscriptions;
    /**
     * A single string, not a list, so any several providers arrive together in one text value.
     */
    private String providers;

    public ActiveSubscription() {
    }

    public Boolean getSuccessful() {
        return successful;
    }

    public void setSuccessful(Boolean successful) {
        this.successful = successful;
    }

    public Boolean getActiveSubscriptions() {
        return activeSubscriptions;
    }

    public void setActiveSubscriptions(Boolean activeSubscriptions) {
        this.activeSubscriptions = activeSubscriptions;
    }

    public String getProviders() {
        return providers;
    }

    public void setProviders(String providers) {
        this.providers = providers;
    }

    /**
     * Returns the same field as getSuccessful, boxed, so it can also be null.
     */
    public Boolean isSuccessful() {
        return successful;
    }
}
