/*
 * Shows the tiles of one section endpoint as a vertical list and starts playback when a tile is
 * tapped. newInstance stores the endpoint in the arguments and onCreate reads it back. onAttach
 * injects dependencies, onViewCreated builds the RadioAdapter, and onActivityCreated fetches
 * SectionsViewModel and subscribes to its sections, error and loading streams. onResume asks the
 * view model to load the endpoint, and the results reach the adapter through those streams. Tile
 * taps come back through OnTileClickListener, and access checks route each one to the radio
 * service, a sign-in dialog or a toast.
 */
package com.welmeren.presentation.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.SSApplication
import com.welmeren.common.auth.AuthUtils
import app.prefs.AccountDataSource
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.common.service.NewRadioService
import com.welmeren.presentation.sections.SectionsViewModel

import javax.inject.Inject

import tv.accedo.ott.flow.demand.africa.R

class RadioFragment : BaseFragment(), BaseViewModel.OnApiSubscriptionsFetchedListener, RadioAdapter.OnTileClickListener {
    /**
     * Set from the inflated layout when onCreateView calls bindViews; setupRecyclerView relies on
     * it being filled by then.
     */
    @BindView(R.id.recyclerView)
    lateinit var recyclerV: RecyclerView

    @Inject
    lateinit var resProvider: ResourceProvider

    @Inject
    lateinit var accountDataSource: AccountDataSource

    /**
     * Stays null when the fragment has no arguments or no ARG_ENDPOINT key; then no view model is
     * created and nothing loads.
     */
    private var endpoint: String? = null
    private var sectionsViewModel: SectionsViewModel? = null
    private var adapter: RadioAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            endpoint = requireArguments().getString("ARG_ENDPOINT")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach, the first callback with a Context, so the fields are
        // ready before any view work.
        DaggerRadioFragmentComponent.builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (endpoint != null) {
            // Created only when an endpoint exists. observeViewModel uses viewLifecycleOwner,
            // which is valid here because the view has already been created.
            sectionsViewModel = SSViewModelUtils.getViewModel(SectionsViewModel::class.java, DaggerUtils.getComponent(activity, SSMobileActivityComponent::class.java), this)
            observeViewModel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first; a null view model makes the call a no-op.
        sectionsViewModel?.loadSection(endpoint, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return bindViews(inflater.inflate(R.layout.fragment_basic_tiles, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerV.layoutManager = LinearLayoutManager(context)
        adapter = RadioAdapter(this, accountDataSource, resProvider)
        recyclerV.adapter = adapter
    }

    private fun observeViewModel() {
        val vm = sectionsViewModel
        vm?.let {
            vm.sections.observe(viewLifecycleOwner) { tileItemUiModels ->
                adapter?.setSections(tileItemUiModels, accountDataSource)
            }
            // The message is ignored, and the error view shows only when the list is empty:
            // itemCount 0 gives showErrorView(true), while a null adapter compares null == 0 and
            // gives false.
            vm.errorLiveData.observe(viewLifecycleOwner) { message ->
                showErrorView(adapter?.itemCount == 0)
            }
            // A null loading value leaves the progress indicator as it is.
            vm.loadingLiveData.observe(viewLifecycleOwner) { loading ->
                if (loading!= null)
                {
                    setProgressVisible(loading)
                }
            }
        }
    }

    override fun onApiSubscriptionFetched() {
        adapter?.notifyDataSetChanged()
    }

    override fun onTileClick(tile: TileItemUiModel) {
        if (AuthUtils.hasAccess(tile.entitlements, sectionsViewModel?.accountDataSource, sectionsViewModel?.featureFlagDataSource)) {
            // The radio service plays it in the foreground; MainActivity's mini-player follows it.
            NewRadioService.play(requireContext(), tile)
        } else if (AuthUtils.isAuthRequired(tile.entitlements, sectionsViewModel?.authRepository,sectionsViewModel?.featureFlagDataSource)) {
            // Content may become accessible after signing in
            AuthDialogMobile.show(childFragmentManager, tile.entitlements, null, null)
        } else {
            // Uses the common module's R, fully qualified because the app's own R is imported.
            Toast.makeText(context, com.welmeren.common.R.string.you_are_not_allowed_to_access_content, Toast.LENGTH_SHORT).show()
        }
    }

    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun getResourceProvider(): ResourceProvider {
        return resProvider
    }

    companion object {
        @JvmStatic
        fun newInstance(endPoint: String): RadioFragment {
            val fragment = RadioFragment()
            val arguments = Bundle()
            arguments.putString("ARG_ENDPOINT", endPoint)
            fragment.arguments = arguments
            return fragment
        }
    }
}
