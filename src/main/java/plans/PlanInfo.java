package plans;

/**
 * What a plan is known by: its id, the store product that sells it and its key in the
 * configuration.
 */
public class PlanInfo {
    private final String id;
    private final String productId;
    private final String key;

    public PlanInfo(String id, String productId, String key) {
        this.id = id;
        this.productId = productId;
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getKey() {
        return key;
    }
}
