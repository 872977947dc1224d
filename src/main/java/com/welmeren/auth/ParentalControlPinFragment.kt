/*
 * Shows a four-character parental-control PIN screen in one of three modes: create, delete or
 * entry. The mode depends on which AuthViewModel.AuthStep key is present in the fragment's
 * arguments. onViewCreated gets the AuthViewModel scoped to the parent fragment, sets titles,
 * buttons and click handlers for the mode, then registers the fragment as the PIN field's text
 * watcher. Create and delete act on a button tap: they write the PIN to user settings, pop the
 * back stack and emit a step on stepSubject. Entry mode compares the PIN as it is typed and
 * dismisses the parent AuthDialogMobile's AppCompatDialog on a match; the casts throw if the
 * parent is anything else.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ParentalControlPinEntryBinding
import com.welmeren.common.auth.AuthViewModel
import tv.accedo.ott.flow.demand.africa.R

class ParentalControlPinFragment : Fragment(), TextWatcher {

    private lateinit var binding: ParentalControlPinEntryBinding
    private lateinit var viewModel: AuthViewModel

    /**
     * Reads the field's current text and accepts exactly four characters, which must also be
     * digits by default. For example, "12a4" passes with false but fails the default check.
     */
    private fun isPinComplete(isDigitsOnlyEnabled: Boolean = true): Boolean {
        val pinCode = binding.parentalControlsPinEnterCode.text.toString()
        return if (isDigitsOnlyEnabled) pinCode.length == 4 && TextUtils.isDigitsOnly(
            pinCode
        )
        else pinCode.length == 4
    }

    private fun setupCreatePinLayout() {
        binding.parentalControlsPinEntryTitle.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_create_pin_title)

        binding.parentalControlsPinEntryButton.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_create_pin_button)
        (binding.parentalControlsPinEntryBack)?.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_back)
        // The back view is nullable in the binding, so every use of it goes through a safe call
        // and is skipped when the view is absent.
        binding.parentalControlsPinEntryButton.setOnClickListener {
            onCreatePinClicked(it)

        }
        (binding.parentalControlsPinEntryBack)?.setOnClickListener { onCreateCancelClicked(it) }

        binding.parentalControlsPinEntryButton.visibility = View.VISIBLE
        (binding.parentalControlsPinEntryBack)?.visibility = View.VISIBLE
        // The second info line is hidden here because only entry mode uses it.
        binding.parentalControlsPinEntryInfo2.visibility = View.GONE
    }

    private fun setupDeletePinLayout() {
        binding.parentalControlsPinEntryTitle.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_delete_pin_button)

        binding.parentalControlsPinEntryButton.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_delete_pin_next_button)
        (binding.parentalControlsPinEntryBack)?.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_back)
        binding.parentalControlsPinEntryButton.setOnClickListener { onDeletePinClicked(it) }
        (binding.parentalControlsPinEntryBack)?.setOnClickListener { onDeleteCancelClicked(it) }

        binding.parentalControlsPinEntryButton.visibility = View.VISIBLE
        (binding.parentalControlsPinEntryBack)?.visibility = View.VISIBLE
        binding.parentalControlsPinEntryInfo2.visibility = View.GONE
    }

    private fun setupPinEntryLayout() {
        // Move the title higher up in the layout
        val constraintSet = ConstraintSet()
        // The set must be cloned from the current root before the bias is changed, so that applyTo
        // keeps every other constraint as it is.
        constraintSet.clone(binding.root)
        constraintSet.setVerticalBias(
            R.id.parentalControlsPinEntryTitle, 0.2f
        )
        constraintSet.applyTo(binding.root)

        binding.parentalControlsPinEntryContainer?.strokeWidth = 0

        binding.parentalControlsPinEntryTitle.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_pin_entry_title)

        binding.parentalControlsPinEntryInfo2.text =
            viewModel.getResourceProvider().getString(R.string.parental_controls_pin_entry_info_2)
        //Dont show buttons, show info 2 only, already typed pin text will take care of call to action
        binding.parentalControlsPinEntryButton.visibility = View.GONE
        (binding.parentalControlsPinEntryBack)?.visibility = View.GONE
        binding.parentalControlsPinEntryInfo2.visibility = View.VISIBLE
    }

    /**
     * Uses the strict digits-only check. afterTextChanged enables the button with the looser
     * length-only check, so "12a4" enables the button but tapping it shows the error. The PIN is
     * saved before the back stack is popped and the step is emitted.
     */
    private fun onCreatePinClicked(view: View) {
        if (isPinComplete()) {
            viewModel.getUserSettings()
                .setParentalControlPin(binding.parentalControlsPinEnterCode.text.toString())
            parentFragmentManager.popBackStack()
            viewModel.stepSubject.onNext(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_CREATED)
        } else {
            binding.parentalControlsPinEntryError.text =
                viewModel.getResourceProvider().getString(R.string.parental_controls_create_pin_error)
            binding.parentalControlsPinEntryError.visibility = View.VISIBLE
        }
    }

    private fun onDeletePinClicked(view: View) {
        val currPin = viewModel.getUserSettings().parentalControlPin
        // Compares the entered text exactly against the stored PIN, with no length check. Storing
        // an empty string is how the PIN is cleared.
        if (currPin == binding.parentalControlsPinEnterCode.text.toString()) {
            viewModel.getUserSettings().setParentalControlPin("") //Delete
            parentFragmentManager.popBackStack()
            viewModel.stepSubject.onNext(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_DELETED)
        } else {
            // Delete and entry mode reuse the create error string for a wrong PIN.
            binding.parentalControlsPinEntryError.text =
                viewModel.getResourceProvider().getString(R.string.parental_controls_create_pin_error)
            binding.parentalControlsPinEntryError.visibility = View.VISIBLE
        }
    }

    private fun onCreateCancelClicked(view: View) {
        // Cancel closes the whole parent dialog rather than popping back to a previous screen.
        val dialog = (parentFragment as AuthDialogMobile).dialog as AppCompatDialog
        dialog.dismiss()
    }

    private fun onDeleteCancelClicked(view: View) {
        val dialog = (parentFragment as AuthDialogMobile).dialog as AppCompatDialog
        dialog.dismiss()
    }

    override fun afterTextChanged(s: Editable?) {
        // The mode is read from the arguments again on every edit, because it is not kept in a
        // field.
        val pinEntryMode = (arguments?.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY.toString()) == true)
        if (pinEntryMode) {
            val currPin = viewModel.getUserSettings().parentalControlPin
            val enteredPin = binding.parentalControlsPinEnterCode.text.toString()
            // Nothing is compared until four digits are present, so a partly typed PIN never shows
            // an error.
            if (isPinComplete()) {// auto compare once enter 4 digits
                if (currPin == enteredPin) {
                    (parentFragment as AuthDialogMobile).setCanSkip(true)
                    val dialog = (parentFragment as AuthDialogMobile).dialog as AppCompatDialog
                    dialog.dismiss()
                } else {
                    binding.parentalControlsPinEntryError.text =
                        viewModel.getResourceProvider().getString(R.string.parental_controls_create_pin_error)
                    binding.parentalControlsPinEntryError.visibility = View.VISIBLE
                }
            }
        } else {
            // Create and delete modes end up here, and so does any fragment with none of the three
            // keys in its arguments.
            binding.parentalControlsPinEntryButton.isEnabled = isPinComplete(false)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // onTextChanged runs before afterTextChanged. Each edit therefore clears an old error
        // first, and a wrong fourth digit can show a fresh one in the same edit.
        binding.parentalControlsPinEntryError.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the fragment manager adds the returned root.
        binding = ParentalControlPinEntryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Find the view model
        viewModel =
            ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)

        // The first key that matches decides the mode, checked in the order create, delete, entry.
        // With no key, the layout keeps its inflated defaults.
        when {
            arguments?.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_CREATE_PIN.toString()) == true -> {
                setupCreatePinLayout()
            }
            arguments?.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_DELETE_PIN.toString()) == true -> {
                setupDeletePinLayout()
            }
            arguments?.containsKey(AuthViewModel.AuthStep.PARENTAL_CONTROL_PIN_ENTRY.toString()) == true -> {
                setupPinEntryLayout()
            }
        }

        // The watcher is registered only after viewModel is assigned, because every callback reads
        // it.
        binding.parentalControlsPinEnterCode.addTextChangedListener(this)
    }
}
