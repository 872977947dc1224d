package com.welmeren.common.data.models.api;


/**
 * One plan of an in-app product.
 */
public class NewIapPlan {

    private String id;
    private String name;
    private String price;
    private String period;

    public NewIapPlan() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }
}
