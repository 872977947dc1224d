/*
 * Shows the last screen of the device sign-in flow. It fills the title, two subtitles and the
 * button from the AuthViewModel's resource provider. Pressing the button ends the flow by emitting
 * AuthStep.DONE. The view model comes from the parent fragment's scope, so the step reaches
 * whatever listens on that instance's stepSubject.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.binding.DeviceFlowSuccessFragmentLayoutBinding

import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.auth.AuthViewModel.AuthStep

import tv.accedo.ott.flow.demand.africa.R

class DeviceFlowSuccessFragment : Fragment() {
    lateinit var binding: DeviceFlowSuccessFragmentLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DeviceFlowSuccessFragmentLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parentFragment!! throws if this fragment is not nested in another fragment. Scoping to
        // the parent pushes the DONE step into the shared instance rather than into a new one.
        val viewModel = ViewModelProvider(parentFragment!!).get(AuthViewModel::class.java)
        binding.deviceFlowMobileSuccessTitle.setText(viewModel.resourceProvider.getString(R.string.device_flow_success_title))
        // The subtitle resource is a format string, and its argument is the app name string.
        binding.deviceFlowSuccessSubtitle.text =
            viewModel.resourceProvider.getFormattedString(
                R.string.device_flow_success_subtitle,
                viewModel.resourceProvider.getString(R.string.app_name),
            )
        binding.deviceFlowSuccessSubtitle2.text =
            viewModel.resourceProvider.getString(R.string.device_flow_success_subtitle_2)
        binding.deviceFlowSuccessButton.text = viewModel.resourceProvider.getString(R.string.device_flow_success_button)
        binding.deviceFlowSuccessButton.setOnClickListener { onDoneClick(viewModel) }
    }

    private fun onDoneClick(viewModel: AuthViewModel) {
        viewModel.stepSubject.onNext(AuthStep.DONE)
    }
}
