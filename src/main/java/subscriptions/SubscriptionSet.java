/*
 * Holds packs keyed by entitlement name, passing the same map to PlanGroups and keeping its own
 * reference for getItems.
 */
package subscriptions;

import com.welmeren.common.utils.ResourceProvider;

import plans.PackItem;
import plans.PlanGroups;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The packs on offer, grouped by entitlement name.
 */
public class SubscriptionSet extends PlanGroups {

    private final Map<String, List<PackItem>> items;
    private final ResourceProvider resourceProvider;

    public SubscriptionSet(Map<String, List<PackItem>> items, ResourceProvider resourceProvider) {
        super((Map) items);
        // The superclass still gets the original map, even when it is null, but a null here
        // becomes an empty map, so getItems never returns null.
        this.items = items != null ? items : Collections.emptyMap();
        this.resourceProvider = resourceProvider;
    }

    public Map<String, List<PackItem>> getItems() {
        return items;
    }
}
