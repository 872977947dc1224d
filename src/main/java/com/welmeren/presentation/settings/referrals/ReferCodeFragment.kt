/*
 * Shows the user's referral code and signup count, and lets them copy the code, share a referral
 * link or open the list of referred users. All the wiring happens in a one-shot observer on the
 * activity's lifecycle. It builds a component, injects resProvider and gets the view model from
 * ComponentRegistry. It then binds the view model's LiveData to views tied to the view lifecycle,
 * sets the texts and click listeners, and removes itself.
 */
package com.welmeren.presentation.settings.referrals

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import components.ComponentRegistry
import app.binding.ReferAFriendFragmentBinding
import javax.inject.Inject
import com.welmeren.presentation.settings.referrals.ReferAFriendCodeViewModel as ReferralViewModel
import com.welmeren.common.utils.ResourceProvider
import tv.accedo.ott.flow.demand.africa.R

class ReferCodeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the observer below reads it, so that setup must not run before the
     * view exists.
     */
    lateinit var binding: ReferAFriendFragmentBinding
    /**
     * Built in the observer separately from the host activity's component, on the same application
     * component.
     */
    lateinit var component: ReferAFriendActivityComponent

    /**
     * Filled by component.injectReferCodeFragment; reading it before the observer's onCreate has
     * run throws.
     */
    @Inject
    lateinit var resProvider: ResourceProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View {
        binding = ReferAFriendFragmentBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An observer added to an activity already at or past CREATED gets onCreate dispatched
        // right away, so in practice this block runs during onViewCreated.
        activity?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                component = DaggerReferAFriendActivityComponent.builder()
                    .application(SSApplication.getApplicationComponent(activity))
                    .build()
                component.injectReferCodeFragment(this@ReferCodeFragment)
                val vm = ComponentRegistry.get(ReferralViewModel::class.java, component, this@ReferCodeFragment)

                fun showReferralCode(fragment: ReferCodeFragment, referralCode: SaaSquatchReferralCode) {
                    // Takes component1 of the referral code and shows it as the code text.
                    val (code) = referralCode
                    fragment.binding.referUserCode.text = code
                }

                // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
                // binding is not touched after that.
                vm.referralCode().observe(this@ReferCodeFragment.viewLifecycleOwner) { showReferralCode(this@ReferCodeFragment, it) }

                fun showInvitedCount(fragment: ReferCodeFragment, value: Int?) {
                    fragment.binding.referSignupCountValue.text = value.toString()
                }

                vm.signupCount().observe(this@ReferCodeFragment.viewLifecycleOwner) { showInvitedCount(this@ReferCodeFragment, it) }

                // All labels come from resProvider rather than from fixed layout text.
                binding.referTitle.text = resProvider.getString(R.string.referAFriend)
                binding.referSubtitle.text = resProvider.getString(R.string.referAFriendDescription)
                binding.referYourCodeTitle.text = resProvider.getString(R.string.referAFriendInvCode)
                binding.referCopyCode.text = resProvider.getString(R.string.referAFriendCopyCode)
                binding.referShareButton.text = resProvider.getString(R.string.referAFriendShareLink)
                binding.referSignupCountTitle.text = resProvider.getString(R.string.referAFriendPeopleInvited)

                fun copyReferralCode(fragment: ReferCodeFragment, view: View) {
                    val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // Copies whatever text the code view shows at tap time, so before the first
                    // referral code arrives it copies the layout's initial text.
                    clipboard.setPrimaryClip(ClipData.newPlainText("ExampleTV Referral Code", fragment.binding.referUserCode.text))
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.resProvider.getString(R.string.referAFriendCopiedClipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                binding.referCopyCode.setOnClickListener { copyReferralCode(this@ReferCodeFragment, it) }

                fun shareReferralLink(fragment: ReferCodeFragment, vm: ReferralViewModel, view: View) {
                    val referralLink = vm.referralCode().value?.referralLink ?: return
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"

                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        fragment.requireContext().resources.getString(R.string.app_name)
                    )
                    // The link is read when the button is tapped. Before a referral code has been
                    // emitted, nothing is shared.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        fragment.resProvider.getFormattedString(
                            R.string.referAFriendShareMessage,
                            referralLink
                        )
                    )

                    // The chooser asks the user to pick a target app each time, titled with the
                    // share-link label.
                    fragment.startActivity(
                        Intent.createChooser(
                            intent, fragment.resProvider.getString(R.string.referAFriendShareLink)
                        )
                    )
                }

                binding.referShareButton.setOnClickListener { shareReferralLink(this@ReferCodeFragment, vm, it) }

                fun openReferUserList(fragment: ReferCodeFragment, view: View) {
                    // Uses parentFragmentManager, which is the activity's manager here, to swap
                    // this fragment for ReferUserListFragment in the same container. Going back
                    // pops the transaction, recreating this view and running onViewCreated again.
                    fragment.parentFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter_from_right,
                            R.anim.exit_to_left,
                            R.anim.enter_from_left,
                            R.anim.exit_to_right
                        )
                        .replace(R.id.refer_fragment_container, ReferUserListFragment())
                        .addToBackStack("")
                        .commit()
                }

                // Tapping either the count's title or its value opens the same list.
                binding.referSignupCountTitle.setOnClickListener { openReferUserList(this@ReferCodeFragment, it) }
                binding.referSignupCountValue.setOnClickListener { openReferUserList(this@ReferCodeFragment, it) }

                // Shows the message and closes the activity once it is confirmed
                fun showDialog(fragment: ReferCodeFragment, message: String) {
                    // Because it is not cancelable, back presses and outside taps do not dismiss
                    // it; OK is the only way out.
                    AlertDialog.Builder(fragment.requireContext())
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(fragment.resProvider.getString(R.string.dialog_ok_text),
                            DialogInterface.OnClickListener { _, _ ->
                                fragment.getActivity()?.finish()
                            })
                        .show()
                }

                // LiveData redelivers its last value to a new active observer, so a recreated view
                // shows the latest message again.
                vm.dialogMessage().observe(this@ReferCodeFragment.viewLifecycleOwner) { showDialog(this@ReferCodeFragment, it) }

                // Removes itself after the first onCreate so the activity's lifecycle no longer
                // holds it; each new onViewCreated adds a fresh observer.
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
