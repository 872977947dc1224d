/*
 * Shows a programme guide for one selected channel: the programme on air now with artwork,
 * progress and a play button, the programmes still to come, a horizontal channel switcher and a
 * day picker. newInstance packs the base url, the first channel and the radio and autoplay flags
 * into arguments, which onCreate reads back. onResume and channel clicks call loadEpg, which asks
 * EpgViewModel to fetch and then points it at the url for the chosen day. The results come back
 * through LiveData observers, and the sections and programs observers both look up the row that
 * matches selectedChannelId. Playback goes to a radio service, to a player activity, or to an
 * inline ExoPlayerFragment in a child container whose fullscreen switching arrives through
 * PlayerCallbacks.
 */
package epg

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.window.layout.WindowMetricsCalculator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.api.models.ExternalProductUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.service.NewRadioService
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.player.ExoPlayerFragment
import com.welmeren.presentation.player.PlayerCallbacks
import com.welmeren.presentation.live.GuidanceFragment
import com.welmeren.presentation.sections.SeriesPickerDialog as DateSelectionDialog
import com.welmeren.presentation.webview.WebViewActivity
import appinit.AppInitializer
import utils.PermissionUtils
import com.welmeren.common.utils.ResourceProvider
import utils.TileDimensions
import da.ActivityServices
import da.ComponentRegistry
import com.welmeren.common.utils.datetime.DateFilter as DayOffset
import di.AppComponent2
import app.binding.FragmentEpgLiveBinding
import fc.CardActions
import fc.CardRowAdapter
import base.AppComponentKey
import na.CardItem
import na.CardRow
import playback.PlayerController as ExoPlayerManager
import oc.SpacingItemDecoration
import tv.accedo.ott.flow.demand.africa.R
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.joda.time.DateTime

class EpgFragment : Fragment(), PlayerCallbacks {

    /**
     * Adapter index of the last channel card the user picked; setupChannelList scrolls back to it
     * each time the channel list is laid out again.
     */
    private var scrollPosition: Int = 0
    lateinit var resourceProvider: ResourceProvider

    /**
     * When true, every EPG url gets the radio query flag and the play button hands the programme
     * to NewRadioService instead of a video player.
     */
    private var isRadio = false

    /**
     * Zero radii on phones; onViewCreated replaces it with a theme-based transform on tablets
     * before any artwork is loaded.
     */
    private var cornerTransform: Transformation<Bitmap> =
        GranularRoundedCorners(0f, 0f, 0f, 0f)
    private lateinit var epgUrl: String
    private lateinit var viewModel: EpgViewModel
    /**
     * Channel whose guide is shown. It is compared with section channelId(), program row id and
     * card id, so all three must use the same identifier. Null means "take the first entry".
     */
    private var selectedChannelId: String? = null
    /**
     * Index into DayOffset.values(), so it must stay within the length of that enum's values; 0 is
     * the first label.
     */
    private var selectedDateIndex = 0
    /**
     * One-shot flag: the sections observer starts the inline player once and then clears it, and a
     * channels emission also clears it, so later refreshes do not restart playback.
     */
    private var autoPlayInlinePlayer = false
    /**
     * True while an inline ExoPlayerFragment sits in inline_player_container. updateProgress and
     * updateDividerVisibility read it to hide the live icon and progress bar on phones.
     */
    private var inlinePlayerShown = false

    private lateinit var binding: FragmentEpgLiveBinding

    /**
     * Lists only the programmes of the selected channel that start after now; it is filled by
     * updateProgramList.
     */
    private val programAdapter = ProgramAdapter()
    private val channelAdapter = CardRowAdapter(object : CardActions.Listener {
        // Picking the card that is already selected does nothing. Otherwise the guide is hidden
        // with INVISIBLE (it keeps its space, so the layout does not jump), the new id and index
        // are stored, view model state is cleared, and loadEpg refetches for the new channel.
        override fun onCardSelected(
            sectionId: String?,
            rowTitle: String?,
            data: CardItem,
            row: List<CardRow>,
            index: Int
        ) {
            if(selectedChannelId == data.id) {
                return
            }
            binding.epgScrollView?.visibility = View.INVISIBLE
            selectedChannelId = data.id
            scrollPosition = index
            binding.channelSwitcher.smoothScrollToPosition(index)
            viewModel.clearSection()
            loadEpg()
        }
    })


    /**
     * Shared player controller. The sections observer uses it to swap the item of an inline player
     * that is already running when the current programme changes.
     */
    lateinit var exoPlayerManager: ExoPlayerManager

    /**
     * Both dependencies are pulled from the application component here, so they are ready before
     * onViewCreated registers observers that use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val appComponent = SSApplication.getAppComponent(context)


        resourceProvider = appComponent.resourceProvider()
        exoPlayerManager = appComponent.playerController()
    }


    /**
     * The check is on the requested orientation, not the real one, because setFullscreen on phones
     * asks for sensor landscape to enter fullscreen. The new LayoutParams replace every earlier
     * constraint. In landscape the player fills the parent. Otherwise "H,16:9" derives the height
     * from the width: a 1080 px wide container becomes about 608 px tall, placed under the channel
     * switcher.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The layout and redraw request is posted so it runs after the layout params below have
        // been swapped.
        binding.inlinePlayerContainer.post {
            binding.inlinePlayerContainer.parent.requestLayout()
            binding.inlinePlayerContainer.invalidate()
        }

        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            binding.inlinePlayerContainer.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
        } else {
            binding.inlinePlayerContainer.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    0
                ).apply {
                    dimensionRatio = "H,16:9"
                    topToBottom = binding.channelSwitcher.id
                }
        }

    }

    /**
     * newInstance always supplies these arguments. A missing url falls back to an empty string and
     * a missing channel id to null, which later means "first channel".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            epgUrl = requireArguments().getString(EPG_NOW_URL_PATH, "")
            selectedChannelId = requireArguments().getString(SELECTED_CHANNEL_ID, null)
            isRadio = requireArguments().getBoolean(IS_RADIO)
            autoPlayInlinePlayer = requireArguments().getBoolean(
                AUTO_PLAY_INLINE_PLAYER
            )
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created without attaching it to the container; the fragment manager adds
        // the returned root itself.
        binding = FragmentEpgLiveBinding.inflate(layoutInflater)


        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Only tracking is paused here. Loading restarts in onResume through loadEpg.
        viewModel.pauseTracking()
    }

    override fun onResume() {
        super.onResume()

        loadEpg()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tablets get rounded artwork corners from the theme; phones keep the zero-radius
        // transform set at construction.
        if (resources.getBoolean(R.bool.is_tablet)) {
            context?.let { ctx ->
                cornerTransform = TileDimensions.createTransform(
                    ctx.theme,
                    ctx.resources.displayMetrics
                )
            }
        }

        // The view model comes from ComponentRegistry, using the app component that the hosting
        // activity registered under AppComponentKey.
        viewModel = ComponentRegistry.getViewModel(
            EpgViewModel::class.java,
            ActivityServices.get(activity, AppComponentKey::class.java) as AppComponent2, this
        ) as EpgViewModel
        viewModel.setAnalyticsLogged(arguments?.getBoolean(
            ANALYTICS_LOGGED, false) ?: false)
        binding.appBar?.visibility = View.VISIBLE


        // Picks the section whose channelId matches selectedChannelId, or index 0 when there is no
        // match or no selection. Its first tile is treated as the programme on air now. That tile
        // drives the header, the ad slot, the section selection in the view model and, when
        // enabled, the inline player.
        viewModel.sections.observe(viewLifecycleOwner) { sectionUis ->
            var selectedIndex = 0
            if (selectedChannelId != null) {
                for (i in sectionUis.indices) {
                    if (sectionUis[i].channelId() == selectedChannelId) {
                        selectedIndex = i
                        break
                    }
                }
            }
            selectedIndex = if (selectedIndex > -1) selectedIndex else 0

            if (sectionUis.isNotEmpty() && sectionUis[selectedIndex].tiles().isNotEmpty()) {
                val item: TileItemUiModel = sectionUis[selectedIndex].tiles()[0]
                showCurrentProgram(
                    item,
                    sectionUis[selectedIndex].disclaimer()
                )

                // With no activity attached, the entitlement set used for ads is empty.
                val adUrls = activity?.let {
                    AppInitializer.getInstance(it.applicationContext).entitlementNames
                        ?: emptySet()
                } ?: emptySet()
                PermissionUtils.loadAd(sectionUis[selectedIndex].adverts(), binding.epgLiveAdContainer, adUrls)
                selectCurrentSection()

                // Autoplay happens only when inline playback is enabled, and only once per flag.
                // If a player is already showing and its current item differs from the new first
                // tile, the new item is loaded from position 0 without recreating the player
                // fragment.
                if (resourceProvider.getBoolean(R.bool.enable_inline_player) && autoPlayInlinePlayer) {
                    val stream = PlaybackItem.fromTileUiModel(item)
                    playInlinePlayer(stream)
                    autoPlayInlinePlayer = false
                } else if (inlinePlayerShown) {
                    val playingItem = exoPlayerManager.getCurrentItem()
                    if (playingItem?.id != item.id()) {
                        exoPlayerManager.loadItem(PlaybackItem.fromTileUiModel(item), 0)
                    }
                }

            }
        }

        viewModel.programs.observe(viewLifecycleOwner) { it ->
            updateProgramList(it)
        }

        // The loading spinner and the content are mutually exclusive. epgScrollView and
        // contentRoot are nullable because some layout variants lack them.
        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.epgScrollView?.visibility = View.GONE
                binding.contentRoot?.visibility = View.GONE
                binding.contentProgressBinding.progressBar.visibility = View.VISIBLE
            } else {
                binding.epgScrollView?.visibility = View.VISIBLE
                binding.contentRoot?.visibility = View.VISIBLE
                binding.contentProgressBinding.progressBar.visibility = View.GONE
            }
        }

        binding.epgLiveProgramRecycler.adapter = programAdapter
        val spacing = resources.getDimension(R.dimen.spacing_large).toInt()
        binding.epgLiveProgramRecycler.addItemDecoration(SpacingItemDecoration(spacing))

        // The channel switcher is wired up only when the channels feature flag is on; otherwise it
        // keeps its layout visibility and no adapter.
        if (viewModel.getFeatureFlags().isChannelsEnabled) {
            // With inline playback enabled, each channel emission adds a one-shot layout listener
            // that clicks the selected channel's card after the next layout pass. The listener
            // removes itself after firing.
            viewModel.channels.observe(viewLifecycleOwner) {
                if (resourceProvider.getBoolean(R.bool.enable_inline_player)) {
                    binding.channelSwitcher.addOnLayoutChangeListener(ScrollToSelectedListener(this, it))
                    autoPlayInlinePlayer = false
                }
                setupChannelList(it)
            }
            binding.channelSwitcher.adapter = channelAdapter
        }

        // A non-null product with showBuyProductButton fades in a buy button that shows the price
        // and opens the product url in an external viewer. Any other value hides the button.
        viewModel.externalProduct.observe(viewLifecycleOwner) { externalProduct: ExternalProductUiModel? ->

            if (externalProduct != null && externalProduct.showBuyProductButton) {
                // beginDelayedTransition has to run before the visibility change so the fade
                // covers it. The fade targets only the buy button, so other views change without
                // animation.
                val fade = Fade().apply {
                    setDuration(200L)
                    addTarget(binding.buyProductButton)
                }
                TransitionManager.beginDelayedTransition(
                    binding.root,
                    fade
                )
                binding.buyProductButton.visibility = View.VISIBLE
                binding.buyProductButton.text = resourceProvider.getFormattedString(
                    R.string.buy_product_button,
                    externalProduct.price
                )
                binding.buyProductButton.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(externalProduct.url)))
                }
            } else {
                binding.buyProductButton.visibility = View.GONE
            }
        }

        // The donate button appears only when the donate_url resource is non-empty. It opens that
        // url in the in-app web view.
        if (!TextUtils.isEmpty(resourceProvider.getString(R.string.donate_url))) {
            binding.donateButton.visibility = View.VISIBLE
            binding.donateButton.text = resourceProvider.getText(R.string.donate_button)
            binding.donateButton.setOnClickListener {
                WebViewActivity.start(
                    requireContext(),
                    resourceProvider.getString(R.string.donate_url),
                    "", false
                )
            }
        }

    }

    /**
     * Tears down the inline player: removes the child fragment, hides the container and clears
     * inlinePlayerShown. It then re-renders the current programme, so on phones the progress bar
     * and live icon come back. indexOfFirst gives -1 for an unknown channel, and in that case
     * nothing is re-rendered.
     */
    override fun onPlaybackReady() {
        val fragment = childFragmentManager.findFragmentById(R.id.inline_player_container)
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
        binding.inlinePlayerContainer.visibility = View.GONE
        inlinePlayerShown = false

        val sectionUis = viewModel.sections.value
        if (sectionUis != null) {
            val selectedIndex = if (selectedChannelId != null) {
                sectionUis.indexOfFirst { it.channelId() == selectedChannelId }
            } else {
                0
            }
            if (selectedIndex > -1 && sectionUis.isNotEmpty()
                && sectionUis[selectedIndex].tiles().isNotEmpty()
            ) {
                showCurrentProgram(
                    sectionUis[selectedIndex].tiles()[0],
                    sectionUis[selectedIndex].disclaimer()
                )
            }
        }
    }

    /**
     * On phones, entering or leaving fullscreen only changes the requested orientation, and
     * onConfigurationChanged resizes the container. On tablets the container view is moved
     * instead: out of landscapeScrollContainer into the root at full size, and back again on exit.
     * In both cases the system bars follow.
     */
    override fun setFullscreen(isFullscreen: Boolean) {
        val isPhone = !resources.getBoolean(R.bool.is_tablet)
        if (isFullscreen) {
            if (isPhone) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                binding.landscapeScrollContainer!!.removeView(binding.inlinePlayerContainer)
                binding.root.addView(
                    binding.inlinePlayerContainer,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        } else {
            if (isPhone) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                // The container is re-added only when it is not already inside the scroll
                // container, so repeated exit calls do not add it twice. It is pinned to the
                // header image's four edges, so the player covers exactly the artwork area.
                val playerView = binding.landscapeScrollContainer!!.findViewById<View>(R.id.inline_player_container)
                if(playerView == null) {
                    binding.root.removeView(binding.inlinePlayerContainer)
                    binding.landscapeScrollContainer!!.addView(binding.inlinePlayerContainer, ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ).apply {
                        topToTop = binding.seriesHeaderImage.id
                        bottomToBottom = binding.seriesHeaderImage.id
                        startToStart = binding.seriesHeaderImage.id
                        endToEnd = binding.seriesHeaderImage.id
                    })
                }
            }
        }
        toggleSystemUi(isFullscreen)
    }



    /**
     * Acts only when hosted by MainActivity. The insets controller is fetched only when the
     * activity has a support action bar, so without one the system bars stay as they are and only
     * the bottom navigation changes. In fullscreen, hidden bars come back temporarily when the
     * user swipes.
     */
    private fun toggleSystemUi(isFullscreen: Boolean) {
        val activity = this.activity
        if (activity is MainActivity) {
            val controller: WindowInsetsControllerCompat? = if (activity.supportActionBar == null) {
                null
            } else {
                val window: Window = requireActivity().window
                val windowInsetsController =
                    WindowCompat.getInsetsController(window, window.decorView)
                windowInsetsController
            }

            if (isFullscreen) {
                activity.supportActionBar?.hide()
                controller?.run {
                    hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.captionBar())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                activity.supportActionBar?.show()
                controller?.show(
                    WindowInsetsCompat.Type.statusBars()
                            or WindowInsetsCompat.Type.navigationBars()
                            or WindowInsetsCompat.Type.captionBar()
                )
            }

            activity.setBottomNavVisible(!isFullscreen)

        }
    }

    /**
     * The incoming text is treated as a channel id. A non-empty id other than the current one is
     * looked up in the adapter's list. The first post scrolls so a view holder for that position
     * gets created; the nested post waits for the following layout pass before looking up that
     * holder and clicking it. If the holder is still not bound, nothing is clicked.
     */
    override fun showMessage(messageText: String?) {
        if (!TextUtils.isEmpty(messageText) && messageText != selectedChannelId) {
            val adapterList = channelAdapter.currentList
            var channelPosition = 0
            for (sectionPosition in adapterList) {
                if (sectionPosition.id == messageText) {
                    val finalChannelPosition = channelPosition
                    binding.root.post {
                        binding.channelSwitcher.scrollToPosition(finalChannelPosition)
                        binding.channelSwitcher.post {
                            val view = binding.channelSwitcher.findViewHolderForAdapterPosition(
                                finalChannelPosition
                            )
                            if (view != null) {
                                view.itemView.performClick()
                            }
                        }

                    }
                    break
                }
                channelPosition++
            }
        }
    }

    // Clicks the card of the selected channel once the channel list has been laid out.
    private class ScrollToSelectedListener(
        private val fragment: EpgFragment,
        private val tiles: List<CardRow>): View.OnLayoutChangeListener {
        /**
         * The selected id maps to its index in tiles, to -1 when absent, or to 0 when no channel
         * is selected. Only a CardHolder found at that position is clicked. The listener is
         * removed on its first call either way, so it never fires twice.
         */
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            val position = fragment.selectedChannelId?.let { currentId ->
                tiles.indexOfFirst { section ->
                    section.id == currentId
                }} ?: 0
            val holder =
                (fragment.binding.channelSwitcher.findViewHolderForAdapterPosition(position)
                        as? CardRowAdapter.CardHolder)
            holder?.card?.callOnClick()
            fragment.binding.channelSwitcher.removeOnLayoutChangeListener(this)
        }
    }

    /**
     * Fetches the base url (with the radio flag if needed) and then reapplies the stored day. That
     * also re-targets the view model through loadEpgForDate.
     */
    private fun loadEpg() {
        val url = appendRadioFlag(epgUrl)

        viewModel.fetchEpg(url, true)

        setupDateSelector(selectedDateIndex)

    }

    /**
     * For example, "epg/now" becomes "epg/now?radio=1" for radio and stays unchanged otherwise.
     */
    private fun appendRadioFlag(url: String): String {
        return if (isRadio) {
            "$url?radio=1"
        } else {
            url
        }
    }

    /**
     * Binds one programme to the header. The play button closure captures this programme, so a
     * click plays whatever was last shown here, even after the list changes. The remaining calls
     * fill artwork, text, progress, live icon, guidance and tablet margins.
     */
    private fun showCurrentProgram(currentProgram: TileItemUiModel, epgDisclaimer: String?) {

        binding.btnPlay.visibility = View.VISIBLE

        binding.btnPlay.setOnClickListener {
            if (isRadio) {
                NewRadioService.play(requireContext(), currentProgram)
            } else if (resourceProvider.getBoolean(R.bool.enable_inline_player)) {
                val stream = PlaybackItem.fromTileUiModel(currentProgram)
                playInlinePlayer(stream)
            } else {
                // Chooses the player mode from whether the view model's playback info carries a
                // non-empty stream url.
                ExoPlayerActivity
                    .startPlayer(context, childFragmentManager,
                        PlaybackItem.fromTileUiModel(currentProgram), "EpgLiveScreen",
                        !TextUtils.isEmpty(
                            viewModel.getPlaybackInfo().streamUrl
                        )
                    )

            }
        }

        loadImages(currentProgram)

        bindTileText(currentProgram, epgDisclaimer)

        updateProgress(currentProgram)
        updateDividerVisibility()

        updateGuidance(currentProgram)

        updateTabletMargins()
    }

    /**
     * Resolves the selected channel to a section index. With no selection the index is 0. With a
     * selection, every non-matching section sets -1 and a match breaks out. For channels [A, B, C]
     * and selection B, the index goes 0 → -1 → 1. For selection Z it ends at -1 and nothing is
     * selected or cleared.
     */
    private fun selectCurrentSection() {
        val sectionUis = viewModel.sections.value ?: emptyList()
        var selectedIndex = 0
        if (selectedChannelId != null) {
            for (i in sectionUis.indices) {
                if (sectionUis[i].channelId() == selectedChannelId) {
                    selectedIndex = i
                    break
                }
                selectedIndex = -1
            }
        }

        if (selectedIndex > -1 && sectionUis.size > selectedIndex) {
            val channelId = sectionUis[selectedIndex].channelId()
            // A null or empty channel id counts as length 0 and clears the selection instead of
            // selecting an unusable section.
            if (channelId?.length ?: 0 > 0) {
                viewModel.selectSection(sectionUis[selectedIndex].id(), channelId ?: "")
            } else {
                viewModel.clearSection()
            }
        }
    }

    /**
     * Labels come from the order of DayOffset.values(), so dateIndex doubles as a position in that
     * enum. The dialog callback stores the new index and reloads only the date url; it does not
     * call fetchEpg again. The dialog background is a blurred capture of the activity's decor
     * view.
     */
    private fun setupDateSelector(dateIndex: Int) {
        val list: List<String> = DayOffset.values()
            .map { dayOffset -> dayOffset.getLabel(context) }
        loadEpgForDate(list[dateIndex], dateIndex)

        binding.datePickerButton.visibility = View.VISIBLE

        val datesList = ArrayList(list)
        binding.datePickerButton.setText(datesList[dateIndex])

        binding.datePickerButton.setOnClickListener { view: View? ->
            val dateSelectionDialog =
                DateSelectionDialog(requireContext(), datesList, selectedDateIndex) { index, dialog1 ->
                    dialog1.dismiss()
                    selectedDateIndex = index
                    binding.datePickerButton.text = datesList[index]
                    loadEpgForDate(list[index], selectedDateIndex)
                }
            dateSelectionDialog.create()
            val decorView = activity?.window?.decorView
            val croppedBitmap = PermissionUtils.blurBitmap(PermissionUtils.captureView(activity, decorView), context)
            val backgroundDrawable = BitmapDrawable(resources, croppedBitmap)
            dateSelectionDialog.window!!.setBackgroundDrawable(backgroundDrawable)
            dateSelectionDialog.show()
        }

    }

    /**
     * Replacing instead of adding keeps at most one player fragment in the container, even when
     * play is pressed repeatedly. On phones the live icon and progress bar are hidden while it
     * plays.
     */
    private fun playInlinePlayer(stream: PlaybackItem) {
        val fragment = ExoPlayerFragment.createInlineVodInstance(stream, "EpgLiveScreen", true)
        childFragmentManager.beginTransaction()
            .replace(R.id.inline_player_container, fragment)
            .commit()
        binding.inlinePlayerContainer.visibility = View.VISIBLE
        inlinePlayerShown = true

        if (!resources.getBoolean(R.bool.is_tablet)) {
            binding.layoutLiveIcon.visibility = View.GONE
            binding.resumeProgressBar.visibility = View.GONE
        }

    }
    /**
     * Posted so the visibility checks run after the banner and switcher have been laid out. When
     * neither is visible, the header image and title move down by spacing_content_start; otherwise
     * both use spacing_large.
     */
    private fun updateTabletMargins() {
        if (resources.getBoolean(R.bool.is_tablet)) {
            binding.contentBlockBanner.post {
                val channelSwitcher = binding.channelSwitcher
                val slp = binding.seriesHeaderImage.layoutParams as ConstraintLayout.LayoutParams
                val tlp = binding.epgLiveTitle.layoutParams as ConstraintLayout.LayoutParams
                if (binding.channelSwitcher.visibility != View.VISIBLE && binding.contentBlockBanner.visibility != View.VISIBLE) {
                    slp.topMargin =
                        resources.getDimensionPixelSize(R.dimen.spacing_content_start)
                    tlp.topMargin =
                        resources.getDimensionPixelSize(R.dimen.spacing_content_start)
                } else {
                    slp.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_large)
                    tlp.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_large)
                }
            }

        }
    }

    /**
     * Runs after measuring. If the switcher is narrower than the current window it wraps its
     * content, and because start and end are both tied to the parent it ends up centred. If it is
     * as wide or wider, it spans the parent. The fresh LayoutParams carry no constraints, so the
     * ConstraintSet reattaches top, start and end before the view is shown.
     */
    private fun setupChannelList(channels: List<CardRow>) {
        channelAdapter.submitList(channels)
        binding.channelSwitcher.post {
            val activeSize =
                WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds
            binding.channelSwitcher.layoutParams = if (binding.channelSwitcher.measuredWidth < activeSize.width()) {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            } else {
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }

            val channelSwitcher = binding.channelSwitcher
            val constraintSet = ConstraintSet()
            constraintSet.clone(channelSwitcher.parent as ConstraintLayout)
            constraintSet.connect(channelSwitcher.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(channelSwitcher.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(channelSwitcher.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.applyTo(channelSwitcher.parent as ConstraintLayout)
            binding.channelSwitcher.visibility = View.VISIBLE
            binding.channelSwitcher.smoothScrollToPosition(scrollPosition)

            updateTabletMargins()

        }

    }

    /**
     * The guidance text goes to a child dialog under the localised guidance title.
     */
    private fun showGuidanceDialog(guidance: String) {

        GuidanceFragment.show2(
            childFragmentManager,
            resourceProvider.getText(R.string.guidance_title).toString(),
            guidance
        )
    }

    // Builds the EPG url for the chosen day from the first path segment of the current url.
    private fun loadEpgForDate(tag: String, index: Int) {
        // Strips the base url, keeps the first path segment when there is more than one, and
        // appends the URL-encoded day string followed by the view model's date parameter. For
        // example, base + "live/now" keeps "live/", while a single-segment path falls back to
        // "epg/". The result is prefixed with the base again and flagged for radio.
        val selectedDate = DayOffset.fromLabel(context, tag)
        val dayf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val s = dayf.format(selectedDate.getDate(index))
        var urlPath = epgUrl.replace(resourceProvider.getString(R.string.base_epg_url), "")
        val segments = urlPath.split("/".toRegex()).toTypedArray()
        urlPath = if (segments.size > 1) segments[0] + "/" else "epg/"
        val formatted = s + viewModel.getDateParam()
        try {
            val urlParam = URLEncoder.encode(formatted, "utf-8")
            val url: Uri = Uri.parse(urlPath)
                .buildUpon().appendEncodedPath(urlParam).build()

            val dateEpgUrl =
                appendRadioFlag(resourceProvider.getString(R.string.base_epg_url) + url.toString())
            viewModel.updateEpgUrl(dateEpgUrl)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Selects the program row whose id matches the channel, with the same 0 / -1 rule as
     * selectCurrentSection. The current programme is the first card that started before now and
     * ends after now. The list then keeps only cards starting after now. For cards 9–10, 10–11 and
     * 11–12 at 10:30, the 10–11 card goes to the header and only 11–12 is listed. An unknown
     * channel or empty input clears the list.
     */
    private fun updateProgramList(programs: List<CardRow>) {

        val channelId = selectedChannelId

        var selectedIndex = 0
        if (channelId != null) {
            for (i in programs.indices) {
                if (channelId == programs[i].id) {
                    selectedIndex = i
                    break
                }
                selectedIndex = -1
            }
        }

        if (programs.isNotEmpty() && selectedIndex > -1) {
            var currentProgramIndex = -1
            val currentPrograms =
                programs[selectedIndex].cards
            for ((currentProgramIndex1, cardItem) in currentPrograms.withIndex()) {
                // Every card in these rows is expected to carry a TileItemUiModel; any other tile
                // type would fail this cast.
                val tile: TileItemUiModel = cardItem.tile as TileItemUiModel
                if (tile.startDate()?.isBeforeNow == true && tile.endDate()
                        ?.isAfterNow == true
                ) {
                    currentProgramIndex = currentProgramIndex1
                    break
                }
            }

            if (currentProgramIndex > -1) {
                val currentProgram: TileItemUiModel =
                    programs[selectedIndex].cards[currentProgramIndex].tile as TileItemUiModel
                showCurrentProgram(
                    currentProgram,
                    viewModel.sections.value?.firstOrNull { it.channelId() == programs[selectedIndex].id }?.disclaimer()
                )
            }

            val filteredList: MutableList<CardItem> = ArrayList()
            for (cardItem in programs[selectedIndex].cards) {
                val tile: TileItemUiModel = cardItem.tile as TileItemUiModel
                if (tile.startDate()?.isAfterNow == true) {
                    filteredList.add(cardItem)
                }
            }
            programAdapter.submitList(filteredList)
        } else {
            programAdapter.submitList(emptyList())
        }
    }

    /**
     * The description goes to both synopsis views; whichever the current layout lacks is null and
     * skipped.
     */
    private fun bindTileText(
        currentProgram: TileItemUiModel,
        epgDisclaimer: String?
    ) {
        binding.epgLiveTitle.text = currentProgram.title()
        binding.customCollapsibleText?.text = currentProgram.description()
        binding.synopsisText?.text = currentProgram.description()

        binding.showDuration.text =
            PermissionUtils.formatDuration(currentProgram.startDate(), currentProgram.endDate())

        binding.disclaimer.text = epgDisclaimer
    }

    private fun updateGuidance(currentProgram: TileItemUiModel) {
        // showGuidance is true when the guidance is null or blank, and in that case the button is
        // hidden. The non-null assertion in the listener relies on that check.
        val showGuidance = currentProgram.guidance().isNullOrBlank()
        if (showGuidance) {
            binding.showGuidance.visibility = View.GONE
        } else {
            binding.showGuidance.visibility = View.VISIBLE
            binding.showGuidance.text = resourceProvider.getText(R.string.guidance_title)
            binding.showGuidance.setOnClickListener { showGuidanceDialog(currentProgram.guidance()!!) }
        }
    }

    /**
     * On phones with an inline player showing, the bar is hidden; otherwise it shows the share of
     * the programme's time already elapsed.
     */
    private fun updateProgress(currentProgram: TileItemUiModel) {
        if (inlinePlayerShown && !resources.getBoolean(R.bool.is_tablet)) {
            binding.resumeProgressBar.visibility = View.GONE
        } else {
            binding.resumeProgressBar.visibility = View.VISIBLE
            binding.resumeProgressBar.progress = computeProgress(
                currentProgram.startDate(),
                currentProgram.endDate()
            )
        }
    }

    private fun updateDividerVisibility() {
        if (inlinePlayerShown && !resources.getBoolean(R.bool.is_tablet)) {
            binding.layoutLiveIcon.visibility = View.GONE
        } else {
            binding.layoutLiveIcon.visibility = View.VISIBLE
        }

    }

    /**
     * The header image gets cornerTransform. The landscape background, present only in some
     * layouts, loads the same url without it.
     */
    private fun loadImages(currentProgram: TileItemUiModel) {
        val requestBuilder =
            Glide.with(binding.seriesHeaderImage)
                .load(currentProgram.imageUrl()).apply(
                    RequestOptions().transform(
                        cornerTransform
                    )
                )
        requestBuilder.into(binding.seriesHeaderImage)

        val backgroundView = binding.landscapeBackgroundImage

        backgroundView?.let {
            Glide.with(it)
                .load(currentProgram.imageUrl())
                .into(it)
        }

    }

    /**
     * Returns the elapsed percentage, truncated toward zero, when now lies strictly inside the
     * slot, and -1 otherwise or when a date is null. For a slot from 10:00 to 11:00 at 10:15, 15
     * of 60 minutes gives 25.
     */
    private fun computeProgress(startDate: DateTime?, endDate: DateTime?): Int {
        val millis = System.currentTimeMillis()
        var progress = -1.0
        if (startDate != null && endDate != null && startDate.isBefore(millis) && endDate.isAfter(millis)) {
            progress = ((millis - startDate.millis)
                    / (endDate.millis.toDouble() - startDate.millis)
                    ) * 100
        }
        return progress.toInt()
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and the readers in onCreate and onViewCreated;
         * ANALYTICS_LOGGED is the only one read in onViewCreated.
         */
        private const val EPG_NOW_URL_PATH = "EPG_NOW_URL_PATH"
        private const val SELECTED_CHANNEL_ID = "SELECTED_CHANNEL_ID"
        private const val IS_RADIO = "IS_RADIO"
        private const val AUTO_PLAY_INLINE_PLAYER = "AUTO_PLAY_INLINE_PLAYER"

        private const val ANALYTICS_LOGGED = "ANALYTICS_LOGGED"

        /**
         * Stores every parameter in the arguments bundle, so the values survive fragment
         * recreation and are read back in onCreate and onViewCreated.
         */
        @JvmStatic
        fun newInstance(
            epgUrl: String, currentChannelId: String?,
            isRadio: Boolean, analyticsLogged: Boolean, isAutoPlay: Boolean
        ): EpgFragment {
            val args = Bundle()
            val fragment = EpgFragment()
            args.putString(EPG_NOW_URL_PATH, epgUrl)
            args.putString(SELECTED_CHANNEL_ID, currentChannelId)
            args.putBoolean(IS_RADIO, isRadio)
            args.putBoolean(ANALYTICS_LOGGED, analyticsLogged)
            args.putBoolean(AUTO_PLAY_INLINE_PLAYER, isAutoPlay)
            fragment.arguments = args
            return fragment
        }
    }
}
