/*
 * Runs a sign-in and subscription dialog: startAuthFlow records the requested step, entitlements
 * and product, and each later decision about which screen comes next is computed by updateAuthStep
 * and pushed through authStepSubject. Credential login, sign-up and token login each build an
 * RxJava chain on the io scheduler that gets a login response, fetches the user, resolves
 * subscriptions through the shared entitlement transformer, and hands the result to saveSession on
 * the main thread. saveSession stores the session and calls updateAuthStep again, which may start
 * a purchase that runs through startPurchase, the IAP listener and purchaseSubscription. Loading
 * and error text go out through LiveData fields, and every subscription except logout's is held in
 * one CompositeDisposable that onCleared clears.
 */
package com.welmeren.common.auth;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.billing.InAppPurchaseModel;
import com.eggheadgames.inapppayments.IAPManager;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.AddReceiptRequest;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.MMAuthLoginResponse;
import com.welmeren.common.data.models.api.MMAuthResponse;
import com.welmeren.common.data.models.api.MMAuthSignupRequestBody;
import com.welmeren.common.data.models.api.models.MmUser;
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowModel;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.models.InAppProductUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;
import com.welmeren.common.presentation.models.NewSubscriptionsUiModel;
import com.welmeren.common.presentation.subscribe.SimpleSubscriptionsListener;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

public class NewAuthViewModel extends ViewModel implements SSViewModelFactory.Injectable {

    AuthRepository authRepository;
    public SharedPrefDataSource sharedPrefDataSource;
    public AccountDataSource accountDataSource;
    PurchaseRepository purchaseRepository;
    WatchlistDataSource watchlistDataSource;
    public FeatureFlagDataSource featureFlagDataSource;
    public ResourceProvider resourceProvider;
    AnalyticsManager analyticsManager;
    public ClientConfigDataSource clientConfigDataSource;

    /**
     * Step requested by the caller of startAuthFlow; updateAuthStep reads it but never changes it,
     * so it stays fixed while the emitted step moves on.
     */
    private AuthStep authStep;
    /**
     * Product the user picked: a product id String, a NewSubscriptionUiModel or an
     * InAppProductUiModel, the three types startPurchase can resolve. Null means nothing is
     * picked, and onPurchaseSuccess sets it back to null.
     */
    private Object selectedProduct;
    /**
     * Set by skipPurchase and cleared by continueWith; while true, updateAuthStep neither starts a
     * purchase nor offers the upsell.
     */
    private boolean purchaseSkipped;
    /**
     * Computed once in startAuthFlow; when true, every step updateAuthStep emits is passed through
     * mapToWebviewStep.
     */
    private boolean webviewEnabled;
    /**
     * A BehaviorSubject, so an observer that subscribes late still receives the latest step.
     */
    public BehaviorSubject<AuthStep> authStepSubject = BehaviorSubject.create();
    public PublishSubject<Boolean> dismissSubject = PublishSubject.create();
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * Replaced by the list given to startAuthFlow; hasEntitlement iterates it, so a null list
     * there would throw a NullPointerException on the next step update.
     */
    private List<String> entitlementNames = new ArrayList<>();
    MutableLiveData<String> purchaseResultLiveData = new MutableLiveData<>();
    MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<DeviceFlowModel> deviceFlowLiveData = new MutableLiveData<>();

    public void startAuthFlow(AuthStep authStep, List<String> entitlementNames, String productId) {
        this.authStep = authStep;
        NewSubscriptionsUiModel subscriptionsUiModel = accountDataSource.getSubscriptionsUiModel();
        // A product id only counts when the saved plans map has a list for it; the first plan in
        // that list is taken, so the list is expected to be non-empty. Example: productId "x"
        // mapped to plans [A, B] makes selectedProduct A's plan product id as a String.
        if (!TextUtils.isEmpty(productId) && subscriptionsUiModel != null
                && subscriptionsUiModel.getPlansByProductId().get(productId) != null) {
            NewSubscriptionUiModel defaultPlan = subscriptionsUiModel.getPlansByProductId().get(productId).get(0);
            selectedProduct = defaultPlan.getPlan().getProductId();
        }
        this.entitlementNames = entitlementNames;
        // Webview steps need both device support and one of the two webview login types; any other
        // login type keeps the native steps.
        webviewEnabled = Utils.isWebviewSupported(resourceProvider.getContext())
                && (LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_WEBVIEW
                || LoginConfiguration.LOGIN.getLoginType() == LoginType.MM_AUTH_V3_WEBVIEW);

        // Emits the first step of the flow from the state just recorded.
        updateAuthStep();
    }

    @Override
    public void inject(SSActivityComponent component) {
        ((AuthDialogComponent) component).inject(this);
    }

    /**
     * Returns true as soon as any requested name matches an entitlement name of the given
     * subscriptions. Example: subscriptions named ["premium", "basic"] and requested ["plus",
     * "basic"] give true on "basic"; an empty requested list always gives false.
     */
    private boolean hasEntitlement(List<ApiSubscription> subscriptions) {
        List<String> tempEntitlementNames = new ArrayList<>();
        for (ApiSubscription subscription : subscriptions) {
            tempEntitlementNames.add(subscription.getEntitlementName());
        }

        for (String entitlementName : entitlementNames) {
            if (tempEntitlementNames.contains(entitlementName)) {
                return true;
            }
        }
        return false;
    }

    private void updateAuthStep() {
        AuthStep nextStep;
        // Branch order matters: logout, the informational webview screens and account management
        // pass through unchanged before any account or entitlement check is made.
        if (authStep == AuthStep.LOGOUT) {
            nextStep = AuthStep.LOGOUT;
        } else if (authStep == AuthStep.WEBVIEW_COOKIES
                || authStep == AuthStep.WEBVIEW_PRIVACY_POLICY
                || authStep == AuthStep.WEBVIEW_TERMS
                || authStep == AuthStep.MANAGE_ACCOUNT) {
            nextStep = authStep;
        } else if (authStep == AuthStep.DEVICE_FLOW) {
            // Device flow needs a signed-in account; without one the user is sent to LOGIN first.
            nextStep = authRepository.hasAccount() ? authStep : AuthStep.LOGIN;
        } else if (((hasEntitlement(accountDataSource.getApiSubscriptions()) && selectedProduct == null)
                || (authRepository.hasAccount() && !authRepository.hasEntitlement(entitlementNames)))) {
            // DONE when the saved subscriptions already cover the requested entitlements and no
            // product is picked, or when an account exists and authRepository reports no
            // entitlement for the requested names.
            nextStep = AuthStep.DONE;
        } else if (authRepository.hasAccount()) {
            if (selectedProduct != null && !purchaseSkipped) {
                // With an account, a picked product and no skip, the purchase is started before
                // FINISH_PURCHASE is emitted.
                nextStep = AuthStep.FINISH_PURCHASE;
                startPurchase(selectedProduct);
            } else if ((authRepository.hasEntitlement(entitlementNames))) {
                nextStep = AuthStep.PICK_PLAN;
            } else {
                nextStep = AuthStep.DONE;
            }
        } else {
            // Without an account, only a fresh start (null) or a PICK_PLAN request gets a computed
            // step; LOGIN, REGISTER, FORGOT_PASSWORD and others fall through to the final else and
            // are passed on unchanged.
            if (authStep == null || authStep == AuthStep.PICK_PLAN) {
                // Upsell needs the feature flag, a plan entitlement among the requested names, no
                // skip and no picked product.
                if (featureFlagDataSource.isUpsellPlanEnabled() && Utils.hasPlanEntitlement(entitlementNames)
                        && !purchaseSkipped && selectedProduct == null) {
                    nextStep = AuthStep.UPSELL_PLAN;
                } else if (authStep == AuthStep.PICK_PLAN && authRepository.hasEntitlement(entitlementNames)
                        && selectedProduct == null) {
                    nextStep = AuthStep.PICK_PLAN;
                } else {
                    // Fallback for a user without an account. Example: authStep null, upsell flag
                    // off gives REGISTER, which becomes WEBVIEW_REGISTER when webviewEnabled is
                    // true.
                    nextStep = AuthStep.REGISTER;
                }
            } else {
                nextStep = authStep;
            }
        }
        // Mapping runs after all branches, so each computed step gets its webview counterpart when
        // it has one.
        if (webviewEnabled) {
            nextStep = mapToWebviewStep(nextStep);
        }
        Log.e("dbg", "Next auth step: " + nextStep);
        authStepSubject.onNext(nextStep);
    }

    public void loginWithCredentials(String username, String password) {
        loadingLiveData.postValue(true);
        // The configured login type picks the backend; loading is shown before either path starts.
        if (LoginType.isMmAuthType(LoginConfiguration.LOGIN.getLoginType())) {
            loginMmAuth(username, password);
        } else {
            loginLegacy(username, password);
        }
    }

    public void signUp(String email, String password, String firstName, String lastName, String dob,
                       boolean marketingOpt) {
        // Same login-type split as loginWithCredentials, so sign-up and login always use the same
        // backend.
        if (LoginType.isMmAuthType(LoginConfiguration.LOGIN.getLoginType())) {
            signUpMm(email, password, firstName, lastName, dob, marketingOpt);
        } else {
            signUpLegacy(email, password, firstName, lastName, dob, marketingOpt);
        }
    }

    public void checkDeviceFlow(String deviceCode) {
        // Only the outcome of the device code request is logged here; nothing is posted to the
        // LiveData fields.
        disposables.add(authRepository.requestDeviceCode(deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    Log.e("dbg", "device flow success");
                }, throwable -> {
                    Log.e("dbg", "device flow failure");
                    throwable.printStackTrace();
                }));
    }

    /**
     * Handle login for MMAuth and MMAuth with webview
     * The successful server response of the login Api  only gives a token which is used to extract
     * the users account details and entitlements
     */
    private void loginMmAuth(String username, String password) {
        loadingLiveData.postValue(true);
        // The login response is wrapped with a null user and null entitlements, which later stages
        // fill in on that same object; an error at any stage goes to onLoginError instead of
        // saveSession.
        disposables.add(authRepository.mmAuthRepo.login(username, password)
                .map(loginResponse -> new MmUserAccountDetails(loginResponse, null, null))
                .flatMap(this::fetchMmUserDetails)
                .compose(entitlementTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveSession,
                        this::onLoginError));
    }

    private ObservableSource<MmUserAccountDetails> fetchMmUserDetails(MmUserAccountDetails accountDetails) throws Exception {
        // Fetches the user with the access token from the login response and stores it on the
        // passed-in details object, so the same instance continues down the chain.
        return authRepository.fetchUser(accountDetails.getLoginResponse().getAccessToken()).map(user -> {
            accountDetails.setMmUser(user);
            return accountDetails;
        });
    }

    private void onLoginError(Throwable throwable) throws Exception {
        // Clears loading, posts a readable message through showError, then calls logout without
        // waiting for its result.
        loadingLiveData.postValue(false);
        showError(throwable);
        logout();
    }

    private void loginLegacy(String username, String password) {
        // loginUser already emits MmUserAccountDetails, so it can feed the entitlement transformer
        // directly without the user fetch step.
        disposables.add(authRepository.loginUser(username, password)
                .compose(entitlementTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveSession,
                        this::onLegacyLoginError));
    }

    private void onLegacyLoginError(Throwable throwable) throws Exception {
        loadingLiveData.postValue(false);
        showError(throwable);
        logout();
    }


    private void signUpMm(String email, String password, String firstName, String lastName, String dob,
                          boolean marketingOpt) {
        loadingLiveData.postValue(true);
        // Email is passed for the first two fields, and the device model and stored device id are
        // sent with the sign-up.
        MMAuthSignupRequestBody mmAuthSignupRequestBody = new MMAuthSignupRequestBody(email, email,
                password, firstName, lastName, dob, marketingOpt, Build.MODEL, sharedPrefDataSource.getDeviceId());

        // The register response itself is ignored; a login with the same email and password
        // follows, to get tokens that the user fetch and entitlement steps need.
        disposables.add(authRepository.mmAuthRepo.register(mmAuthSignupRequestBody)
                .flatMap(mmAuthResponse -> authRepository.mmAuthRepo.login(email, password))
                .map(loginResponse -> new MmUserAccountDetails(loginResponse, null, null))
                .flatMap(this::fetchLegacyUserDetails)
                .compose(entitlementTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSignUpSuccess, this::onSignUpError));
    }

    private ObservableSource<MmUserAccountDetails> fetchLegacyUserDetails(MmUserAccountDetails accountDetails) throws Exception {
        return authRepository.fetchUser(accountDetails.getLoginResponse().getAccessToken()).map(user -> {
            accountDetails.setMmUser(user);
            return accountDetails;
        });
    }

    private void onSignUpSuccess(MmUserAccountDetails mmUserAccountDetails) throws Exception {
        // Clears loading, then saveSession stores the session and recomputes the step.
        loadingLiveData.postValue(false);
        saveSession(mmUserAccountDetails);
    }

    private void onSignUpError(Throwable throwable) throws Exception {
        loadingLiveData.postValue(false);
        showError(throwable);
        logout();
    }

    private void signUpLegacy(String email, String password, String firstName, String lastName, String dob, boolean marketingOpt) {
        // Argument order is email, last name, password, first name, marketing flag, as this
        // repository call expects; the result goes through the same entitlement and saveSession
        // path as login.
        disposables.add(authRepository.registerUser(email, lastName, password, firstName, marketingOpt)
                .compose(entitlementTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveSession,
                        this::onLegacySignUpError));
    }

    private void onLegacySignUpError(Throwable throwable) throws Exception {
        loadingLiveData.postValue(false);
        showError(throwable);
        logout();
    }

    public Observable<MMAuthResponse> fetchAuthResponse(String authToken) {
        // Returns a cold observable that only subscribes on io; the caller subscribes to it and
        // chooses the observing thread.
        return authRepository.mmAuthRepo.getAuthResponse(authToken).subscribeOn(Schedulers.io());
    }

    private ObservableSource applyEntitlementResolution(Observable observable) {
        // Raw types let the flatMap call fetchEntitlements, which returns an untyped
        // ObservableSource, for each account details item.
        return observable.flatMap((Function<MmUserAccountDetails, ObservableSource>)
                this::fetchEntitlements);
    }

    private ObservableTransformer<MmUserAccountDetails, MmUserAccountDetails> entitlementTransformer() {
        // Shared by every login and sign-up chain, so entitlement resolution is the same whichever
        // way the user got in.
        return this::applyEntitlementResolution;
    }

    /**
     * Loads the user's subscriptions. If a purchase is pending, its receipt is added first and the
     * returned subscriptions are stored on the account details.
     */

    private ObservableSource fetchEntitlements(MmUserAccountDetails mmUserAccountDetails) throws Exception {
        // Authorization header value for the purchase calls: "Bearer " followed by the access
        // token.
        String bearerCode = "Bearer " + mmUserAccountDetails.getLoginResponse().getAccessToken();
        InAppPurchaseModel purchaseModel = accountDataSource.getPendingPurchase();
        MmUser mmUser = mmUserAccountDetails.getMmUser();
        // Placeholder user id kept when the user is null or the login type matches no case below.
        String resolvedUserId = "unknownUserId";

        if (mmUser != null) {
            mmUser = mmUserAccountDetails.getMmUser();

            // The user id field depends on the login type: uuid for V3, the numeric id as a string
            // for MM_AUTH, legacyUserId for EMAIL. saveSession uses the same mapping, so the two
            // must stay in step.
            switch (LoginConfiguration.LOGIN.getLoginType()) {
                case MM_AUTH_V3:
                case MM_AUTH_V3_WEBVIEW:
                    resolvedUserId = mmUser.uuid;
                    break;
                case MM_AUTH:
                case MM_AUTH_WEBVIEW:
                    resolvedUserId = String.valueOf(mmUser.id);
                    break;
                case EMAIL:
                    resolvedUserId = mmUser.legacyUserId;
                    break;
                default:
                    break;
            }
        }

        if (purchaseModel != null) {
            final String finalResolvedUserId = resolvedUserId;
            // With a pending purchase, verifyPurchase runs first and its list is dropped; the
            // subscriptions returned by addPurchaseReceipt become the entitlements.
            return purchaseRepository.verifyPurchase(resolvedUserId, bearerCode)
                    .flatMap(apiSubscriptions -> purchaseRepository.addPurchaseReceipt(finalResolvedUserId, new AddReceiptRequest(purchaseModel), bearerCode))
                    .map(apiSubscriptions -> {
                        mmUserAccountDetails.setEntitlements(apiSubscriptions);
                        return mmUserAccountDetails;
                    })
                    .onErrorResumeNext(throwable -> {
                        // If verification or receipt upload fails and legacy login is enabled, the
                        // error is stored on the details, for saveSession to post later, and a
                        // second verifyPurchase supplies the entitlements so login still
                        // completes; otherwise the error fails the whole chain into the caller's
                        // error handler.
                        if (!featureFlagDataSource.isLegacyLoginDisabled()) {
                            mmUserAccountDetails.setError(throwable);
                            return purchaseRepository.verifyPurchase(finalResolvedUserId, bearerCode)
                                    .map(unknownUserIdSubscriptions -> {
                                        mmUserAccountDetails.setEntitlements(unknownUserIdSubscriptions);
                                        return mmUserAccountDetails;
                                    });
                        } else {
                            return Observable.error(throwable);
                        }
                    });
        } else {
            // Without a pending purchase, the verified subscriptions are stored as the
            // entitlements.
            return purchaseRepository.verifyPurchase(resolvedUserId, bearerCode).map(apiSubscriptions -> {
                mmUserAccountDetails.setEntitlements(apiSubscriptions);
                return mmUserAccountDetails;
            });
        }
    }

    private void saveSession(MmUserAccountDetails mmUserAccountDetails) {
        // Tokens are stored first, because startPurchase and purchaseSubscription later build
        // their bearer header and user id from these preferences.
        sharedPrefDataSource.setAccessToken(mmUserAccountDetails.getLoginResponse().getAccessToken());
        sharedPrefDataSource.setRefreshToken(mmUserAccountDetails.getLoginResponse().getRefreshToken());

        MmUser mmUser = mmUserAccountDetails.getMmUser();

        // Dereferences mmUser, so every chain reaching here must have fetched the user; the id
        // mapping matches fetchEntitlements.
        switch (LoginConfiguration.LOGIN.getLoginType()) {
            case MM_AUTH_V3:
            case MM_AUTH_V3_WEBVIEW:
                sharedPrefDataSource.setUserId(mmUser.uuid);
                break;
            case MM_AUTH:
            case MM_AUTH_WEBVIEW:
                sharedPrefDataSource.setUserId(String.valueOf(mmUser.id));
                break;
            case EMAIL:
                sharedPrefDataSource.setUserId(mmUser.legacyUserId);
                break;
            default:
                break;
        }

        sharedPrefDataSource.setEmail(mmUserAccountDetails.getMmUser().email);
        sharedPrefDataSource.setName(mmUserAccountDetails.getMmUser().name);
        sharedPrefDataSource.setCreatedAt(mmUserAccountDetails.getMmUser().createdAt);
        accountDataSource.saveSubscriptions(mmUserAccountDetails.getEntitlements());
        // An error deferred by fetchEntitlements is shown even though login succeeded.
        if (mmUserAccountDetails.getError() != null) {
            errorLiveData.postValue(mmUserAccountDetails.getError().getLocalizedMessage());
        }
        loadingLiveData.postValue(false);
        // Recomputes the step with the new account, which may immediately start a purchase for a
        // product picked earlier.
        updateAuthStep();
    }

    void startPurchase(Object product) {
        String productId = "";
        // An unrecognized product type or an empty id leaves productId empty, so nothing starts
        // and loading is not shown.
        if (product instanceof NewSubscriptionUiModel) {
            productId = ((NewSubscriptionUiModel) product).getPlan().getProductId();
        } else if (product instanceof String) {
            productId = ((String) product);
        } else if (product instanceof InAppProductUiModel) {
            productId = ((InAppProductUiModel) product).getProductId();
        }
        if (!TextUtils.isEmpty(productId)) {
            final String bearerCode = "Bearer " + sharedPrefDataSource.getAccessToken();
            loadingLiveData.postValue(true);
            String finalProductId = productId;
            // Only the first emission of verifyPurchase is taken, using the user id and token
            // stored by saveSession.
            disposables.add(purchaseRepository.verifyPurchase(sharedPrefDataSource.getUserId(), bearerCode)
                    .take(1)
                    .subscribe(apiSubscriptions -> onSubscriptionsLoaded(finalProductId, apiSubscriptions),
                            this::onSubscriptionsError)
            );
        }

    }

    private void onSubscriptionsLoaded(String productId, List<ApiSubscription> apiSubscriptions) throws Exception {
        // The fetched subscriptions are not used; the listener is passed to IAPManager.b and then
        // IAPManager.a, and the product id is posted for the observer of purchaseResultLiveData.
        IAPManager.b(subscriptionsListener);
        IAPManager.a(subscriptionsListener);
        purchaseResultLiveData.postValue(productId);
        loadingLiveData.postValue(false);
    }

    private final SimpleSubscriptionsListener subscriptionsListener = new SimpleSubscriptionsListener() {
        @Override
        public void b(InAppPurchaseModel inAppPurchaseModel) {
            // The purchase is saved as pending before its receipt is sent, so fetchEntitlements on
            // a later login finds it and adds the receipt there.
            accountDataSource.setPendingPurchase(inAppPurchaseModel);
            purchaseSubscription(inAppPurchaseModel);
            // After handling the purchase, the listener passes itself to IAPManager.b.
            IAPManager.b(this);
        }

        @Override
        public void a() {
            Timber.d("Subscription flow cancelled by the user");
            // Ends the flow with DONE without logging out, so the account stays signed in.
            authStepSubject.onNext(AuthStep.DONE);
        }
    };

    private void onSubscriptionsError(Throwable throwable) throws Exception {
        // Unlike a failure during login, this also ends the flow with DONE after logout.
        loadingLiveData.postValue(false);
        showError(throwable);
        logout();
        finishFlow();
    }

    void loginWithToken(MmAuthToken tokenResponse) {
        loadingLiveData.postValue(true);
        // The token is turned into a login response with an empty refresh token, so saveSession
        // stores "" as the refresh token for this path.
        disposables.add(Observable.just(new MMAuthLoginResponse(tokenResponse.accessToken,
                tokenResponse.expiresIn, "", tokenResponse.tokenType))
                .map(loginResponse -> new MmUserAccountDetails(loginResponse, null, null))
                .flatMap(mmUserAccountDetails -> authRepository.fetchUser(mmUserAccountDetails.getLoginResponse().getAccessToken()).map(mmUser -> {
                    mmUserAccountDetails.setMmUser(mmUser);
                    return mmUserAccountDetails;
                }))
                .compose(entitlementTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveSession,
                        throwable -> {
                            loadingLiveData.postValue(false);
                            showError(throwable);
                            logout();
                            // After the error is shown and logout is called, the dialog is closed
                            // with DONE, which the credential login error handlers do not emit.
                            authStepSubject.onNext(AuthStep.DONE);
                        })
        );
    }

    void logout() {
        // Not added to disposables, so onCleared does not cancel it; only its first emission is
        // taken and errors are just logged.
        authRepository.logout().subscribeOn(Schedulers.io()).take(1).subscribe(response -> { }, Timber::e);
    }

    private void purchaseSubscription(InAppPurchaseModel purchaseModel) {
        loadingLiveData.postValue(true);
        AddReceiptRequest addReceiptRequest = new AddReceiptRequest(purchaseModel);
        String bearerCode = "Bearer " + sharedPrefDataSource.getAccessToken();
        // Uses the user id and access token that saveSession stored, so a session must exist
        // before a purchase reaches here.
        disposables.add(purchaseRepository.addPurchaseReceipt(sharedPrefDataSource.getUserId(), addReceiptRequest, bearerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPurchaseSuccess, this::onPurchaseError)
        );
    }

    private void onPurchaseSuccess(List<ApiSubscription> apiSubscriptions) throws Exception {
        // Saves and reports the new subscriptions, then clears selectedProduct so a later step
        // update does not start a second purchase.
        accountDataSource.saveSubscriptions(apiSubscriptions);
        analyticsManager.updateSubscriptions(apiSubscriptions);
        selectedProduct = null;
        // Emitted directly, without mapToWebviewStep.
        authStepSubject.onNext(AuthStep.PURCHASE_SUCCESS);
        loadingLiveData.postValue(false);
    }

    private void onPurchaseError(Throwable throwable) throws Exception {
        errorLiveData.postValue(throwable.getLocalizedMessage());
        loadingLiveData.postValue(false);
        // reset logs out and emits DONE after the message is posted.
        reset();
    }

    private void showError(Throwable throwable) {
        throwable.printStackTrace();
        // Default message, kept if nothing better is found or parsing fails.
        String errorMessage = resourceProvider.getString(R.string.unknown_error);
        if (throwable instanceof HttpException) {

            // A non-empty HTTP status message wins; getMessage then gives Retrofit's "HTTP <code>
            // <message>" text.
            if (!((HttpException) throwable).message().isEmpty()) {
                errorMessage = throwable.getMessage();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(
                            ((HttpException) throwable).response().errorBody().string());
                    StringBuilder errorBuilder = new StringBuilder();
                    // Builds one line from "message" and one per value under "errors", with quotes
                    // and brackets removed. Example:
                    // {"message":"Invalid","errors":{"email":["taken"]}} gives "Invalid\ntaken".
                    if (jsonObject.has("message")) {
                        errorBuilder.append(jsonObject.get("message")).append("\n");
                    }
                    if (jsonObject.has("errors") && jsonObject.getJSONObject("errors").keys().hasNext()) {
                        Iterator<String> errorKeys = jsonObject.getJSONObject("errors").keys();
                        while (errorKeys.hasNext()) {
                            errorBuilder.append(jsonObject.getJSONObject("errors")
                                    .get(errorKeys.next())
                                    .toString()
                                    .replaceAll("[\"\\[\\]]", "")).append("\n");
                        }
                    }
                    // Removes the last newline. If nothing was appended, lastIndexOf gives -1 and
                    // replace throws; the catch then keeps the default message.
                    errorMessage = errorBuilder.replace(errorBuilder.lastIndexOf("\n"),
                            errorBuilder.length(), "").toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            errorLiveData.postValue(errorMessage);
        } else {
            // Non-HTTP errors post their localized message as is.
            errorLiveData.postValue(throwable.getLocalizedMessage());
        }
    }

    private AuthStep mapToWebviewStep(AuthStep authStep) {
        switch (authStep) {
            case LOGIN:
                return AuthStep.WEBVIEW_LOGIN;
            case REGISTER:
                return AuthStep.WEBVIEW_REGISTER;
            case PICK_PLAN:
            case UPSELL_PLAN:
                // With the flag off, both PICK_PLAN and UPSELL_PLAN become plain PICK_PLAN, so the
                // upsell screen never appears in webview mode.
                return featureFlagDataSource.isWebviewPickPlanEnabled() ? AuthStep.WEBVIEW_PICK_PLAN : AuthStep.PICK_PLAN;
            case DEVICE_FLOW:
                return AuthStep.WEBVIEW_DEVICE_FLOW;
        }
        // Steps with no webview counterpart, such as DONE or FINISH_PURCHASE, are returned
        // unchanged.
        return authStep;
    }

    public void continueWith(Object product) {
        // Picking a product also undoes an earlier skip, so with an account the recomputed step is
        // FINISH_PURCHASE.
        selectedProduct = product;
        purchaseSkipped = false;
        updateAuthStep();
    }

    public void skipPurchase() {
        // Makes updateAuthStep skip both the purchase and the upsell for the rest of the flow.
        purchaseSkipped = true;
        updateAuthStep();
    }

    public void reset() {
        // Logs out first, then closes the flow with DONE.
        logout();
        finishFlow();
    }

    public void finishFlow() {
        authStepSubject.onNext(AuthStep.DONE);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear cancels the held subscriptions while still letting the composite be reused.
        disposables.clear();
        // The listener is passed to IAPManager.b only when IAPManager.a() returns non-null.
        if (IAPManager.a() != null) {
            IAPManager.b(subscriptionsListener);
        }
    }

    /**
     * Steps emitted through authStepSubject; the WEBVIEW_ steps come from mapToWebviewStep or from
     * a caller passing them to startAuthFlow.
     */
    public enum AuthStep {
        PICK_PLAN,
        UPSELL_PLAN,
        LOGIN,
        REGISTER,
        DONE,
        FINISH_PURCHASE,
        FORGOT_PASSWORD,
        WEBVIEW_LOGIN,
        DEVICE_FLOW,
        MANAGE_ACCOUNT,
        LOGOUT,
        PURCHASE_SUCCESS,
        WEBVIEW_REGISTER,
        WEBVIEW_DEVICE_FLOW,
        WEBVIEW_PICK_PLAN,
        WEBVIEW_COOKIES,
        WEBVIEW_PRIVACY_POLICY,
        WEBVIEW_TERMS
    }
}
