/*
 * Mobile form of the auth dialog. It overrides AuthDialog's create…Fragment factories with handset
 * screens, some chosen by feature toggles or flags. The static show methods put the entitlement
 * filter, first step, plan or flow settings into the argument Bundle under fixed keys, attach the
 * result listener on the instance and show the dialog with the tag "auth". When the view is
 * created, the toolbar is shown with a close action. At the activity's onCreate, the component
 * injects this dialog's view model.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthViewModel;

import com.welmeren.common.auth.AuthComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class AuthDialogMobile
extends AuthDialog {
    /**
     * Registers a one-shot observer on the host activity's lifecycle. At onCreate the component
     * injects viewModel, then the observer removes itself, so injection happens once. An observer
     * added to a lifecycle that is already created still receives onCreate as it catches up. With
     * no activity attached, nothing is registered.
     */
    private void observeLifecycle() {
        ComponentActivity componentActivity = this.getActivity();
        if (componentActivity != null) {
            componentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver(){

                @Override
                public void onCreate(LifecycleOwner lifecycleOwner) {
                    AuthComponent authComponent = AuthDialogMobile.this.component;
                    authComponent.injectViewModel(AuthDialogMobile.this.viewModel);
                    lifecycleOwner.getLifecycle().removeObserver(this);
                }
            });
        }
    }

    @Override
    protected Fragment createAccountDetailsFragment() {
        // The arguments Bundle is empty but not null.
        AccountFragment3 accountDetailsFragment = new AccountFragment3();
        Bundle bundle = new Bundle();
        accountDetailsFragment.setArguments(bundle);
        return accountDetailsFragment;
    }

    @Override
    protected Fragment createLoginFragment(AuthDialog.OnResultListener onResultListener) {
        // With the toggle on, the newer LoginFragment is used; otherwise the older LoginFr. Either
        // way the listener is handed over, so the screen can report the result when back closes
        // the dialog.
        if (viewModel.featureToggles.useNewAuthScreens()) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setListener(onResultListener);
            return loginFragment;
        }
        LoginFr loginFr = new LoginFr();
        loginFr.setListener(onResultListener);
        return loginFr;
    }

    @Override
    protected Fragment createParentalPinFragment(AuthViewModel.AuthStep authStep) {
        PinConfirmationFragment pinConfirmationFragment = new PinConfirmationFragment();
        Bundle bundle = new Bundle();
        // The step is stored with its own toString() as the key, so the reader must look it up
        // with that same step's string.
        bundle.putSerializable(authStep.toString(), authStep);
        pinConfirmationFragment.setArguments(bundle);
        return pinConfirmationFragment;
    }

    @Override
    protected Fragment createChangePasswordFragment() {
        return new ChangePasswordFragment();
    }

    @Override
    protected Fragment createConfirmLogoutFragment() {
        return null;
    }

    @Override
    protected Fragment createDeleteAccountFragment() {
        return new AccountFragment();
    }

    @Override
    protected Fragment createDeviceFlowFragment() {
        return new DeviceFlowPinFragmentMobile();
    }

    @Override
    protected Fragment createEditAccountFragment() {
        return new EditAccountFragment();
    }

    @Override
    protected Fragment createForgotPasswordFragment() {
        return new ForgotPasswordFragment();
    }

    @Override
    protected Fragment createLogoutFragment() {
        return null;
    }

    @Override
    protected Fragment createManageAccountFragment() {
        return new AccountFragment2();
    }

    @Override
    protected Fragment createManageDevicesFragment() {
        return new DeviceLimitWebFragment();
    }

    @Override
    protected Fragment createParentalControlFragment() {
        return new ParentalControlFragment();
    }

    @Override
    protected Fragment createPinPromptFragment(AuthViewModel.AuthStep authStep) {
        ParentalControlPinFragment parentalControlPinFragment = new ParentalControlPinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(authStep.toString(), authStep);
        parentalControlPinFragment.setArguments(bundle);
        return parentalControlPinFragment;
    }

    @Override
    protected Fragment createPlanFragment(boolean bl, String string2, boolean bl2, boolean bl3) {
        // bl3 alone selects SubscribeFrV3.newInstance(); otherwise SubscribeFr receives bl.
        if (bl3) {
            return SubscribeFrV3.newInstance();
        }
        return SubscribeFr.newInstance(bl);
    }

    @Override
    protected Fragment createRegisterFragment(AuthDialog.OnResultListener onResultListener) {
        // New screens show the registration popup when it is enabled, else RegisterFragment; with
        // the toggle off, the older RegisterFr is used.
        if (viewModel.featureToggles.useNewAuthScreens()) {
            // Boolean.TRUE.equals treats a null enabled flag the same as false (RegisterFragment);
            // the config itself must be in the settings, as the server sends it.
            if (Boolean.TRUE.equals(viewModel.accountDataSource.getSettings().getRegistrationPopupConfig().getEnabled())) {
                return new RegistrationPopupFragment();
            }
            return new RegisterFragment();
        }
        return new RegisterFr();
    }

    private void dismissDialog(View view) {
        // getDialog() is null when this fragment is not being shown as a dialog, so there is
        // nothing to dismiss. Otherwise Close ends the flow as its Done step does: the dialog is
        // dismissed and the result reported, as back reports it when it closes the dialog.
        if (this.getDialog() == null) return;
        viewModel.stepSubject.onNext(AuthViewModel.AuthStep.DONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // findViewById returns null if the layout has no auth_dialog_toolbar, and the next line
        // would then throw.
        this.toolbar = (Toolbar) view.findViewById(R.id.auth_dialog_toolbar);
        // 0 is View.VISIBLE.
        this.toolbar.setVisibility(0);
        // The navigation icon ends the flow through dismissDialog.
        this.toolbar.setNavigationOnClickListener(view2 -> this.dismissDialog(view2));
        // Called last, after the toolbar is set up, so the injection observer is registered only
        // once the view exists.
        this.observeLifecycle();
    }

    public static void showFreeEntitlement(FragmentManager fragmentManager, AuthViewModel.AuthStep authStep) {
        // Filters to the single entitlement id "free" and passes no listener, so no result is
        // reported back.
        AuthDialogMobile.showWithEntitlements(fragmentManager, Collections.singletonList("free"), authStep, null);
    }

    public static void showWithEntitlements(FragmentManager fragmentManager, List<String> entitlementIdsToFilter, AuthViewModel.AuthStep firstStep, AuthDialog.OnResultListener onResultListener) {
        AuthDialogMobile authDialogMobile = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        // A null filter becomes an empty list. A non-null one is copied into a new ArrayList,
        // because putStringArrayList needs an ArrayList and later changes to the caller's list
        // must not reach the arguments.
        bundle.putStringArrayList("entitlements_key", entitlementIdsToFilter == null ? new ArrayList<String>() : new ArrayList<String>(entitlementIdsToFilter));
        bundle.putSerializable("first_step_key", firstStep);
        authDialogMobile.setArguments(bundle);
        // The listener is kept on the instance, not in the Bundle.
        authDialogMobile.setResultListener(onResultListener);
        authDialogMobile.show(fragmentManager, "auth");
    }

    public static void showWithPlan(FragmentManager fragmentManager, List<String> entitlementIdsToFilter, AuthViewModel.AuthStep firstStep, String selectedPlan, AuthDialog.OnResultListener onResultListener) {
        AuthDialogMobile authDialogMobile = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("entitlements_key", entitlementIdsToFilter == null ? new ArrayList<String>() : new ArrayList<String>(entitlementIdsToFilter));
        bundle.putSerializable("first_step_key", firstStep);
        // The plan String goes in through putSerializable, so it is read back as a Serializable
        // under selected_plan_key.
        bundle.putSerializable("selected_plan_key", selectedPlan);
        authDialogMobile.setArguments(bundle);
        authDialogMobile.setResultListener(onResultListener);
        authDialogMobile.show(fragmentManager, "auth");
    }

    /**
     * The dialog as the older screens open it, with their step names and their dismissed callback.
     */
    public static void show(FragmentManager fragmentManager, List<String> entitlementIdsToFilter, Enum<?> firstStep, AuthDialog.AuthDialogDismissedCallback callback) {
        // Maps an older enum to AuthStep by name. DEVICE_FLOW becomes DEVICE_FLOW_MOBILE, and any
        // other name maps to the AuthStep of the same name, e.g. LOGIN to AuthStep.LOGIN. A name
        // with no match makes valueOf throw IllegalArgumentException. A null step stays null.
        AuthViewModel.AuthStep step = null;
        if (firstStep != null) {
            step = "DEVICE_FLOW".equals(firstStep.name()) ? AuthViewModel.AuthStep.DEVICE_FLOW_MOBILE : AuthViewModel.AuthStep.valueOf(firstStep.name());
        }
        // The old two-argument callback is adapted to the three-argument listener: login state and
        // entitlements are forwarded and the third flag is dropped. A null callback gives a null
        // listener.
        AuthDialogMobile.showWithEntitlements(fragmentManager, entitlementIdsToFilter, step,
                callback == null ? null : (loggedIn, entitlements, skipped) -> callback.onAuthDialogDismissed(loggedIn, entitlements));
    }

    /**
     * The dialog at a step that needs no entitlement and reports no result (e.g. the terms page).
     */
    public static void show(FragmentManager fragmentManager, Enum<?> firstStep) {
        // Delegates with a null filter, which becomes an empty list, and a null callback.
        AuthDialogMobile.show(fragmentManager, null, firstStep, null);
    }

    public static void showDialog(FragmentManager fragmentManager, List<String> entitlementIdsToFilter, AuthViewModel.AuthStep firstStep, AuthDialog.OnResultListener onResultListener) {
        // Same as showWithEntitlements, with identical arguments.
        AuthDialogMobile.showWithEntitlements(fragmentManager, entitlementIdsToFilter, firstStep, onResultListener);
    }

    public static void showWithSettings(FragmentManager fragmentManager, AuthFlowSettings authFlowSettings, AuthDialog.OnResultListener onResultListener) {
        AuthDialogMobile authDialogMobile = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        // Only the flow settings go in the Bundle; no entitlement list or first step is set here.
        bundle.putSerializable("auth_flow_settings", authFlowSettings);
        authDialogMobile.setArguments(bundle);
        authDialogMobile.setResultListener(onResultListener);
        authDialogMobile.show(fragmentManager, "auth");
    }
}
