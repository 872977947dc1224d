/*
 * Shows the signed-in user's account screen, picking one of two layouts from stored auth config.
 * When that config holds entries, a config-driven section is built, and an email-verification
 * check may run first. Otherwise a legacy view is filled straight from preferences. AuthViewModel
 * comes from the parent fragment's scope, so its state is shared with that parent. The
 * manage-account, delete-account and logout actions all hand off to dialogs or the view model
 * rather than changing account data here.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.binding.AccountFragmentBinding
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.data.models.api.models.MmUser
import com.welmeren.presentation.webview.WebViewFragment
import java.text.SimpleDateFormat
import java.util.Locale
import tv.accedo.ott.flow.demand.africa.R

class AccountFragment3 : Fragment() {

    private lateinit var viewModel: AuthViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView so the views are not kept after the view is
     * gone; every access is null-safe for that reason.
     */
    private var binding: AccountFragmentBinding? = null
    /**
     * Holds the "account" entry of the auth config; it is assigned only in bindAccountData.
     */
    private var accountConfig: MmAuthConfigUiModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccountFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the old views during teardown.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let {
            // Scoped to the parent fragment, so this fragment sees the same AuthViewModel instance
            // as its parent.
            viewModel = ViewModelProvider(it).get(AuthViewModel::class.java)
        }

        val resourceProvider = viewModel.getResourceProvider()
        binding?.accountTitle?.text = resourceProvider.getString(R.string.my_account)
        binding?.logoutButton?.text = resourceProvider.getString(R.string.logout)

        val authConfig: MmAuthConfigResponseUiModel? = viewModel.appPreferences.getAuthConfig()
        // The config-driven layout needs a non-null config with a non-empty data map; a null
        // config or empty map falls through to the legacy layout.
        if (authConfig != null && !authConfig.data.isNullOrEmpty()) {
            // When the email-validation pop-up is enabled, binding waits for a fresh user profile;
            // the progress bar stays visible until bindAccountData hides it. A null flag counts as
            // disabled.
            if (viewModel.appPreferences.getSettingsResponse().emailValidationPopUpConfig.emailValidationPopUpEnabled == true) {
                binding?.progressBar?.visibility = View.VISIBLE
                // Registered before refreshUserProfile is called so the refreshed user is caught.
                // Each emission rebinds the account data and shows the dialog again if the email
                // is still unverified.
                viewModel.userSingleLiveData.observe(viewLifecycleOwner, Observer<MmUser> {
                    val user = it

                    //if the user is not verified, verification pop-up
                    if (!user.emailVerified) {
                        activity?.supportFragmentManager?.let { it1 ->
                            EmailValidationDialog().show(it1, null)
                        }
                    }
                    bindAccountData(authConfig, resourceProvider)
                })
                // Triggers the load whose result reaches the observer above.
                viewModel.refreshUserProfile()
            } else {
                bindAccountData(authConfig, resourceProvider)
            }
        } else { // LEGACY ACCOUNT FRAGMENT
            // Legacy path: shows the account info group and fills email and user id straight from
            // stored preferences.
            binding?.logoutButton?.visibility = View.VISIBLE
            binding?.accountTitle?.visibility = View.VISIBLE
            binding?.accountInfoGroup?.visibility = View.VISIBLE
            binding?.accountTitle?.text = resourceProvider.getString(R.string.my_account)
            binding?.memberSinceText?.text = getMemberSince(resourceProvider)
            binding?.emailTitle?.text = resourceProvider.getString(R.string.my_account_email_label)
            binding?.emailText?.text = viewModel.appPreferences.getUserEmail()
            binding?.userIdTitle?.text = resourceProvider.getString(R.string.my_account_user_id_label)
            binding?.userIdText?.text = viewModel.appPreferences.getUserId()
            // Tapping the user id copies it as plain text to the clipboard and confirms with a
            // short toast.
            binding?.userIdText?.setOnClickListener {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, viewModel.appPreferences.getUserId())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(
                    requireContext(),
                    resourceProvider.getString(R.string.referAFriendCopiedClipboard),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
            binding?.editDetailsInfo?.text =
                resourceProvider.getString(R.string.my_account_edit_details)
            // The legacy path always checks delete-account availability, unlike the config path,
            // which checks it only when no manage option exists.
            bindDeleteAccount(resourceProvider)
        }

        // Set on both paths, so logout always asks for confirmation first.
        binding?.logoutButton?.setOnClickListener {
            showLogoutConfirmDialog()
        }
    }

    /**
     * Swaps the legacy group for the config-driven container and builds the "account" section
     * through AuthSectionFactory.
     */
    private fun bindAccountData(authConfig: MmAuthConfigResponseUiModel, resourceProvider: ResourceProvider) {
        binding?.progressBar?.visibility = View.GONE
        binding?.loginLogoImage?.visibility = View.VISIBLE
        binding?.legacyAccountInfoGroup?.visibility = View.GONE
        binding?.accountViewContainer?.visibility = View.VISIBLE
        binding?.logoutButton?.visibility = View.VISIBLE
        binding?.accountTitle?.visibility = View.VISIBLE

        this.accountConfig = authConfig.data?.get("account")
        AuthSectionFactory.setupSection("account", binding?.accountViewContainer, resourceProvider, viewModel.appPreferences, resources)

        // region MANAGE ACCOUNT
        val editAccountConfig = authConfig.data?.get("edit_account")
        // Read from the "change_password" key, despite the variable's name.
        val managePlanConfig = authConfig.data?.get("change_password")
        // The manage button appears if either entry has non-empty data. For example, a null
        // "edit_account" with a populated "change_password" still shows it, and delete-account is
        // then left unbound.
        if ((editAccountConfig != null && !editAccountConfig.data.isNullOrEmpty()) ||
            (managePlanConfig != null && !managePlanConfig.data.isNullOrEmpty())
        ) {
            binding?.manageAccountButton?.visibility = View.VISIBLE
            binding?.manageAccountButton?.text = resourceProvider.getString(R.string.manage_account)
            binding?.manageAccountButton?.setOnClickListener {
                // Opens the auth dialog at the MANAGE_ACCOUNT step with a "free" entitlement list;
                // only a completed, not cancelled, flow calls goToDone, and the entitlement and
                // product ids are ignored.
                AuthDialogMobile.showWithEntitlements(
                    childFragmentManager,
                    listOf("free"),
                    AuthViewModel.AuthStep.MANAGE_ACCOUNT
                ) { wasUserCancelled, entitlementId, productId ->
                    if (!wasUserCancelled) {
                        viewModel.goToDone()
                    }
                }
            }
            binding?.manageAccountHorizontalDecoration?.visibility = View.VISIBLE
        } else {
            bindDeleteAccount(resourceProvider)
        }
    }

    private fun bindDeleteAccount(resourceProvider: ResourceProvider) {
        // Only an explicit true enables deletion; null or false hides both delete views.
        if (viewModel.accountDataSource.getSettings().accountDeletionEnabled == true) {
            binding?.deleteAccountTitle?.visibility = View.VISIBLE
            binding?.deleteAccountTitle?.text = resourceProvider.getString(R.string.delete_account_title)
            binding?.deleteAccountButton?.visibility = View.VISIBLE
            binding?.deleteAccountButton?.text = resourceProvider.getString(R.string.delete_account)
            binding?.deleteAccountButton?.setOnClickListener {
                // An optional URL decides the route: a non-empty URL opens a tagged
                // WebViewFragment in the child manager, otherwise the DELETE_ACCOUNT auth dialog
                // is used.
                val webPageUrl = resourceProvider.getOptionalString(R.string.delete_account_webview_url)

                if (!webPageUrl.isNullOrEmpty()) {
                    var webViewFragment = WebViewFragment.newInstance(webPageUrl)
                    childFragmentManager.beginTransaction()
                        .add(webViewFragment, "delete_account_webview_fragment")
                        .commit()
                } else {
                    AuthDialogMobile.showWithEntitlements(
                        childFragmentManager,
                        listOf("free"),
                        AuthViewModel.AuthStep.DELETE_ACCOUNT
                    ) { wasUserCancelled, entitlementId, productId ->
                        if (!wasUserCancelled) {
                            viewModel.goToDone()
                        }
                    }
                }
            }
        } else {
            binding?.deleteAccountTitle?.visibility = View.GONE
            binding?.deleteAccountButton?.visibility = View.GONE
        }
    }

    /**
     * Builds the "member since" text from the stored creation timestamp, or returns an empty
     * string when the timestamp is missing or parses to null.
     */
    private fun getMemberSince(resourceProvider: ResourceProvider): String {
        val createdAt = viewModel.appPreferences.getAccountCreatedAt()
        if (!createdAt.isNullOrEmpty()) {
            val originalFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val createdAtDate = originalFormat.parse(createdAt)
            if (createdAtDate != null) {
                // Reuses the same formatter with a new pattern. With an English locale,
                // "2021-03-05T10:20:30" becomes "Fri Mar 05 2021" before it is inserted into the
                // localized string.
                originalFormat.applyPattern("EEE MMM dd yyyy")
                val formattedDate = originalFormat.format(createdAtDate)
                return resourceProvider.getFormattedString(R.string.my_account_member_since, formattedDate)
            }
        }
        return ""
    }

    /**
     * Cancel only dismisses the dialog, and confirm calls refreshAccountStatus on the view model.
     * The dialog can also be cancelled without choosing either button.
     */
    private fun showLogoutConfirmDialog() {
        AlertDialog.Builder(context)
            .setTitle(viewModel.getResourceProvider().getString(R.string.confirm_logout_pop_up_title))
            .setMessage(viewModel.getResourceProvider().getString(R.string.confirm_logout_pop_up_message))
            .setNegativeButton(viewModel.getResourceProvider().getString(R.string.confirm_logout_pop_up_cancel)) { dialog, _ ->
                dialog?.dismiss()
            }
            .setPositiveButton(viewModel.getResourceProvider().getString(R.string.confirm_logout_pop_up_confirm)) { _, _ ->
                viewModel.refreshAccountStatus()
            }
            .setCancelable(true)
            .create()
            .show()
    }
}
