/*
 * Routes taps on content cards and rows to a screen, a player or the radio service, chosen by the
 * card's content type and display type. onCardClick switches on ContentType, usually records a
 * tile click through youboraRepository, then opens the matching activity. Live tiles pass
 * AuthRules entitlement checks before playback, falling back to an inline player, an auth dialog
 * or a toast. onShowCardClick loads the show, and its series when it has one, on the io scheduler
 * into one PlaybackItem, then picks the player or the show page. Several paths act only when the
 * hosting FragmentActivity is a MainActivity and do nothing otherwise.
 */
package cardactions

import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import utils.ColorParser
import com.welmeren.common.utils.ResourceProvider

import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.auth.AuthRules
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.service.NewRadioService
import com.welmeren.presentation.details.competition.CompetitionActivity
import com.welmeren.presentation.details.show.NewShowActivity
import com.welmeren.presentation.live.LiveEventActivity
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.sections.NewSeriesActivity
import com.welmeren.presentation.showmore.NewShowMoreActivity
import com.welmeren.presentation.webview.WebViewActivity

import cards.CardSection.ClickActions

import app.prefs.AccountDataSource
import app.prefs.AppPreferences
import app.prefs.FeatureFlags

import app.rentals2.AnalyticsSource
import app.rentals2.AuthRepository
import app.rentals2.ProfileRepository
import app.rentals2.SeriesRepository

import startup.AppInitializer

import carditems.CardItem
import carditems.CardRow
import carditems.SeriesItem

import com.welmeren.common.analytics.AnalyticsManager

import tv.accedo.ott.flow.demand.africa.R

import content.ContentType

import timber.log.Timber
import io.reactivex.schedulers.Schedulers

/**
 * Class to handle clicks on cards.
 */
class CardClickHandler(
    private val context: FragmentActivity,
    private val showRepository: ProfileRepository,
    private val seriesRepository: SeriesRepository,
    private val accountDataSource: AccountDataSource,
    private val resourceProvider: ResourceProvider,
    private val authRepository: AuthRepository,
    private val youboraRepository: AnalyticsSource,
    private val externalPlayerManager: ExternalPlayerManager,
    private val featureFlags: FeatureFlags,
    private val sharedPrefDataSource: AppPreferences,
    private val sourceName: String?,
    private val analyticsManager: AnalyticsManager,
    private val disposable: yc.a_2
) : ClickActions {

    override fun onCardClick(sectionName: String?, sectionId: String?, card: CardItem, list: List<CardItem>?, index: Int) {
        // Runs the ClickActions default handling before this class's own routing.
        super.onCardClick(sectionName, sectionId, card, list, index)
        // Carousel clicks get an extra analytics event on top of the per-type handling below; the
        // content type is sent lowercased, or null when the card has none.
        if (card.displayType() === DisplayType.CAROUSEL) {
            analyticsManager.trackCarouselClick(card.id(), card.title(), card.contentType()?.value()?.lowercase())
        }
        // A null or unlisted content type falls to the else branch, which only logs.
        when (card.contentType()) {
            ContentType.LIVE -> liveTileClick(card)
            ContentType.SERIES -> onSeriesCardClick(card, sectionName, sectionId)
            // Competition, live event and programme cards act only when data() holds the expected
            // model; otherwise the click is dropped without tracking.
            ContentType.COMPETITION ->
                if (card.data() is CompetitionUiModel) {
                    youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                    context.startActivity(CompetitionActivity.newIntent(context, card.data() as CompetitionUiModel))
                }

            ContentType.LIVE_EVENT -> if (card.data() is LiveEventPayload) {
                youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                context.startActivity(LiveEventActivity.newIntent(context, card.data() as LiveEventPayload))
            }

            ContentType.PROGRAMME, ContentType.REPLAY, ContentType.VOD -> if (card.data() is TileItemUiModel) {
                youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                val tileUiModel = card.data() as TileItemUiModel
                // PORTRAIT_ROW_2x3 cards open inside MainActivity with the whole row list and skip
                // the series and show screens.
                if (card.displayType() == DisplayType.PORTRAIT_ROW_2x3) {
                    openInMain(list, card.data() as TileItemUiModel)
                } else if (tileUiModel.seriesId()?.isNotEmpty() == true) {
                    NewSeriesActivity.start(
                        context, tileUiModel.seriesId(), card.title(), tileUiModel.season(), tileUiModel.episode(),
                        sectionName, sectionId, card.rowName(), sourceName
                    )
                } else {
                    NewShowActivity.startWithSection(
                        context,
                        ShowPayload(card.data() as TileItemUiModel),
                        sectionName, sectionId, sourceName
                    )
                }
            }

            // Radio cards start playback through NewRadioService and record no tile click.
            ContentType.RADIO -> if (card.data() is TileItemUiModel) {
                NewRadioService.play(context, card.data() as TileItemUiModel)
            } else {
                Timber.i("invalid radio data")
            }

            ContentType.ARTICLE -> {
                val articleUrl = card.url()
                // Articles without a URL are ignored; with one, the order is tracking, registering
                // the card with AppInitializer, opening the web view, then a content-opened event
                // typed "article".
                if (articleUrl != null) {
                    youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                    AppInitializer.getInstance(context.applicationContext).add(card)
                    WebViewActivity.start(context, articleUrl, "", true)
                    analyticsManager.trackContentOpened(card.id(), card.title(), "article")
                }
            }

            ContentType.SHOW_ALL -> {
                youboraRepository.trackShowAllClick(card.contentType()?.value(), card.trackingLabel())
                // Passes false as the last argument, whereas onShowAllClicked passes the row's
                // isGrid().
                NewShowMoreActivity.start(context, card.sectionId(), card.title(), false)
            }

            else -> Log.d("alp", "other card clicked: " + card.contentType())
        }
    }

    /**
     * Callback after the auth dialog completes. It re-checks access instead of trusting the
     * dialog, so a completion that granted no entitlements plays nothing and shows no message.
     */
    private fun onAccessGranted(tileItemUiModel: TileItemUiModel) {
        if (AuthRules.hasAccess(
                tileItemUiModel.entitlements(), tileItemUiModel.contentId(),
                accountDataSource, featureFlags, sharedPrefDataSource
            )
        ) {
            playItem(tileItemUiModel, sourceName)
        }
    }

    /**
     * Decision order: disabled tiles do nothing. With access and the inline player off, playback
     * starts. With the inline player on, MainActivity plays inline whatever the access result.
     * Otherwise an auth dialog or a denial toast is shown. Example: hasAccess true and
     * enable_inline_player true skip the first branch and call playInline with itemId.
     */
    private fun liveTileClick(card: CardItem) {
        val tileUiModel = card.data() as TileItemUiModel

        if (!tileUiModel.isDisabled()) {
            if (AuthRules.hasAccess(tileUiModel.entitlements(), tileUiModel.contentId(), accountDataSource, featureFlags, sharedPrefDataSource)
                && !resourceProvider.getBoolean(R.bool.enable_inline_player)) {
                playItem(tileUiModel, sourceName)
            } else {
                // Reached either without access or with the inline player on; only the inline flag
                // decides which of the two sub-branches runs.
                if (resourceProvider.getBoolean(R.bool.enable_inline_player)) {
                    if (context is MainActivity) {
                        context.playInline(tileUiModel.itemId())
                    }
                } else {
                    // Entitlements the user could still obtain open the auth dialog; otherwise a
                    // short toast says access is not allowed.
                    if (AuthRules.canRequestAccess(tileUiModel.entitlements(), emptyList(), authRepository, featureFlags)) {
                        AuthDialogMobile.showDialog(
                            context.getSupportFragmentManager(),
                            tileUiModel.entitlements(),
                            null
                        ) { _, _, _ ->
                            onAccessGranted(tileUiModel)
                        }
                    } else {
                        Toast.makeText(
                            context,
                            resourceProvider.getString(R.string.you_are_not_allowed_to_access_content),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Callers pass sourceName here, so it is forwarded as the player's section name argument.
     */
    private fun playItem(tileUiModel: TileItemUiModel, sectionName: String?) {
        val provider = tileUiModel.channelType
        // The external player is used only when the tile has a channelType and the feature flag is
        // on; otherwise ExoPlayerActivity plays a PlaybackItem built from the tile.
        if (provider != null && featureFlags.isExternalPlayerEnabled()) {
            externalPlayerManager.play(
                context,
                provider,
                tileUiModel.channelId(),
                resourceProvider
            )
        } else {
            ExoPlayerActivity.startPlayer(
                context,
                context.supportFragmentManager,
                PlaybackItem.fromTile(tileUiModel),
                sectionName,
                !TextUtils.isEmpty(sharedPrefDataSource.profileId())
            )
        }
    }

    private fun openInMain(list: List<CardItem>?, card: TileItemUiModel) {
        // Outside MainActivity this does nothing.
        if (context is MainActivity) {
            context.openTile(list, card, sourceName)
        }
    }

    /**
     * Shows are resolved to a PlaybackItem before acting: a show with a seriesId also loads the
     * series and maps it through ShowToPlaybackMapper, while a show without one becomes
     * PlaybackItem.fromShow. singleOrError makes the stream yield exactly one item; an empty or
     * multi-item stream takes the error path.
     */
    override fun onShowCardClick(sectionName: String?, sectionId: String?, card: CardItem) {
        val tile = card.data() as TileItemUiModel
        // No-op analytics callback required by getShow; the AnalyticsV2 it receives is dropped.
        val logAnalytics = { _: AnalyticsV2 -> }
        disposable.c(showRepository.getShow(tile.contentId(), tile.showId(), tile.itemId(), logAnalytics)
            .switchMap { show ->
                if (!show.seriesId().isNullOrEmpty()) {
                    seriesRepository.getSeries(show.seriesId())
                        .map(ShowToPlaybackMapper(
                            show, tile, accountDataSource, featureFlags,
                            sharedPrefDataSource, sectionName, sectionId
                        ))
                } else {
                    vc.n_2.just(
                        PlaybackItem.fromShow(show, tile.metadata, "")
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .singleOrError()
            .o({ playbackItem ->
                    if (AuthRules.hasAccess(playbackItem.entitlements(), playbackItem.contentId(),
                                    accountDataSource, featureFlags, sharedPrefDataSource)) {
                        ExoPlayerActivity.startPlayer(
                            context, context.supportFragmentManager, playbackItem, sourceName,
                            !TextUtils.isEmpty(sharedPrefDataSource.profileId())
                        )
                    } else {
                        youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                        NewShowActivity.start(
                            context, ShowPayload(tile), sourceName
                        )
                    }
                }
            ) {
                // Same tracking and show page as the no-access branch, built from the original
                // tile rather than the fetched show.
                youboraRepository.trackTileClick(card.contentType()?.value(), card.trackingLabel())
                NewShowActivity.start(context, ShowPayload(tile), sourceName)
            })
    }

    /**
     * Article rows open the articles screen, and only inside MainActivity; every other row opens
     * the show-more screen with the row's grid setting.
     */
    override fun onShowAllClicked(card: CardRow) {
        youboraRepository.trackShowAllClick(ContentType.SHOW_ALL.value(), card.trackingLabel())
        if (card.displayType() == DisplayType.ARTICLE) {
            if (context is MainActivity) {
                context.openArticles()
            }
        } else {
            NewShowMoreActivity.start(context, card.sectionId(), card.title(), card.isGrid())
        }
    }

    /**
     * The click is tracked before either branch, so it is recorded even when the card carries no
     * data.
     */
    private fun onSeriesCardClick(item: CardItem, sectionName: String?, sectionId: String?) {
        youboraRepository.trackTileClick(item.contentType()?.value(), item.trackingLabel())
        val tile = item.data()
        if (tile != null) {
            // Non-null data is cast to Tile and supplies series id, season and episode.
            val seriesTile = tile as Tile

            NewSeriesActivity.start(
                context,
                seriesTile.getSeriesId(),
                item.title(),
                seriesTile.getSeason(),
                seriesTile.getEpisode(),
                sectionName,
                sectionId,
                item.rowName(),
                sourceName
            )
        } else {
            // Without tile data the card id is used as the series id, with season 0 and no
            // episode.
            NewSeriesActivity.start(
                context, item.id(), item.title(), 0, null, sectionName, sectionId,
                item.rowName(), sourceName
            )
        }
    }

    /**
     * Mapping function for the series stream in onShowCardClick; it keeps the show, tile and
     * section details captured at the moment the series is requested.
     */
    private class ShowToPlaybackMapper(
        private val show: ShowUiModel,
        private val card: TileItemUiModel,
        private val accountDataSource: AccountDataSource,
        private val featureFlags: FeatureFlags,
        private val sharedPrefDataSource: AppPreferences,
        private val sectionName: String?,
        private val sectionId: String?
    ) : (SeriesItem) -> PlaybackItem {

        /**
         * The colour code comes from ColorParser using account, flags, series and tile. The
         * series' latest episode becomes the playback target, combined with the show and the
         * tile's metadata.
         */
        override fun invoke(series: SeriesItem): PlaybackItem {
            val colorCode = ColorParser.parse(
                accountDataSource, featureFlags, series, card, sharedPrefDataSource
            )
            return PlaybackItem.fromSeries(
                show, card.metadata, colorCode, sectionName, sectionId,
                "", series.latestEpisode()
            )
        }
    }
}
