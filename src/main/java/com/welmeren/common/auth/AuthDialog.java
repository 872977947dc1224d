/*
 * Runs a full-screen sign-in and account flow inside a dialog fragment. Each step the view model
 * emits on its step subject becomes a child fragment in the container, and each entry on the child
 * back stack is named after its step. onCreate builds the component and view model and reads the
 * flow settings from the arguments. onViewCreated finds the overlay and toolbar, then hooks the
 * view model's step, error, loading and tracking outputs to the screen. Subclasses supply every
 * screen through the abstract factories, and the outcome is reported to an optional
 * OnResultListener on back-dismissal, on the terminal steps and on dismissal after some parental
 * PIN steps.
 */
package com.welmeren.common.auth;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.mmauth.MmAuthToken;

import di.ActivityServices;
import di.ComponentRegistry;

import disposables.DisposableBag;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import launcher.FlowLauncher;
import launcher.FlowRequest;

import app.resources.ids.AttrIds;
import resources.ColorIds;
import resources.LayoutIds;
import app.resources.ids.StringIds;
import resources.StyleIds;
import resources.ViewIds;

import schedulers.AppSchedulers;

import timber.log.Timber;

import utils.PermissionUtils;

import webauth.WebAuthCallback;
import webauth.WebAuthFragment;

/**
 * This base class decides which factory to call for a step, runs the child back stack and reports
 * the outcome. getComponent serves the auth component to ActivityServices.ComponentProvider
 * callers.
 */
public abstract class AuthDialog extends AppCompatDialogFragment implements ActivityServices.ComponentProvider {

    /**
     * Found in onViewCreated. Its title is set after each step that adds or pops a fragment, and
     * steps without a title of their own pass an empty string, which clears the previous one.
     */
    protected Toolbar toolbar;
    /**
     * Built in onCreate on top of the application component. The view model is fetched and
     * injected with it.
     */
    protected AuthComponent component;
    /**
     * Taken from the serialized settings argument when one is present, otherwise assembled from
     * separate argument keys. It is handed to the view model as flow config and read for the
     * selected plan and the skip-plan flag.
     */
    protected AuthFlowSettings flowSettings;
    protected AuthViewModel viewModel;
    /**
     * Holds the step subscription and is cleared in onDestroy.
     */
    private DisposableBag disposables = new DisposableBag();
    /**
     * Sent as the skipped flag only when the dialog is dismissed during the parental PIN entry
     * step.
     */
    private boolean canSkip = false;
    /**
     * May be null. Every notify site checks it first, and it is passed as is to the login and
     * register factories.
     */
    private OnResultListener resultListener;
    /**
     * Shown or hidden by the view model's loading data.
     */
    private View overlayView;
    /**
     * The single web fragment shared by all web steps while it stays added.
     */
    private WebAuthFragment webFragment;
    /**
     * Kept so the delete-account step can give it a blurred background.
     */
    private View rootView;

    /**
     * Creates a new web fragment for the step's request code and the selected plan, stores it in
     * webFragment, and routes its callbacks to the view model.
     */
    private Fragment buildWebFragment(AuthViewModel.AuthStep step) {
        webFragment = WebAuthFragment.newInstance(null, getWebViewRequestCode(step), flowSettings.getSelectedPlan());
        webFragment.setCallback(new WebAuthCallback() {
            @Override
            public void onLoggedIn(MmAuthToken token) {
                // Web logins and registrations sign in with the returned token, tagged with the
                // native step they stand for.
                viewModel.loginWithToken(token, AuthViewModel.AuthStep.LOGIN);
            }

            @Override
            public void onRegistered(MmAuthToken token) {
                viewModel.loginWithToken(token, AuthViewModel.AuthStep.REGISTER);
            }

            @Override
            public void onPromoCode(String promoCode) {
                viewModel.redeemPromoCode(promoCode);
            }

            @Override
            public void onAccountUpdated() {
                viewModel.refreshAccountStatus();
            }

            @Override
            public void onError(Throwable t) {
                // postValue queues the message for the main thread, where the error observer shows
                // it in an alert.
                viewModel.errorLiveData.postValue(t.getLocalizedMessage());
            }
        });
        return webFragment;
    }

    /**
     * A web step builds a fragment when none is currently added. Later ones reload the added one
     * and return null, so the step handler returns before any transaction or toolbar title change.
     */
    private Fragment navigateToWebStep(AuthViewModel.AuthStep step) {
        Fragment fragment = null;
        // A new fragment is also built when the earlier one exists but is no longer added, for
        // example after it was popped off the stack.
        if (webFragment == null || !webFragment.isAdded()) {
            fragment = buildWebFragment(step);
        } else {
            webFragment.reload(getWebViewRequestCode(step), flowSettings.getSelectedPlan());
        }
        return fragment;
    }

    /**
     * Maps each web step to its own fixed request code for the web fragment. Any other step falls
     * through the switch and gets 0.
     */
    private int getWebViewRequestCode(AuthViewModel.AuthStep step) {
        int requestCode = 0;
        switch (step) {
            case WEBVIEW_LOGIN:
                requestCode = 5678;
                break;
            case WEBVIEW_REGISTER:
                requestCode = 5677;
                break;
            case WEBVIEW_PICK_PLAN:
                requestCode = 5679;
                break;
            case WEBVIEW_DEVICE_FLOW:
                requestCode = 5681;
                break;
            case WEBVIEW_MANAGE_ACCOUNT:
                requestCode = 5680;
                break;
            case WEBVIEW_DELETE_ACCOUNT:
                requestCode = 5686;
                break;
            case WEBVIEW_TERMS:
                requestCode = 5684;
                break;
            case WEBVIEW_COOKIES:
                requestCode = 5682;
                break;
            case WEBVIEW_PRIVACY_POLICY:
                requestCode = 5683;
                break;
            case WEBVIEW_FORGOT_PASSWORD:
                requestCode = 5685;
                break;
        }
        return requestCode;
    }

    /**
     * Runs after every step that added or popped a fragment, so an empty title clears the previous
     * screen's title.
     */
    private void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * The step handler calls these factories on each step emission, even when it then pops back to
     * an existing entry and discards the new instance.
     */
    protected abstract Fragment createLoginFragment(OnResultListener resultListener);

    protected abstract Fragment createDeviceFlowFragment();

    protected abstract Fragment createParentalControlFragment();

    /**
     * Receives the exact parental step so that one fragment type can serve several steps.
     */
    protected abstract Fragment createParentalPinFragment(AuthViewModel.AuthStep step);

    protected abstract Fragment createPinPromptFragment(AuthViewModel.AuthStep step);

    protected abstract Fragment createLogoutFragment();

    protected abstract Fragment createConfirmLogoutFragment();

    /**
     * showUpsell is true for UPSELL_PLAN and false for PICK_PLAN.
     */
    protected abstract Fragment createPlanFragment(boolean showUpsell, String selectedPlan, boolean showSkipPlan, boolean tvodFeatureEnabled);

    protected abstract Fragment createRegisterFragment(OnResultListener resultListener);

    protected abstract Fragment createManageAccountFragment();

    protected abstract Fragment createAccountDetailsFragment();

    protected abstract Fragment createEditAccountFragment();

    protected abstract Fragment createChangePasswordFragment();

    protected abstract Fragment createDeleteAccountFragment();

    protected abstract Fragment createManageDevicesFragment();

    protected abstract Fragment createForgotPasswordFragment();

    /**
     * Null until onCreate has run.
     */
    @Override
    public AuthComponent getComponent() {
        return component;
    }

    public void setResultListener(OnResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Read only when the dialog is dismissed during the parental PIN entry step.
     */
    public void setCanSkip(boolean canSkip) {
        this.canSkip = canSkip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        rootView = inflater.inflate(LayoutIds.authDialog, container, false);
        return rootView;
    }

    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back presses go through this dialog's OnBackPressedDispatcher. The callback is bound to
        // this fragment's lifecycle, so it is removed when the fragment is destroyed.
        BackDispatchingDialog dialog = new BackDispatchingDialog(requireContext(), StyleIds.authDialogTheme);
        dialog.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // do nothing for login step
                if (viewModel.stepSubject.getValue() == AuthViewModel.AuthStep.LOGIN) {
                    return;
                }

                // normal press back conditions
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    // More than one entry means an earlier screen exists, so popping returns to
                    // it. The first screen's entry is never popped here, since that would leave
                    // the container empty while the dialog stays open.
                    getChildFragmentManager().popBackStack();
                } else {
                    // With one entry or none, back closes the dialog. The callback is disabled so
                    // a repeated press is not handled again, and the listener receives the current
                    // login state and entitlements with skipped false.
                    AuthDialog.this.dismiss();
                    setEnabled(false);
                    if (resultListener != null) {
                        resultListener.onResult(viewModel.accountDataSource.isLoggedIn(), viewModel.accountDataSource.getEntitlements(), false);
                    }
                }
            }
        });
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new component for every fragment instance.
        component = AuthComponentHolder.builder().setDependencies(SSApplication.getAppComponent(getContext())).build();
        viewModel = ComponentRegistry.get(AuthViewModel.class, component, this);
        viewModel.inject(component);
        // Uses the same theme that onCreateDialog passes to the dialog.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.authDialogTheme);
        // The serialized settings take precedence. Otherwise each value comes from its own key,
        // with defaults of an empty string, a null external id and a false skip flag.
        if (readFlowSettings() != null) {
            flowSettings = readFlowSettings();
        } else {
            // Requires arguments to be set. Entitlements and the first step are null when their
            // keys are absent.
            ArrayList<String> entitlements = getArguments().getStringArrayList("entitlements_key");
            String contentType = getArguments().getString("content_type_key", "");
            String contentId = getArguments().getString("content_id_key", "");
            String externalId = getArguments().getString("content_external_id_key", null);
            String title = getArguments().getString("content_title_key", "");
            AuthViewModel.AuthStep step = (AuthViewModel.AuthStep) getArguments().getSerializable("first_step_key");
            String selectedPlan = getArguments().getString("selected_plan_key", "");
            boolean showSkipPlan = getArguments().getBoolean("show_skip_plan_key");
            flowSettings = new AuthFlowSettings(entitlements, step, contentType, contentId, externalId, title, selectedPlan, showSkipPlan, Collections.emptyList());
        }
    }

    private AuthFlowSettings readFlowSettings() {
        // Android 13 (TIRAMISU) and later use the typed getSerializable overload. Older versions
        // use the untyped overload with a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getArguments().getSerializable("auth_flow_settings", AuthFlowSettings.class);
        } else {
            return (AuthFlowSettings) getArguments().getSerializable("auth_flow_settings");
        }
    }

    /**
     * Entries are added under step.name(), so a match means that step's screen is already on the
     * stack. For example, with LOGIN and REGISTER on the stack, LOGIN returns true and the handler
     * pops back to it.
     */
    private boolean hasBackStackEntry(AuthViewModel.AuthStep step) {
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = getChildFragmentManager().getBackStackEntryAt(i);
            if (step.name().equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, when the view-bound observers have already stopped.
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists only when the fragment is shown as a dialog. Its window is stretched
        // to fill the screen in both directions, and nothing changes when it is embedded.
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both views are looked up before observeLifecycle, because the loading observer uses
        // overlayView and the step handler uses toolbar.
        overlayView = view.findViewById(ViewIds.loadingOverlay);
        toolbar = view.findViewById(ViewIds.toolbar);
        observeLifecycle();
    }

    private void observeLifecycle() {
        ComponentActivity activity = getActivity();
        // Without an activity no observer is registered, so no steps, errors or loading states are
        // shown.
        if (activity == null) {
            return;
        }
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                // The observer removes itself on the first create event, so this setup runs once
                // per registration. When the activity is already created, that event arrives as
                // soon as the observer is added.
                owner.getLifecycle().removeObserver(this);
                viewModel.setFlowConfig(flowSettings);

                // These observers are tied to the view lifecycle, so they stop when the view is
                // destroyed.
                viewModel.trackingLiveData.observe(getViewLifecycleOwner(), (value) -> startExternalFlow((FlowRequest) value));
                viewModel.errorLiveData.observe(getViewLifecycleOwner(), (value) -> showErrorDialog(value));
                viewModel.loadingLiveData.observe(getViewLifecycleOwner(), (value) -> setOverlayVisible(value));


                // true when forgot password should open the configured web page instead
                Predicate<AuthViewModel.AuthStep> caseWebviewDisabledForForgotPassword = (step) -> {
                    if (step == AuthViewModel.AuthStep.FORGOT_PASSWORD) {
                        // Needs both the support links and a non-empty URL. Otherwise the native
                        // forgot-password screen is used.
                        if (viewModel.accountDataSource.getSettings().getSupportLinks() != null) {
                            String forgotPasswordUrl = viewModel.accountDataSource.getSettings().getSupportLinks().getForgotPasswordUrl();
                            return !TextUtils.isEmpty(forgotPasswordUrl);
                        }
                    }
                    return false;
                };
                // Steps are handled on the main thread because each one runs fragment transactions
                // and changes views.
                disposables.add(viewModel.stepSubject.subscribeOn(AppSchedulers.main())
                        .observeOn(AppSchedulers.main())
                        .subscribe(authStepSingle -> {
                                    // FORGOT_PASSWORD is rewritten to the web step before the
                                    // switch, so its own case runs only when no URL is configured.
                                    authStepSingle = caseWebviewDisabledForForgotPassword.test(authStepSingle) ? AuthViewModel.AuthStep.WEBVIEW_FORGOT_PASSWORD : authStepSingle;
                                    Fragment fragment = null;
                                    String toolbarTitle = "";
                                    switch (authStepSingle) {
                                        case LOGIN:
                                            fragment = createLoginFragment(resultListener);
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.authTitle);
                                            break;
                                        case REGISTER:
                                            fragment = createRegisterFragment(resultListener);
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.registerTitle);
                                            break;
                                        case DEVICE_FLOW_MOBILE:
                                            fragment = createDeviceFlowFragment();
                                            break;
                                        case PARENTAL_CONTROL:
                                            fragment = createParentalControlFragment();
                                            break;
                                        case PARENTAL_CONTROL_CREATE_PIN:
                                            fragment = createPinPromptFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_CREATE_PIN);
                                            break;
                                        case PARENTAL_CONTROL_PIN_CREATED:
                                            fragment = createParentalPinFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_CREATED);
                                            // Dismissing the dialog after this step reports not
                                            // logged in, no entitlements and not skipped.
                                            // setOnDismissListener replaces any listener set by an
                                            // earlier step.
                                            if (getDialog() != null) {
                                                getDialog().setOnDismissListener(dialog -> {
                                                    if (resultListener != null) {
                                                        resultListener.onResult(false, Collections.emptyList(), false);
                                                    }
                                                });
                                            }
                                            break;
                                        case PARENTAL_CONTROL_DELETE_PIN:
                                            fragment = createPinPromptFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_DELETE_PIN);
                                            break;
                                        case PARENTAL_CONTROL_PIN_DELETED:
                                            fragment = createParentalPinFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_DELETED);
                                            if (getDialog() != null) {
                                                getDialog().setOnDismissListener(dialog -> {
                                                    if (resultListener != null) {
                                                        resultListener.onResult(false, Collections.emptyList(), false);
                                                    }
                                                });
                                            }
                                            break;
                                        case PARENTAL_CONTROL_FORGOT_PIN:
                                            fragment = createParentalPinFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_FORGOT_PIN);
                                            break;
                                        case PARENTAL_CONTROL_PIN_ENTRY:
                                            fragment = createPinPromptFragment(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY);
                                            if (getDialog() != null) {
                                                getDialog().setOnDismissListener(dialog -> {
                                                    if (resultListener != null) {
                                                        // For PIN entry, dismissal reports canSkip as the
                                                        // skipped flag and then dismisses this fragment too,
                                                        // but only when a listener is set.
                                                        resultListener.onResult(false, Collections.emptyList(), canSkip);
                                                        dismiss();
                                                    }
                                                });
                                            }
                                            break;
                                        case FORGOT_PASSWORD:
                                            fragment = createForgotPasswordFragment();
                                            break;
                                        case UPSELL_PLAN:
                                        case PICK_PLAN:
                                            // Plan steps first clear the whole child back stack,
                                            // so the plan screen becomes the only entry and back
                                            // from it closes the dialog.
                                            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            fragment = createPlanFragment(
                                                    authStepSingle == AuthViewModel.AuthStep.UPSELL_PLAN,
                                                    flowSettings.getSelectedPlan(),
                                                    flowSettings.getShowSkipPlan(),
                                                    viewModel.featureFlags.isTvodEnabled()
                                            );
                                            break;
                                        case ACCOUNT_DETAILS:
                                            fragment = createAccountDetailsFragment();
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.accountTitle);
                                            break;
                                        case MANAGE_ACCOUNT:
                                            fragment = createManageAccountFragment();
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.accountTitle);
                                            break;
                                        case MANAGE_DEVICES:
                                            fragment = createManageDevicesFragment();
                                            break;
                                        case EDIT_ACCOUNT:
                                            fragment = createEditAccountFragment();
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.accountTitle);
                                            break;
                                        case CHANGE_PASSWORD:
                                            fragment = createChangePasswordFragment();
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.accountTitle);
                                            break;
                                        case DELETE_ACCOUNT:
                                            // Unless blur is disabled, the parent fragment's view
                                            // is captured, blurred and layered under the dialog
                                            // tint on the root view. getParentFragment() is
                                            // dereferenced, so this step assumes the dialog was
                                            // shown from a fragment with a view.
                                            if (!PermissionUtils.isBlurDisabled(getContext())) {
                                                // background built from a capture of the parent fragment's view
                                                Bitmap screenShot = PermissionUtils.blur(PermissionUtils.captureView(getActivity(), getParentFragment().getView()), getContext());
                                                Drawable background = new BitmapDrawable(getResources(), screenShot);
                                                Drawable tintOverlay = new ColorDrawable(ContextCompat.getColor(getContext(), ColorIds.dialogBackgroundTint));
                                                LayerDrawable drawable = new LayerDrawable(new Drawable[]{background, tintOverlay});
                                                AuthDialog.this.rootView.setBackground(drawable);
                                            }
                                            fragment = createDeleteAccountFragment();
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.accountTitle);
                                            break;
                                        case FINISH_PURCHASE:
                                            // Returns to the plan screen without adding a
                                            // fragment. It goes to UPSELL_PLAN when that entry is
                                            // on the stack and otherwise to PICK_PLAN, and flag 0
                                            // keeps that entry while dropping the ones above it.
                                            // fragment stays null, so the handler returns before
                                            // the title update.
                                            String pop = hasBackStackEntry(AuthViewModel.AuthStep.UPSELL_PLAN) ? AuthViewModel.AuthStep.UPSELL_PLAN.name() : AuthViewModel.AuthStep.PICK_PLAN.name();
                                            getChildFragmentManager().popBackStack(pop, 0);
                                            break;
                                        case PURCHASE_SUCCESS:
                                        case DONE:
                                            // The fragment and its dialog are dismissed only when
                                            // shown as a dialog. The listener is told the current
                                            // login state either way, and the null fragment then
                                            // ends the handler.
                                            if (getShowsDialog()) {
                                                dismiss();
                                                requireDialog().dismiss();
                                            }
                                            if (resultListener != null) {
                                                resultListener.onResult(viewModel.accountDataSource.isLoggedIn(), viewModel.accountDataSource.getEntitlements(), false);
                                            }
                                            break;
                                        case WEBVIEW_LOGIN:
                                        case WEBVIEW_REGISTER:
                                        case WEBVIEW_PICK_PLAN:
                                        case WEBVIEW_DEVICE_FLOW:
                                        case WEBVIEW_MANAGE_ACCOUNT:
                                        case WEBVIEW_DELETE_ACCOUNT:
                                            // All web steps share one fragment while it is added,
                                            // so its back stack entry keeps the name of the step
                                            // that first added it. A later web step loaded into it
                                            // gets no entry of its own.
                                            fragment = navigateToWebStep(authStepSingle);
                                            break;
                                        case WEBVIEW_TERMS:
                                            fragment = navigateToWebStep(authStepSingle);
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.termsTitle);
                                            break;
                                        case WEBVIEW_COOKIES:
                                            fragment = navigateToWebStep(authStepSingle);
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.cookiesTitle);
                                            break;
                                        case WEBVIEW_PRIVACY_POLICY:
                                            fragment = navigateToWebStep(authStepSingle);
                                            toolbarTitle = viewModel.stringResolver.getString(StringIds.privacyPolicyTitle);
                                            break;
                                        case WEBVIEW_FORGOT_PASSWORD:
                                            fragment = navigateToWebStep(authStepSingle);
                                            break;
                                        case LOGOUT:
                                            fragment = createLogoutFragment();
                                            break;
                                        case CONFIRM_LOGOUT:
                                            fragment = createConfirmLogoutFragment();
                                            break;
                                        default:
                                            // Any step not listed shows an empty Fragment.
                                            fragment = new Fragment();
                                    }
                                    // A null fragment marks steps that navigated by themselves or
                                    // only closed the dialog: FINISH_PURCHASE, PURCHASE_SUCCESS,
                                    // DONE and web reloads. For these the transaction and the
                                    // title update are skipped.
                                    if (fragment == null) {
                                        return;
                                    }
                                    // A step already on the stack is popped back to. Flag 0 keeps
                                    // its entry and removes everything above it, and the freshly
                                    // built fragment goes unused. For example, a stack of LOGIN,
                                    // REGISTER, FORGOT_PASSWORD with step LOGIN pops the top two.
                                    if (hasBackStackEntry(authStepSingle)) {
                                        Log.d("alp", "popping to " + authStepSingle.name());
                                        getChildFragmentManager()
                                                .popBackStack(authStepSingle.name(), 0);
                                    } else {
                                        Log.d("alp", "navigating to " + authStepSingle.name());
                                        // Otherwise the fragment replaces the container's content
                                        // and is pushed under the step's name, which
                                        // hasBackStackEntry and the back handler depend on. The
                                        // same animations play on pop.
                                        getChildFragmentManager()
                                                .beginTransaction()
                                                .setCustomAnimations(AttrIds.enterAnim, AttrIds.exitAnim, AttrIds.enterAnim, AttrIds.exitAnim)
                                                .replace(ViewIds.fragmentContainer, fragment)
                                                .addToBackStack(authStepSingle.name())
                                                .commit();
                                    }
                                    setToolbarTitle(toolbarTitle);
                                }, value -> {
                                    // A failure is only logged. Nothing is shown on screen.
                                    Timber.e(("Error while going to next auth step."));
                                    value.printStackTrace();
                                }
                        ));
            }

            private void startExternalFlow(FlowRequest value) {
                // Starts the tracking flow on the host activity with a fixed request code.
                FlowLauncher.launch(getActivity(), value, 3498);
            }

            private void showErrorDialog(String value) {
                new AlertDialog
                        .Builder(getContext())
                        .setTitle(viewModel.stringResolver.getString(StringIds.errorTitle))
                        .setMessage(value)
                        .setPositiveButton(viewModel.stringResolver.getString(StringIds.positiveButton), (dialog, which) -> {
                            // The OK button both closes the alert and signals the view model.
                            dismissAndNotify(dialog, which);
                        })
                        .show();
            }

            private void setOverlayVisible(Boolean value) {
                // Expects a non-null value because the Boolean is unboxed.
                overlayView.setVisibility(value ? View.VISIBLE : View.GONE);
            }

            // Closes the alert first, then emits true on the view model's dismiss subject. The
            // auth dialog itself is not dismissed here.
            private void dismissAndNotify(DialogInterface dialog, int which) {
                dialog.dismiss();
                viewModel.getDismissSubject().onNext(true);
            }

        });
    }

    /**
     * The outcome under the form the older screens take it: signed in or not, and the account's
     * entitlements.
     */
    public interface AuthDialogDismissedCallback {
        void onAuthDialogDismissed(boolean success, List<ApiSubscription> apiSubscriptions);
    }

    /**
     * On normal exits, loggedIn and entitlements come from the account data source. Parental PIN
     * dismissals pass false and an empty list, and skipped is true only for PIN entry when canSkip
     * is set.
     */
    public interface OnResultListener {

        void onResult(boolean loggedIn, List entitlements, boolean skipped);
    }
}
