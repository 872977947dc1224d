/*
 * Carries the product id and store token, both fixed at construction, plus six campaign fields
 * that start null and are set one by one afterwards. A request whose campaign is never set keeps
 * all six null. No setter checks its input, so an empty or null value is stored as given.
 */
package purchase;

/**
 * A store purchase to be registered with the account: the product, the store's token for it, and
 * the campaign the purchase is credited to.
 */
public class PurchaseRequest {
    /**
     * Final, so a request stays tied to one product and one token for its lifetime, and another
     * purchase needs a new object.
     */
    private final String productId;
    private final String purchaseToken;
    /**
     * Each campaign getter returns null until its setter has run, and a later call to the setter
     * overwrites the earlier value.
     */
    private String campaignName;
    private String campaignId;
    private String campaignPlan;
    private String campaignSource;
    private String campaignMedium;
    private String campaignContent;

    public PurchaseRequest(String productId, String purchaseToken) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignPlan() {
        return campaignPlan;
    }

    public void setCampaignPlan(String campaignPlan) {
        this.campaignPlan = campaignPlan;
    }

    public String getCampaignSource() {
        return campaignSource;
    }

    public void setCampaignSource(String campaignSource) {
        this.campaignSource = campaignSource;
    }

    public String getCampaignMedium() {
        return campaignMedium;
    }

    public void setCampaignMedium(String campaignMedium) {
        this.campaignMedium = campaignMedium;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public void setCampaignContent(String campaignContent) {
        this.campaignContent = campaignContent;
    }
}
