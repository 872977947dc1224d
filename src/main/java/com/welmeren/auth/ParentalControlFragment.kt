/*
 * Shows the parental-control settings inside a parent AuthDialogMobile. It offers to create a PIN,
 * or, once one exists, to delete it or recover it. Each PIN action opens a further
 * AuthDialogMobile in this fragment's child manager at the matching AuthStep. The create and
 * delete dialogs call back, so the buttons are redrawn from the user settings. The forgot action
 * only asks the view model to resend a verification email, and the forgot-PIN dialog opens later,
 * when resendSuccessLiveData reports true.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.auth.AuthViewModel.AuthStep

import app.binding.ParentalControlBinding

import tv.accedo.ott.flow.demand.africa.R

class ParentalControlFragment : Fragment() {
    private lateinit var viewModel: AuthViewModel
    private lateinit var binding: ParentalControlBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ParentalControlBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the parent fragment, so it is shared with that parent.
        // requireParentFragment throws if there is no parent.
        viewModel = requireParentFragment().let {
            ViewModelProvider(it).get(AuthViewModel::class.java)
        }

        binding.parentalControlsTitle.text = viewModel.resourceProvider.getString(R.string.parental_controls)

        // The back view is nullable in the binding, so layouts without it skip the text and the
        // listener.
        binding.parentalControlsBack?.text = viewModel.resourceProvider.getString(R.string.parental_controls_back)
        binding.parentalControlsBack?.setOnClickListener(this::onBackClick)

        // Observed with the view lifecycle, so the dialog is not opened after the view is
        // destroyed. A false value does nothing.
        viewModel.resendSuccessLiveData.observe(viewLifecycleOwner) {
            if (it!!) {
                AuthDialogMobile.showWithEntitlements(childFragmentManager, listOf("free"), AuthStep.PARENTAL_CONTROL_FORGOT_PIN, null)
            }
        }

        updatePinButtons()
    }

    /**
     * Closes the whole parent dialog. The cast requires the parent to be an AuthDialogMobile whose
     * dialog is an AppCompatDialog.
     */
    private fun onBackClick(btn: View) {
        ((parentFragment as AuthDialogMobile).dialog as AppCompatDialog).dismiss()
    }

    /**
     * Each call reassigns the update button's text and listener, so it can run again after a
     * create or delete to swap modes. A null or blank PIN counts as none.
     */
    private fun updatePinButtons() {
        // No PIN set yet: only offer to create one
        if (viewModel.getUserSettings().parentalControlPin.isNullOrBlank()) {
            binding.parentalControlsUpdatePinButton.setText(viewModel.resourceProvider.getString(R.string.parental_controls_create_pin_button))
            binding.parentalControlsUpdatePinButton.setOnClickListener(this::onCreatePinClick)
            binding.parentalControlsForgotPinButton.visibility = View.GONE
        }
        else {
            binding.parentalControlsUpdatePinButton.setText(viewModel.resourceProvider.getString(R.string.parental_controls_delete_pin_button))
            binding.parentalControlsForgotPinButton.setText(viewModel.resourceProvider.getString(R.string.parental_controls_forgot_pin_button))
            binding.parentalControlsUpdatePinButton.setOnClickListener(this::onDeletePinClick)
            binding.parentalControlsForgotPinButton.setOnClickListener(this::onForgotPinClick)
            binding.parentalControlsForgotPinButton.visibility = View.VISIBLE
        }
    }

    private fun onCreatePinClick(btn: View) {
        AuthDialogMobile.showWithEntitlements(childFragmentManager, listOf("free"), AuthStep.PARENTAL_CONTROL_CREATE_PIN, this::onPinCreated)
    }

    /**
     * The callback's arguments are ignored; only the refreshed user settings decide the buttons.
     */
    private fun onPinCreated(subscriptionFlowSuccessInvoked: Boolean, entitlements: List<*>, gated: Boolean) {
        updatePinButtons()
    }

    private fun onDeletePinClick(btn: View) {
        AuthDialogMobile.showWithEntitlements(childFragmentManager, listOf("free"), AuthStep.PARENTAL_CONTROL_DELETE_PIN, this::onPinDeleted)
    }

    private fun onPinDeleted(subscriptionFlowSuccessInvoked: Boolean, entitlements: List<*>, gated: Boolean) {
        updatePinButtons()
    }

    private fun onForgotPinClick(btn: View) {
        viewModel.resendVerificationEmail()
    }
}
