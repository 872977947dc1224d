/*
 * Shows the details of one live program, binds them into the views, and starts playback or an auth
 * dialog from the action buttons. A caller passes IDs to loadProgram, which fetches a ShowUiModel
 * off the main thread, stores it in showModel and hands it to bindShow. The buttons, the play path
 * and onResult all read that stored model and do nothing while it is still null. The view model
 * and the click listeners are set up once the host activity reaches its created state, so
 * loadProgram has to run after that point as well as after onCreateView.
 */
package com.welmeren.presentation.live

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import app.binding.FragmentDetailsInfoBinding
import app.injection.SectionViewModel
import app.prefs.AccountDataSource
import app.prefs.FeatureFlags
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.AuthFlowSettings
import com.welmeren.common.auth.AuthRules
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.presentation.player.ExoPlayerActivity
import utils.PermissionUtils
import com.welmeren.common.utils.ResourceProvider
import injection.ActivityServices
import injection.ComponentRegistry
import base.AppComponentKey
import images.ImageLoader
import tv.accedo.ott.flow.demand.africa.R
import content.ContentType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class LiveProgramDetailsFragment : Fragment(), AuthDialog.OnResultListener {

    lateinit var showViewModel: SectionViewModel
    lateinit var binding: FragmentDetailsInfoBinding
    /**
     * Holds the last successfully loaded show and is the only source the buttons and onResult
     * read; it stays null until the first load succeeds and keeps the old value when a later load
     * fails.
     */
    private var showModel: ShowUiModel? = null
    private lateinit var component: AppComponentKey
    lateinit var externalPlayerManager: ExternalPlayerManager
    lateinit var featureFlagDataSource: FeatureFlags
    lateinit var resourceProvider: ResourceProvider
    lateinit var accountDataSource: AccountDataSource
    lateinit var appPreferences: app.prefs.AppPreferences
    /**
     * Holds the in-flight load so that a newer load or the fragment's destruction can cancel it.
     */
    private val disposables = CompositeDisposable()

    private fun launchPlayback() {
        // Does nothing when no show has loaded yet.
        showModel?.let { show ->
            val externalId = show.channelType
            // The external player is used only when the show has a non-null channelType and the
            // feature flag is on; otherwise playback falls back to the in-app player.
            if (externalId != null && featureFlagDataSource.isExternalPlayerEnabled()) {
                externalPlayerManager.launch(requireActivity(), externalId, show.streamUrl, resourceProvider)
            } else {
                // The last argument is true when a parental control PIN is set, meaning it is
                // neither null nor empty.
                ExoPlayerActivity.startPlayer(
                    context,
                    childFragmentManager,
                    PlaybackItem.fromShow(show, 0, ""),
                    "Live TV",
                    !TextUtils.isEmpty(showViewModel.appPreferences.parentalControlPin)
                )
            }
        }
    }

    /**
     * Visibility of the banner and buttons comes straight from the model's flags, so access
     * decisions are made before the model reaches this fragment.
     */
    private fun bindShow(show: ShowUiModel) {
        Glide.with(this).load(show.imageUrl).into(binding.infoImageUi.ivTop)
        Glide.with(this).load(show.logoUrl).into(binding.infoImageUi.ivIconChannel)
        binding.tvTitle.text = show.title
        binding.collapsibleText.text = show.description

        // Content block banner and action buttons
        binding.contentBlockBanner.visibility = if (show.contentBlocked) View.VISIBLE else View.GONE
        binding.infoImageUi.btnLogin.visibility = if (show.loginVisible) View.VISIBLE else View.GONE
        binding.infoImageUi.textViewLogin.visibility = if (show.signInVisible) View.VISIBLE else View.GONE
        binding.infoImageUi.btnSubscribe.visibility = if (show.subscribeVisible) View.VISIBLE else View.GONE
        binding.infoImageUi.btnPlay.visibility = if (show.playVisible) View.VISIBLE else View.GONE

        binding.airedTimeText.text = PermissionUtils.formatAiredTime(show.airTime, resourceProvider)

        // Related content, shown as Next Up
        val relatedRows = show.relatedCards
        // Only the first item of the first related row is shown; an empty row list or an empty
        // first row hides the Next Up group.
        if (relatedRows.isNotEmpty() && relatedRows[0].items.isNotEmpty()) {
            val relatedItem = relatedRows[0].items[0].data
            // The item's data must be a TileItemUiModel to supply a title, air time and image; any
            // other type hides the group.
            if (relatedItem is TileItemUiModel) {
                binding.relatedNextUpGroup.visibility = View.VISIBLE
                binding.relatedHeadingTitle.text = resourceProvider.getString(R.string.next_up_title)
                binding.relatedTileTitle.text = relatedItem.title
                binding.relatedDateTv.text = PermissionUtils.formatNextUpTime(
                    relatedItem.airTime,
                    resourceProvider
                )
                ImageLoader.with(requireContext()).load(relatedItem.imageUrl).into(binding.relatedThumbnail)
            } else {
                // Hiding explicitly here and below stops a Next Up group left from a previously
                // bound show from staying visible.
                binding.relatedNextUpGroup.visibility = View.GONE
            }
        } else {
            binding.relatedNextUpGroup.visibility = View.GONE
        }
    }

    /**
     * Needs binding and showViewModel to be initialized, so it must be called after onCreateView
     * and after the activity-created callback in onViewCreated has run.
     */
    fun loadProgram(programId: String, channelId: String, tileType: ContentType) {
        // Cancels any earlier load, so a slow earlier response cannot overwrite the show requested
        // now.
        disposables.clear()
        binding.progressIndicator.visibility = View.VISIBLE

        // The load runs on the IO scheduler and the result is delivered on the main thread, where
        // the views are touched.
        disposables.add(
            showViewModel.loadShow(programId, channelId, tileType, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show ->
                    binding.progressIndicator.visibility = View.GONE
                    showModel = show
                    bindShow(show)
                }, { error ->
                    binding.progressIndicator.visibility = View.GONE
                    // On failure the spinner is hidden but showModel and the views keep whatever
                    // the previous load set.
                    error.printStackTrace()
                })
        )
    }

    /**
     * Re-checks access to the current show when the auth dialog reports back and starts playback if allowed.
     */
    override fun onResult(success: Boolean, entitlements: List<*>, canSkip: Boolean) {
        val show = showModel ?: return
        // The callback's own arguments are not consulted; access is judged again from the stored
        // show's entitlements and content rules against the current account, flags and
        // preferences.
        if (!AuthRules.shouldShowUpsell(
                show.entitlements,
                show.contentRules,
                accountDataSource,
                featureFlagDataSource,
                showViewModel.appPreferences
            )
        ) {
            launchPlayback()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Created here so that binding is ready before onViewCreated wires the listeners.
        binding = FragmentDetailsInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a pending load from delivering its result after the fragment is
        // destroyed.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the activity is already created, the lifecycle registry delivers onCreate to the new
        // observer straight away, so the setup also runs when the fragment is attached late.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing the observer at once makes the setup run a single time, even though the
                // activity keeps going through its lifecycle.
                owner.lifecycle.removeObserver(this)
                // The injection happens before any listener can read the lateinit dependencies.
                component = ActivityServices.getComponent(activity, AppComponentKey::class.java)
                component.inject(this@LiveProgramDetailsFragment)

                // The view model is scoped to this fragment through the component.
                showViewModel = ComponentRegistry.getViewModel(
                    SectionViewModel::class.java,
                    component,
                    this@LiveProgramDetailsFragment
                )

                // Action buttons: auth dialog for login / sign in / subscribe, and playback
                binding.infoImageUi.btnLogin.setOnClickListener {
                    showModel?.let {
                        AuthDialogMobile.showWithSettings(
                            parentFragmentManager,
                            AuthFlowSettings(
                                requiredEntitlements = it.entitlements,
                                firstStep = AuthViewModel.AuthStep.LOGIN,
                                tvodPlans = emptyList()
                            ),
                            this@LiveProgramDetailsFragment
                        )
                    }
                }

                // Behaves the same as the login button: it opens the auth dialog at the LOGIN step
                // with the show's required entitlements.
                binding.infoImageUi.textViewLogin.setOnClickListener {
                    showModel?.let {
                        AuthDialogMobile.showWithSettings(
                            parentFragmentManager,
                            AuthFlowSettings(
                                requiredEntitlements = it.entitlements,
                                firstStep = AuthViewModel.AuthStep.LOGIN,
                                tvodPlans = emptyList()
                            ),
                            this@LiveProgramDetailsFragment
                        )
                    }
                }

                // No firstStep is passed here, so the dialog starts at whatever default
                // AuthFlowSettings defines.
                binding.infoImageUi.btnSubscribe.setOnClickListener {
                    showModel?.let {
                        AuthDialogMobile.showWithSettings(
                            parentFragmentManager,
                            AuthFlowSettings(
                                requiredEntitlements = it.entitlements,
                                tvodPlans = emptyList()
                            ),
                            this@LiveProgramDetailsFragment
                        )
                    }
                }

                // The play button skips the entitlement check and relies on bindShow having shown
                // it only when the show allows play.
                binding.infoImageUi.btnPlay.setOnClickListener {
                    launchPlayback()
                }
            }
        })
    }

    /**
     * Shows or hides the progress indicator, as loadProgram does while it loads.
     */
    fun setProgressVisible(visible: Boolean) {
        // Needs binding to be initialized, so calling it before onCreateView throws.
        binding.progressIndicator.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
