/*
 * Builds the manage-account screen from the auth config and account settings held by an
 * AuthViewModel scoped to the parent fragment. The edit-account and change-password buttons appear
 * only when their config entries carry non-empty data, and take their labels from each entry's
 * title. The delete button depends on a settings flag instead. Each button opens AuthDialogMobile
 * in the child fragment manager at a specific AuthStep. Only the in-app delete flow passes a
 * callback, and it calls goToDone once the user is logged out.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.ManageAccountFragmentBinding
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import tv.accedo.ott.flow.demand.africa.R

/**
 * Manage Account screen. Lists options for editing account / changing password / deleting account
 */
class AccountFragment2 : Fragment() {

    /**
     * Shared with the parent fragment, because the provider owner is the parent; assigned in
     * onViewCreated before any handler can use it.
     */
    private lateinit var viewModel: AuthViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, so every view access goes through safe
     * calls and does nothing once the view is gone.
     */
    private var binding : ManageAccountFragmentBinding? = null
    /**
     * Entry keyed "edit_account" in the config map; null when the key is missing, which hides the
     * button.
     */
    private var editAccountModel: MmAuthConfigUiModel? = null
    private var changePasswordModel: MmAuthConfigUiModel? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ManageAccountFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view hierarchy, since the fragment instance can
        // outlive its view.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be hosted inside a parent fragment; without one the view model is
        // never assigned, and the access two lines below throws.
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(AuthViewModel::class.java)
        }

        val resourceProvider	=	viewModel.getResourceProvider()
        val modelData = viewModel.getAuthRepository().getAuthConfig()
        // When the config, its map or the map's entries are null or empty, both blocks are skipped
        // and the two buttons keep whatever visibility the layout declares.
        if(modelData?.data?.isNotEmpty() ==	true)	{
            editAccountModel = modelData.data?.get("edit_account")
            // A missing key gives null, and null compared with true is false, so the button is
            // hidden rather than shown empty.
            if(editAccountModel?.data?.isNotEmpty() ==	true)	{
                binding?.editAccountDetailsButton?.visibility =	View.VISIBLE
                binding?.editAccountDetailsButton?.text	=	editAccountModel?.title
                binding?.editAccountDetailsButton?.setOnClickListener	{
                    onEditAccountClicked(this,	it)
                }
            }
            else	{
                binding?.editAccountDetailsButton?.visibility =	View.GONE
            }

            changePasswordModel	=	modelData.data?.get("change_password")
            if(changePasswordModel?.data?.isNotEmpty() ==	true)	{
                binding?.changePasswordButton?.visibility =	View.VISIBLE
                binding?.changePasswordButton?.text	=	changePasswordModel?.title
                binding?.changePasswordButton?.setOnClickListener	{
                    onChangePasswordClicked(this,	it)
                }
            }
            else	{
                binding?.changePasswordButton?.visibility =	View.GONE
            }
        }

        // Runs even when no auth config is loaded, because deletion depends only on account
        // settings.
        setupDeleteAccount(resourceProvider)
    }

    /**
     * The flag is compared with true, so a null setting counts as disabled; the decoration is
     * shown and hidden together with the button.
     */
    private fun setupDeleteAccount(resourceProvider: ResourceProvider) {
        // Ensure delete account button is only shown if enabled
        if (viewModel.accountDataSource.getSettings().accountDeletionEnabled == true) {
            binding?.editAccountDecoration?.visibility = View.VISIBLE
            binding?.deleteButton?.visibility = View.VISIBLE
            binding?.deleteButton?.text = resourceProvider.getString(R.string.delete_account)
            binding?.deleteButton?.setOnClickListener {
                onDeleteAccountClicked(resourceProvider, this, it)
            }
        }
        else {
            binding?.editAccountDecoration?.visibility = View.GONE
            binding?.deleteButton?.visibility = View.GONE
        }

    }

    private fun onDeleteAccountClicked(resourceProvider: ResourceProvider, registrationFragment: AccountFragment2, it: View) {
        // A non-empty optional URL resource selects the web-view step with no callback; a null or
        // empty one selects the in-app step, whose result comes back through
        // onDeleteAccountConfirmed.
        if (!resourceProvider.getOptionalString(R.string.delete_account_webview_url).isNullOrEmpty()) {
            // A webview URL is configured for deletion
            AuthDialogMobile.showWithEntitlements(
                registrationFragment.childFragmentManager,
                mutableListOf("free"),
                AuthViewModel.AuthStep.WEBVIEW_DELETE_ACCOUNT,
                null			)

        } else {
            // No webview URL configured, use the in-app deletion flow
            AuthDialogMobile.showWithEntitlements(
                registrationFragment.childFragmentManager,
                mutableListOf("free"),
                AuthViewModel.AuthStep.DELETE_ACCOUNT,
                { isLoggedIn, entitlements, isSubscribed ->
                    onDeleteAccountConfirmed(registrationFragment, isLoggedIn, entitlements, isSubscribed)
                }
            )
        }
    }

    /**
     * Only a logged-out result acts; if the user is still logged in, nothing happens here.
     */
    private fun onDeleteAccountConfirmed(
        registrationFragment: AccountFragment2,
        isLoggedIn: Boolean,
        entitlements: List<*>,
        isSubscribed: Boolean
    ) {
        if (!isLoggedIn) {
            // If user is no longer logged in...
            registrationFragment.viewModel.goToDone()
        }
    }

    /**
     * Opens the dialog at EDIT_ACCOUNT with the "free" entitlement list and no result callback, so
     * this screen does not react when the dialog closes.
     */
    private	fun onEditAccountClicked(changePwdFragment:	AccountFragment2,	it:	View)	{
        AuthDialogMobile.showWithEntitlements(
            changePwdFragment.childFragmentManager,
            mutableListOf("free"),
            AuthViewModel.AuthStep.EDIT_ACCOUNT,
            null
        )
    }

    /**
     * Same pattern as edit account, but at the CHANGE_PASSWORD step.
     */
    private	fun onChangePasswordClicked(changePwdFragment:	AccountFragment2,	it:	View)	{
        AuthDialogMobile.showWithEntitlements(
            changePwdFragment.childFragmentManager,
            mutableListOf("free"),
            AuthViewModel.AuthStep.CHANGE_PASSWORD,
            null
        )
    }
}
