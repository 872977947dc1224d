/*
 * Runs the login step of an authentication dialog that is hosted by a parent fragment, sharing an
 * AuthViewModel scoped to that parent. onViewCreated builds the login form from the auth config,
 * fills titles and labels, and wires clicks that either push a new AuthStep to the view model or
 * call login. Two LiveData observers react to view-model state: one inflates and shows a
 * complete-registration form from a ViewStub, and the other opens an email validation dialog. A
 * back callback, registered in onViewStateRestored after the view model is set, first closes the
 * registration form, then pops the parent's child back stack, and finally dismisses the dialog and
 * reports the result to the listener.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.welmeren.common.utils.ResourceProvider
import util.SpanUtils

import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.BackDispatchingDialog
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel

import app.binding.LoginFragmentBinding
import app.binding.CompleteRegistrationBinding

import tv.accedo.ott.flow.demand.africa.R

class LoginFragment : Fragment() {
    /**
     * Obtained from the parent fragment in onViewCreated, so every handler depends on that call
     * having run first.
     */
    private lateinit var viewModel: AuthViewModel
    /**
     * Null until onViewCreated, and the ?. calls turn any text read before that into null.
     */
    private var strings: ResourceProvider? = null
    private var binding: LoginFragmentBinding? = null
    /**
     * Assigned only when the ViewStub inflates, which happens on the first true value from
     * continueRegistrationLiveData, so it stays null until then.
     */
    private var registerBinding: CompleteRegistrationBinding? = null
    private var listener: AuthDialog.OnResultListener? = null
    /**
     * Besides holding the callback, a non-null value tells onViewStateRestored that registration
     * is already done for the current view.
     */
    private var backPressCallback: OnBackPressedCallback? = null

    private fun updateButtonTexts() {
        binding?.loginButton?.text = strings?.getString(R.string.login_continue_button_text)
        // The label is passed as the argument of the R.string.underlined format string, and the
        // formatted result goes through SpanUtils.toSpanned.
        binding?.forgotPasswordText?.text =
            SpanUtils.toSpanned(
                getString(R.string.underlined, strings?.getString(R.string.forgot_password))
            )
        binding?.dontHaveAccountText?.text = strings?.getString(R.string.do_not_have_an_account)
        binding?.loginRegisterButton?.text = strings?.getString(R.string.login_register_btn_text)
    }

    /**
     * Runs synchronously inside ViewStub.inflate(), so registerBinding is set before the observer
     * code after inflate() reads it.
     */
    private fun onRegisterInflated(stub: ViewStub, inflated: View) {
        registerBinding = CompleteRegistrationBinding.bind(inflated)
    }

    private fun onRegisterClick(view: View) {
        viewModel.stepSubject.onNext(AuthViewModel.AuthStep.REGISTER)
        // The observer acts only on true, so posting false shows nothing new. Because LiveData
        // keeps its last value, an observer attached later receives false instead of a stale true.
        viewModel.continueRegistrationLiveData.postValue(false)
    }

    private fun onLoginClick(loginConfigSections: List<MmAuthConfigSectionUiModel>, view: View) {
        // If any section fails validation, no login request is sent.
        val validateAllInputs = AuthFormUtils.validateAll(loginConfigSections)

        if (validateAllInputs) {
            // Each field is found by its type and key pair, here "text" and "email", so the login
            // config must declare matching fields.
            val loginInputEmail =
                AuthFormUtils.findInputText(
                    loginConfigSections,
                    "text",
                    "email"
                )

            val loginInputPassword =
                AuthFormUtils.findInputText(
                    loginConfigSections,
                    "password",
                    "password"
                )

            viewModel.login(loginInputEmail, loginInputPassword)
        }
    }

    private fun onForgotPasswordClick(view: View) {
        viewModel.stepSubject.onNext(AuthViewModel.AuthStep.FORGOT_PASSWORD)
    }

    private fun onCompleteClick(
        completeRegistrationSections: List<MmAuthConfigSectionUiModel>,
        loginConfigSections: List<MmAuthConfigSectionUiModel>,
        fragment: LoginFragment,
        view: View
    ) {
        // Only the registration sections are validated. The email and password are read again from
        // the login form, which is still in the hierarchy but invisible.
        if (AuthFormUtils.validateAll(completeRegistrationSections)) {
            // credentials come from the login form, the extra fields from the complete registration form
            val email =
                AuthFormUtils.findInputText(
                    loginConfigSections,
                    "text",
                    "email"
                )

            val password =
                AuthFormUtils.findInputText(
                    loginConfigSections,
                    "password",
                    "password"
                )

            // The extra registration fields are collected into a value set by the view model, and
            // the fixed true is passed as the fourth argument.
            fragment.viewModel.completeRegistration(
                email,
                password,
                fragment.viewModel.collectFormValues(completeRegistrationSections),
                true
            )
        }
    }

    /**
     * Invokes the given lambda with the value; the email-unverified observer passes its handler
     * through here.
     */
    private fun dispatchNavigation(onChanged: (Boolean) -> Unit, value: Boolean) =
        onChanged.invoke(value)

    /**
     * Same pass-through as dispatchNavigation, used by the continue-registration observer.
     */
    private fun dispatchConfigChange(onChanged: (Boolean) -> Unit, value: Boolean) =
        onChanged.invoke(value)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no container, so the passed inflater
        // and parent are not used.
        binding = LoginFragmentBinding.inflate(layoutInflater)

        // Set before any inflate() call, so the binding for the stub's content is always captured.
        binding?.completeRegistrationStub?.setOnInflateListener { stub, inflated ->
            onRegisterInflated(stub, inflated)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the view bindings and the back callback together with the view.
        binding = null
        registerBinding = null
        // Removing the callback and setting the field to null lets onViewStateRestored register a
        // fresh callback for the next view.
        backPressCallback?.remove()
        backPressCallback = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // onDestroyView has normally cleared these already; the ?. calls make the repeat do
        // nothing.
        binding = null
        registerBinding = null
        backPressCallback?.remove()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no parent fragment, viewModel is never assigned and the next line throws
        // UninitializedPropertyAccessException.
        parentFragment?.let {
            viewModel = ViewModelProvider(it)[AuthViewModel::class.java]
        }
        strings = viewModel.getResourceProvider()

        // The returned sections are captured by the login click listener and by the registration
        // confirm handler, which reads credentials from them.
        val loginConfigSections =
            AuthSectionFactory.buildSections(
                "login",
                binding?.loginViewContainer,
                strings,
                viewModel.getAuthConfig(),
                resources
            )

        // replace title/subtitle, if response defines it
        val authConfigResponse =
            viewModel.getAuthConfig()?.getValue()
        // The title becomes visible whenever the config map has any entry. The subtitle is shown
        // only when the "login" entry has a non-blank one; otherwise it keeps its layout
        // visibility.
        if (authConfigResponse != null && !authConfigResponse.data.isNullOrEmpty()) {
            val value =
                authConfigResponse.data?.get("login")

            // title
            binding?.loginTitle?.visibility = View.VISIBLE
            binding?.loginTitle?.text = value?.title

            // subtitle
            if (!value?.subtitle.isNullOrBlank()) {
                binding?.loginSubtitle?.visibility = View.VISIBLE
                binding?.loginSubtitle?.text = value?.subtitle
            }
        }

        updateButtonTexts()

        // if response doesn't contain register, hide the register_button
        val data = viewModel.getAuthConfig().getValue()

        // For example, a config with keys "login" and "register" gives VISIBLE, while a null map
        // or one with only "login" gives GONE for all three register views.
        val visibilty = if (data?.data?.containsKey("register") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding?.loginHorizontalDecoration?.visibility = visibilty
        binding?.loginRegisterButton?.visibility = visibilty
        binding?.dontHaveAccountText?.visibility = visibilty

        binding?.loginRegisterButton?.setOnClickListener { clicked: View ->
            onRegisterClick(clicked)
        }

        binding?.loginButton?.setOnClickListener { clicked: View ->
            onLoginClick(loginConfigSections, clicked)
        }

        binding?.forgotPasswordText?.setOnClickListener { clicked: View ->
            onForgotPasswordClick(clicked)
        }

        viewModel.continueRegistrationLiveData.observe(
            viewLifecycleOwner
        ) { onChanged: Boolean ->
            dispatchConfigChange(
                { showCompleteRegistration ->
                    if (showCompleteRegistration) {
                        // INVISIBLE hides the login form but keeps its inputs and their text,
                        // which onCompleteClick still reads.
                        binding?.loginLayout?.visibility = View.INVISIBLE

                        // inflate the view if it wasn't inflated before
                        if (binding?.completeRegistrationStub?.parent != null) {
                            binding?.completeRegistrationStub?.inflate()

                            // The sections are built once per view and captured by the confirm
                            // listener below.
                            val resList =
                                AuthSectionFactory.buildSections(
                                    "complete_registration",
                                    registerBinding?.completeRegistrationViewContainer,
                                    strings,
                                    viewModel.getAuthConfig(),
                                    resources
                                )

                            // replace title/subtitle, if response defines it
                            val str = viewModel.getAuthConfig()?.getValue()
                            if (str != null && !str.data.isNullOrEmpty()) {
                                val values =
                                    str.data?.get("complete_registration")

                                registerBinding?.completeRegistrationTitle?.visibility = View.VISIBLE
                                registerBinding?.completeRegistrationTitle?.text = values?.title

                                // subtitle
                                if (!values?.subtitle.isNullOrBlank()) {
                                    registerBinding?.completeRegistrationSubtitle?.visibility =
                                        View.VISIBLE
                                    registerBinding?.completeRegistrationSubtitle?.text = values?.subtitle
                                }
                            }

                            registerBinding?.confirmCompleteRegistration?.text =
                                strings?.getString(R.string.confirm)

                            // The confirm handler receives both form lists, so registration reuses
                            // the login email and password.
                            registerBinding?.confirmCompleteRegistration?.setOnClickListener { clicked: View ->
                                onCompleteClick(
                                    resList,
                                    loginConfigSections,
                                    this@LoginFragment,
                                    clicked
                                )
                            }
                        }

                        // and show it
                        registerBinding?.root?.visibility = View.VISIBLE
                    }
                }, onChanged
            )
        }

        viewModel.emailUnverifiedLiveData.observe(
            viewLifecycleOwner
        ) {
            // Only a true value acts, and each true delivered opens a new EmailValidationDialog.
            dispatchNavigation(
                { emailUnverified ->
                    if (emailUnverified) {
                        activity?.let { context ->
                            val wm = context.supportFragmentManager
                            if (wm != null) {
                                // The dialog is shown on the activity's fragment manager with a
                                // null tag, not on the parent's child manager.
                                EmailValidationDialog().show(wm, null)
                            }
                        }
                    }
                }, it
            )
        }

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The callback is added only once per fragment view. The parent must be an
        // AuthDialogMobile whose dialog is an AppCompatDialog, or the casts throw.
        if (backPressCallback == null) {
            // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view
            // is destroyed.
            val callback = BackPressCallback()
            backPressCallback = callback

            // Tie the listener to the fragment's view lifecycle.
            ((parentFragment as AuthDialogMobile).dialog as BackDispatchingDialog).onBackPressedDispatcher.addCallback(
                this.viewLifecycleOwner,
                callback
            )
        }
    }

    /**
     * The listener receives the login state only when the back callback dismisses the dialog.
     */
    fun setListener(listener: AuthDialog.OnResultListener?) {
        this.listener = listener
    }

    /**
     * Created enabled, so it handles back presses from the moment it is added.
     */
    inner class BackPressCallback : OnBackPressedCallback(
        true
    ) {
        // Go back to previous screen
        override fun handleOnBackPressed() {
            val view = registerBinding?.root

            // If the registration form is showing, back only swaps it for the login form and
            // leaves the dialog open.
            if (view?.visibility == View.VISIBLE) {
                binding?.loginLayout?.visibility = View.VISIBLE
                registerBinding?.root?.visibility = View.GONE
            } else {
                parentFragment?.childFragmentManager?.let { fragmentManager ->
                    if (fragmentManager.backStackEntryCount > 1) {
                        parentFragment?.childFragmentManager?.popBackStack()
                    } else {
                        // else dismiss the dialog
                        dismissAndNotify()
                    }
                } ?: DismissAction() // created only, never invoked
            }
        }

        inner class DismissAction : () -> Unit? {
            override fun invoke(): Unit? = dismissAndNotify()
        }

        private fun dismissAndNotify(): Unit? {
            ((parentFragment as AuthDialogMobile).dialog as AppCompatDialog).dismiss()
            // Disabling the callback lets later back presses fall through to other callbacks.
            this.isEnabled = false
            // Reports login state, entitlements and a fixed false to the listener, and returns
            // null when no listener is set.
            return listener?.onResult(
                viewModel.accountDataSource.isLoggedIn(),
                viewModel.accountDataSource.entitlements,
                false
            )
        }
    }
}
