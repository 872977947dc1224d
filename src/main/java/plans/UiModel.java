package plans;

/**
 * A plan or pack offered for purchase: its details, the entitlement it grants and whether it is a
 * subscription.
 */
public abstract class UiModel {
    private final PlanInfo details;
    private final String entitlement;
    private final boolean subscription;

    protected UiModel(PlanInfo details, String entitlement, boolean subscription) {
        this.details = details;
        this.entitlement = entitlement;
        this.subscription = subscription;
    }

    public PlanInfo getDetails() {
        return details;
    }

    public String getEntitlement() {
        return entitlement;
    }

    public boolean isSubscription() {
        return subscription;
    }
}
