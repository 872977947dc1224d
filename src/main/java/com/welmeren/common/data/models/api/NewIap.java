package com.welmeren.common.data.models.api;

import java.util.List;

/**
 * An in-app product with its plans.
 */
public class NewIap {

    private String id;
    private String name;
    private List<NewIapPlan> plans;

    public NewIap() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<NewIapPlan> getPlans() {
        return plans;
    }
}
