package plans;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plans (or packs) on offer, grouped by their group key in the configured order.
 */
public class PlanGroups {
    private final Map<String, List<UiModel>> groups;

    public PlanGroups(Map<String, List<UiModel>> groups) {
        this.groups = groups != null ? groups : new LinkedHashMap<>();
    }

    public Map<String, List<UiModel>> getGroups() {
        return groups;
    }
}
