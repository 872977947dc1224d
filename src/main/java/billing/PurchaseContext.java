package billing;

import launcher.FlowRequest;

/**
 * The purchase the user chose, with the campaign it is credited to and the account buying it;
 * launched through FlowLauncher.
 */
public class PurchaseContext implements FlowRequest {
    private final String purchaseId;
    private final String campaignName;
    private final String campaignId;
    private final String campaignPlan;
    private final String userId;

    public PurchaseContext(String purchaseId, String campaignName, String campaignId, String campaignPlan, String userId) {
        this.purchaseId = purchaseId;
        this.campaignName = campaignName;
        this.campaignId = campaignId;
        this.campaignPlan = campaignPlan;
        this.userId = userId;
    }

    @Override
    public String getProductId() {
        return purchaseId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignPlan() {
        return campaignPlan;
    }

    public String getUserId() {
        return userId;
    }
}
