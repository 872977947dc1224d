/*
 * Shows a change-password form built from the auth configuration, sends the entered values through
 * the shared AuthViewModel, and reports the outcome in a pop-up dialog. In onViewCreated the form
 * sections are created into the binding's container, and the confirm button is wired only when
 * that container ends up with children. A click validates every section, adds the stored user
 * email and id, and calls updateProfile. The reply comes back through responseLiveData, whose
 * observer builds the dialog. Dismissing that dialog empties the configured text inputs, and only
 * the success button moves the flow on via goToDone.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.ChangePasswordBinding
import com.welmeren.common.utils.ResourceProvider
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.LaravelAPIResponse
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import tv.accedo.ott.flow.demand.africa.R

class ChangePasswordFragment : Fragment() {
    /**
     * Nullable because the views exist only between onCreateView and onDestroyView, and a fragment
     * instance can outlive its view; clearing it drops those view references.
     */
    private var binding: ChangePasswordBinding? = null
    private var stringProvider: ResourceProvider? = null
    private lateinit var viewModel: AuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordBinding.inflate(layoutInflater)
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
        if (getParentFragment() != null) {
            // Scoping to the parent fragment gives this screen the same AuthViewModel instance as
            // the parent and its other child fragments, so the auth steps share state and
            // navigation.
            viewModel = ViewModelProvider(getParentFragment()!!).get(
                AuthViewModel::class.java
            )
        }
        stringProvider = viewModel.getResourceProvider()

        // The key "change_password" selects the form definition. The returned list is what
        // validation and value collection walk on confirm.
        val authSections = AuthSectionFactory.createSections(
            "change_password",
            binding?.containerLayout,
            stringProvider,
            viewModel.getAppPreferences(), resources
        )

        val model = viewModel.getAppPreferences()?.getAuthConfig()
        var config: MmAuthConfigUiModel? = null
        if (model != null) {
            // The title is shown and config is looked up only when the configuration map has
            // entries. Otherwise config stays null and the dismiss listener below has no fields to
            // clear.
            if (model.data != null && !model.data!!.isEmpty()) {
                config = model.data!!.get("change_password")
                binding?.titleText?.setVisibility(View.VISIBLE)
                binding?.titleText?.setText(config?.title)
            }
        }

        val containerLayout = binding?.containerLayout
        if (containerLayout != null) {
            // No children means no form was built, so the button stays disabled and gets no click
            // listener.
            if (containerLayout.getChildCount() > 0) {
                binding?.confirmButton?.setEnabled(true)
                binding?.confirmButton?.setText(stringProvider?.getString(R.string.confirm))
                binding?.confirmButton?.setOnClickListener(View.OnClickListener { v: View? ->
                    onConfirmClicked(
                        authSections,
                        v
                    )
                })
            } else {
                binding?.confirmButton?.setEnabled(false)
            }
        }

        // A read-only copy lets the dismiss listener capture a fixed value that its null checks
        // can smart-cast.
        val config1 = config
        // Every emission builds and shows a new dialog. The observer is bound to the view
        // lifecycle, so it stops once the view is destroyed.
        viewModel.responseLiveData.observe(getViewLifecycleOwner(), Observer { response: Any? ->
            observeResponse(
                { r: LaravelAPIResponse<*> ->
                    val dialogView: View = LayoutInflater.from(getContext()).inflate(
                        R.layout.edit_account_confirmation_pop_up,
                        null,
                        false
                    )
                    val dialog = AlertDialog.Builder(getContext())
                        .setView(dialogView)
                        .setCancelable(true)
                        .create()
                    val editAccountImage: ImageView = dialogView
                        .findViewById<ImageView>(R.id.editAccountImage)!!
                    val editAccountTitle: AppCompatTextView = dialogView
                        .findViewById<AppCompatTextView>(R.id.editAccountTitle)!!
                    val editAccountMessage: AppCompatTextView = dialogView
                        .findViewById<AppCompatTextView>(R.id.editAccountMessage)!!
                    val confirmBoton: AppCompatButton = dialogView
                        .findViewById<AppCompatButton>(R.id.editAccountConfirm)!!
                    // A non-empty errors map means the update failed: the response message becomes
                    // the title and the error texts become the body. Example: texts "Too short"
                    // and "Mismatch" build "Too short\nMismatch\n", and removing from the last
                    // newline to the end leaves "Too short\nMismatch".
                    if (r.errors != null && !r.errors.isEmpty()) {
                        val errorMessageBuilder = StringBuilder()
                        for (entry in r.errors.entries) {
                            errorMessageBuilder.append(entry.value.text)
                                .append("\n")
                        }
                        errorMessageBuilder.replace(
                            errorMessageBuilder.lastIndexOf("\n"),
                            errorMessageBuilder.length,
                            ""
                        )
                        editAccountImage.setImageResource(2131231134)
                        editAccountTitle.setText(r.message)
                        editAccountMessage.setText(errorMessageBuilder.toString())
                        confirmBoton.setText(stringProvider?.getString(R.string.edit_account_pop_up_confirm))
                    } else {
                        editAccountImage.setImageResource(2131231135)
                        editAccountTitle.setText(
                            stringProvider
                                ?.getString(R.string.change_password_pop_up_title)
                        )
                        editAccountMessage.setText(
                            stringProvider
                                ?.getString(R.string.change_password_pop_up_message)
                        )
                        confirmBoton.setText(stringProvider?.getString(R.string.edit_account_pop_up_confirm))
                    }
                    // The dialog closes on every click, but only a reply without errors advances
                    // the flow, so after a failure the user stays on the form.
                    confirmBoton.setOnClickListener(View.OnClickListener { viewOnClick: View? ->
                        dialog.dismiss()
                        if (r.errors != null && !r.errors.isEmpty()) return@OnClickListener
                        viewModel.goToDone()
                    })
                    // Runs on every dismissal, including back press and outside touch since the
                    // dialog is cancelable, after success as well as failure. It empties the text
                    // of each configured section whose view is a TextInputLayout.
                    dialog.setOnDismissListener(
                        DialogInterface.OnDismissListener { dialogOfDismiss: DialogInterface? ->
                            if (config1 != null && config1.data != null) for (fieldModel: MmAuthConfigSectionUiModel? in config1.data!!) {
                                if (fieldModel != null) {
                                    val view = fieldModel.view
                                    if (view is TextInputLayout) {
                                        if (view.getEditText() != null && view.getEditText()
                                                ?.getText() != null
                                        ) view.getEditText()?.getText()?.clear()
                                    }
                                }
                            }
                        })
                    dialog.show()
                },
                response
            )
        })
    }

    private fun onConfirmClicked(authSections: List<MmAuthConfigSectionUiModel>, view: View?) {
        // Nothing is sent unless every section passes validation. The stored email and user id are
        // added to the collected map before updateProfile, whose reply reaches the observer set up
        // in onViewCreated.
        if (AuthFormValidator.validateAll(authSections)) {
            val formValues = viewModel.collectFormValues(authSections)!!
            formValues.put("current_email", viewModel.getAppPreferences()!!.getUserEmail())
            formValues.put("user_uuid", viewModel.getAppPreferences()!!.getUserId())
            viewModel.updateProfile(formValues)
        }
    }

    /**
     * Casts the raw LiveData value and hands it to the action. A null value throws
     * NullPointerException, and a value of another type throws ClassCastException.
     */
    private fun observeResponse(action: Consumer<LaravelAPIResponse<*>>, response: Any?) {
        action.accept((response as LaravelAPIResponse<*>?)!!)
    }
}
