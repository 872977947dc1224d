package plans;

/**
 * What a pack (a bundle of plans) is known by.
 */
public class PackInfo extends PlanInfo {
    public PackInfo(String id, String productId, String key) {
        super(id, productId, key);
    }
}
