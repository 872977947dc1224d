/*
 * Shows search results as one vertical list of sections, each made of a single-row header adapter
 * followed by a tile adapter, all chained in one ConcatAdapter. Repositories and services are
 * field-injected in onCreate. onViewCreated then obtains the view model and builds a
 * CardClickHandler from those fields. showResults swaps the whole section list at any time,
 * because the ConcatAdapter belongs to the fragment rather than to the view. Clicks on unlocked
 * tiles reach the handler together with their section id and name. Locked tiles ignore clicks.
 */
package com.welmeren.presentation.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.analytics.AnalyticsManager
import base.AppComponentKey
import app.binding.FragmentSearchResultsBinding
import app.binding.SearchSectionTitleBinding
import com.welmeren.common.SSApplication
import com.welmeren.common.presentation.player.ExternalPlayerManager
import di.ActivityServices
import di.ViewModelUtils
import core.AppComponent
import model.CardItem
import model.CardRow
import app.prefs.AccountDataSource
import app.prefs.FeatureFlags
import app.rentals2.AuthRepository
import app.rentals2.ProfileRepository
import app.rentals2.SeriesRepository
import disposables.DisposableBag
import cardactions.CardClickHandler
import cardactions.SearchViewModel
import tv.accedo.ott.flow.demand.africa.R
import com.welmeren.common.utils.ResourceProvider

class SearchFragment : Fragment() {

    /**
     * These lateinit fields are filled by the inject call in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var showRepository: ProfileRepository
    lateinit var seriesRepository: SeriesRepository
    lateinit var accountDataSource: AccountDataSource
    lateinit var resourceProvider: ResourceProvider
    lateinit var authRepository: AuthRepository
    lateinit var externalPlayerManager: ExternalPlayerManager
    lateinit var featureFlags: FeatureFlags
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var binding: FragmentSearchResultsBinding
    private lateinit var viewModel: SearchViewModel
    /**
     * Stays null until onViewCreated, so a tile click before then is dropped by the safe call.
     */
    private var presenter: CardClickHandler? = null
    /**
     * The same bag is handed to CardClickHandler and disposed in onDestroyView.
     */
    private val disposables = DisposableBag()
    /**
     * Lives as long as the fragment instance, so it is kept across view recreation and reattached
     * to the new RecyclerView in onViewCreated.
     */
    private val concatAdapter = ConcatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SearchComponent.builder().appComponent(SSApplication.getAppComponent(context)).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    /**
     * Removes every current section, then adds a header and a tile adapter for each row. For
     * example, two rows give four adapters: header 0, tiles 0, header 1, tiles 1. An empty list
     * clears the screen, and a null row title yields an empty header.
     */
    fun showResults(results: List<CardRow>) {
        concatAdapter.adapters.forEach { adapter ->
            concatAdapter.removeAdapter(adapter)
        }

        results.forEach { row ->
            val headerAdapter = HeaderAdapter(row.getTitle() ?: "")
            val dataAdapter = ResultsAdapter()
            // setSection sends no change notification, so it runs before the adapter is added to
            // the ConcatAdapter, which then reads the correct count.
            dataAdapter.setSection(row.getId(), row.getName(), row.getItems())
            concatAdapter.addAdapter(headerAdapter)
            concatAdapter.addAdapter(dataAdapter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment but built from the component registered on the
        // hosting activity.
        viewModel = ViewModelUtils.getViewModel(
            SearchViewModel::class.java,
            ActivityServices.getComponent(activity, AppComponentKey::class.java) as AppComponent,
            this
        ) as SearchViewModel
        // The "search" string is passed to the handler as a label identifying this screen.
        presenter = CardClickHandler(
            requireActivity(),
            showRepository,
            seriesRepository,
            accountDataSource,
            resourceProvider,
            authRepository,
            viewModel.getContentRepository(),
            externalPlayerManager,
            featureFlags,
            viewModel.getUserPreferences(),
            "search",
            analyticsManager,
            disposables
        )
        binding.searchResultsRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.searchResultsRecycler.adapter = concatAdapter
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        binding.searchResultsRecycler.addItemDecoration(SpacingDecoration(spacing))
    }

    /**
     * Always reports exactly one row, whose text is the title captured at construction.
     */
    inner class HeaderAdapter(private val title: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = SearchSectionTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeaderViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HeaderViewHolder -> {
                    holder.binding.searchSectionTitle.text = title
                }
            }
        }

        inner class HeaderViewHolder(val binding: SearchSectionTitleBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = 1
    }

    /**
     * Adds top spacing to every child except adapter position 0. With a spacing of 16 px, the
     * first header sits flush and every later tile or header is pushed down by 16 px.
     */
    inner class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing
            }
        }
    }

    /**
     * Holds one section: its id and name, which are forwarded on click, and its list of cards.
     */
    inner class ResultsAdapter : RecyclerView.Adapter<ResultsAdapter.ResultViewHolder>() {
        private var groupId: String? = null
        private var groupName: String? = null
        private var items: List<CardItem> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
            val tileView = SearchTileView(parent.context, layoutRes = R.layout.tile_view_search)
            return ResultViewHolder(tileView)
        }

        /**
         * Forces each tile to the full list width when attached, overriding whatever width the
         * tile view's own layout set.
         */
        override fun onViewAttachedToWindow(holder: ResultViewHolder) {
            super.onViewAttachedToWindow(holder)
            holder.tileView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        inner class ResultViewHolder(val tileView: SearchTileView) : RecyclerView.ViewHolder(tileView)

        fun setSection(id: String?, name: String?, data: List<CardItem>) {
            groupId = id
            groupName = name
            items = data
        }

        override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
            bindTile(holder, position)
        }

        /**
         * The click listener is reset on every bind because holders are recycled between locked
         * and unlocked items. The position used on click is the one captured at bind time.
         */
        private fun bindTile(holder: ResultViewHolder, position: Int) {
            holder.tileView.bind(items[position])
            if (items[position].isLocked()) {
                holder.tileView.setOnClickListener {
                    onLockedClick(it)
                }
            } else {
                holder.tileView.setOnClickListener {
                    onItemClick(position, it)
                }
            }
        }

        private fun onItemClick(position: Int, view: View) {
            presenter?.onCardClick(this@ResultsAdapter.groupId, this@ResultsAdapter.groupName, this@ResultsAdapter.items[position])
        }

        private fun onLockedClick(view: View) {
            // nothing to do here!
        }

        override fun getItemCount() = items.size
    }
}
