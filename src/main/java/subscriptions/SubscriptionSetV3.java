package subscriptions;

import com.welmeren.common.utils.ResourceProvider;

import plans.PlanItem;
import plans.PlanGroups;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The plans on offer (v3 catalogue), grouped by tab.
 */
public class SubscriptionSetV3 extends PlanGroups {

    private final Map<String, List<PlanItem>> items;
    private final ResourceProvider resourceProvider;

    public SubscriptionSetV3(Map<String, List<PlanItem>> items, ResourceProvider resourceProvider) {
        super((Map) items);
        this.items = items != null ? items : Collections.emptyMap();
        this.resourceProvider = resourceProvider;
    }

    public Map<String, List<PlanItem>> getItems() {
        return items;
    }
}
