package subscriptions;

import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.subscribe.SettingsIap;
import com.welmeren.common.utils.ResourceProvider;

import plans.PlanInfo;
import plans.PlanItem;
import plans.PlanGroups;
import plans.PlanText;

import java.util.Collections;
import java.util.LinkedHashMap;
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

    /**
     * The plans the settings offer: one tab per pack (iap1, iap2), its store product the pack's
     * first Google SKU, granting the pack's entitlement by subscription.
     */
    public static SubscriptionSetV3 fromSettings(SettingsResponse settings) {
        Map<String, List<PlanItem>> plans = new LinkedHashMap<>();
        for (SettingsIap iap : new SettingsIap[] {settings.getIap1(), settings.getIap2()}) {
            if (iap != null && iap.getGoogleSkuId1() != null) {
                String sku = iap.getGoogleSkuId1();
                PlanText texts = new PlanText(iap.getPackName(), iap.getSubscribeText(), iap.getSubscribeButton(), iap.getDisclaimer());
                plans.put(sku, Collections.singletonList(new PlanItem(new PlanInfo(sku, sku, sku), iap.getEntitlementName(), true, texts)));
            }
        }
        return new SubscriptionSetV3(plans, null);
    }
}
