/*
 * Edit-profile screen that builds its form from the auth config and submits it through an
 * AuthViewModel shared with the parent fragment. When the user profile arrives, it fills the
 * header from the edit_account config, builds the form sections into the container, and binds the
 * confirm button to them. refreshUserProfile runs after the observer is attached, so its result is
 * caught. Confirm validates every section and, only if all pass, collects the values, adds the
 * stored email and user id, and sends the update. Each update response opens a dialog listing
 * either the errors or a success message.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.EditAccountFragmentBinding
import app.prefs.AppPreferences
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.LaravelAPIResponse
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import com.welmeren.common.data.models.api.MmAuthResponseError
import com.welmeren.common.data.models.api.models.MmUser
import tv.accedo.ott.flow.demand.africa.R

class EditAccountFragment : Fragment() {
    private var stringProvider: ResourceProvider? = null
    private var binding: EditAccountFragmentBinding? = null
    private lateinit var viewModel: AuthViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditAccountFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding is cleared along with the view, so later callbacks reach null through the
        // binding?. calls.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the fragment sits inside a parent fragment. Without one, the lateinit view
        // model stays unset and the next line throws.
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(AuthViewModel::class.java)
        }
        stringProvider = viewModel.resourceProvider
        val authConfig = viewModel.appPreferences?.authConfig

        viewModel.userSingleLiveData.observe(viewLifecycleOwner) { user: MmUser ->
            binding?.progressBar?.visibility = View.GONE
            binding?.logoImage?.visibility = View.VISIBLE
            // The header is filled only when the config has data, and a blank subtitle falls back
            // to edit_account_info.
            if (!authConfig?.data.isNullOrEmpty()) {
                val editAccountSectionUI = authConfig?.data?.get(EDIT_ACCOUNT)
                binding?.editAccountTitle?.visibility = View.VISIBLE
                binding?.editAccountTitle?.text = editAccountSectionUI?.title

                if (!editAccountSectionUI?.subtitle.isNullOrBlank()) {
                    binding?.editAccountInfo?.visibility = View.VISIBLE
                    binding?.editAccountInfo?.text = editAccountSectionUI?.subtitle
                } else {
                    binding?.editAccountInfo?.visibility = View.VISIBLE
                    binding?.editAccountInfo?.text =
                        stringProvider?.getString(R.string.edit_account_info)
                }

            }
            binding?.editAccountViewContainer?.visibility = View.VISIBLE
            // Each user emission rebuilds the sections and rebinds confirm to the new list.
            val authConfigSections = AuthSectionFactory.createSections(
                EDIT_ACCOUNT,
                binding?.editAccountViewContainer,
                stringProvider,
                viewModel.appPreferences,
                resources
            )

            binding?.confirmEditAccount?.apply {
                binding?.confirmEditAccount?.visibility = View.VISIBLE
                text = stringProvider?.getString(R.string.confirm)
                setOnClickListener { view -> onConfirmClick(authConfigSections, view) }
            }
        }
        viewModel.refreshUserProfile()

        viewModel.responseLiveData.observe(viewLifecycleOwner) { response -> showEditResult(response) }

    }

    private fun onConfirmClick(
        authConfigSections: List<MmAuthConfigSectionUiModel>,
        view: View?
    ) {
        val isValid = AuthFormValidator.validateAll(authConfigSections)
        if (isValid) {
            val sectionModels = viewModel.collectFormValues(authConfigSections)!!

            // The stored email and user id go under current_email and user_uuid beside the form
            // values; the !! above throws if collectFormValues returns null.
            sectionModels["current_email"] = viewModel.appPreferences.userEmail
            sectionModels["user_uuid"] = viewModel.appPreferences.userId

            viewModel.updateProfile(sectionModels)
        }
    }

    private fun showEditResult(laravelAPIResponse: LaravelAPIResponse<*>) {
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.edit_account_confirmation_pop_up, null, false)
        val dialog = AlertDialog.Builder(context).setView(view).setCancelable(true).create()
        val type = view.findViewById<ImageView>(R.id.editAccountImage)!!
        val message = view.findViewById<AppCompatTextView>(R.id.editAccountTitle)!!
        val info = view.findViewById<AppCompatTextView>(R.id.editAccountMessage)!!
        val confirm = view.findViewById<AppCompatButton>(R.id.editAccountConfirm)!!

        // Errors select the error layout, with the response message as the title and each error's
        // text on its own line. For example, "Email taken" and "Name too short" become "Email
        // taken\nName too short" once the trailing newline is cut. Every value must be an
        // MmAuthResponseError, or the cast throws.
        if (laravelAPIResponse.errors?.isNotEmpty() == true) {
            val builder = StringBuilder()
            for ((_, value) in laravelAPIResponse.errors.entries) {
                builder.append((value as MmAuthResponseError).text).append("\n")
            }
            //remove the last "\n"
            builder.replace(builder.lastIndexOf("\n"), builder.length, "")
            type.setImageResource(2131231134)
            message.text = laravelAPIResponse.message
            info.text = builder.toString()
            confirm.text = stringProvider?.getString(R.string.edit_account_pop_up_confirm)

        } else {
            // A null or empty errors map counts as success and shows fixed strings, ignoring the
            // response message.
            type.setImageResource(2131231135)
            message.text = stringProvider?.getString(R.string.edit_account_pop_up_title)
            info.text = stringProvider?.getString(R.string.edit_account_pop_up_message)
            confirm.text = stringProvider?.getString(R.string.edit_account_pop_up_confirm)
        }
        // Confirm only dismisses the dialog, and setCancelable(true) also lets the back button
        // close it.
        confirm.setOnClickListener { view1 -> dismissDialog(dialog, view1) }
        dialog.show()
    }

    private fun dismissDialog(dialog: AlertDialog, view: View?) {
        dialog.dismiss()
    }

    companion object {
        /**
         * Selects both the header config in authConfig.data and the section set that
         * AuthSectionFactory builds.
         */
        private const val EDIT_ACCOUNT = "edit_account"
    }
}
