package plans;

/**
 * A plan offered for purchase, with the texts the plans page shows for it.
 */
public class PlanItem extends UiModel {
    private PlanText info;

    public PlanItem(PlanInfo details, String entitlement, boolean subscription) {
        super(details, entitlement, subscription);
    }

    public PlanItem(PlanInfo details, String entitlement, boolean subscription, PlanText info) {
        super(details, entitlement, subscription);
        this.info = info;
    }

    public PlanText getInfo() {
        return info;
    }

    /** The same texts, as the plans screen reads them. */
    public PlanText getData() {
        return info;
    }
}
