/*
 * Drives an Android sign-in, registration and purchase flow, choosing which auth screen comes next
 * and telling the screens through LiveData and Rx subjects. setFlowConfig seeds the campaign
 * fields, required entitlements and starting step, then determineNextStep works out the next step
 * from login state, cached entitlements and any pending purchase, and emits it on stepSubject. The
 * login, token and registration paths build an AuthSession, fetch the user, then fetch
 * entitlements through createSessionTransformer; applyAuthSession stores the result in the
 * preferences and calls determineNextStep again. Purchases start in redeemPromoCode, which
 * registers subscriptionListener; the listener's callback runs loadPurchaseFlow. Every Rx
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.welmeren.common.auth;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.LaravelAPIResponse;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel;
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowActivateCodeResponse;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeSubmissionStatus;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowError;
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.models.mmauth.MmAuthToken;

import viewmodel.BaseViewModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import plans.PackInfo;
import plans.PackItem;
import plans.PlanGroups;
import plans.PlanInfo;
import plans.PlanItem;
import plans.UiModel;

import resources.Strings;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

import com.google.gson.Gson;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.rentals2.AuthRepository;
import app.rentals2.SettingsRepository;

import di.AppComponent2;

import login.AuthProvider;
import login.AuthProviderType;

import purchase.PurchaseRequest;

import billing.PurchaseContext;
import billing.SubscriptionRegistry;

import subscription.SubscriptionFlowListener;

import tracking.UserTracker;

import utils.PermissionUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AuthViewModel extends BaseViewModel {

  /**
   * The screens the flow can show. The WEBVIEW_ values replace their native counterparts through
   * toWebviewStep when webviewEnabled is set, and the account, info-page, device and
   * parental-control steps are kept as they are by determineNextStep.
   */
  public enum AuthStep {
    LOGIN,
    REGISTER,
    FORGOT_PASSWORD,
    DEVICE_FLOW_MOBILE,
    PARENTAL_CONTROL,
    PARENTAL_CONTROL_CREATE_PIN,
    PARENTAL_CONTROL_PIN_CREATED,
    PARENTAL_CONTROL_DELETE_PIN,
    PARENTAL_CONTROL_PIN_DELETED,
    PARENTAL_CONTROL_FORGOT_PIN,
    PARENTAL_CONTROL_PIN_ENTRY,
    ACCOUNT_DETAILS,
    MANAGE_ACCOUNT,
    EDIT_ACCOUNT,
    CHANGE_PASSWORD,
    DELETE_ACCOUNT,
    LOGOUT,
    CONFIRM_LOGOUT,
    PICK_PLAN,
    UPSELL_PLAN,
    FINISH_PURCHASE,
    PURCHASE_SUCCESS,
    DONE,
    WEBVIEW_LOGIN,
    WEBVIEW_REGISTER,
    WEBVIEW_FORGOT_PASSWORD,
    WEBVIEW_DEVICE_FLOW,
    WEBVIEW_MANAGE_ACCOUNT,
    WEBVIEW_PICK_PLAN,
    WEBVIEW_COOKIES,
    WEBVIEW_PRIVACY_POLICY,
    WEBVIEW_TERMS,
    WEBVIEW_DELETE_ACCOUNT,
    MANAGE_DEVICES
  };

  /**
   * Each computed step is emitted here. Because it is a BehaviorSubject, a screen that subscribes
   * late still gets the most recent step.
   */
  public BehaviorSubject<AuthStep> stepSubject = BehaviorSubject.create();
  public PublishSubject<AuthStep> stepRouter = PublishSubject.create();

  public MutableLiveData<Boolean> pendingLiveData = new MutableLiveData<>();
  /**
   * Typed Object because it carries two kinds of value: the debug field of a successful
   * activation, or a DeviceFlowCodeSubmissionStatus built on failure. Observers have to check
   * which one arrived.
   */
  public MutableLiveData<Object> deviceCodeLiveData = new MutableLiveData<>();

  /**
   * Holds every subscription this model starts, so that onCleared can dispose them all together.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();
  /**
   * Set to true before each network call, and back to false in that call's success or error
   * handler.
   */
  public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
  /**
   * Entitlement names that satisfy the flow. Owning any single one of them counts as entitled.
   * setFlowConfig replaces this empty list with the list from the config.
   */
  private List<String> requiredEntitlements = new ArrayList<>();
  /**
   * Receives a PurchaseContext when an unentitled user has to be sent to the store purchase.
   */
  MutableLiveData<Object> trackingLiveData = new MutableLiveData<>();
  public MutableLiveData<String> emailLiveData = new MutableLiveData<String>();
  public MutableLiveData<ActiveSubscription> activeSubscriptionLiveData = new MutableLiveData<>();
  public MutableLiveData<Boolean> hasSubscriptionLiveData = new MutableLiveData<>();
  /**
   * Gets the updated profile response after updateProfile, and the server's error response
   * whenever handleError is given a LaravelApiException.
   */
  public MutableLiveData<LaravelAPIResponse> responseLiveData = new MutableLiveData<>();
  /**
   * Posts the profile from refreshUserProfile, or an empty MmUser when that refresh fails.
   */
  public SingleLiveData<MmUser> userSingleLiveData = new SingleLiveData<>();
  /**
   * Posted when a sign-in error says the registration must be continued. The tokens it needs are
   * saved first, in handleAuthError.
   */
  public MutableLiveData<Boolean> continueRegistrationLiveData = new MutableLiveData<>();
  public MutableLiveData<Boolean> emailUnverifiedLiveData = new MutableLiveData<>();
  public MutableLiveData<Boolean> resendSuccessLiveData = new MutableLiveData<>();

  /**
   * These six campaign values are copied into each PurchaseRequest by subscriptionListener.
   * setFlowConfig fills them, and setCampaign overwrites the name and id for subscription items.
   */
  private String campaignName;
  private String campaignId;
  private String campaignPlan;
  private String campaignSource;
  private String campaignMedium;
  private String campaignContent;
  /**
   * Null until setFlowConfig runs. determineNextStep reads its TVOD plans on the logged-in
   * branches, so setFlowConfig has to come before any other call that reaches them.
   */
  private AuthFlowSettings flowConfig;
  /**
   * True only when the device supports a WebView and the login provider is one of the two webview
   * types. It is worked out in setFlowConfig.
   */
  private boolean webviewEnabled;
  /**
   * Set by markPurchaseCancelled and cleared by setCampaign. While it is true, a logged-in user
   * with a pending purchase is routed as if nothing were pending, so the purchase is not
   * restarted.
   */
  private boolean purchaseCancelled;
  /**
   * The step the flow was opened at. Only setFlowConfig assigns it, so every later
   * determineNextStep call decides from this starting step and not from the last step it emitted.
   */
  private AuthStep currentStep;
  /**
   * A PlanItem, a PackItem or a plain plan id String, set by setCampaign or resolveCampaign.
   * onPurchaseSuccess clears it so that a later step decision does not start the same purchase
   * again.
   */
  private Object pendingPurchase;
  /**
   * Set to true when a login response is turned into a session. The next purchase error, in
   * onSignInFailed or recoverFromLoginError, is then not reported, and the flag is reset there, so
   * exactly one error is hidden.
   */
  private boolean suppressErrorToast;

  // Other names the auth screens and this model use for injected members; set by inject.
  public ResourceProvider stringResolver;
  public FeatureFlags featureToggles;
  AccountDataSource appCache;
  SettingsRepository subscriptionRepository;
  AnalyticsManager analytics;
  // Messages for the error dialog of the auth dialog.
  public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
  /**
   * Exposed through getDismissSubject. Nothing in this class emits on it.
   */
  private final PublishSubject<Boolean> dismissSubject = PublishSubject.create();
  /**
   * Created lazily by getAuthConfig.
   */
  private MutableLiveData<MmAuthConfigResponseUiModel> authConfigLiveData;

  /**
   * Success handler for activateDeviceCode. It forwards only the response's debug field to
   * observers.
   */
  private void postDeviceDebug(DeviceFlowActivateCodeResponse response) {
    deviceCodeLiveData.postValue(response.getDebug());
  }

  /**
   * Turns the failure into a DeviceFlowError, using the server's error body when one can be
   * parsed, and posts it wrapped in a status of "error".
   */
  private void onDeviceFlowError(Throwable error) {
    DeviceFlowError errorResponse = toDeviceFlowError(error);
    deviceCodeLiveData.postValue(new DeviceFlowCodeSubmissionStatus("error", errorResponse));
    error.printStackTrace();
  }

  /**
   * Started by subscriptionListener once the store hands over a request. It purchases with the
   * stored user id and bearer token, passes the returned list through syncPurchases, and ends in
   * onPurchaseSuccess. Any failure goes to onSignInFailed.
   */
  private void loadPurchaseFlow(PurchaseRequest purchaseRequest) {
    loadingLiveData.postValue(Boolean.valueOf(true));
    String authorisation = "Bearer " + appPreferences.getMmAuthToken();

    disposables.add(subscriptionRepository.purchase(appPreferences.getUserId(), purchaseRequest, authorisation)
        .flatMap(this::syncPurchases)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(entitlements -> onPurchaseSuccess((List<ApiSubscription>) entitlements),
            this::onSignInFailed));
  }

  /**
   * Runs inside a flatMap, so the exception thrown for a missing subscription, or a missing active
   * flag, becomes a stream error for onSubscriptionLoadError. An active subscription yields false.
   * An inactive one yields the repository's eligibility result: active false leads to
   * checkSubscriptionEligibility, active true leads to Single.just(false).
   */
  private SingleSource<Boolean> resolveSubscriptionStatus(ActiveSubscription activeSubscription) {
    if (activeSubscription == null || activeSubscription.getActiveSubscriptions() == null) {
      throw new RuntimeException(resourceProvider.getString(Strings.activeSubscriptionError));
    }
    if (!activeSubscription.getActiveSubscriptions()) {
      return authRepository.checkSubscriptionEligibility().singleOrError();
    }
    return Single.just(Boolean.FALSE);
  }

  /**
   * Maps a native step to its WebView screen. The plan steps become WEBVIEW_PICK_PLAN only when
   * that flag is on; otherwise both plan steps become plain PICK_PLAN. Any step not listed, such
   * as FORGOT_PASSWORD, comes back unchanged.
   */
  private AuthStep toWebviewStep(AuthStep step) {
    switch (step) {
      case LOGIN:
        return AuthStep.WEBVIEW_LOGIN;
      case REGISTER:
        return AuthStep.WEBVIEW_REGISTER;
      case PICK_PLAN:
      case UPSELL_PLAN:
        return featureFlags.isWebviewPickPlanEnabled() ? AuthStep.WEBVIEW_PICK_PLAN : AuthStep.PICK_PLAN;
      case DEVICE_FLOW_MOBILE:
        return AuthStep.WEBVIEW_DEVICE_FLOW;
      case ACCOUNT_DETAILS:
        return AuthStep.WEBVIEW_MANAGE_ACCOUNT;
      default:
        return step;
    }
  }

  private void onSubscriptionLoadError(Throwable error) {
    loadingLiveData.postValue(false);
    handleError(error);
  }

  /**
   * The MM-auth login. It calls the login API, turns the response into a session (which also sets
   * suppressErrorToast), loads the user, and then loads the entitlements through the session
   * transformer. The result reaches applyAuthSession through onSocialLoginComplete.
   */
  private void loginWithEmail(String email, String password) {
    String platform = PermissionUtils.getPlatform(resourceProvider.getContext(), false);
    loadingLiveData.postValue(Boolean.valueOf(true));
    disposables.add(
        authRepository.authApi.login(email, password, platform)
            .map(this::toAuthSession)
            .flatMap(this::fetchUserAndBuildSession)
            .compose(createSessionTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(session -> onSocialLoginComplete((AuthSession) session),
                throwable -> onSocialLoginError((Throwable) throwable)));
  }

  /**
   * Evaluated top down. Account, info-page and parental steps stay where they are, and the device
   * steps fall back to LOGIN when signed out. Next, the flow is DONE if a required entitlement is
   * cached and nothing is pending, or if the user is logged in and the required entitlements do
   * not match the TVOD plans. Otherwise a logged-in user goes to PICK_PLAN or DONE, or to
   * FINISH_PURCHASE when a purchase is pending. A logged-out user starting at null or PICK_PLAN
   * goes to UPSELL_PLAN, PICK_PLAN, LOGIN or REGISTER. Example: logged out, start REGISTER, gives
   * REGISTER. Reaching FINISH_PURCHASE also starts the redemption, as a side effect of the
   * evaluation.
   */
  private void determineNextStep() {
    AuthStep next =
        currentStep == AuthStep.ACCOUNT_DETAILS
            || currentStep == AuthStep.MANAGE_ACCOUNT
            || currentStep == AuthStep.EDIT_ACCOUNT
            || currentStep == AuthStep.CHANGE_PASSWORD
            || currentStep == AuthStep.DELETE_ACCOUNT
            || currentStep == AuthStep.LOGOUT
            || currentStep == AuthStep.CONFIRM_LOGOUT
            ? currentStep
            : currentStep == AuthStep.WEBVIEW_COOKIES ||
                currentStep == AuthStep.WEBVIEW_PRIVACY_POLICY ||
                currentStep == AuthStep.WEBVIEW_TERMS ||
                currentStep == AuthStep.WEBVIEW_MANAGE_ACCOUNT ||
                currentStep == AuthStep.WEBVIEW_DELETE_ACCOUNT
            ? currentStep
            : currentStep == AuthStep.DEVICE_FLOW_MOBILE
            ? authRepository.isLoggedIn()
            ? currentStep
            : AuthStep.LOGIN
            : currentStep == AuthStep.MANAGE_DEVICES
            ? authRepository.isLoggedIn() ? currentStep : AuthStep.LOGIN
            : currentStep == AuthStep.PARENTAL_CONTROL
                || currentStep == AuthStep.PARENTAL_CONTROL_CREATE_PIN
                || currentStep == AuthStep.PARENTAL_CONTROL_DELETE_PIN
                || currentStep == AuthStep.PARENTAL_CONTROL_FORGOT_PIN
                || currentStep == AuthStep.PARENTAL_CONTROL_PIN_ENTRY
            ? currentStep
            : hasRequiredEntitlement(appCache.getEntitlements()) && pendingPurchase == null
                || authRepository.isLoggedIn()
                && !authRepository.matchesTvodPlans(requiredEntitlements, flowConfig.getTvodPlans())
            ? AuthStep.DONE
            : authRepository.isLoggedIn()
            ? pendingPurchase == null || purchaseCancelled
            ? authRepository.matchesTvodPlans(requiredEntitlements, flowConfig.getTvodPlans())
            ? AuthStep.PICK_PLAN
            : AuthStep.DONE
            : startPendingPurchase()
            : currentStep == null || currentStep == AuthStep.PICK_PLAN
            ? featureFlags.isUpsellPlanEnabled()
            && PermissionUtils.isEmpty(requiredEntitlements)
            && !purchaseCancelled
            && pendingPurchase == null
            ? AuthStep.UPSELL_PLAN
            : currentStep == AuthStep.PICK_PLAN
            && authRepository.matchesTvodPlans(requiredEntitlements, flowConfig.getTvodPlans())
            && pendingPurchase == null
            ? AuthStep.PICK_PLAN
            : appCache.getSettings().getUserFlowAuthSteps().getShowLoginFirst()
            ? AuthStep.LOGIN
            : AuthStep.REGISTER
            : currentStep;
    // The WebView mapping is applied after the decision, so the logic above only ever reasons
    // about native steps.
    if (webviewEnabled) {
      next = toWebviewStep(next);
    }

    Log.d("alp", "Next auth step: " + next);
    // Before a plan picker is shown to a user who has a stored id and token, fresh entitlements
    // are fetched. onFlowEntitlementsLoaded can then skip straight to DONE for a user who already
    // owns a required entitlement.
    if ((next == AuthStep.PICK_PLAN || next == AuthStep.WEBVIEW_PICK_PLAN)
        && !appPreferences.getUserId().isEmpty()
        && !appPreferences.getMmAuthToken().isEmpty()) {
      loadingLiveData.postValue(true);
      final AuthStep finalNext = next;
      final String userId = appPreferences.getUserId();
      final String auth = "Bearer " + appPreferences.getMmAuthToken();
      disposables.add(subscriptionRepository.getEntitlements(userId, auth)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(pl -> onFlowEntitlementsLoaded(finalNext, pl),
              this::onPurchaseFailedWithDone));
    } else {
      // Covers every other step, and plan steps when no user id or token is stored; these are
      // emitted at once without a network call.
      stepSubject.onNext(next);
    }
  }

  // Starts redeeming the pending purchase and moves the flow to the finish step
  private AuthStep startPendingPurchase() {
    // Runs while determineNextStep is still evaluating, so the redemption begins before
    // FINISH_PURCHASE is emitted.
    redeemPromoCode(pendingPurchase);
    return AuthStep.FINISH_PURCHASE;
  }

  /**
   * Registration counts as failed if the body lists errors or if the response has an error body.
   * (The && groups before the ||.) The failure is raised as an HttpException, whose server message
   * toErrorMessage can extract. On success the same credentials are logged in at once, so
   * registration ends with a login response.
   */
  private ObservableSource<MMAuthLoginResponse> checkRegisterResponse(String email, String password, String platform,
      Response response) {
    MMAuthResponse body = (MMAuthResponse) response.body();
    if (body != null && body.getErrors() != null || response.errorBody() != null) {
      throw new HttpException(response);
    } else {
      return authRepository.authApi.login(email, password, platform);
    }
  }

  /**
   * Error handler for loginWithToken. Unlike the other login errors it also emits DONE, which
   * closes the flow.
   */
  private void onLoginError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
    checkLoginState();
    stepSubject.onNext(AuthStep.DONE);
  }

  /**
   * Fetches the user with both tokens from the login response and puts it on the same session
   * object.
   */
  private ObservableSource fetchUserForLogin(AuthSession session) {
    return authRepository.getUser(session.getLoginResponse().getAccessToken(),
            session.getLoginResponse().getFanscoreAccessToken())
        .map(user -> attachUserInfo(session, user));
  }

  /**
   * A non-2xx response does not raise an error here, so it is wrapped in an HttpException. That
   * lets handleError show the server's message.
   */
  private void onResendResponse(Response response) {
    loadingLiveData.postValue(false);
    if (response.isSuccessful()) {
      resendSuccessLiveData.postValue(true);
    } else {
      handleError(new HttpException(response));
    }
  }

  /**
   * The registration path for MM-auth providers. It sends the fanscore tokens saved by
   * handleAuthError, so a continued registration reuses them. The device keys are written into the
   * caller's own fields map and overwrite any entries with the same names. Success is handled like
   * a login, through checkRegisterResponse.
   */
  private void registerWithDeviceInfo(String email, String password, Map fields, boolean tosPp) {
    String platform = PermissionUtils.getPlatform(resourceProvider.getContext(), false);
    String fanscoreAccessToken = appPreferences.getFanScoreToken();
    String fanscoreRefreshToken = appPreferences.getFanScoreRefreshToken();
    Integer registrationId = appPreferences.getTokenExpiresAt();

    loadingLiveData.postValue(true);

    fields.put("device_name", Build.MODEL);
    fields.put("device_version", Build.VERSION.RELEASE);
    fields.put("device_type", Build.MODEL);
    fields.put("device_identifier", appPreferences.getUniqueInstallId());
    fields.put("platform", platform);

    disposables.add(
        authRepository.authApi.register(fanscoreAccessToken, fanscoreRefreshToken, registrationId, fields, tosPp)
            .flatMap(
                response -> checkRegisterResponse(email, password, platform, response))
            .map(this::toAuthSessionFromLogin)
            .flatMap(this::fetchUserForLogin)
            .compose(createSessionTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(session -> onRegisterSuccess((AuthSession) session),
                throwable -> onRegisterFailed((Throwable) throwable)));
  }

  private void onAccountStatusError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
  }

  /**
   * Caches the fetched list first, so later decisions see it. Emits DONE when any required
   * entitlement is owned, and otherwise the plan step that was chosen.
   */
  private void onFlowEntitlementsLoaded(AuthStep nextStep, List<ApiSubscription> entitlements) {
    loadingLiveData.postValue(false);
    appCache.setEntitlements(entitlements);
    if (hasRequiredEntitlement(entitlements)) {
      stepSubject.onNext(AuthStep.DONE);
    } else {
      stepSubject.onNext(nextStep);
    }
  }

  /**
   * The list from the entitlement fetch is not read. The list returned by the purchase call is
   * what flows on to the session.
   */
  private ObservableSource<List<ApiSubscription>> fetchRegistrationDetails(String userId, PurchaseRequest request,
      String authorisation, List<ApiSubscription> entitlements) {
    return subscriptionRepository.purchase(userId, request, authorisation);
  }

  /**
   * These attach helpers all return the same session they were given, so they can be used inside
   * map.
   */
  private AuthSession attachEntitlementsForPurchase(AuthSession session,
      List<ApiSubscription> list) {
    session.setEntitlements(list);
    return session;
  }

  /**
   * Used when the pre-picker entitlement fetch fails. It reports the error, refreshes the login
   * state and ends the flow, rather than showing a plan picker built on stale data.
   */
  private void onPurchaseFailedWithDone(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
    checkLoginState();
    goToDone();
  }

  /**
   * Returns the list unchanged. The only extra effect is the optional long toast.
   */
  private ObservableSource<List<ApiSubscription>> syncPurchases(List<ApiSubscription> entitlements) {
    if (featureFlags.showPurchaseMessage()) {
      Toast.makeText(resourceProvider.getContext(), resourceProvider.getTranslatedString(Strings.purchaseMessage), Toast.LENGTH_LONG).show();
    }
    return Observable.just(entitlements);
  }

  /**
   * Stores the purchased entitlements and clears pendingPurchase before PURCHASE_SUCCESS is
   * emitted. A step decision after that point cannot re-run startPendingPurchase.
   */
  private void onPurchaseSuccess(List<ApiSubscription> entitlements) {
    appCache.setEntitlements(entitlements);
    analytics.trackPurchaseCompleted(entitlements);
    pendingPurchase = null;
    stepSubject.onNext(AuthStep.PURCHASE_SUCCESS);
    loadingLiveData.postValue(false);
  }

  /**
   * Purchase failure handler. The error is posted only when it is not suppressed, and the flag is
   * always cleared afterwards. With propagatePurchaseErrors on, refreshAccountStatus runs, and
   * that ends in goToDone.
   */
  private void onSignInFailed(Throwable throwable) {
    Timber.e(throwable);
    if (!suppressErrorToast) {
      errorLiveData.postValue(throwable.getLocalizedMessage());
    }
    suppressErrorToast = false;
    loadingLiveData.postValue(false);
    if (featureFlags.propagatePurchaseErrors()) {
      refreshAccountStatus();
    }
  }

  /**
   * An already entitled user finishes at once. Otherwise the listener is unregistered and then
   * registered again, so it appears in the registry once. The store flow is then requested through
   * trackingLiveData. Loading is cleared here only on that second branch.
   */
  private void onPurchaseEntitlementsLoaded(String purchaseId, List<ApiSubscription> entitlements) {
    appCache.setEntitlements(entitlements);
    if (hasRequiredEntitlement(entitlements)) {
      stepSubject.onNext(AuthStep.DONE);
    } else {
      SubscriptionRegistry.unregister(subscriptionListener);
      SubscriptionRegistry.register(subscriptionListener);
      trackingLiveData.postValue(
          new PurchaseContext(purchaseId, campaignName, campaignId, campaignPlan, appPreferences.getUserId()));
      loadingLiveData.postValue(false);
    }
  }

  /**
   * Scans every plan in every group and compares each plan's details id with campaignId. It
   * returns true on the first match. campaignId must not be null, since equals is called on it.
   */
  private boolean containsCampaign(PlanGroups planGroups, String campaignId) {
    for (String type : planGroups.getGroups().keySet()) {
      for (UiModel planItem : planGroups.getGroups().get(type)) {
        if (campaignId.equals(planItem.getDetails().getId())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The user id depends on the login provider type: uuid, numeric id or legacy id. It stays
   * "unknownUserId" when the session has no user or the type has no case. If a purchase request
   * was cached by subscriptionListener, entitlements are fetched, then the purchase is made, and
   * its list is attached; failures go to recoverFromLoginError. Otherwise only the entitlements
   * are fetched and attached.
   */
  private ObservableSource fetchEntitlementsForSession(AuthSession session) {
    String accessToken = session.getLoginResponse().getAccessToken();
    String authorisation = "Bearer " + accessToken;
    PurchaseRequest request = appCache.getPurchaseRequest();
    String userId = "unknownUserId";
    if (session.getUser() != null) {
      MmUser mmUser = session.getUser();
      AuthProviderType providerType = AuthProvider.LOGIN.getType();
      switch (providerType) {
        case MM_AUTH_V3_WEBVIEW:
        case MM_AUTH_V3:
          userId = mmUser.uuid;
          break;
        case MM_AUTH_WEBVIEW:
        case MM_AUTH:
          userId = String.valueOf(mmUser.id);
          break;
        case EMAIL:
          userId = mmUser.legacyUserId;
          break;
      }
    }

    if (request != null) {
      final String userIdFinal = userId;
      return subscriptionRepository.getEntitlements(userIdFinal, authorisation)
          .flatMap(entitlements -> fetchRegistrationDetails(userIdFinal, request,
              authorisation, entitlements))
          .map(entitlements -> attachEntitlementsToSession(session,
              (List<ApiSubscription>) entitlements))
          .onErrorResumeNext(
              (Throwable throwable) -> recoverFromLoginError(session, userIdFinal, authorisation, throwable));
    }

    return subscriptionRepository.getEntitlements(userId, authorisation)
        .map(entitlements -> attachEntitlementsForLoginList(session, entitlements));
  }

  private void onLoginFailed(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
    checkLoginState();
  }

  /**
   * Only the first emission is taken, and its value is discarded. The refresh is run for what the
   * repository does with it; only errors reach this model.
   */
  void checkLoginState() {
    disposables.add(authRepository.refreshLoginState()
        .subscribeOn(Schedulers.io())
        .take(1L)
        .subscribe(AuthViewModel::ignoreResult, this::onLoginStateError));
  }

  private static void ignoreResult(Boolean ignored) {
  }

  private void onLoginStateError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
  }

  /**
   * Called when the user backs out of paying. With the flag set, determineNextStep routes a
   * logged-in user as if nothing were pending.
   */
  public void markPurchaseCancelled() {
    purchaseCancelled = true;
    determineNextStep();
  }

  private void onSignupError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
    checkLoginState();
  }

  /**
   * A "vip" account type, in any case, sets the stored country code to "All". The suppress flag is
   * raised so the next purchase error during this login is not shown.
   */
  private AuthSession toAuthSession(MMAuthLoginResponse authResponse) {
    suppressErrorToast = true;
    if ("vip".equalsIgnoreCase(authResponse.getType())) {
      appPreferences.setCc("All");
    }
    return new AuthSession(authResponse, null, null);
  }

  private ObservableSource fetchUserAndBuildSession(AuthSession session) {
    return authRepository.getUser(session.getLoginResponse().getAccessToken(),
            session.getLoginResponse().getFanscoreAccessToken())
        .map(user -> attachUserToSession(session, user));
  }

  /**
   * Errors from the MM-auth login go through handleAuthError, which first checks for the
   * continue-registration case.
   */
  private void onSocialLoginError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleAuthError(throwable);
  }

  private void onSocialLoginComplete(AuthSession session) {
    applyAuthSession(session, AuthStep.LOGIN);
  }

  // A registration that has to be continued carries the fanscore tokens in the error response
  private void handleAuthError(Throwable throwable) {
    // Continuing applies only to a RegistrationException whose errors contain the key. In that
    // case the fanscore tokens are saved for registerWithDeviceInfo, and neither the error path
    // nor checkLoginState runs.
    if (throwable instanceof RegistrationException) {
      RegistrationException registrationException = (RegistrationException) throwable;
      if (registrationException.getResponse().getErrors() != null
          && registrationException.getResponse().getErrors()
          .containsKey("redirect_to_continue_registration")) {
        appPreferences.setFanScoreToken(registrationException.getResponse().getFanscoreAccessToken());
        appPreferences.setFanScoreRefreshToken(registrationException.getResponse().getFanscoreRefreshToken());
        continueRegistrationLiveData.postValue(Boolean.TRUE);
        return;
      }
    }
    handleError(throwable);
    checkLoginState();
  }

  /**
   * Puts the arguments in the order applyAuthSession expects, for use in loginWithToken's
   * subscriber.
   */
  private void applyAuthSessionFor(AuthStep step, AuthSession session) {
    applyAuthSession(session, step);
  }

  /**
   * Finds the purchase id. A PlanItem uses its PlanInfo id, a PackItem its PackInfo id, and a
   * String is the id itself. Anything else, or an empty id, does nothing. Only the first
   * entitlement emission is used, so a repository stream that keeps emitting does not trigger the
   * purchase check twice.
   */
  void redeemPromoCode(Object purchaseIdentifiers) {
    String purchaseId;

    if (purchaseIdentifiers instanceof PlanItem) {
      purchaseId = ((PlanInfo) ((PlanItem) purchaseIdentifiers).getDetails()).getId();
    } else if (purchaseIdentifiers instanceof PackItem) {
      purchaseId = ((PackInfo) ((PackItem) purchaseIdentifiers).getDetails()).getId();
    } else if (purchaseIdentifiers instanceof String) {
      purchaseId = (String) purchaseIdentifiers;
    } else {
      purchaseId = "";
    }
    if (!TextUtils.isEmpty(purchaseId)) {
      String authorisation = "Bearer " + appPreferences.getMmAuthToken();
      loadingLiveData.postValue(Boolean.valueOf(true));
      final String finalPurchaseId = purchaseId;
      disposables.add(subscriptionRepository.observeEntitlements(appPreferences.getUserId(), authorisation)
          .take(1L)
          .subscribe(pl -> {
            onPurchaseEntitlementsLoaded(finalPurchaseId, pl);
          }, this::onRedeemError));
    }
  }

  private void onRedeemError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
    checkLoginState();
    goToDone();
  }

  /**
   * Called on an io thread, because refreshUserProfile observes on io. postValue is the LiveData
   * call meant for background threads.
   */
  private void applyUserProfile(MmUser user) {
    appPreferences.setFavouriteCounty(user.favouriteCounty);
    appPreferences.setFavouriteTeam(user.favouriteTeam);
    appPreferences.setMarketingOptIn(user.marketingOptIn);
    appPreferences.setNewsletterOptIn(user.newsletterOptIn);
    appPreferences.setContactFromClientOptIn(user.contactFromClientOptIn);
    appPreferences.setContactFromSponsorOptIn(user.contactFromSponsorOptIn);
    appPreferences.setContactFromSupportedClubOptIn(user.contactFromSupportedClubOptIn);
    userSingleLiveData.postValue(user);
  }

  /**
   * Posts an empty MmUser so observers waiting for a profile still get a value.
   */
  private void onUserProfileError(Throwable throwable) {
    userSingleLiveData.postValue(new MmUser());
    throwable.printStackTrace();
  }

  private AuthSession attachUser(AuthSession session, MmUser user) {
    session.setUser(user);
    return session;
  }

  /**
   * Checks whether the id belongs to a plan inside the pack groups or plan groups, whichever the
   * flag selects.
   */
  private boolean isCampaignSupported(String campaignId) {
    return featureFlags.usePackGroups() ? containsCampaign(appCache.getPackGroups(), campaignId)
        : containsCampaign(appCache.getPlanGroups(), campaignId);
  }

  /**
   * Only subscription items overwrite the campaign name and id, and they clear the plan. Other
   * items keep the earlier campaign values. The item always becomes the pending purchase, any
   * earlier cancellation is cleared, and the step is recomputed at once.
   */
  public void setCampaign(Object campaign) {
    if (campaign instanceof PlanItem) {
      if (((PlanItem) campaign).isSubscription()) {
        campaignName = "subscription";
        campaignId = ((PlanInfo) ((PlanItem) campaign).getDetails()).getId();
        campaignPlan = null;
      }
    } else if (campaign instanceof PackItem) {
      if (((PackItem) campaign).isSubscription()) {
        campaignName = "subscription";
        campaignId = ((PackInfo) ((PackItem) campaign).getDetails()).getId();
        campaignPlan = null;
      }
    }
    pendingPurchase = campaign;
    purchaseCancelled = false;
    determineNextStep();
  }

  /**
   * Applies only when the config preselects a plan and groups are cached. If the preselected value
   * is a group key, the pending purchase becomes the id of that group's first plan. If it is
   * instead the id of a plan inside some group, that id itself becomes the pending purchase.
   */
  private void resolveCampaign(AuthFlowSettings flowConfig, PlanGroups packItems) {
    if (!TextUtils.isEmpty(flowConfig.getPreselectedPlan()) && packItems != null) {
      if (hasCampaignInConfig(flowConfig.getPreselectedPlan())) {
        pendingPurchase =
            packItems.getGroups().get(flowConfig.getPreselectedPlan()).get(0).getDetails().getId();
      } else if (isCampaignSupported(flowConfig.getPreselectedPlan())) {
        pendingPurchase = flowConfig.getPreselectedPlan();
      }
    }
  }

  /**
   * Must run after the session has both a user and a login response. It stores the tokens, the
   * provider-dependent user id, the profile fields and the entitlements. An unverified email only
   * posts a flag; the flow continues regardless. It ends by recomputing the step, now as a
   * logged-in user.
   */
  private void applyAuthSession(AuthSession session, AuthStep step) {
    if (!session.getUser().emailVerified) {
      emailUnverifiedLiveData.postValue(Boolean.TRUE);
    }
    appPreferences.setMmAuthToken(session.getLoginResponse().getAccessToken());
    appPreferences.setMmAuthToken(session.getLoginResponse().getAccessToken());
    appPreferences.setMmAuthRefreshToken(session.getLoginResponse().getRefreshToken());
    appPreferences.setFanScoreToken(session.getLoginResponse().getFanscoreAccessToken());
    appPreferences.setFanScoreRefreshToken(session.getLoginResponse().getFanscoreRefreshToken());
    appPreferences.setTokenExpiresAt(session.getLoginResponse().getTokenExpiresAt());
    appPreferences.setUserHash(session.getLoginResponse().getUserHash());

    MmUser user = session.getUser();

    switch (AuthProvider.LOGIN.getType()) {
      case MM_AUTH_V3_WEBVIEW:
      case MM_AUTH_V3:
        appPreferences.setUserUuid(user.uuid);
        break;
      case MM_AUTH_WEBVIEW:
      case MM_AUTH:
        appPreferences.setUserUuid(String.valueOf(user.id));
        break;
      case EMAIL:
        appPreferences.setUserUuid(user.legacyUserId);
        break;
    }
    // This runs after setUserUuid so that the tracker gets the id that was just stored.
    UserTracker.setUserId(appPreferences.getUserId());
    appPreferences.setUserEmail(session.getUser().email);
    appPreferences.setUserName(session.getUser().name);
    appPreferences.setFavouriteCounty(session.getUser().favouriteCounty);
    appPreferences.setFavouriteTeam(session.getUser().favouriteTeam);
    appPreferences.setNewsletterOptIn(session.getUser().newsletterOptIn);
    appPreferences.setMarketingOptIn(session.getUser().marketingOptIn);
    appPreferences.setContactFromClientOptIn(session.getUser().contactFromClientOptIn);
    appPreferences.setContactFromSponsorOptIn(session.getUser().contactFromSponsorOptIn);
    appPreferences.setContactFromSupportedClubOptIn(session.getUser().contactFromSupportedClubOptIn);
    appPreferences.setAccountCreatedAt(session.getUser().createdAt);
    appPreferences.setAccountType(session.getLoginResponse().getType());
    // Caching the session's entitlements here is what lets the hasRequiredEntitlement check in
    // determineNextStep send an entitled user to DONE.
    appCache.setEntitlements(session.getEntitlements());

    UserTracker.update(appPreferences);
    // The error is set by recoverFromLoginError when a purchase during login failed. The login
    // itself still succeeds, and the error is only shown.
    if (session.getError() != null) {
      errorLiveData.postValue(session.getError().getLocalizedMessage());
    }

    loadingLiveData.postValue(Boolean.valueOf(false));

    // Only LOGIN and REGISTER are tracked. loginWithToken called with any other step records no
    // event.
    if (step == AuthStep.LOGIN) {
      analytics.trackLogin();
    } else if (step == AuthStep.REGISTER) {
      analytics.trackRegistration("5.2.4");
    }

    determineNextStep();
  }

  private AuthSession attachUserToSession(AuthSession session, MmUser user) {
    session.setUser(user);
    return session;
  }

  private void onRegisterSuccess(AuthSession session) {
    loadingLiveData.postValue(false);
    applyAuthSession(session, AuthStep.REGISTER);
  }

  private void onRegisterFailed(Throwable e) {
    loadingLiveData.postValue(false);
    handleError(e);
    checkLoginState();
  }

  private AuthSession attachUserInfo(AuthSession session, MmUser user) {
    session.setUser(user);
    return session;
  }

  private ObservableSource fetchMmUser(AuthSession session) {
    return authRepository.getUser(session.getLoginResponse().getAccessToken(),
            session.getLoginResponse().getFanscoreAccessToken())
        .map(user -> attachUser(session, user));
  }

  /**
   * Skips the credential call. The token's fields become a login response, then the user and the
   * entitlements are loaded as in the other paths, and the caller's step decides which analytics
   * event applyAuthSession records.
   */
  void loginWithToken(MmAuthToken token, final AuthStep step) {
    loadingLiveData.postValue(true);
    disposables.add(
        Observable.just(new AuthSession(
                new MMAuthLoginResponse(token.accessToken, token.refreshToken,
                    token.tokenType, token.expiresIn), null,
                null))
            .flatMap(this::fetchMmUser)
            .compose(createSessionTransformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(session -> applyAuthSessionFor(step, (AuthSession) session),
                throwable -> onLoginError((Throwable) throwable)));
  }

  /**
   * With propagatePurchaseErrors on, the purchase failure fails the whole login. Otherwise the
   * error is recorded on the session, unless suppressed, and the login still completes with a
   * fresh entitlement fetch. For sessions built by toAuthSession or toAuthSessionFromLogin the
   * flag is normally already set, so the error is dropped and only the flag is reset.
   */
  private ObservableSource recoverFromLoginError(AuthSession session, String userId, String authorisation,
      Throwable throwable) {
    if (featureFlags.propagatePurchaseErrors()) {
      return Observable.error(throwable);
    }
    throwable.printStackTrace();
    if (!suppressErrorToast) {
      session.setError(throwable);
    }
    suppressErrorToast = false;
    return subscriptionRepository.getEntitlements(userId, authorisation)
        .map(entitlements -> attachEntitlementsForPurchase(session, entitlements));
  }

  private ObservableSource applySessionFlow(Observable upstream) {
    return upstream.flatMap(session -> fetchEntitlementsForSession((AuthSession) session));
  }

  /**
   * Shared tail of every login and registration chain. It swaps each session for the session with
   * its entitlements attached.
   */
  private ObservableTransformer createSessionTransformer() {
    return upstream -> applySessionFlow(upstream);
  }

  /**
   * Like toAuthSession, but without the VIP country-code rule. It is used after registration.
   */
  private AuthSession toAuthSessionFromLogin(MMAuthLoginResponse authResponse) {
    suppressErrorToast = true;
    return new AuthSession(authResponse, null, null);
  }

  /**
   * Builds the owned names, then returns true on the first required name found among them. An
   * empty required list always gives false. Example: owned [a, b], required [c, b], gives true at
   * b.
   */
  private boolean hasRequiredEntitlement(List<ApiSubscription> entitlements) {
    List<String> ownedEntitlements = new ArrayList<>();
    for (ApiSubscription subscription : entitlements) {
      ownedEntitlements.add(subscription.getEntitlementName());
    }

    for (String requiredEntitlement : requiredEntitlements) {
      if (ownedEntitlements.contains(requiredEntitlement)) {
        return true;
      }
    }
    return false;
  }

  private AuthSession attachEntitlementsToSession(AuthSession session,
      List<ApiSubscription> entitlements) {
    session.setEntitlements(entitlements);
    return session;
  }

  private AuthSession attachEntitlementsForLoginList(AuthSession session,
      List<ApiSubscription> entitlements) {
    session.setEntitlements(entitlements);
    return session;
  }

  private void onLoginComplete(AuthSession session) {
    applyAuthSession(session, AuthStep.LOGIN);
  }

  /**
   * The response's data is cast to MmUser. Each profile field is saved, and then the raw response
   * is posted.
   */
  private void onUserDataLoaded(LaravelAPIResponse userResponse) {
    loadingLiveData.postValue(false);
    appPreferences.setUserName(((MmUser) userResponse.getData()).name);
    appPreferences.setFavouriteCounty(((MmUser) userResponse.getData()).favouriteCounty);
    appPreferences.setFavouriteTeam(((MmUser) userResponse.getData()).favouriteTeam);
    appPreferences.setNewsletterOptIn(((MmUser) userResponse.getData()).newsletterOptIn);
    appPreferences.setMarketingOptIn(((MmUser) userResponse.getData()).marketingOptIn);
    appPreferences.setContactFromClientOptIn(((MmUser) userResponse.getData()).contactFromClientOptIn);
    appPreferences.setContactFromSponsorOptIn(((MmUser) userResponse.getData()).contactFromSponsorOptIn);
    appPreferences.setContactFromSupportedClubOptIn(
        ((MmUser) userResponse.getData()).contactFromSupportedClubOptIn);
    responseLiveData.postValue(userResponse);
    UserTracker.update(appPreferences);
  }

  private void onUserDataError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
  }

  /**
   * The refreshed value is not used; any successful refresh ends the flow.
   */
  private void onAccountStatusRefreshed(Boolean result) {
    goToDone();
  }

  private void onRegisterComplete(AuthSession session) {
    applyAuthSession(session, AuthStep.REGISTER);
  }

  /**
   * True when the id is itself a group key, not a plan id. resolveCampaign relies on this
   * difference.
   */
  private boolean hasCampaignInConfig(String campaignId) {
    return featureFlags.usePackGroups() ? appCache.getPackGroups().getGroups().get(
        campaignId) != null : appCache.getPlanGroups().getGroups().get(campaignId)
        != null;
  }

  /**
   * Keeps a plan only if it has a non-empty product id and it either grants a required entitlement
   * or its key is a TVOD plan (the second test needs flowConfig). Groups left with no plans are
   * dropped. The LinkedHashMap keeps the groups in their original order.
   */
  public Map filterCampaigns(PlanGroups planGroups) {
    Map<String, List<UiModel>> content = new LinkedHashMap<>();
    for (String type : planGroups.getGroups().keySet()) {
      List<UiModel> filteredPlans = new ArrayList<>();
      for (UiModel planItem : planGroups.getGroups().get(type)) {
        if (!TextUtils.isEmpty(planItem.getDetails().getProductId()) && (
            requiredEntitlements.contains(planItem.getEntitlement())
                || flowConfig != null && authRepository.isTvodPlan(
                planItem.getDetails().getKey(), flowConfig.getTvodPlans()))) {
          filteredPlans.add(planItem);
        }
      }
      if (!filteredPlans.isEmpty()) {
        content.put(type, filteredPlans);
      }
    }

    return content;
  }

  /**
   * The order matters. The campaign fields and the pending purchase are resolved first.
   * requiredEntitlements and webviewEnabled must be assigned before the final determineNextStep,
   * which reads both.
   */
  public void setFlowConfig(AuthFlowSettings config) {
    this.flowConfig = config;
    this.currentStep = config.getStep();
    this.campaignName = config.getCampaignName();
    this.campaignId = config.getCampaignId();
    this.campaignPlan = config.getCampaignPlan();

    // The campaign source is filled from the config's campaign id, and the content from its
    // campaign name.
    this.campaignSource = config.getCampaignId();
    this.campaignMedium = config.getCampaignMedium();
    this.campaignContent = config.getCampaignName();
    if (featureFlags.usePackGroups()) {
      resolveCampaign(config, appCache.getPackGroups());
    } else {
      resolveCampaign(config, appCache.getPlanGroups());
    }
    this.requiredEntitlements = config.getRequiredEntitlements();
    this.webviewEnabled =
        PermissionUtils.supportsWebview(resourceProvider.getContext()) && (AuthProvider.LOGIN.getType()
            == AuthProviderType.MM_AUTH_WEBVIEW || AuthProvider.LOGIN.getType()
            == AuthProviderType.MM_AUTH_V3_WEBVIEW);
    // With no step in the config, the settings pick the start: the plan picker if shown first,
    // else login if shown first, else registration.
    if (currentStep == null) {
      if (appCache.getSettings().getUserFlowAuthSteps().getShowPackSelectionFirst()) {
        currentStep = AuthStep.PICK_PLAN;
      } else if (appCache.getSettings().getUserFlowAuthSteps().getShowLoginFirst()) {
        currentStep = AuthStep.LOGIN;
      } else {
        currentStep = AuthStep.REGISTER;
      }
    }
    determineNextStep();
  }

  public boolean isMarketingCountryTicked() {
    return appCache.getSettings().getMarketingPreferences()
        .tickedCountriesContainsCountryCode(appPreferences.getCc());
  }

  public Observable getPlanDetails(String planId) {
    return authRepository.authApi.getPlanDetails(planId).subscribeOn(Schedulers.io());
  }

  /**
   * MM-auth providers register with device info. Other providers read password_confirmation and
   * phone_number, which become null when absent or not Strings. tosPp is replaced by
   * opt_in_marketing when that is a Boolean, and by false otherwise. Example: opt_in_marketing set
   * to "yes" gives false.
   */
  public void registerUser(String email, String password, Map fields, boolean tosPp) {
    if (AuthProviderType.isMmAuth(AuthProvider.LOGIN.getType())) {
      registerWithDeviceInfo(email, password, fields, tosPp);
    } else {
      String passwordConfirmation = fields.containsKey(
          "password_confirmation")
          ? (String) (fields.get(
              "password_confirmation") instanceof String
          ? fields.get(
              "password_confirmation") : null)
          : null;
      String phoneNumber = fields.containsKey(
          "phone_number")
          ? (String) (fields.get(
              "phone_number") instanceof String
          ? fields.get(
              "phone_number") : null)
          : null;
      tosPp = fields.containsKey(
          "opt_in_marketing")
          ? (Boolean) (fields.get(
              "opt_in_marketing") instanceof Boolean
          ? fields.get(
              "opt_in_marketing") : false)
          : false;
      registerWithEmail(email, password, passwordConfirmation, phoneNumber, null, tosPp);
    }
  }

  /**
   * Registers through the repository, which already yields a session, so the chain goes straight
   * to the entitlement transformer.
   */
  private void registerWithEmail(String email, String password, String passwordConfirmation,
      String phoneNumber,
      String marketingPrefs,
      boolean tosPp) {
    disposables.add(authRepository.register(email, phoneNumber, password, passwordConfirmation, tosPp)
        .compose(createSessionTransformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(session -> onRegisterComplete((AuthSession) session),
            throwable -> onSignupError((Throwable) throwable)));
  }

  /**
   * The non-MM login path. The repository yields a session directly, so only entitlements are
   * added before applyAuthSession.
   */
  private void loginWithCredentials(String username, String password) {
    disposables.add(authRepository.login(username, password)
        .compose(createSessionTransformer())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(session -> onLoginComplete((AuthSession) session),
            throwable -> onLoginFailed((Throwable) throwable)));
  }

  /**
   * Turns loading on for both paths, so the two login helpers do not set it themselves on this
   * route.
   */
  public void login(String username, String password) {
    loadingLiveData.postValue(true);
    if (AuthProviderType.isMmAuth(AuthProvider.LOGIN.getType())) {
      loginWithEmail(username, password);
    } else {
      loginWithCredentials(username, password);
    }
  }

  /**
   * Subscribes and observes on io, so applyUserProfile and onUserProfileError run off the main
   * thread.
   */
  public void refreshUserProfile() {
    disposables.add(authRepository.getUser(appPreferences.getMmAuthToken(),
            appPreferences.getFanScoreToken())
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(this::applyUserProfile, this::onUserProfileError));
  }

  /**
   * Takes the first refreshed state, and on success ends the flow through
   * onAccountStatusRefreshed.
   */
  public void refreshAccountStatus() {
    disposables.add(authRepository.refreshLoginState()
        .subscribeOn(Schedulers.io())
        .take(1L)
        .subscribe(this::onAccountStatusRefreshed, this::onAccountStatusError));
  }

  public void loadSubscriptionStatus() {
    disposables.add(authRepository.getActiveSubscription()
        .flatMap(subscription -> resolveSubscriptionStatus((ActiveSubscription) subscription))
        .subscribeOn(Schedulers.io())
        .subscribe(result -> onMarketingPref((Boolean) result), this::onSubscriptionLoadError));
  }

  /**
   * Posts the value from resolveSubscriptionStatus: the eligibility result for an inactive
   * subscription, or false for an active one.
   */
  private void onMarketingPref(Boolean result) {
    hasSubscriptionLiveData.postValue(result);
  }

  /**
   * No schedulers are given, so the handlers run on whatever thread the repository's stream emits
   * on.
   */
  public void loadActiveSubscription() {
    disposables.add(authRepository.getActiveSubscription()
        .subscribe(this::onActiveSubscriptionLoaded, this::onActiveSubscriptionError));
  }

  /**
   * Only this success path sets successful to true. Observers can tell the empty object posted on
   * error apart by that flag.
   */
  private void onActiveSubscriptionLoaded(ActiveSubscription activeSubscriptionResponse) {
    activeSubscriptionResponse.setSuccessful(true);
    activeSubscriptionLiveData.postValue(activeSubscriptionResponse);
  }

  private void onActiveSubscriptionError(Throwable throwable) {
    activeSubscriptionLiveData.postValue(new ActiveSubscription());
    throwable.printStackTrace();
  }

  private void onAccountError(Throwable throwable) {
    loadingLiveData.postValue(false);
    handleError(throwable);
  }

  public void activateDeviceCode(String deviceCode) {
    disposables.add(authRepository.activateDeviceCode(deviceCode)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::postDeviceDebug, this::onDeviceFlowError));
  }

  /**
   * On success the profile fields are stored and the response is posted. A LaravelApiException
   * goes to responseLiveData through handleError.
   */
  public void updateProfile(Map<String, Object> options) {
    loadingLiveData.postValue(Boolean.valueOf(true));

    disposables.add(authRepository.updateUser(options)
        .subscribeOn(Schedulers.io())
        .subscribe(this::onUserDataLoaded, this::onUserDataError));
  }

  public void resendVerificationEmail() {
    loadingLiveData.postValue(true);
    disposables.add(authRepository.resendVerificationEmail()
        .subscribeOn(Schedulers.io())
        .subscribe(this::onResendResponse, this::onAccountError)
    );
  }

  /**
   * Reads form values by section name, and skips unnamed sections. Text in dd-dd-dddd form is
   * parsed as day-month-year and stored as ISO, so "05-03-1990" becomes "1990-03-05". Text that
   * fails to parse, such as "05-99-1990", is kept as typed. Checkboxes give Booleans. Buttons give
   * the option key whose label matches the shown text. View types not tested here are ignored.
   */
  public Map<String, Object> collectFormValues(List<MmAuthConfigSectionUiModel> configSections) {
    Map<String, Object> values = new HashMap<>();

    for (MmAuthConfigSectionUiModel section : configSections) {
      // Collect text input view
      if (section.getView() instanceof TextInputLayout) {
        if (!TextUtils.isEmpty(section.getName())) {
          EditText textInputEditText = ((TextInputLayout) section.getView()).getEditText();
          if (textInputEditText != null) {
            String currentText = textInputEditText.getText().toString();
            if (currentText.matches("\\d{2}-\\d{2}-\\d{4}")) {
              try {
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy");
                values.put(section.getName(), LocalDate.parse(
                    textInputEditText.getText().toString(), dateFormatter).toString());
              } catch (DateTimeParseException dateTimeParseException) {
                values.put(section.getName(), textInputEditText.getText().toString());
              }
            } else {
              values.put(section.getName(), textInputEditText.getText().toString());
            }
          }
        }
      } else if (section.getView() instanceof CheckBox) {
        // Collect checkbox view
        if (!TextUtils.isEmpty(section.getName())) {
          CheckBox checkView = (CheckBox) section.getView();
          values.put(section.getName(), checkView.isChecked());
        }
      } else if (section.getView() instanceof Button) {
        // Collect button view
        if (!TextUtils.isEmpty(section.getName())) {
          Button button = (Button) section.getView();
          String selectedText = button.getText().toString();
          // Set the key that matches the selected value
          for (Map.Entry<String, String> option : section.getOptions().entrySet()) {
            // With no matching label the name gets no entry. If several options share a label, the
            // last one iterated is kept.
            if (option.getValue().equals(selectedText)) {
              values.put(section.getName(), option.getKey());
            }
          }
        }
      }
    }
    return values;
  }

  @Override
  public void handleError(Throwable throwable) {
    // Laravel errors go to responseLiveData as their full error response, so screens can show them
    // per field. Every other error goes through the base handler, and its message goes to
    // errorLiveData.
    if (throwable instanceof LaravelApiException) {
      throwable.printStackTrace();
      responseLiveData.postValue(((LaravelApiException) throwable).getErrorResponse());
    } else {
      super.handleError(throwable);
      errorLiveData.postValue(toErrorMessage(throwable));
    }
  }

  /**
   * The message the server gave for a refused request (e.g. a wrong password), else the failure's
   * own message.
   */
  private String toErrorMessage(Throwable throwable) {
    if (throwable instanceof HttpException && ((HttpException) throwable).response() != null
        && ((HttpException) throwable).response().errorBody() != null) {
      try {
        // The error body is read as a string, which consumes it. Unparseable JSON is logged, and
        // the caller falls back to the exception's own message.
        MMAuthResponse body = new Gson().fromJson(((HttpException) throwable).response().errorBody().string(), MMAuthResponse.class);
        if (body != null && !TextUtils.isEmpty(body.getMessage())) {
          return body.getMessage();
        }
      } catch (Exception parseError) {
        Timber.e(parseError);
      }
    }
    return throwable.getLocalizedMessage();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Disposes every running call. Unregistering the listener stops the registry from calling back
    // into this cleared model.
    disposables.clear();
    SubscriptionRegistry.unregister(subscriptionListener);
  }

  /**
   * Bridges the store flow back to this model. On a request it stamps the campaign values, caches
   * the request so fetchEntitlementsForSession can complete it after a later login, starts the
   * purchase, and unregisters itself, so each registration handles one request.
   */
  private final SubscriptionFlowListener subscriptionListener = new SubscriptionFlowListener() {
    @Override
    public void onPurchaseRequested(PurchaseRequest purchaseRequest) {
      purchaseRequest.setCampaignName(campaignName);
      purchaseRequest.setCampaignId(campaignId);
      purchaseRequest.setCampaignPlan(campaignPlan);
      purchaseRequest.setCampaignSource(campaignSource);
      purchaseRequest.setCampaignMedium(campaignMedium);
      purchaseRequest.setCampaignContent(campaignContent);
      appCache.setPurchaseRequest(purchaseRequest);
      loadPurchaseFlow(purchaseRequest);
      SubscriptionRegistry.unregister(this);
      analytics.trackPurchaseStarted(purchaseRequest);

    }

    @Override
    public void onCancelled() {
      Timber.d("Subscription flow cancelled by the user");
      // The store ended the flow unpaid; the user is told so as the flow ends.
      Toast.makeText(resourceProvider.getContext(), resourceProvider.getTranslatedString(Strings.purchaseNotCompleted), Toast.LENGTH_LONG).show();
      // A cancelled store flow ends the auth flow. It does not go back to the plan picker.
      stepSubject.onNext(AuthStep.DONE);
    }
  };

  @Override
  public void inject(AppComponent2 component) {
    ((AuthComponent) component).injectViewModel(this);
    // The aliases point to the same objects as the injected members. They stay null until inject
    // runs, so nothing that uses appCache, analytics or subscriptionRepository may run earlier.
    stringResolver = resourceProvider;
    featureToggles = featureFlags;
    appCache = accountDataSource;
    subscriptionRepository = settingsRepository;
    analytics = analyticsManager;
  }

  public ResourceProvider getResourceProvider() {
    return resourceProvider;
  }

  public AuthRepository getAuthRepository() {
    return authRepository;
  }

  public AppPreferences getAppPreferences() {
    return appPreferences;
  }

  /**
   * The user's own settings (the parental-control PIN among them) are kept in the app preferences.
   */
  public AppPreferences getUserSettings() {
    return appPreferences;
  }

  public PublishSubject<Boolean> getDismissSubject() {
    return dismissSubject;
  }

  /**
   * The auth forms as the stored auth configuration describes them.
   */
  public LiveData<MmAuthConfigResponseUiModel> getAuthConfig() {
    // Created once, from the config the repository holds at that moment. Later calls return the
    // same LiveData and do not read the repository again.
    if (authConfigLiveData == null) {
      authConfigLiveData = new MutableLiveData<>(authRepository.getAuthConfig());
    }
    return authConfigLiveData;
  }

  /**
   * The extra fields a sign-in asked for; the server finishes the registration with the tokens kept
   * when it asked.
   */
  public void completeRegistration(String email, String password, Map fields, boolean tosPp) {
    // Runs the normal registration. For MM-auth providers it sends the fanscore tokens that
    // handleAuthError stored.
    registerUser(email, password, fields, tosPp);
  }

  public Observable<MMAuthResponse> fetchAuthResponse(String email) {
    // The forgot-password request, subscribed on io. The caller observes the response.
    return authRepository.forgotPassword(email).subscribeOn(Schedulers.io());
  }

  /**
   * The error body of a refused code (e.g. the device limit), or the failure's own message.
   */
  private DeviceFlowError toDeviceFlowError(Throwable error) {
    if (error instanceof HttpException && ((HttpException) error).response() != null
        && ((HttpException) error).response().errorBody() != null) {
      try {
        // Any parsed body is returned as it is. On a read or parse failure, or a null result, a
        // DeviceFlowError with status "error" is built from the exception's message instead.
        DeviceFlowError body = new Gson().fromJson(((HttpException) error).response().errorBody().string(), DeviceFlowError.class);
        if (body != null) {
          return body;
        }
      } catch (Exception parseError) {
        Timber.e(parseError);
      }
    }
    return new DeviceFlowError("error", error.getLocalizedMessage());
  }

  public void goToDone() {
    // Called by every path that closes the flow, whether after a failure or a refresh.
    stepSubject.onNext(AuthStep.DONE);
  }
}
