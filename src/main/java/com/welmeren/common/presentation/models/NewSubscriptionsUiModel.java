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
}
