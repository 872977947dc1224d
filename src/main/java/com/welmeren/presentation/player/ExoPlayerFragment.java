/*
 * Runs the mobile player screen on top of the shared base player fragment. The inherited inline
 * and vertical flags pick the layout. A one-shot activity lifecycle observer injects dependencies
 * and creates the view models, then configures the controls. Inline players toggle fullscreen
 * through applyFullscreen, which keeps playerViewModel.ready, the back callback, the
 * channel-changer drawer and the buy button in step. For live content it also drives a
 * right-to-left channel-changer drawer and an external product overlay built from styled text
 * spans. When a stream is ready it creates or updates a cast session manager.
 */
package com.welmeren.presentation.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cast.CastSessionManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.PlayerViewModelBase;
import com.welmeren.common.presentation.player.SsPlayerView;
import com.welmeren.common.presentation.player.TrackSelectionDialog;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import base.AppComponentKey;

import app.prefs.FeatureFlags;

import content.ContentType;

import core.AnalyticsTracker;
import com.welmeren.common.utils.ResourceProvider;

import di.ComponentProvider;
import di.ViewModelCreator;

import epg.EpgFragment;
import epg.EpgViewModel;

import java.util.List;

import javax.inject.Inject;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;

import app.sectionui.SectionItemState;

import app.rentals2.AnalyticsSource;
import app.rentals2.StreamRepository;

import spans.NoPaddingTypefaceSpan;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;


public class ExoPlayerFragment extends BaseExoPlayerFragment {

    @Inject
    protected ExternalPlayerManager playerNavigator;

    @Inject
    protected FeatureFlags featureFlags;

    @Inject
    protected ResourceProvider resourceProvider;

    @Inject
    StreamRepository sessionRepository;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    AnalyticsSource adsManager;

    /**
     * Created only when the parent fragment is an EpgFragment and stays null otherwise, so every
     * use checks for null first.
     */
    private EpgViewModel parentViewModel;

    /**
     * Created inside the lifecycle observer in setupPlayback. Its ready flag doubles as the
     * current fullscreen state for the buy button and the overlay text sizes.
     */
    private PlayerScreen playerViewModel;


    private SsPlayerControls playerControls;
    private CastSessionManager castSessionManager;
    /**
     * Set once at setup, where it is never true for inline players, and recomputed by every
     * applyFullscreen call.
     */
    private boolean channelChangerEnabled;

    private SsPlayerView playerView;
    /**
     * Holds the title of the last channel section picked in the drawer, and is passed to a
     * parent-fragment host's showMessage.
     */
    private String analyticsOrigin;

    /**
     * Stays null until setupChannelChanger runs, and applyFullscreen uses that null to build the
     * drawer only once.
     */
    private ChannelChangerAdapter channelChangerAdapter;
    private RecyclerView channelChangerRecycler;

    /**
     * Looked up again on every product emission and stays null until the first one, which is why
     * applyFullscreen checks it.
     */
    private Button buyProductButton;
    private ViewGroup externalProductContainer;

    /**
     * Starts disabled and is enabled only while an inline player is fullscreen, so back then
     * leaves fullscreen instead of reaching the default handling.
     */
    private final OnBackPressedCallback backPressedCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    applyFullscreen(false);
                }
            };

    /**
     * Every VOD factory stores the item under "EXTRA_VOD", its play-next list, and the analytics
     * source under "analyticsOrigin"; this one sets neither layout flag.
     */
    public static BaseExoPlayerFragment createVodInstance(PlaybackItem vodItem, String analyticsSource) {
        BaseExoPlayerFragment fragment = new ExoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_VOD", vodItem);
        bundle.putParcelableArrayList("EXTRA_PLAY_NEXT", vodItem.getPlayNextItems());
        bundle.putString("analyticsOrigin", analyticsSource);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Same arguments as createVodInstance, plus the inline flag.
     */
    public static BaseExoPlayerFragment createInlineVodInstance(PlaybackItem vodItem, String analyticsSource, boolean isInline) {
        BaseExoPlayerFragment fragment = new ExoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_VOD", vodItem);
        bundle.putParcelableArrayList("EXTRA_PLAY_NEXT", vodItem.getPlayNextItems());
        bundle.putString("analyticsOrigin", analyticsSource);
        bundle.putBoolean("is_inline_player", isInline);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds both flags. Because onCreateView checks inline first, passing true for both gives the
     * inline layout.
     */
    public static BaseExoPlayerFragment createVerticalVodInstance(PlaybackItem vodItem, String analyticsSource, boolean isInline, boolean isVertical) {
        BaseExoPlayerFragment fragment = new ExoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_VOD", vodItem);
        bundle.putParcelableArrayList("EXTRA_PLAY_NEXT", vodItem.getPlayNextItems());
        bundle.putString("analyticsOrigin", analyticsSource);
        bundle.putBoolean("is_inline_player", isInline);
        bundle.putBoolean("is_vertical_player", isVertical);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Stores only a download id and the analytics source, with no playback item.
     */
    public static BaseExoPlayerFragment createDownloadInstance(String downloadId, String analyticsSource) {
        BaseExoPlayerFragment fragment = new ExoPlayerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DOWNLOAD", downloadId);
        bundle.putString("analyticsOrigin", analyticsSource);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Inline wins over vertical; with neither flag set, the mobile layout is used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inline) {
            return inflater.inflate(R.layout.fragment_exo_player_inline, container, false);
        } else if (vertical) {
            return inflater.inflate(R.layout.fragment_exo_player_vertical, container, false);
        }
        return inflater.inflate(R.layout.fragment_exo_player_mobile, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // playerControls is assigned in onViewCreated, so it exists whenever the view was created.
        playerControls.resetTimeBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The custom controls sit under media3's standard controller id inside the inflated
        // layout.
        playerControls = view.findViewById(androidx.media3.ui.R.id.exo_controller);
        // The listener is registered before playerView is assigned further down, but the callbacks
        // read the field only when they fire, so they see the assigned view. Each action is posted
        // to the player view's message queue instead of running inside the overlay's click
        // handling.
        playerControls.setOnOverlayAdClickListener(new SsPlayerControls.OverlayAdListener() {
            @Override
            public void onOverlayClick() {
                playerView.post(() -> {
                    if(playerView != null) {
                        if(playerView.isControllerShowing()) {
                            playerView.hideControls();
                        } else {
                            playerView.showControls();
                        }
                    }
                });
            }

            @Override
            public void onOverlayPlay() {
                playerView.post(() -> playerView.getPlayer().play());
            }

            @Override
            public void onPause() {
                playerView.post(() -> {
                    playerView.getPlayer().pause();
                    playerView.hideControls();
                });
            }
        });

        // The media-route button is set up only when the base class has no cast session yet.
        if (castSession == null) {
            CastButtonFactory.setUpMediaRouteButton(getContext(), playerControls.showCastButton());
        }
        playerControls.setOnCloseClickListener(this::onCloseClicked);
        playPauseButton.setOnClickListener(this::onPlayPauseClicked);

        // Posted so the relayout runs after the current layout pass rather than during it.
        playerControls.post(this::refreshPlayerLayout);

        playerView = (SsPlayerView) playerViewLayout;
        // The cast selects media3's ControllerVisibilityListener overload for the method
        // reference.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) this::onControllerVisibilityChanged);

        // Inline players start out of fullscreen. The back callback is tied to the view lifecycle,
        // so it is removed together with the view.
        if (inline) {
            playerControls.setFullscreen(false);
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
            playerControls.setFullscreenButtonClickListener(this::applyFullscreen);
        }

        // Setup everything
        setupPlayback();
    }

    /**
     * When the observer is added, the lifecycle brings it up to the activity's current state, so
     * for an already created activity onCreate runs at once. Injection and view-model creation
     * therefore finish before the live-content check at the end of this method uses
     * playerViewModel.
     */
    private void setupPlayback() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {
                    // Removing itself first makes the injection and view-model setup run once per
                    // call.
                    owner.getLifecycle().removeObserver(this);
                    AppComponentKey component = (AppComponentKey) ComponentProvider.get(getActivity(), AppComponentKey.class);
                    component.inject(ExoPlayerFragment.this);
                    playerViewModel = (PlayerScreen) ViewModelCreator.create(PlayerScreen.class, component, ExoPlayerFragment.this);
                    if (getParentFragment() instanceof EpgFragment) {
                        parentViewModel = (EpgViewModel) ViewModelCreator.create(EpgViewModel.class, component, getParentFragment());
                    }
                    ChannelChanger changer = playerViewModel.getChannelChangerLiveData().getValue();
                    // Needs a non-null changer value, its enabled flag, and a non-inline player.
                    // For example, a LIVE item in an inline player leaves this false until
                    // applyFullscreen(true).
                    channelChangerEnabled = changer != null && changer.getChannelChangerEnabled() && !inline;
                    if (channelChangerEnabled) {
                        setupChannelChanger();
                    }
                    playerControls.setInline(inline);
                    playerControls.setVertical(vertical);
                    playerControls.setIsTablet(resourceProvider.getBoolean(R.bool.is_tablet));
                    playerControls.applyLocalizedLabels(resourceProvider);
                    // The parent's product feed and this screen's own feed both bind the same
                    // button, so whichever emits last decides its label and visibility.
                    if (parentViewModel != null) {
                        parentViewModel.getExternalProduct()
                                .observe(getViewLifecycleOwner(), product -> bindBuyProductButton(product));
                    }
                    playerViewModel.getExternalProductLiveData()
                            .observe(getViewLifecycleOwner(), product -> bindBuyProductButton(product));
                    // An inline player starts out of fullscreen, so ready is cleared to match.
                    if (inline) {
                        playerViewModel.ready = false;
                    }
                }
            });
        }
        // LIVE, PROGRAMME and LIVE_EVENT count as live here, the same set startPlayback and
        // applyFullscreen test. Only live items get the product overlay, loaded by series uuid.
        PlaybackItem item = playbackItem;
        if (item != null && (item.getType() == ContentType.LIVE
                || playbackItem.getType() == ContentType.PROGRAMME
                || playbackItem.getType() == ContentType.LIVE_EVENT)) {
            observeProductOverlay();
            playerViewModel.loadExternalProduct(playbackItem.getSeriesUuid());
        }
    }

    /**
     * Inline players only leave fullscreen; otherwise the hosting activity is finished.
     */
    private void onCloseClicked(View view1) {
        if (inline) {
            applyFullscreen(false);
        } else
            getActivity().finish();
    }

    /**
     * Pauses in every case except an inline player on a live item, where the button acts like
     * back: it leaves fullscreen and notifies the host.
     */
    private void onPlayPauseClicked(View view1) {
        if (!inline || !playerView.getPlayer().isCurrentMediaItemLive())
            playerView.getPlayer().pause();
        else
            onBackPressed();
    }

    private void refreshPlayerLayout() {
        playerControls.requestLayout();
    }

    private void onControllerVisibilityChanged(int visibility) {
        playerControls.updateControlsVisibility(visibility, inline);
    }

    /**
     * Passed to the channels button for live items by startPlayback; onOverlayPlayClick below is
     * the one passed by applyFullscreen, and both toggle the drawer.
     */
    private void onOverlayLiveClick(View view) {
        playerView.toggleDrawer();
    }

    private void onOverlayPlayClick(View view) {
        playerView.toggleDrawer();
    }

    /**
     * Inline players leave fullscreen and hand back to a PlayerCallbacks host, preferring the
     * activity. With neither host, back only leaves fullscreen.
     */
    @Override
    protected void onBackPressed() {
        if (inline) {
            applyFullscreen(false);
            if (requireActivity() instanceof PlayerCallbacks) {
                ((PlayerCallbacks) requireActivity()).onPlaybackReady();
            } else if (getParentFragment() instanceof PlayerCallbacks) {
                PlayerCallbacks callbacks = (PlayerCallbacks) getParentFragment();
                callbacks.onPlaybackReady();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only reconfigures the controls and does not call the base implementation. For live items the
     * controls get the item and a channels button shown only while the changer is enabled. Other
     * items get ad setup from the app's SSAI VOD settings, with the channels button hidden and
     * leftover ad state cleared.
     */
    @Override
    protected void startPlayback(PlaybackItem playbackItem, Player playerHolder) {
        boolean isLiveContent = playbackItem.getType() == ContentType.LIVE
                || playbackItem.getType() == ContentType.PROGRAMME
                || playbackItem.getType() == ContentType.LIVE_EVENT;
        if (isLiveContent) {
            playerControls.setPlaybackItem(playbackItem, true);
            playerControls.setLiveChannelsButton(channelChangerEnabled, this::onOverlayLiveClick);
        } else {
            playerControls.setAdItem(playbackItem, playerViewModel.appPreferences.getSettingsResponse().getAmazonSsaiVodSettings());
            playerControls.setLiveChannelsButton(false, null);
            playerControls.clearAdState();
        }
    }

    @Override
    protected void loadOverlayAd(String overlayAdUrl) {
        this.playerControls.loadOverlayAd(overlayAdUrl);
    }

    /**
     * The first ready stream creates the cast manager, but only when the cast flag is on; later
     * streams update it. With the flag off, the field stays null and the check repeats on every
     * stream.
     */
    @Override
    protected void onStreamReady(PlayerStream stream, Player playerHolder) {
        if (castSessionManager != null) {
            castSessionManager.updateStream(stream);
        } else if (featureFlags.isCastEnabled()) {
            castSessionManager = new CastSessionManager(stream.getPlaybackItem(), playerHolder,
                    this, CastContext.getSharedInstance(), inline,
                    sessionRepository, resourceProvider, analyticsTracker, adsManager
            );
        }
    }

    /**
     * Prefers the series uuid and falls back to the item uuid. For example, an empty series uuid
     * and uuid "abc" send the event with "abc"; if both are empty, no event is sent.
     */
    @Override
    protected void setupAnalytics(String analyticsOrigin, PlaybackItem startingPlaybackItem) {
        String seriesUuid = "";
        if (!TextUtils.isEmpty(startingPlaybackItem.getSeriesUuid())) {
            seriesUuid = startingPlaybackItem.getSeriesUuid();
        } else if (!TextUtils.isEmpty(startingPlaybackItem.getUuid())) {
            seriesUuid = startingPlaybackItem.getUuid();
        }

        if (!TextUtils.isEmpty(seriesUuid)) {
            playerViewModel.sendAnalyticsEvent(analyticsOrigin, seriesUuid);
        }
    }

    @Override
    protected void showTrackSelection(int videoRenderer, int audioRenderer) {
        // A renderer index of -1 means no such renderer. The button is enabled when either a video
        // or an audio renderer exists.
        playerControls.setCaptionsButton(
                videoRenderer > -1 || audioRenderer > -1,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is built on each click from the player's current tracks and
                        // track selector, so it reflects the tracks present at that moment.
                        TrackSelectionDialog selectionDialog = new TrackSelectionDialog(getActivity(),
                                (DefaultTrackSelector) ((ExoPlayer) playerView.getPlayer()).getTrackSelector(),
                                ((ExoPlayer) playerView.getPlayer()).getCurrentTracks(), resourceProvider,
                                playerViewModel.appPreferences, videoRenderer, audioRenderer);
                        selectionDialog.show();
                    }
                }
        );
    }

    /**
     * Called only on inline paths: the fullscreen button, back, close and live play/pause. It sets
     * ready first, because the buy-button check and the later overlay sizing read that state.
     */
    private void applyFullscreen(boolean isFullscreen) {
        playerViewModel.ready = isFullscreen;
        ChannelChanger value = playerViewModel.getChannelChangerLiveData().getValue();
        ContentType type = playbackItem.getType();
        boolean isLiveEvent = (type == ContentType.LIVE) || (type == ContentType.PROGRAMME)
                || (type == ContentType.LIVE_EVENT);
        // The changer opens only in fullscreen for a live type with the changer enabled. Leaving
        // fullscreen hides the channels button but keeps the adapter already built.
        channelChangerEnabled = isLiveEvent && value != null && value.getChannelChangerEnabled() && isFullscreen;

        if (channelChangerEnabled && channelChangerAdapter == null) {
            setupChannelChanger();
        }

        playerControls.setLiveChannelsButton(channelChangerEnabled, this::onOverlayPlayClick);

        backPressedCallback.setEnabled(isFullscreen);
        playerControls.setFullscreen(isFullscreen);

        //Update button visibility if product available
        ExternalProductUiModel externalProductModel = playerViewModel.getExternalProductLiveData().getValue();
        ExternalProductUiModel parentProductModel = null;
        if(parentViewModel != null) {
            parentProductModel = parentViewModel.getExternalProduct().getValue();
        }
        if(buyProductButton != null) {
            // Visible only in fullscreen and when this screen's product or the parent's product
            // asks for the button; either one is enough.
            buyProductButton.setVisibility(isFullscreen && (
                    (externalProductModel != null && externalProductModel.getShowBuyProductButton())
                    || (parentProductModel != null && parentProductModel.getShowBuyProductButton())) ?
                    View.VISIBLE : View.GONE
            );
        }

        // The activity host is preferred. A parent-fragment host also gets showMessage with the
        // last channel section title, which can still be null.
        if (getActivity() instanceof PlayerCallbacks) {
            PlayerCallbacks callbacks = (PlayerCallbacks) getActivity();
            callbacks.setFullscreen(isFullscreen);
        } else if (getParentFragment() instanceof PlayerCallbacks) {
            PlayerCallbacks callbacks = (PlayerCallbacks) getParentFragment();
            callbacks.setFullscreen(isFullscreen);
            callbacks.showMessage(analyticsOrigin);
        }
        sizeProductTexts(isFullscreen);
    }

    /**
     * The overlay's text sizes follow the mode: 13/13/11 sp in fullscreen, and 5 sp for all three
     * when inline.
     */
    private void sizeProductTexts(boolean isFullscreen) {
        AppCompatTextView skn = rootView.findViewById(R.id.sknTextView);
        if (skn != null) {
            if (isFullscreen) {
                skn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                skn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
            }
        }
        AppCompatTextView priceHeader = rootView.findViewById(R.id.priceHeaderTextView);
        if (priceHeader != null) {
            if (isFullscreen) {
                priceHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            } else {
                priceHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
            }
        }
        AppCompatTextView partPaymentHeader = rootView.findViewById(R.id.partPaymentHeaderTextView);
        if (partPaymentHeader != null) {
            if (isFullscreen) {
                partPaymentHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                partPaymentHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
            }
        }
    }

    /**
     * Builds the drawer once: an adapter whose listener handles channel picks, a subscription to
     * the section items, a drawer-open listener, and the recycler hookup.
     */
    private void setupChannelChanger() {
        channelChangerAdapter = new ChannelChangerAdapter(
                Glide.with(this),
                resourceProvider,
                new ChannelChangerAdapter.ChannelSelectListener() {
                    @Override
                    public void onChannelSelected(SectionItemState sectionItemState) {
                        // Each section's first item is treated as its channel tile. An unavailable
                        // channel only shows a warning dialog and stops there.
                        if(((TileItemUiModel) sectionItemState.getSection().getItems().get(0)).isUnavailable()) {
                            new AlertDialog.Builder(getContext())
                                    .setTitle(resourceProvider.getString(R.string.warning_title))
                                    .setMessage(resourceProvider.getString(R.string.channel_not_available))
                                    .setPositiveButton(resourceProvider.getString(R.string.dialog_ok_text), this::dismissDialog)
                                    .show();
                            return;
                        }

                        System.currentTimeMillis();
                        TileItemUiModel itemUiModel = (TileItemUiModel) sectionItemState.getSection().getItems().get(0);
                        // The origin is updated before the visibility check, so even a refused
                        // pick changes the title later passed to showMessage.
                        analyticsOrigin = sectionItemState.getSection().getTitle();
                        if(sectionItemState.isVisible()) {
                            // A tile with a URL, while the external player feature is on, asks for
                            // confirmation and then leaves this screen for the external player.
                            // Any other visible tile is played in place, and the controls and
                            // drawer are closed.
                            if(itemUiModel.url != null && featureFlags.isExternalPlayerEnabled()) {
                                new androidx.appcompat.app.AlertDialog.Builder(getContext())
                                        .setTitle(resourceProvider.getString(R.string.external_player_redirect_from_channel_changer_title))
                                        .setMessage(resourceProvider.getString(R.string.external_player_redirect_from_channel_changer_message))
                                        .setNegativeButton(android.R.string.cancel, null)
                                        .setPositiveButton(android.R.string.ok, (dialog, which) ->
                                             openExternalPlayer(itemUiModel, dialog, which)).create().show();
                            }
                            else {
                                playerViewModel.requestPlayback(sectionItemState.getSection());
                                playerView.hideControls();
                                playerView.closeDrawer();
                            }
                        } else {
                            Toast.makeText(getContext(), playerViewModel.resourceProvider.getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Finishes the activity, then launches the external player with the tile's URL
                    // and title.
                    private void openExternalPlayer(TileItemUiModel itemUiModel, DialogInterface dialog, int which) {
                        getActivity().finish();
                        playerNavigator.launch(getActivity(), itemUiModel.url, itemUiModel.getTitle(), resourceProvider);
                    }

                    private void dismissDialog(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }
        );
        // Every emission replaces the drawer list through showChannelList.
        playerViewModel.sectionItemsLiveData.observe(getViewLifecycleOwner(), this::showChannelList);
        playerView.setOpenListener(new SsPlayerView.OpenListener() {
            @Override
            public void onOpenChanged(float value, boolean isRtl) {
                // The controls fade as the drawer opens: value 0 is closed at full opacity, and
                // 0.5 gives half opacity. Above 0.99 the drawer counts as fully open and the list
                // jumps to the selected channel.
                playerControls.setAlpha(1 - value);

                if (value > 0.99f) {
                    channelChangerRecycler.scrollToPosition(channelChangerAdapter.getSelectedPosition());
                }

            }
        });

        // Needs the fragment's view, so this must run after onViewCreated.
        channelChangerRecycler = getView().findViewById(R.id.channelChangerRecycler);
        channelChangerRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        channelChangerRecycler.setAdapter(channelChangerAdapter);
    }

    /**
     * A null or empty list changes nothing, so the drawer mode is set only once channels exist.
     */
    private void showChannelList(List<SectionItemState> visibleItems) {
        if(visibleItems == null || visibleItems.isEmpty()) return;

        playerView.setDrawerOpenMode(SsPlayerView.DrawerOpenMode.RTL);
        channelChangerAdapter.setItems(visibleItems);

        // Replacing the list wholesale needs a full refresh, since item-level changes are not
        // computed.
        channelChangerAdapter.notifyDataSetChanged();

        // Each selected entry, normally one, is passed to startPlayback, which here only
        // reconfigures the controls for that channel.
        for (SectionItemState state : visibleItems) {
            if (state.isSelected()) {
                startPlayback(PlaybackItem.fromSection(state.getSection()), playerView.getPlayer());
            }
        }
    }

    @Override
    protected boolean isPaused() {
        return playerControls.isPaused();
    }

    @Override
    protected PlayerViewModelBase getPlayerViewModel() {
        return playerViewModel;
    }

    @Override
    protected boolean isTvPlayer() {
        // This player always reports itself as not a TV player.
        return false;
    }

    /**
     * Subscribes to the overlay data feed, typed ExternalProductOverlayData, rather than the
     * ExternalProductUiModel feed that drives the buy button.
     */
    protected void observeProductOverlay() {
        playerViewModel.externalProductLiveData.observe(getViewLifecycleOwner(), this::showExternalProductOverlay);
    }

    private void showExternalProductOverlay(ExternalProductOverlayData externalProductOverlayData) {
        externalProductContainer = rootView.findViewById(R.id.externalProductInfoContainer);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the container is cleared first to keep a single copy of the
        // overlay on each emission of the overlay data.
        externalProductContainer.removeAllViews();
        inflater.inflate(R.layout.external_product_overlay, externalProductContainer, true);

        // loadExternalProductOverlay comes from the base class and is not defined here. Sizing
        // afterwards uses ready, so a freshly inflated overlay matches the current fullscreen
        // state.
        loadExternalProductOverlay(externalProductOverlayData);
        sizeProductTexts(playerViewModel.ready);
    }

    /**
     * Builds a bold, centred SKN line at 1.3 times size, then puts each non-empty description on
     * its own line. For example, skn "A" with descriptions 1 and 3 set to "x" and "y" gives
     * "A\nx\ny". A null skn becomes an empty name.
     */
    @Override
    protected void renderSkn(ExternalProductOverlayData data, boolean isFullscreen) {
        AppCompatTextView sknView = rootView.findViewById(R.id.sknTextView);
        if (sknView == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String skn = data.getSkn() == null ? "" : data.getSkn();

        SpannableString sknName = new SpannableString(skn);
        sknName.setSpan(new StyleSpan(Typeface.BOLD), 0, sknName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sknName.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, sknName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sknName.setSpan(new RelativeSizeSpan(1.3f), 0, sknName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sknName);

        if (!TextUtils.isEmpty(data.getDescription1())) {
            builder.append(buildDescriptionText(data.getDescription1()));
        }

        if (!TextUtils.isEmpty(data.getDescription2())) {
            builder.append(buildDescriptionText(data.getDescription2()));
        }

        if (!TextUtils.isEmpty(data.getDescription3())) {
            builder.append(buildDescriptionText(data.getDescription3()));
        }

        if (!TextUtils.isEmpty(data.getDescription4())) {
            builder.append(buildDescriptionText(data.getDescription4()));
        }

        if (!TextUtils.isEmpty(data.getDescription5())) {
            builder.append(buildDescriptionText(data.getDescription5()));
        }

        // Visibility is only ever raised here. An empty result still replaces the text, leaving an
        // empty view in whatever visibility it had.
        if (builder.length() > 0) {
            sknView.setVisibility(View.VISIBLE);
        }
        sknView.setText(builder);
    }

    /**
     * The leading newline puts each description below the previous text. The 1f size span keeps
     * the normal size while the typeface span is applied.
     */
    private SpannableString buildDescriptionText(String description) {
        String text1 = "\n" + description;
        SpannableString description1String = new SpannableString(text1);
        description1String.setSpan(new RelativeSizeSpan(1f), 0, description1String.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        description1String.setSpan(new NoPaddingTypefaceSpan(), 0, description1String.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return description1String;
    }

    /**
     * Builds up to three lines in order: a struck-through sub price (heading followed by value),
     * the third strap text, then the bold price at 1.6 times size, optionally coloured, followed
     * by postage. For example, price " 99 " and postage "+ 10" give "99 + 10".
     */
    @Override
    protected void renderPrice(ExternalProductOverlayData data) {
        AppCompatTextView priceView = rootView.findViewById(R.id.priceHeaderTextView);
        if (priceView == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(data.getSubPrice1Heading()) || !TextUtils.isEmpty(data.getSubPrice1())) {
            String formattedText = data.getSubPrice1Heading() + data.getSubPrice1();
            SpannableString subPrice1String = new SpannableString(formattedText);
            subPrice1String.setSpan(new StrikethroughSpan(), 0, formattedText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(subPrice1String);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(data.getStrapText3())) {
            SpannableString gstString = new SpannableString(data.getStrapText3());
            gstString.setSpan(new RelativeSizeSpan(1f), 0, gstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gstString.setSpan(new NoPaddingTypefaceSpan(), 0, gstString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(gstString);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(data.getPrice())) {
            SpannableString priceString = new SpannableString(data.getPrice().trim());
            priceString.setSpan(new RelativeSizeSpan(1.6f), 0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceString.setSpan(new StyleSpan(Typeface.BOLD), 0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A colour string that is missing, empty or cannot be parsed throws. It is logged,
            // and the price keeps the default colour.
            try {
                priceString.setSpan(new ForegroundColorSpan(Color.parseColor(data.getPriceTextColor())), 0, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
                Timber.d("Can't parse price colour");
            }

            builder.append(priceString);
            if (!TextUtils.isEmpty(data.getPostageAndHandling())) {
                builder.append(" ");
                builder.append(data.getPostageAndHandling().trim());
            }
        }

        // With nothing to show, the view keeps its previous text and visibility.
        if (builder.length() > 0) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(builder);
        }
    }

    /**
     * Puts the header on one line and the part-payment amount below it in bold at twice the size.
     * Either part is skipped when empty, and if both are empty the view is left unchanged.
     */
    @Override
    protected void renderPartPayment(ExternalProductOverlayData data) {
        AppCompatTextView partPaymentView = rootView.findViewById(R.id.partPaymentHeaderTextView);
        if (partPaymentView == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(data.getPartPaymentHeader())) {
            SpannableString partPaymentTextString = new SpannableString(data.getPartPaymentHeader());
            partPaymentTextString.setSpan(new RelativeSizeSpan(1f), 0, partPaymentTextString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(partPaymentTextString);
            builder.append("\n");
        }

        if (!TextUtils.isEmpty(data.getPartPayment())) {
            SpannableString partPaymentString = new SpannableString(data.getPartPayment());
            partPaymentString.setSpan(new RelativeSizeSpan(2f), 0, partPaymentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            partPaymentString.setSpan(new StyleSpan(Typeface.BOLD), 0, partPaymentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(partPaymentString);
        }

        if (builder.length() > 0) {
            partPaymentView.setVisibility(View.VISIBLE);
            partPaymentView.setText(builder);
        }
    }

    @Override
    protected void renderProductImages(ExternalProductOverlayData data, boolean isFullscreen) {
        // loadImage comes from the base class; each of the three overlay images is loaded into its
        // own view.
        loadImage(R.id.contactImageView, data.getCallNowImageUrl());
        loadImage(R.id.orderImageView, data.getOrderNowImageUrl());
        loadImage(R.id.logoImageView, data.getLogoUrl());
    }

    @Override
    protected void showProductContainer() {
        ConstraintLayout container = rootView.findViewById(R.id.externalProductInfoContainer);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * Sets a localized label on each emission. The button shows only when the model asks for it
     * and the player is fullscreen (ready). A click listener is attached only when the product has
     * a URL.
     */
    private void bindBuyProductButton(ExternalProductUiModel product) {
        buyProductButton = rootView.findViewById(R.id.buy_product_button);
        if(buyProductButton != null) {
            buyProductButton.setText(resourceProvider.getString(R.string.buy_product_player_button));

            if(product.getShowBuyProductButton()) {
                if(product.getUrl() != null) {
                    buyProductButton.setOnClickListener(v -> {
                        openProductUrl(product, v);
                    });
                }

                buyProductButton.setVisibility(playerViewModel.ready ? View.VISIBLE : View.GONE);
            } else {
                buyProductButton.setVisibility(View.GONE);
            }
        }
    }

    private void openProductUrl(ExternalProductUiModel product, View v) {
        // Opens the product URL with ACTION_VIEW, leaving the system to choose the app that
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getUrl()));
        startActivity(intent);
    }

    public void runDelayed(Object r) {
        // Hands the object to the inherited scheduler with zero delay.
        scheduler.schedule(r, 0L);
    }
}
