package app.prefs;

import android.text.TextUtils;

import com.billing.InAppPurchaseModel;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.PlayerSettings;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.models.SubscribeUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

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
    private SubscribeUiModel userAccount;
    private InAppPurchaseModel pendingPurchase;
    private NewSubscriptionsUiModel subscriptionsUiModel;
    private final BehaviorSubject<List<ApiSubscription>> subscriptionChanges = BehaviorSubject.createDefault(new ArrayList<>());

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
        subscriptionChanges.onNext(this.entitlements);
    }

    /** The entitlements now and after each change (sign-in, refresh, sign-out). */
    public Observable<List<ApiSubscription>> observeSubscriptions() {
        return subscriptionChanges;
    }

    public Observable<List<ApiSubscription>> observeAccount() {
        return observeSubscriptions();
    }

    /** The stored session as the tile rows read it: its user token is null while signed out. */
    public AppPreferences sharedPrefs() {
        return appPreferences;
    }

    /**
     * The entitlements under the names the com.welmeren.common screens use for them.
     */
    public List<ApiSubscription> getSubscriptions() {
        return getEntitlements();
    }

    public void setSubscriptions(List<ApiSubscription> subscriptions) {
        setEntitlements(subscriptions);
    }

    public List<ApiSubscription> getApiSubscriptions() {
        return getEntitlements();
    }

    public void setApiSubscriptions(List<ApiSubscription> subscriptions) {
        setEntitlements(subscriptions);
    }

    public void saveSubscriptions(List<ApiSubscription> subscriptions) {
        setEntitlements(subscriptions);
    }

    /**
     * The account's store purchases (its IAPs) with the subscribe page settings; null until the
     * subscribe screens keep one.
     */
    public SubscribeUiModel getUserAccount() {
        return getSubscribeUiModel();
    }

    public void setUserAccount(SubscribeUiModel userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * The subscribe page as the saved settings describe it, built on first use; null until
     * settings are saved.
     */
    public SubscribeUiModel getSubscribeUiModel() {
        if (userAccount == null && getSettings() != null) {
            userAccount = new SubscribeUiModel(getSettings(), resourceProvider);
        }
        return userAccount;
    }

    /**
     * The MM auth plans on offer as last loaded, by store product id; null until loaded.
     */
    public NewSubscriptionsUiModel getSubscriptionsUiModel() {
        return subscriptionsUiModel;
    }

    public void setSubscriptionsUiModel(NewSubscriptionsUiModel subscriptionsUiModel) {
        this.subscriptionsUiModel = subscriptionsUiModel;
    }

    public NewSubscriptionsUiModel getSubscriptionPlans() {
        return getSubscriptionsUiModel();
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
     * A store purchase whose receipt the purchase service has not taken yet; it is sent again when
     * the subscriptions are next fetched.
     */
    public InAppPurchaseModel getPendingPurchase() {
        return pendingPurchase;
    }

    public void setPendingPurchase(InAppPurchaseModel pendingPurchase) {
        this.pendingPurchase = pendingPurchase;
    }

    public InAppPurchaseModel getInAppPurchaseModel() {
        return getPendingPurchase();
    }

    /**
     * Forgets the user, the entitlements and any waiting purchase (sign-out).
     */
    public void clearAccount() {
        user = null;
        entitlements = new ArrayList<>();
        subscriptionChanges.onNext(entitlements);
        purchaseRequest = null;
        userAccount = null;
        pendingPurchase = null;
    }

    /**
     * Signed in while an access token is stored.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(appPreferences.getMmAuthToken()) || !TextUtils.isEmpty(appPreferences.getLoginToken());
    }

    public boolean hasAccount() {
        return isLoggedIn();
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

    public boolean isEntitled(List required) {
        return hasAccess(required);
    }

    public boolean hasEntitlements(List required) {
        return hasAccess(required);
    }

    public boolean isAllowedToWatch(List required) {
        return hasAccess(required);
    }

    public PlayerSettings getPlayerSettings() {
        return getPlayerConfig();
    }

    /** The main screen's pop-up settings; a disabled one when the settings have none. */
    public com.welmeren.common.data.models.api.models.PopUpSettings getPopUpSettings() {
        SettingsResponse settings = getAppConfig();
        return settings != null && settings.getPopUpSettings() != null ? settings.getPopUpSettings()
                : new com.welmeren.common.data.models.api.models.PopUpSettings();
    }

    /** The pop-up a subscription deep link shows; a disabled one when the settings have none. */
    public com.welmeren.common.data.models.api.models.PopUpSettings getDeepLinkPopUpSettings() {
        SettingsResponse settings = getAppConfig();
        return settings != null && settings.getDeepLinkPopUpSettings() != null ? settings.getDeepLinkPopUpSettings()
                : new com.welmeren.common.data.models.api.models.PopUpSettings();
    }

    public boolean isSubscriptionDeepLinkEnabled() {
        SettingsResponse settings = getAppConfig();
        return settings != null && Boolean.TRUE.equals(settings.getSubscriptionDeepLinkEnabled());
    }

    public SettingsResponse.Plans getDefaultPlans() {
        SettingsResponse settings = getAppConfig();
        return settings != null && settings.getDefaultPlans() != null ? settings.getDefaultPlans() : new SettingsResponse.Plans();
    }

    public SettingsResponse.Plans getAlternativePlans() {
        SettingsResponse settings = getAppConfig();
        return settings != null && settings.getAlternativePlans() != null ? settings.getAlternativePlans() : new SettingsResponse.Plans();
    }
}
