/*
 * Shows a confirmation screen after a parental-control PIN action inside the auth dialog. The
 * fragment's arguments pick the wording: the presence of one AuthStep key, in its string form,
 * chooses between the PIN-created, PIN-deleted and forgot-PIN texts. All texts are read through
 * the resource provider of the parent-scoped AuthViewModel. The single button closes the whole
 * parent dialog.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ParentalControlPinConfirmationBinding
import com.welmeren.common.auth.AuthViewModel
import tv.accedo.ott.flow.demand.africa.R

class PinConfirmationFragment : Fragment() {
    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: ParentalControlPinConfirmationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ParentalControlPinConfirmationBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws IllegalStateException when the fragment has no parent.
        // Scoping to the parent shares the AuthViewModel with the dialog's other steps.
        val viewModel = ViewModelProvider(requireParentFragment()).get(
            AuthViewModel::class.java
        )
        val arguments = getArguments()
        // Only the presence of a key is checked, never its stored value. The checks run in order,
        // so the created case wins if several keys are present. With no arguments, or none of the
        // keys, the layout's own texts stay unchanged.
        if (arguments != null && arguments.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_CREATED.toString())) {
            binding.parentalControlsPinConfirmationTitle.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_confirmation_title))
            binding.parentalControlsPinConfirmationInfo.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_confirmation_info))
            binding.parentalControlsPinConfirmationButton.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_confirmation_button))
        } else if (arguments != null && arguments.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_DELETED.toString())) {
            binding.parentalControlsPinConfirmationTitle.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_delete_confirmation_title))
            binding.parentalControlsPinConfirmationInfo.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_delete_confirmation_info))
            // The deleted case reuses the created case's button text.
            binding.parentalControlsPinConfirmationButton.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_pin_confirmation_button))
        } else if (arguments != null && arguments.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_FORGOT_PIN.toString())) {
            binding.parentalControlsPinConfirmationTitle.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_forgot_pin_confirmation_title))
            binding.parentalControlsPinConfirmationInfo.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_forgot_pin_confirmation_info))
            binding.parentalControlsPinConfirmationButton.setText(viewModel.getResourceProvider()!!
                .getString(R.string.parental_controls_forgot_pin_confirmation_button))
        }

        binding.parentalControlsPinConfirmationButton.setOnClickListener { _: View? ->
            val dialog = (getParentFragment() as AuthDialogMobile)
                .getDialog() as AppCompatDialog
            dialog.dismiss()
        }
    }
}
