/*
 * Runs the registration screen inside a parent fragment. It takes the AuthViewModel from the
 * parent and builds the form sections from the "register" config through AuthSectionFactory. It
 * fills the title, subtitle, button labels and terms notice from preferences and string resources.
 * The login button pushes a LOGIN step into the view model's stepSubject, and the register button
 * hands the validated section values to registerUser. All layout access after onCreateView goes
 * through the nullable binding, so a call made after the view is gone changes nothing.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.RegisterFrBinding
import utils.PermissionUtils
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import tv.accedo.ott.flow.demand.africa.R

class RegisterFragment : Fragment() {

    private var authViewModel: AuthViewModel? = null
    private var stringProvider: ResourceProvider? = null
    /**
     * Set in onCreateView and cleared in onDestroyView (and again in onDestroy), so no reference
     * to the inflated views outlives them.
     */
    private var binding: RegisterFrBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and attaches to no container; the
        // returned root is what the fragment shows.
        binding = RegisterFrBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping the provider to the parent gives the same AuthViewModel instance to anything
        // else that asks that parent. Without a parent fragment the field stays null and every
        // view-model call below does nothing.
        parentFragment?.let {
            authViewModel = ViewModelProvider(it).get(AuthViewModel::class.java)
        }
        stringProvider = authViewModel?.resourceProvider

        // The section list built here is captured by the submit listener, so the sections shown
        // are the same ones validated and read on submit.
        val sections = AuthSectionFactory.createSections(
            "register",
            binding?.registerViewContainer,
            stringProvider,
            authViewModel?.appPreferences,
            resources,
        )

        val authConfig = authViewModel?.appPreferences?.authConfig
        val authConfigData = authConfig?.data

        // The title is shown whenever the config map has any entry, so a map without a "register"
        // key still shows the title view with null text.
        if (authConfig != null && authConfigData != null && authConfigData.isNotEmpty()) {
            val registerConfig = authConfigData["register"]
            binding?.registerTitle?.visibility = View.VISIBLE
            binding?.registerTitle?.text = registerConfig?.title

            // The subtitle stays hidden when it is missing or blank, for example only spaces.
            registerConfig?.subtitle?.let {
                if (it.isNotBlank()) {
                    binding?.registerSubtitle?.visibility = View.VISIBLE
                    binding?.registerSubtitle?.text = registerConfig?.subtitle
                }
            }
        }

        binding?.registerLoginButton?.setOnClickListener { onLoginClick(it) }
        binding?.registerButton?.setOnClickListener { onSubmitClick(sections, it) }

        updateButtonLabels()
        setupTermsText()
    }

    private fun updateButtonLabels() {
        binding?.registerButton?.text = stringProvider?.getString(R.string.register_continue_button_text)
        binding?.alreadyHaveAccountTv?.text = stringProvider?.getString(R.string.register_already_have_an_account)
        binding?.registerLoginButton?.text = stringProvider?.getString(R.string.register_login_btn_text)
    }

    private fun onLoginClick(view: View) {
        authViewModel?.stepSubject?.onNext(AuthViewModel.AuthStep.LOGIN)
    }

    // Registers with the entered email and password once every form section validates.
    private fun onSubmitClick(sections: List<MmAuthConfigSectionUiModel>, view: View) {
        if (AuthFormUtils.validateAll(sections)) {
            val email = AuthFormUtils.findInputText(sections, "text", "email")
            val password = AuthFormUtils.findInputText(sections, "password", "password")
            authViewModel?.registerUser(email, password, authViewModel?.collectFormValues(sections), false)
        }
    }

    // Fills the terms of use and privacy policy links into the registration notice.
    private fun setupTermsText() {
        // Without this movement method, the anchors produced below would render but not respond to
        // taps.
        binding?.termsAndPolicyTextView?.movementMethod = LinkMovementMethod.getInstance()

        val termsURL = authViewModel?.clientConfigDataSource?.policies?.terms ?: ""
        val termsLabel = authViewModel?.resourceProvider?.getString(R.string.register_terms_of_use) ?: ""
        val privacyURL = authViewModel?.clientConfigDataSource?.policies?.privacy ?: ""
        val privacyLabel = authViewModel?.resourceProvider?.getString(R.string.register_privacy_policy) ?: ""

        // The notice text takes two format arguments: first the terms anchor, then the privacy
        // anchor, each built from a_href with its URL then its label. The formatted HTML is parsed
        // by fromHtml.
        stringProvider?.getString(R.string.registration_privacy_text)?.let { text ->
            binding?.termsAndPolicyTextView?.text = PermissionUtils.fromHtml(
                String.format(
                    text,
                    getString(R.string.a_href, termsURL, termsLabel),
                    getString(R.string.a_href, privacyURL, privacyLabel)
                )
            )
        }
    }
}
