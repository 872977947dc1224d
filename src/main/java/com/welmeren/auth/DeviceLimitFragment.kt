/*
 * Fills the device-limit error screen from the "device_flow_device_limit_error" entry of the auth
 * config held by the parent fragment's AuthViewModel. Each text is translated, falling back to the
 * raw config value when no translation exists. The same key drives AuthSectionFactory. The
 * manage-devices button appears only when a built section is named "manage_device", and pressing
 * it replaces this screen with the device list web fragment.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.binding.DeviceFlowLimitReachedBinding
import com.welmeren.common.auth.AuthViewModel
import tv.accedo.ott.flow.demand.africa.R

class DeviceLimitFragment: Fragment() {

    /**
     * Assigned in onCreateView and never cleared, so it must not be read before the view exists.
     */
    lateinit var binding: DeviceFlowLimitReachedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceFlowLimitReachedBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws when there is no parent, so this fragment must be hosted by
        // the fragment that owns the shared view model.
        val authViewModel = ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)

        val configResponse = authViewModel.getAuthRepository().getAuthConfig()
        val deviceLimitConfig = configResponse?.data?.get("device_flow_device_limit_error")

        deviceLimitConfig?.title?.let {
            val translatedTitle = authViewModel.getResourceProvider().getTranslation(it)
            binding.deviceFlowMobileErrorTitle.text = translatedTitle ?: it
        }
        deviceLimitConfig?.subtitle?.let {
            val translatedSubtitle = authViewModel.getResourceProvider().getTranslation(it)
            binding.deviceFlowErrorSubtitle.text = translatedSubtitle ?: it
        }

        // Built sections can be null, hence the safe call; only the first one named
        // "manage_device" is used, and the rest are ignored here.
        val manageDeviceSection = AuthSectionFactory.buildSections(
            "device_flow_device_limit_error",
            binding.deviceLimitReachedContainer,
            authViewModel.getResourceProvider(),
            authViewModel.getAuthRepository(),
            resources
        ).firstOrNull { it?.name == "manage_device" }
        manageDeviceSection?.let {
            binding.deviceFlowManageDevicesButton.visibility = View.VISIBLE
            binding.deviceFlowManageDevicesButton.text =
                authViewModel.getResourceProvider().getTranslation(it.label) ?: it.label
            binding.deviceFlowManageDevicesButton.setOnClickListener { view ->
                navigateToDeviceList(view)
            }
        } ?: run {
            binding.deviceFlowManageDevicesButton.visibility = View.GONE
        }

    }

    private fun navigateToDeviceList(view: View) {
        // Pops the back-stack entry named "device_limit_fragment_transaction" and every entry
        // above it before adding the web fragment under an unnamed entry, so back from the web
        // fragment skips whatever that named entry had added.
        parentFragmentManager.popBackStack("device_limit_fragment_transaction", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.beginTransaction()
            .add(R.id.authFragmentContainer, DeviceLimitWebFragment())
            .addToBackStack(null)
            .commit()
    }

}
