package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

/**
 * An in-app product of the account and the entitlement it grants.
 */
public class Iap {

    private String id;
    private String name;
    private Entitlement entitlement;

    public Iap() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Entitlement getEntitlement() {
        return entitlement;
    }

    /**
     * Entitlement granted by a product.
     */
    public static class Entitlement {
        @SerializedName("short_name")
        private String shortName;

        public String getShortName() {
            return shortName;
        }
    }
}
