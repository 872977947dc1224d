package launcher;

/**
 * A request to start an outside flow (the store's purchase screen) for one product.
 */
public interface FlowRequest {

    /** The store product the flow is for. */
    String getProductId();
}
