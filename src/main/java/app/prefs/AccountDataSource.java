package app.prefs;

import android.text.TextUtils;

import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.PlayerSettings;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import plans.PlanGroups;

import purchase.PurchaseRequest;

/**
 * The signed-in account as the app knows it between calls: the user (id, e-mail and name kept in
 * the app preferences), the entitlements the account holds and the settings saved at start-up.
 */
public class AccountDataSource {

    private final AppPreferences appPreferences;
    private final ResourceProvider resourceProvider;
    private MmUser user;
    private List<ApiSubscription> entitlements = new ArrayList<>();
    private PurchaseRequest purchaseRequest;

    public AccountDataSource(AppPreferences appPreferences, ResourceProvider resourceProvider) {
        this.appPreferences = appPreferences;
        this.resourceProvider = resourceProvider;
    }

    /**
     * The user set at sign-in; after a restart it is rebuilt from the id, e-mail and name in the
     * preferences.
     */
    public MmUser getUser() {
        if (user == null) {
            MmUser stored = new MmUser();
            stored.id = appPreferences.getUserId();
            stored.uuid = stored.id;
            stored.email = appPreferences.getUserEmail();
            stored.name = appPreferences.getUserName();
            return stored;
        }
        return user;
    }

    public void setUser(MmUser user) {
        this.user = user;
    }

    public List<ApiSubscription> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<ApiSubscription> entitlements) {
        this.entitlements = entitlements != null ? entitlements : new ArrayList<>();
    }

    /**
     * The packs on offer as last saved (grouped by entitlement).
     */
    public PlanGroups getPackGroups() {
        return appPreferences.getSubscriptions(resourceProvider);
    }

    /**
     * The plans on offer as last saved (grouped by tab).
     */
    public PlanGroups getPlanGroups() {
        return appPreferences.getSubscriptionsV3(resourceProvider);
    }

    /**
     * The store purchase waiting to be sent to the purchase service (kept while the user signs in
     * or registers).
     */
    public PurchaseRequest getPurchaseRequest() {
        return purchaseRequest;
    }

    public void setPurchaseRequest(PurchaseRequest purchaseRequest) {
        this.purchaseRequest = purchaseRequest;
    }

    /**
     * Forgets the user, the entitlements and any waiting purchase (sign-out).
     */
    public void clearAccount() {
        user = null;
        entitlements = new ArrayList<>();
        purchaseRequest = null;
    }

    /**
     * Signed in while an access token is stored.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(appPreferences.getMmAuthToken()) || !TextUtils.isEmpty(appPreferences.getLoginToken());
    }

    public SettingsResponse getSettings() {
        return appPreferences.getSettingsResponse();
    }

    /**
     * The app's configuration is the settings saved at start-up.
     */
    public SettingsResponse getAppConfig() {
        return getSettings();
    }

    /**
     * Null until settings with a player part are saved.
     */
    public PlayerSettings getPlayerConfig() {
        SettingsResponse settings = getSettings();
        return settings != null ? settings.getPlayerSettings() : null;
    }

    public boolean hasEntitlement(String entitlementName) {
        for (ApiSubscription entitlement : entitlements) {
            if (entitlementName != null && entitlementName.equals(entitlement.getEntitlementName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the account holds none of the required entitlements; nothing required is never
     * missing.
     */
    public boolean isMissingEntitlements(List required) {
        if (required == null || required.isEmpty()) {
            return false;
        }
        for (Object name : required) {
            if (hasEntitlement(String.valueOf(name))) {
                return false;
            }
        }
        return true;
    }

    public boolean hasAccess(List required) {
        return !isMissingEntitlements(required);
    }
}
