package plans;

/**
 * A pack offered for purchase.
 */
public class PackItem extends UiModel {
    public PackItem(PackInfo details, String entitlement, boolean subscription) {
        super(details, entitlement, subscription);
    }
}
