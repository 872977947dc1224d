package plans;

/**
 * A plan offered for purchase.
 */
public class PlanItem extends UiModel {
    public PlanItem(PlanInfo details, String entitlement, boolean subscription) {
        super(details, entitlement, subscription);
    }
}
