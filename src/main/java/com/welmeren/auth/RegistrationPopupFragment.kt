/*
 * Shows a registration prompt whose texts, logos, colours and link targets all come from the
 * RegistrationPopupConfig in the AuthViewModel's settings. onViewCreated takes the view model from
 * the parent fragment's scope, loads both logos with Glide and wires the store logo and register
 * button to open deep links through ACTION_VIEW intents. It then calls bindConfig, which sets each
 * text or hides its view. Without a parent fragment the view model stays null, the config is read
 * as null, and every text view is hidden.
 */
package com.welmeren.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.models.RegistrationPopupConfig
import app.binding.RegisterSettingsBinding
import utils.ColorParser
import com.welmeren.common.utils.ResourceProvider

class RegistrationPopupFragment : Fragment() {

    /**
     * Shared with the parent fragment because it comes from that fragment's ViewModelProvider; it
     * stays null when this fragment has no parent fragment.
     */
    private var viewModel: AuthViewModel? = null
    /**
     * Taken from viewModel, so it is null whenever viewModel is; the getString calls then yield
     * null texts.
     */
    private var resourceProvider: ResourceProvider? = null

    private var binding: RegisterSettingsBinding? = null

    /**
     * Each of the five views follows one rule: a null config, or a null or empty value, sets the
     * view to GONE, and anything else sets its text. For example, title1 = "Join" with title2 = ""
     * shows the first title and hides the second.
     */
    private fun bindConfig(popupConfig: RegistrationPopupConfig?) {
        if (popupConfig != null && !popupConfig.title1.isNullOrEmpty()) {
            binding?.registrationSettingsTitle1?.text = resourceProvider?.getString(popupConfig.title1)
        } else {
            binding?.registrationSettingsTitle1?.visibility = View.GONE
        }
        if (popupConfig != null && !popupConfig.description1.isNullOrEmpty()) {
            binding?.registrationSettingsDescription1?.text =
                resourceProvider?.getString(popupConfig.description1)
        } else {
            binding?.registrationSettingsDescription1?.visibility = View.GONE
        }
        if (popupConfig != null && !popupConfig.ctaButtonText.isNullOrEmpty()) {
            binding?.registerButton?.text = resourceProvider?.getString(popupConfig.ctaButtonText)
        } else {
            binding?.registerButton?.visibility = View.GONE
        }
        if (popupConfig != null && !popupConfig.title2.isNullOrEmpty()) {
            binding?.registrationSettingsTitle2?.text = resourceProvider?.getString(popupConfig.title2)
        } else {
            binding?.registrationSettingsTitle2?.visibility = View.GONE
        }
        if (popupConfig != null && !popupConfig.description2.isNullOrEmpty()) {
            binding?.registrationSettingsDescription2?.text =
                resourceProvider?.getString(popupConfig.description2)
        } else {
            binding?.registrationSettingsDescription2?.visibility = View.GONE
        }
    }

    /**
     * Called only when appPlatformDeeplink is non-null, because onViewCreated sets this listener
     * only in that case.
     */
    private fun openAppPlatformDeeplink(popupConfig: RegistrationPopupConfig, view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(popupConfig.appPlatformDeeplink)))
    }

    private fun openCtaDeeplink(popupConfig: RegistrationPopupConfig?, view: View) {
        // The register button's listener is always set, so a null config or a null
        // ctaButtonDeeplink makes a tap do nothing.
        popupConfig?.ctaButtonDeeplink?.let {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RegisterSettingsBinding.inflate(layoutInflater)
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
        // ViewModelProvider(parent) returns the parent's existing instance, or creates one, so
        // this fragment and its parent share the same state.
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(
                AuthViewModel::class.java
            )
        }
        resourceProvider = viewModel?.getResourceProvider()
        val registrationPopupConfig = viewModel?.accountDataSource?.getSettings()?.registrationPopupConfig
        binding?.registrationSettingsBottomLogo?.let {
            // Glide.with(view) ties the load to the lifecycle of the screen that holds that view.
            Glide.with(it).load(registrationPopupConfig?.bottomLogo).into(it)
        }
        binding?.registrationSettingsStoreLogo?.let {
            Glide.with(it).load(registrationPopupConfig?.platformLogo).into(it)
            // The store logo is always loaded but becomes clickable only when a deep link is
            // configured.
            if (registrationPopupConfig != null
                && registrationPopupConfig.appPlatformDeeplink != null
            ) {
                it.setOnClickListener { view -> openAppPlatformDeeplink(registrationPopupConfig, view) }
            }
        }
        binding?.registerButton?.setOnClickListener { view -> openCtaDeeplink(registrationPopupConfig, view) }
        // The colour is applied only when the config gives one; otherwise the text keeps the
        // colour from the layout.
        if (registrationPopupConfig != null && registrationPopupConfig.ctaButtonTextColour != null) {
            @ColorInt
            val color = ColorParser.parseColor(registrationPopupConfig.ctaButtonTextColour)
            binding?.registerButton?.setTextColor(color)
        }
        // bindConfig runs last, so it can still hide the register button that has just received
        // its listener and colour.
        bindConfig(registrationPopupConfig)
    }
}
