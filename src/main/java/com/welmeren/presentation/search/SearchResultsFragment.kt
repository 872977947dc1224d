/*
 * Shows search results as a vertical list in which each result section becomes a one-row title
 * header followed by a list of tiles, all joined in a single ConcatAdapter. The host calls
 * updateSections to rebuild that adapter, and SearchResultsAdapter binds each tile from its
 * TileItemUiModel, reading login, entitlement, feature-flag and resource state at bind time. A
 * subscription stream from the view model's account source makes every row rebind so lock and free
 * badges follow account changes. Tile clicks go back to the fragment, which hands them to
 * OnTileClickHandler. View lookups go through a per-view cache that is cleared when the view is
 * destroyed.
 */
package com.welmeren.presentation.search

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.SSApplication
import app.prefs.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.SectionUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.glide.GlideApp
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.base.navigation.OnTileClickHandler
import com.welmeren.presentation.sections.SectionsViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import tv.accedo.ott.flow.demand.africa.R

class SearchResultsFragment : Fragment(), OnTileClickListener {


    /**
     * Obtained in onCreate, so it must not be read before then; it also supplies the data sources
     * handed to every tile adapter.
     */
    private lateinit var viewModel: SectionsViewModel

    /**
     * Filled by the Dagger injection in onCreate and passed on with every tile click.
     */
    @Inject
    lateinit var externalPlayerManager : ExternalPlayerManager
    /**
     * Maps view ids to views found under the current root; created lazily and emptied in
     * onDestroyView so no view from a destroyed hierarchy is returned.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds subscriptions tied to the view's lifetime; clear() rather than dispose() leaves it
     * usable when the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * One instance lives as long as the fragment, so sections added before or after a view
     * recreation stay attached and are re-bound to the new RecyclerView in onViewCreated.
     */
    private val concatAdapter = ConcatAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes through the activity's SSMobileActivityComponent, so the fragment's
        // host must provide that component.
        viewModel = SSViewModelUtils.getViewModel(SectionsViewModel::class.java,
            DaggerUtils.getComponent(activity, SSMobileActivityComponent::class.java), this) as SectionsViewModel

        // Injection runs here so externalPlayerManager is set before any tile click can reach
        // onTileClick.
        DaggerSearchActivityComponent.builder()
            .appComponent(SSApplication.getAppComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_results, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each call goes through findViewCached, so only the first one searches the view tree.
        findViewCached<RecyclerView>(R.id.searchResultsRecycler)?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewCached<RecyclerView>(R.id.searchResultsRecycler)?.adapter = concatAdapter

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_medium)
        // Adds the spacing_medium gap above every row except the first.
        findViewCached<RecyclerView>(R.id.searchResultsRecycler)?.addItemDecoration(VerticalDecoration(padding))

        // On Subscriptions changed
        disposables.add(viewModel.accountDataSource
            .observeSubscriptions()
            .subscribe({ onSubscriptionsChanged(it) }))

    }

    /**
     * The subscription is cleared before the cache so no stream event tries to refresh rows after
     * the views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        clearViewCache()
    }

    private fun onSubscriptionsChanged(subscription: List<ApiSubscription>){
        // Rebinds every row in place; because bindTileState reads the account state during
        // binding, this refreshes lock and free badges without replacing the adapters.
        concatAdapter.notifyItemRangeChanged(0, concatAdapter.itemCount)
    }

    /**
     * Replaces all current content: each section adds a TitleAdapter and then a
     * SearchResultsAdapter, so two sections with 3 and 5 tiles give 1+3+1+5 = 10 rows in that
     * order.
     */
    fun updateSections(results: List<SectionUiModel>, isFlow : Boolean){
        //clear
        concatAdapter.adapters.forEach {
            concatAdapter.removeAdapter(it)
        }

        results.forEach {
            val titleAdapter = TitleAdapter(it.title())

            // Each section gets its own tile adapter sharing the view model's account,
            // feature-flag and resource sources.
            val resultAdapter = SearchResultsAdapter(context,
                viewModel.accountDataSource, viewModel.featureFlagDataSource,
                viewModel.resourceProvider)
            resultAdapter.setItems(it.tiles())
            // Routes tile clicks back to this fragment's onTileClick.
            resultAdapter.tileClickListener = this


            concatAdapter.addAdapter(titleAdapter)
            concatAdapter.addAdapter(resultAdapter)
        }
    }

    override fun onTileClick(tileItemUiModel: TileItemUiModel?) {
        // Passes the fragment, the clicked item, the shared view model and the player manager,
        // with an empty string and "Search" as the remaining arguments.
        OnTileClickHandler.handleTileClick(
            this@SearchResultsFragment,
            tileItemUiModel,
            viewModel,
            "",
            "Search",
            externalPlayerManager
        )
    }

    /**
     * Binds one section's tiles; every injected source is nullable, and each use goes through a
     * safe call so a missing source just skips that part of the binding.
     */
    inner class SearchResultsAdapter(private val context: Context?, private val accountDataSource: AccountDataSource?,
                                     private val featureFlagDataSource: FeatureFlagDataSource?,
                                     private val resourceProvider: ResourceProvider?) : RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>() {
        /**
         * Starts empty so getItemCount is 0 until setItems runs; a null list also counts as 0.
         */
        private var items: List<TileItemUiModel>? = ArrayList()
        var tileClickListener: OnTileClickListener? = null

        fun setItems(items: List<TileItemUiModel>?) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SearchResultViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.tile_view_search, viewGroup, false)
            return SearchResultViewHolder(view)
        }

        /**
         * Every visibility is set on each bind, in both branches, because holders are recycled and
         * would otherwise keep a previous tile's state.
         */
        override fun onBindViewHolder(viewHolder: SearchResultViewHolder, i: Int) {
            val item = items?.get(i)
            bindTileState(viewHolder, item)

            viewHolder.audioIcon?.visibility = if (item?.type() === TileType.AUDIO) View.VISIBLE else View.GONE

            viewHolder.overlay?.visibility = if (item != null && item.isNotAvailable()) View.VISIBLE else View.INVISIBLE
            viewHolder.contentNotAvailable?.visibility = if (item != null && item.isNotAvailable()) View.VISIBLE else View.GONE
            viewHolder.title?.visibility = if (TextUtils.isEmpty(item?.title())) View.GONE else View.VISIBLE

            val isEpisodesOrSeason = item?.isEpisodeOrSeason() == true
            viewHolder.episode?.visibility = if (isEpisodesOrSeason) View.VISIBLE else View.GONE

            // Season and episode numbers take priority; the episode count is used only when no
            // episode number is present.
            if (!item?.episodeNumber().isNullOrEmpty()) {
                viewHolder.episode?.text = resourceProvider?.getString(R.string.episode_label_2, item!!.seasonNumber(), item.episodeNumber())
            } else {
                if (!item?.episodeCount().isNullOrEmpty()) {
                    // The count is parsed from text: "1" picks the singular episode string, while
                    // "3" picks the plural one.
                    val episodeText = item!!.episodeCount()
                    val episodeCount = episodeText?.toInt()
                    val text = if (episodeCount == 1) {
                        resourceProvider?.getString(R.string.episode, episodeCount)
                    } else {
                        resourceProvider?.getString(R.string.episodes, episodeCount)
                    }
                    // Shows the count even for tiles that are not episodes or seasons, overriding
                    // the visibility set above.
                    viewHolder.episode?.visibility = View.VISIBLE
                    viewHolder.episode?.text = text
                }
            }

            // Titles are shown only when the resource flag allows them and the tile is an episode
            // or season; a series title, when present, goes on its own line and the episode title
            // drops to normal weight, otherwise the title is bold.
            if (viewHolder.isShowTileTitles
                && isEpisodesOrSeason
            ) {
                if (!item?.seriesTitle().isNullOrEmpty()) {
                    viewHolder.seriesTitle?.visibility = View.VISIBLE
                    viewHolder.seriesTitle?.text = item?.seriesTitle()
                    viewHolder.title?.setTypeface(Typeface.create(viewHolder.title?.typeface, Typeface.NORMAL))
                } else {
                    viewHolder.seriesTitle?.visibility = View.GONE
                    viewHolder.title?.setTypeface(Typeface.create(viewHolder.title?.typeface, Typeface.BOLD))
                }
                viewHolder.title?.visibility = View.VISIBLE
                viewHolder.title?.text = item?.title()
            } else {
                viewHolder.seriesTitle?.visibility = View.GONE
                viewHolder.title?.visibility = View.GONE
            }
            viewHolder.tileImage?.let {
                // RoundedCorners(10) rounds the image corners with a 10-pixel radius.
                GlideApp.with(it.context)
                    .load(item?.imageUrl())
                    .apply(RequestOptions().transform(RoundedCorners(10)))
                    .into(it)
            }
           // The date line needs all four conditions; for other tiles bindSubtitle leaves stale
           // text, but the view stays GONE.
           viewHolder.date?.visibility = if (isLiveOrReplay(item)
                && isEpisodesOrSeason
                && viewHolder.isShowTileTitles && viewHolder.isShowTileDuration)
               View.VISIBLE
           else
               View.GONE

            bindLogo(viewHolder , item?.logoUrl())
            if (isLiveOrReplay(item)) {
                bindSubtitle(viewHolder, item, resourceProvider)
            }

            val itemView = viewHolder.itemRoot
            // Items that are null or marked not available get no click action, matching the
            // overlay and not-available label shown above.
            if (item != null && !item.isNotAvailable()) {
                itemView.setOnClickListener {
                    tileClickListener?.onTileClick(item)
                }
            } else {
                // Recycled views must not keep the click action of a previous tile
                itemView.setOnClickListener(null)
            }
        }

        /**
         * Sets the free badge, lock icon and language labels from the account and feature-flag
         * state at the time of binding.
         */
        private fun bindTileState(holder: SearchResultViewHolder, item: TileItemUiModel?) {
            val isLoggedOut: Boolean
            val user = accountDataSource?.sharedPrefs()
            val deviceId = user?.userToken()
            // A user counts as logged out when the stored preferences hold no user token.
            isLoggedOut = deviceId == null
            val isTileAllowed = accountDataSource?.isAllowedToWatch(item?.entitlements())
            Timber.d("accountDataSource is AllowedToWatch " + isTileAllowed + " isLoggedOut " + isLoggedOut + " isTileFree " + item?.isFree())


            holder.freeText?.text = resourceProvider?.getString(R.string.free_text)
            // The free badge needs all three: logged out, the flag explicitly false (a null flag
            // hides it), and the item explicitly free.
            holder.freeText?.visibility = if (isLoggedOut && featureFlagDataSource?.isFreeLabelHidden() == false && item?.isFree() == true)
                View.VISIBLE
            else View.GONE


            // Locks only for logged-in users whose entitlement check is not true, which includes a
            // null result, and never for SERIES or SHOW_ALL tiles.
            holder.lockIcon?.visibility = if(isTileAllowed != true && !isLoggedOut
                && item?.type() != TileType.SERIES
                && item?.type() != TileType.SHOW_ALL) View.VISIBLE else View.GONE

            // Cleared first so recycled holders never keep labels from a previous tile.
            holder.languageLabelGroup?.removeAllViews()
            if (resourceProvider?.getBoolean(R.bool.disable_language_tags_tv) == false
            &&!TextUtils.isEmpty(item?.languages())
                    && item?.type() !== TileType.SERIES && item != null) {
                val splitLabels =
                    item.languages()?.split(";".toRegex())?.toTypedArray()
                if (splitLabels != null) {
                    for (label in splitLabels) {
                        val tv = TextView(
                            ContextThemeWrapper(
                                holder.languageLabelGroup?.context,
                                R.style.free_label_full
                            )
                        )
                        tv.setPadding(8, 0, 8, 0)
                        val lp = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        lp.rightMargin = tv.context.resources.getDimension(R.dimen.tile_icon_margin).toInt()
                        tv.text = label
                        tv.layoutParams = lp
                        // Inserting at index 0 reverses the order, so "EN;FR" is displayed as FR
                        // then EN.
                        holder.languageLabelGroup?.addView(tv,0)
                    }
                }
            }
        }

        /**
         * Only an empty string hides the logo; a null URL still reaches Glide.
         */
        private fun bindLogo(holder: SearchResultViewHolder, imageUrl : String?){
            if (imageUrl != null && imageUrl.isEmpty()) {
                holder.logoImage?.visibility = View.GONE
            } else {
                holder.logoImage?.visibility = View.VISIBLE
                holder.logoImage?.let {
                    // The logo skips both Glide's memory and disk caches, so it is fetched again
                    // on every bind.
                    GlideApp.with(it.context)
                        .load(imageUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions().transform(RoundedCorners(10)))
                        .into(it)
                }
            }

        }

        private fun isLiveOrReplay(item: TileItemUiModel?): Boolean {
            return item?.type() == TileType.LIVE || item?.type() == TileType.REPLAY
        }

        /**
         * REPLAY shows the air date in the aired_time_format pattern, or empty text when no format
         * string is available; LIVE shows the start-to-end time range; other types leave the text
         * as it is.
         */
        private fun bindSubtitle(holder: SearchResultViewHolder, item: TileItemUiModel?, resourceProvider : ResourceProvider?) {
            when (item?.type()) {
                TileType.REPLAY -> holder?.date?.text = resourceProvider?.getString(R.string.aired_time_format)?.let {
                    Utils.formatDate(
                        item!!.airDate(),
                        it
                    )
                } ?: ""
                TileType.LIVE -> holder.date?.text = Utils.formatTimeRange(item!!.startTime(), item.endTime())
                else -> {
                }
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Views are looked up once per holder; each lookup can be null, and every binding uses a
         * safe call so an id missing from the layout just leaves that part unbound.
         */
        inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tileImage = itemView.findViewById(R.id.tile_image) as ImageView?
            val seriesTitle = itemView.findViewById(R.id.seriesTitleTv) as TextView?
            val title = itemView.findViewById(R.id.titleTv) as TextView?
            val freeText = itemView.findViewById(R.id.freeTextV) as TextView?
            val audioIcon = itemView.findViewById(R.id.audioIcon) as ImageView?
            val  logoImage= itemView.findViewById(R.id.logo_image_view) as ImageView?
            val lockIcon = itemView.findViewById(R.id.lock_icon) as ImageView?
            val date = itemView.findViewById(R.id.dateTv) as TextView?
            val overlay = itemView.findViewById(R.id.overlay) as View?
            val contentNotAvailable = itemView.findViewById(R.id.content_not_available_tv) as TextView?
            val episode = itemView.findViewById(R.id.episodeTv) as TextView?
            val languageLabelGroup = itemView.findViewById(R.id.language_label_group) as LinearLayout?

            val isShowTileTitles = (itemView.getResources()
                .getBoolean(R.bool.show_tile_titles))
            /**
             * Both display flags come from resources and are read once per holder, not per bind.
             */
            val isShowTileDuration = itemView.resources.getBoolean(R.bool.show_tile_duration)
            val itemRoot = itemView
        }
    }

    /**
     * Always exactly one row holding the section title.
     */
    inner class TitleAdapter(private val title : String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.search_section_title_view,
                parent, false)
            return TitleViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The title view is looked up on each bind instead of being kept in the holder.
            holder.itemView.findViewById<AppCompatTextView>(R.id.search_section_title)?.text = title
        }

        override fun getItemCount(): Int {
            return 1
        }

        inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val rootView = itemView
        }
    }

    // Looks up views of the fragment's root once and caches them by id
    private fun <T : View> findViewCached(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            // Before the view exists, or after it is destroyed, this returns null and caches
            // nothing.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view as T?
    }

    private fun clearViewCache() {
        viewCache?.clear()
    }

    inner class VerticalDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // The row at adapter position 0 gets no top offset, so the list starts flush and every
            // later row, headers included, is separated by the spacing.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing
            }
        }
    }

}
