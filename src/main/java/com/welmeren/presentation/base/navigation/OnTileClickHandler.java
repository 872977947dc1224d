/*
 * Static routing of clicks on content tiles and shows to the matching screen. handleTileClick
 * records the tile's entitlements, then branches by tile type. Playable and radio tiles go through
 * a three-way access check: play, offer the auth dialog, or show a toast. Series, live event,
 * show-all and other tiles open detail screens, mostly with a slide-up animation through
 * IntentDispatcher. handleShowClick does the same for ShowUiModel using a caller-supplied access
 * flag. launchPlayer picks an external player or the in-app ExoPlayer.
 */
package com.welmeren.presentation.base.navigation;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.R;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.auth.NewAuthViewModel;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.common.service.NewRadioService;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.showmore.NewShowMoreActivity;

import java.util.List;

import timber.log.Timber;

public class OnTileClickHandler {

    public static void handleTileClick(Fragment fragment,
                                       TileItemUiModel tile, BaseViewModel baseViewModel,
                                       String seriesTitleToUse, String origin, ExternalPlayerManager externalPlayerManager) {

        // Every branch needs the activity as context or fragment host, so a detached fragment is
        // ignored.
        if (fragment.getActivity() == null) {
            Timber.d("Null activity for fragment!!!");
            return;
        }
        IntentDispatcher intentDispatcher = new IntentDispatcher(fragment.getActivity());

        baseViewModel.isTilePlayable(tile);
        // Done for every tile type before the switch, including types that never show an auth
        // dialog.
        baseViewModel.getAuthRepository().setRequiredEntitlements(tile.getEntitlements());

        switch (tile.getType()) {
            case PROGRAMME:
            case LIVE: {
                // If hasAccess holds with the account data source, play now. If it holds only with
                // the auth repository, show the auth dialog and retry on dismissal. Otherwise show
                // a toast.
                if (AuthUtils.hasAccess(tile.getEntitlements(), baseViewModel.accountDataSource, baseViewModel.featureFlagDataSource)) {
                    launchPlayer(tile, baseViewModel,
                            fragment, externalPlayerManager, intentDispatcher, origin);
                } else if (AuthUtils.hasAccess(tile.getEntitlements(), baseViewModel.getAuthRepository(), baseViewModel.featureFlagDataSource)) {
                    // Uses the activity's fragment manager, whereas the RADIO branch uses the
                    // fragment's child manager and passes no callback.
                    AuthDialogMobile.show(fragment.getActivity().getSupportFragmentManager(), tile.getEntitlements(), null, new AuthDialog.AuthDialogDismissedCallback() {
                        @Override
                        public void onAuthDialogDismissed(boolean success, List<ApiSubscription> apiSubscriptions) {
                            // The success flag is not read. Access is checked again against the
                            // account, and playback starts only if it now passes.
                            if (AuthUtils.hasAccess(tile.getEntitlements(), baseViewModel.accountDataSource, baseViewModel.featureFlagDataSource)) {
                                launchPlayer(tile, baseViewModel,
                                        fragment, externalPlayerManager, intentDispatcher, origin);
                            }
                        }
                    });
                } else {
                    Toast.makeText(fragment.getContext(), baseViewModel.getResourceProvider().getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case SERIES: {
                if (!TextUtils.isEmpty(seriesTitleToUse)) {
                    // Writes onto the tile model itself, so the override remains on that object
                    // after this call.
                    tile.seriesTitle = seriesTitleToUse;
                }
                intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startActivity(NewSeriesActivity.createIntent(fragment.getActivity(), tile.getId(), tile.getTitle(), tile.seriesTitle, origin));
                break;
            }
            case RADIO: {
                if (AuthUtils.hasAccess(tile.getEntitlements(), baseViewModel.accountDataSource, baseViewModel.featureFlagDataSource)) {
                    // Radio plays through the radio service, which the main screen's mini-player
                    // follows.
                    NewRadioService.Companion.play(fragment.requireContext(), tile);
                } else if (AuthUtils.hasAccess(tile.getEntitlements(), baseViewModel.getAuthRepository(), baseViewModel.featureFlagDataSource)) {
                    AuthDialogMobile.show(fragment.getChildFragmentManager(), tile.getEntitlements(), null, null);
                } else {
                    Toast.makeText(fragment.getContext(), R.string.you_are_not_allowed_to_access_content, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case LIVE_EVENT: {
                intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startActivity(LiveEventActivity.createIntent(fragment.getActivity(), new LiveEventPayload(tile.getId(), tile.getDescription(),
                                tile.getTitle(), "", tile.getImageUrl(), tile.getStartTime() != null ? tile.getStartTime().toString() : null, tile.getEndTime() != null ? tile.getEndTime().toString() : null, "", "")));
                break;
            }
            case SHOW_ALL: {
                // Started directly, without the slide-up animation the other detail branches use.
                NewShowMoreActivity.start(fragment.getActivity(), tile.getShowAllId(), tile.getTitle());
                break;
            }
            default: {
                if (!TextUtils.isEmpty(seriesTitleToUse)) {
                    tile.seriesTitle = seriesTitleToUse;
                }
                // Tiles with a seriesId open the series screen keyed by that ID rather than the
                // tile's own ID. Other tiles open show details built from the tile.
                if (!TextUtils.isEmpty(tile.getSeriesId())) {
                    intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                            .startActivity(NewSeriesActivity.createIntent(fragment.getActivity(), tile.getSeriesId(), tile.getTitle(), tile.seriesTitle, origin));
                } else {
                    intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM).startActivity(NewShowActivity.createIntent(fragment.getActivity(),
                            new ShowPayload(tile), origin));
                }
                break;
            }
        }
    }

    public static void handleShowClick(Fragment fragment,
                                       ShowUiModel show, boolean hasChannelAccess, AccountDataSource accountDataSource,
                                       long progress, String origin) {
        if (fragment.getActivity() == null) {
            Timber.d("Null activity for fragment!!!");
            return;
        }
        IntentDispatcher intentDispatcher = new IntentDispatcher(fragment.getActivity());

        switch (show.getType()) {
            case LIVE: {
                // A true hasChannelAccess opens the auth dialog at the LOGIN step. Otherwise,
                // entitled accounts go straight to the player at the given progress, and the rest
                // see show details.
                if (hasChannelAccess) {
                    AuthDialogMobile.show(fragment.getChildFragmentManager(),
                            show.getEntitlements(), NewAuthViewModel.AuthStep.LOGIN, null);
                } else if (accountDataSource.hasEntitlements(show.getEntitlements())) {
                    // The player starts without the slide-up animation.
                    intentDispatcher.startActivity(ExoPlayerActivity.createIntent(fragment.getActivity(), PlaybackItem.fromShow(show, progress, ""), origin));
                } else {
                    intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM).startActivity(NewShowActivity.createIntent(fragment.getActivity(),
                            new ShowPayload(show), origin));
                }
                break;
            }
            case SERIES: {
                intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startActivity(NewSeriesActivity.createIntent(fragment.getActivity(), show.getId(),
                                show.getTitle(), "", origin));
                break;
            }
            default: {
                intentDispatcher.withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                        .startActivity(NewShowActivity.createIntent(fragment.getActivity(),
                                new ShowPayload(show), origin));
                break;
            }
        }
    }


    private static void launchPlayer(TileItemUiModel tileItemUiModel, BaseViewModel baseViewModel,
                                     Fragment fragment, ExternalPlayerManager externalPlayerManager, IntentDispatcher intentDispatcher, String origin) {
        // The external player needs both a URL on the tile and the feature flag. If either is
        // missing, the in-app player is used.
        if (tileItemUiModel.externalPlayerUrl != null && baseViewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
            externalPlayerManager.open(fragment.getActivity(), tileItemUiModel.externalPlayerUrl, tileItemUiModel.getExternalPlayerType(), baseViewModel.getResourceProvider());
        } else {
            // When hosted in MainActivity, that screen prepares for playback before the player
            // activity starts.
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).prepareForPlayback();
            }
            intentDispatcher.startActivity(ExoPlayerActivity.createIntent(fragment.getActivity(), PlaybackItem.from(tileItemUiModel), origin));
        }
    }
}
