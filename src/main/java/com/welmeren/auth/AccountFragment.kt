/*
 * Shows the account screen inside a parent fragment that owns the shared AuthViewModel. A spinner
 * stays up until the view model reports the active-subscription result. Then the title, any
 * configured "account" sections, and either a subscription summary or a delete entry are drawn.
 * With a confirmed active subscription the delete button is shown but disabled; otherwise it opens
 * a confirmation dialog whose checkbox gates deletion. Pressing delete asks the view model for the
 * subscription status, and the answer on hasSubscriptionLiveData either closes the dialog and
 * moves on or disables the button.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DeleteAccountBinding
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription
import tv.accedo.ott.flow.demand.africa.R

class AccountFragment : Fragment() {

    private lateinit var viewModel: AuthViewModel
    /**
     * Set in onCreateView and cleared in both teardown callbacks, so every view access goes
     * through safe calls and does nothing once the view is gone.
     */
    private var binding: DeleteAccountBinding? = null
    /**
     * Holds the "account" entry of the auth config after a result arrives; it stays null when the
     * config has no data.
     */
    private var accountConfig: MmAuthConfigUiModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DeleteAccountBinding.inflate(layoutInflater)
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

        // Scoping to the parent fragment shares one view model with it; viewModel is lateinit and
        // read right below, so this fragment must have a parent.
        parentFragment?.let {
            viewModel = ViewModelProvider(it)[AuthViewModel::class.java]
        }

        val resourceProvider = viewModel.getResourceProvider()

        // Covers the wait for the first subscription result; the observer below hides it again.
        binding?.progressBar?.visibility = View.VISIBLE

        viewModel.activeSubscriptionLiveData.observe(viewLifecycleOwner) { activeSubscription ->
            binding?.progressBar?.visibility = View.GONE
            binding?.deleteAccountLogoImage?.visibility = View.VISIBLE
            binding?.accountHorizontalDecoration?.visibility = View.VISIBLE
            binding?.accountTitle?.visibility = View.VISIBLE
            binding?.accountTitle?.text = resourceProvider.getString(R.string.my_account)

            // The config is read synchronously from the repository on each emission, and sections
            // are built only when its data map has at least one entry.
            val configResponse = viewModel.getAuthRepository().getAuthConfig()
            if (!configResponse?.data.isNullOrEmpty()) {
                binding?.deleteAccountLogoImage?.visibility = View.VISIBLE
                binding?.accountViewContainer?.visibility = View.VISIBLE
                accountConfig =
                    configResponse?.data?.get("account")
                AuthSectionFactory.buildSections(
                    "account",
                    binding?.accountViewContainer, resourceProvider, viewModel.getAuthRepository(),
                    resources
                )
            }

            // Both flags are nullable Booleans, so null on either counts as no subscription and
            // leads to the deletable path.
            if (activeSubscription.isSuccessful == true
                && activeSubscription.activeSubscriptions == true
            ) {
                renderSubscription(activeSubscription, resourceProvider)
            } else {
                renderNoSubscription(resourceProvider)
            }
        }

        viewModel.loadActiveSubscription()
    }

    private fun renderSubscription(sub: ActiveSubscription, res: ResourceProvider) {
        binding?.subscriptionGroup?.visibility = View.VISIBLE
        binding?.subscriptionStatus?.text = res.getString(R.string.subscription_status)

        // Capitalises only the first letter for display, e.g. "amazon" becomes "Amazon"; a null
        // provider stays null.
        val providerDisplay = sub.providers?.replaceFirstChar { it.uppercase() }

        binding?.subscriptionSource?.text = res.getFormattedString(
            R.string.subscription_source,
            providerDisplay
        )

        // The when compares the raw provider value, so "Amazon" with a capital letter or a null
        // provider falls through to subscription_info_other.
        binding?.subscriptionInfo?.text = res.getFormattedString(
            R.string.subscription_info,
            res.getString(
                when (sub.providers) {
                    "recurly" -> R.string.subscription_info_web
                    "amazon" -> R.string.subscription_info_amazon
                    "android" -> R.string.subscription_info_android
                    "ios" -> R.string.subscription_info_ios
                    else -> R.string.subscription_info_other
                }
            )
        )

        binding?.deleteWarning?.visibility = View.VISIBLE
        binding?.deleteWarning?.text = res.getString(R.string.delete_warning)

        binding?.deleteButton?.visibility = View.VISIBLE
        binding?.deleteButton?.text = res.getString(R.string.delete_account)
        // Deletion stays blocked while a subscription is active, and no click listener is attached
        // on this path.
        binding?.deleteButton?.isEnabled = false
    }

    private fun renderNoSubscription(res: ResourceProvider) {
        binding?.deleteButton?.visibility = View.VISIBLE
        binding?.deleteButton?.text = res.getString(R.string.delete_account)
        binding?.deleteButton?.isEnabled = true
        binding?.deleteButton?.setOnClickListener {
            // A new dialog and popup view are built on every click, so no dialog state carries
            // over between openings.
            val builder = AlertDialog.Builder(context)
            val dialoguePopupView =
                LayoutInflater.from(context).inflate(R.layout.delete_account_pop_up, null, false)
            builder
                .setView(dialoguePopupView)
                .setCancelable(true)
            val dialog = builder.create()
            // Each !! requires delete_account_pop_up to contain the looked-up id; a missing id
            // throws when the button is clicked.
            val deleteAccountTitle =
                dialoguePopupView.findViewById<AppCompatTextView>(R.id.delete_account_title)!!
            val deleteAccountMessage =
                dialoguePopupView.findViewById<AppCompatTextView>(R.id.delete_account_message)!!
            val deleteAccountCheckbox =
                dialoguePopupView.findViewById<CheckBox>(R.id.delete_account_checkbox)!!
            val deleteAccountCancelButton =
                dialoguePopupView.findViewById<AppCompatButton>(R.id.delete_account_cancel)!!
            val deleteAccountButton =
                dialoguePopupView.findViewById<AppCompatButton>(R.id.delete_account)!!
            val deleteAccountUserIdTitle =
                dialoguePopupView.findViewById<AppCompatTextView>(R.id.delete_account_user_id_title)!!
            val deleteAccountUserId =
                dialoguePopupView.findViewById<AppCompatTextView>(R.id.delete_account_user_id)!!
            val progressBar = dialoguePopupView.findViewById<ProgressBar>(R.id.progressBar)!!

            deleteAccountTitle.text =
                res.getString(R.string.delete_account_pop_up_title)
            deleteAccountMessage.text =
                res.getString(R.string.delete_account_pop_up_message)
            deleteAccountUserIdTitle.text =
                res.getString(R.string.my_account_user_id_label)
            deleteAccountUserId.text =
                viewModel.getAuthRepository().getUserId()

            deleteAccountCheckbox.text =
                res.getString(R.string.delete_account_pop_up_checkbox)
            deleteAccountCancelButton.text =
                res.getString(R.string.delete_account_pop_up_cancel)
            deleteAccountButton.text =
                res.getString(R.string.delete_account_pop_up_delete)

            // Ties the dialog's delete button to the checkbox, so unticking disables it again.
            deleteAccountCheckbox.setOnCheckedChangeListener { _, isChecked ->
                onConfirmCheckChanged(deleteAccountButton, isChecked)
            }
            deleteAccountCancelButton.setOnClickListener {
                dismissDialog(dialog)
            }
            deleteAccountButton.setOnClickListener {
                requestAccountDeletion(progressBar)
            }

            // Captured once so the dismiss listener uses the same owner as the observer below;
            // removeObservers drops every observer of this LiveData tied to that owner, including
            // ones added by earlier dialogs.
            val lifecycleOwner = viewLifecycleOwner
            dialog.setOnDismissListener {
                viewModel.hasSubscriptionLiveData.removeObservers(lifecycleOwner)
            }
            // The answer to loadSubscriptionStatus arrives here. True closes the dialog and calls
            // goToDone, while false keeps the dialog open with deletion disabled. Both hide the
            // screen and dialog spinners.
            viewModel.hasSubscriptionLiveData.observe(lifecycleOwner) { hasActiveSubscription ->
                binding?.progressBar?.visibility = View.GONE
                progressBar.visibility = View.GONE
                if (hasActiveSubscription) {
                    dialog.dismiss()
                    viewModel.goToDone()
                } else {
                    deleteAccountButton.isEnabled = false
                }
            }

            dialog.show()
        }
    }

    /**
     * Shows both spinners before starting the status request; only the hasSubscriptionLiveData
     * observer hides them again.
     */
    private fun requestAccountDeletion(progressBar: ProgressBar) {
        progressBar.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel.loadSubscriptionStatus()
    }

    private fun onConfirmCheckChanged(button: AppCompatButton, isChecked: Boolean) {
        button.isEnabled = isChecked
    }

    private fun dismissDialog(dialog: AlertDialog?) {
        dialog?.dismiss()
    }
}
