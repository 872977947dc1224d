package subscriptions;

/**
 * One purchasable plan (a product of the store) offered on the plans screen.
 */
public class PlanItem {

    public String id;
    public String productId;
    public String title;
    public String price;
    public String period;
}
