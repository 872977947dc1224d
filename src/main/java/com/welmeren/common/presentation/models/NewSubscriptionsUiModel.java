package com.welmeren.common.presentation.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The subscriptions on offer, each listed under the store product id (external id) of its plan.
 */
public class NewSubscriptionsUiModel {

    private final Map<String, List<NewSubscriptionUiModel>> plansByProductId = new LinkedHashMap<>();

    public NewSubscriptionsUiModel(List<NewSubscriptionUiModel> subscriptions) {
        if (subscriptions != null) {
            for (NewSubscriptionUiModel subscription : subscriptions) {
                String productId = subscription.getPlan() != null ? subscription.getPlan().getExternalId() : null;
                List<NewSubscriptionUiModel> plans = plansByProductId.get(productId);
                if (plans == null) {
                    plans = new ArrayList<>();
                    plansByProductId.put(productId, plans);
                }
                plans.add(subscription);
            }
        }
    }

    public Map<String, List<NewSubscriptionUiModel>> getPlansByProductId() {
        return plansByProductId;
    }

    /** The plans by store product id (the name the auth repository reads them by). */
    public Map<String, List<NewSubscriptionUiModel>> getPlans() {
        return getPlansByProductId();
    }

    /** The plans grouped by their plan's period ("monthly", "yearly"), in the order they came. */
    public Map<String, List<NewSubscriptionUiModel>> getPlansByPeriod() {
        Map<String, List<NewSubscriptionUiModel>> plansByPeriod = new LinkedHashMap<>();
        for (List<NewSubscriptionUiModel> plans : plansByProductId.values()) {
            for (NewSubscriptionUiModel subscription : plans) {
                String period = subscription.getPlan() != null ? subscription.getPlan().getPeriod() : null;
                if (!plansByPeriod.containsKey(period)) {
                    plansByPeriod.put(period, new ArrayList<>());
                }
                plansByPeriod.get(period).add(subscription);
            }
        }
        return plansByPeriod;
    }
}
