/*
 * Shows a list of live events from EpgViewModel and switches between the list, an empty message,
 * an error panel and a progress bar according to the view model's live data. Dependencies are
 * injected in onAttach, while the view models, adapter and observers are set up from an activity
 * lifecycle observer registered in onViewCreated. Each resume, and each true value of the
 * activity's MainViewModel flag, clears subscriptions and reloads the events. Clicking an event
 * opens either the show detail screen, for an ended event with a VOD id, or the live event screen.
 */
package com.welmeren.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import base.AppComponentKey
import com.welmeren.presentation.base.BaseFragment

import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.presentation.details.show.NewShowActivity
import com.welmeren.presentation.main.MainViewModel

import content.ContentType

import app.binding.LiveEventsFragmentBinding

import epg.EpgViewModel

import injection.ActivityServices
import injection.ComponentRegistry

import com.welmeren.common.presentation.models.LiveEventItemUiModel as LiveEvent

import com.welmeren.presentation.base.navigation.IntentDispatcher as ActivityNavigator

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation as TransitionType

import tv.accedo.ott.flow.demand.africa.R

import com.welmeren.common.utils.Utils as NetworkUtils

class LiveEventsFragment : BaseFragment(), LiveEventAdapter.OnLiveEventClickListener {
    private lateinit var adapter: LiveEventAdapter
    private lateinit var viewModel: EpgViewModel
    private lateinit var binding: LiveEventsFragmentBinding
    private var mainModel: MainViewModel? = null

    /**
     * Clears the view model's subscriptions before requesting a new load, and posts false to the
     * shared flag so that a true value which triggered this reset does not trigger it again when
     * the flag is observed later.
     */
    private fun resetViewState() {
        viewModel.getSubscriptions().clear()
        viewModel.loadLiveEvents()
        mainModel?.liveData?.postValue(false)
    }

    private fun observeViewModel() {
        viewModel.getLiveEvents()
            .observe(viewLifecycleOwner) { liveEvents ->
                liveEvents?.apply {
                    // A null list leaves the adapter unchanged; an empty list is still passed to
                    // it.
                    adapter.setLiveEvents(this)
                }

                val hasNoItems = liveEvents.isNullOrEmpty()

                if (hasNoItems) {
                    binding.recyclerViewLiveEvents.visibility = View.GONE
                    // Without items: the empty message if the check passes, otherwise the error panel
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        binding.emptyLayoutLiveEvents.root.visibility = View.VISIBLE
                        binding.emptyLayoutLiveEvents.emptyLiveEventsTitle.text =
                            viewModel.getResourceProvider().getString(R.string.empty_live_events_title)
                        binding.emptyLayoutLiveEvents.emptyLiveEventsSubtitle.text =
                            viewModel.getResourceProvider().getString(R.string.empty_live_events_subtitle)
                        binding.errorPanel.root.visibility = View.GONE
                    } else {
                        binding.emptyLayoutLiveEvents.root.visibility = View.GONE
                        binding.errorPanel.root.visibility = View.VISIBLE
                    }
                } else {
                    binding.recyclerViewLiveEvents.visibility = View.VISIBLE
                    binding.emptyLayoutLiveEvents.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.GONE
                }
            }

        // Places the emitted position spacing_xxlarge pixels from the list's top edge; a null
        // value does nothing.
        viewModel.getScrollPosition()
            .observe(viewLifecycleOwner) {
                it?.apply {
                    val bottomPadding =
                        resources.getDimensionPixelSize(R.dimen.spacing_xxlarge)
                    (binding.recyclerViewLiveEvents.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        this,
                        bottomPadding
                    )
                }
            }
        // Null and false both hide the progress bar.
        viewModel.getLoadingState()
            .observe(viewLifecycleOwner) {
                if (it == true) {
                    binding.progressBarLiveEvents.visibility = View.VISIBLE
                } else {
                    binding.progressBarLiveEvents.visibility = View.GONE
                }
            }
        // Activity-wide refresh trigger: a true value reloads the events the same way onResume
        // does.
        mainModel?.liveData?.observe(viewLifecycleOwner) {
            if (it == true) {
                resetViewState()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveEventsFragment {
            return LiveEventsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LiveEventsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build()
            .injectLiveEventsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveEventsFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first; viewModel is assigned by then because the
        // lifecycle registry delivers onCreate to the observer added in onViewCreated as soon as
        // it is registered on an already created activity.
        resetViewState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup is tied to the activity's created state rather than done directly; removing the
        // observer first keeps the setup from running more than once for this registration.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                val appComponent = ActivityServices.get(
                    activity,
                    AppComponentKey::class.java
                )

                viewModel = ComponentRegistry.getViewModel(
                    EpgViewModel::class.java,
                    appComponent,
                    this@LiveEventsFragment
                )

                mainModel = ComponentRegistry.getActivityViewModel(
                    MainViewModel::class.java,
                    appComponent,
                    activity
                )
                // The adapter gets this fragment as its click listener, so taps arrive in
                // onLiveEventClick.
                binding.recyclerViewLiveEvents.layoutManager = LinearLayoutManager(context)
                adapter = LiveEventAdapter(this@LiveEventsFragment, viewModel.getResourceProvider())
                binding.recyclerViewLiveEvents.adapter = adapter

                // Observers are attached only after viewModel, mainModel and adapter are set,
                // since their callbacks use all three.
                observeViewModel()
            }
        })
    }

    override fun onLiveEventClick(liveEventModel: LiveEvent) {
        // Only an event whose status state is exactly "ended" and which has a non-empty vodId
        // opens as on-demand content; a null status or state goes to the live screen.
        if (!liveEventModel.vodId.isNullOrEmpty() && liveEventModel.status
                ?.state == "ended"
        ) {
            liveEventModel.setType(ContentType.VOD)
            // A fragment without a context ignores the click and navigates nowhere.
            val context = context ?: return
            val showActivity = NewShowActivity.createIntent(
                context,
                ShowPayload(liveEventModel),
                "Live Events"
            )
            ActivityNavigator(activity).withAnimation(TransitionType.SLIDE_UP_FROM_BOTTOM).startActivity(showActivity)
        } else {
            val context = context ?: return
            ActivityNavigator(activity).withAnimation(TransitionType.SLIDE_UP_FROM_BOTTOM)
                .startActivity(LiveEventActivity.createIntent(context, LiveEventPayload(liveEventModel)))
        }
    }
}
