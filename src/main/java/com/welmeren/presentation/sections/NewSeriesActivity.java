/*
 * Shows the detail screen of one series. onCreate reads the content id, season and episode from
 * the launch intent and loads the series through the view model. bindSeries then fills the poster,
 * texts, counts, watchlist state, action buttons and two episode views: a list of the chosen
 * season and a grid on a second tab. An episode tap checks access with AuthRules, may open the
 * auth dialog, then fetches the show and plays it inline or in ExoPlayerActivity. The series field
 * set in bindSeries is read by most click handlers, and one DisposableBag holds the Rx
 * subscriptions until onDestroy.
 */
package com.welmeren.presentation.sections;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cb.ContentUtils;
import utils.PermissionUtils;
import utils.TileDimensions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.BaseExoPlayerFragment;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.player.ExoPlayerFragment;
import com.welmeren.presentation.player.PlayerCallbacks;
import com.welmeren.presentation.webview.WebViewActivity;

import da.ActivityServices;
import da.ComponentRegistry;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import cardactions.BaseDetailsActivity;

import app.binding.NewSeriesActivityBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.welmeren.common.presentation.models.SeriesUiModel;

import okhttp3.ResponseBody;

import app.injection.InjectorComponent;
import app.injection.LiveDataViewModel;
import app.injection.ScreenInjector;

import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import disposables.DisposableBag;

/**
 * Besides its own screen logic, it supplies the injector component and view model through
 * ComponentProvider, and reacts to the inline player through PlayerCallbacks (onPlaybackReady and
 * setFullscreen move and remove the player container).
 */
public class NewSeriesActivity extends BaseDetailsActivity implements ActivityServices.ComponentProvider, PlayerCallbacks {

    /**
     * Built in injectDependencies from the application component; getComponent returns it and
     * ComponentRegistry uses it to resolve viewModel.
     */
    private ScreenInjector component;
    /**
     * onCreate reads this straight after super.onCreate, so injectDependencies must have assigned
     * it by then.
     */
    private LiveDataViewModel viewModel;

    private NewSeriesActivityBinding binding;

    /**
     * Feeds the list tab and holds the episodes of one season at a time: setEpisodes on the first
     * bind, updateEpisodes after the picker.
     */
    private SectionAdapter sectionAdapter;

    /**
     * Index into series.getSeasonList() of the season on screen. It stays -1 until bindSeries
     * copies it from getSeasonPosition. onSeasonSelected changes it, and showSeasonPicker passes
     * it in as the preselected row.
     */
    private int selectedSection = -1;

    /**
     * Episode index within the selected season to scroll to and focus once. setupSeasonSelector
     * acts on it only when it is above -1, and focusEpisode sets it to -1 afterwards.
     */
    private int selectedEpisode = -2;

    /**
     * Copied from the intent and passed on to every player launch and to the grid episode list.
     */
    private String analyticsOrigin;

    /**
     * Together with episodeKey, passed to getSeasonPosition to choose the initial season and
     * episode; onCreate stores 0 when the extra is absent.
     */
    private int seasonNumber;
    private String episodeKey;
    /**
     * Null until the first successful fetchSeries emission, and replaced on each later one (retry
     * or sign-in reload); handlers that read it assume a load has finished.
     */
    private SeriesUiModel series;

    /**
     * A single bag for the fetch, watchlist and playback subscriptions; onDestroy disposes it.
     */
    private final DisposableBag disposables = new DisposableBag();

    /**
     * Poster transformation used by loadPoster. Zero radii on all four corners leave the corners
     * square; on tablets onCreate swaps in the one built by TileDimensions.
     */
    private BitmapTransformation itemDecoration = new GranularRoundedCorners(0.0F, 0.0F, 0.0F, 0.0F);

    /**
     * Read by onSeriesError alone, to add a varying number to the error text.
     */
    private Random random = new Random();

    /**
     * Set from feature resources in onCreate; playEpisode uses it to choose between the inline
     * fragment and the separate player activity.
     */
    private boolean inlinePlayerEnabled = false;

    /**
     * Packs every argument under the keys that onCreate and onSignInResult read back. A null
     * seasonNumber is stored as a null extra, which getIntExtra in onCreate turns into 0.
     */
    public static Intent createIntent(
        @NonNull Context context,
        @NonNull String contentId,
        @NonNull String title,
        @Nullable Integer seasonNumber,
        @Nullable String episode,
        @Nullable String endpoint,
        @Nullable String sectionId,
        @NonNull String sectionTitle,
        @Nullable String analyticsOrigin
    ) {
        Intent intent = new Intent(context, NewSeriesActivity.class);
        intent.putExtra("CONTENT_ID_KEY", contentId);
        intent.putExtra("ACTION_BAR_TITLE_KEY", title);
        intent.putExtra("SEASON_KEY", seasonNumber);
        intent.putExtra("EPISODE_KEY", episode);
        intent.putExtra("ENDPOINT_FROM_RESPONSE", endpoint);
        intent.putExtra("SECTION_ID_KEY", sectionId);
        intent.putExtra("SECTION_TITLE_KEY", sectionTitle);
        intent.putExtra("analytics_origin", analyticsOrigin);
        return intent;
    }

    /**
     * Passes null for season, episode, endpoint and section id. The screen then asks
     * getSeasonPosition with season 0 and no episode key.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String contentId, @NonNull String title, @NonNull String sectionTitle, @Nullable String analyticsOrigin) {
        return createIntent(context, contentId, title, null, null, null, null, sectionTitle, analyticsOrigin);
    }

    /**
     * Starts the screen with the short extras set from createIntent.
     */
    public static void start(@NonNull Context context, @NonNull String contentId, @NonNull String title, @NonNull String sectionTitle, @Nullable String analyticsOrigin) {
        context.startActivity(createIntent(context, contentId, title, sectionTitle, analyticsOrigin));
    }

    /**
     * Starts the screen with the full extras set, so it can open on a given season and episode.
     */
    public static void start(
        @NonNull Context context,
        @NonNull String contentId,
        @NonNull String title,
        @Nullable Integer seasonNumber,
        @Nullable String episode,
        @Nullable String endpoint,
        @Nullable String sectionId,
        @NonNull String sectionTitle,
        @Nullable String analyticsOrigin
    ) {
        context.startActivity(createIntent(context, contentId, title, seasonNumber, episode, endpoint, sectionId, sectionTitle, analyticsOrigin));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class runs first, because viewModel and resourceProvider must exist before the
        // texts below are set.
        super.onCreate(savedInstanceState);

        // Tablets replace the square poster corners with the decoration that TileDimensions builds
        // from the theme and display metrics.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            itemDecoration = TileDimensions.create(getTheme(), getResources().getDisplayMetrics());
        }

        // The binding is inflated before any view is touched, and setupToolbar gets an empty title
        // because the series title goes into seriesTitleTv later.
        binding = NewSeriesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar("");

        String contentId = getIntent().getStringExtra("CONTENT_ID_KEY");
        analyticsOrigin = getIntent().getStringExtra("analytics_origin");
        String endpointFromResponse = getIntent().getStringExtra("ENDPOINT_FROM_RESPONSE");
        String sectionIdKey = getIntent().getStringExtra("SECTION_ID_KEY");
        String sectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");

        // Read with default 0; see createIntent for how a null season ends up here.
        seasonNumber = getIntent().getIntExtra("SEASON_KEY", 0);
        episodeKey = getIntent().getStringExtra("EPISODE_KEY");

        // Fixed for the life of the activity; playEpisode reads it on every episode start.
        inlinePlayerEnabled = getFeatureResources().getBoolean(R.bool.enable_inline_player);

        // These texts for the not-available layout are set now, so the layout is ready if
        // loadSeries fails.
        binding.contentNotAvailableLayout.contentNotAvailableTv.setText(viewModel.getResourceProvider().getString(R.string.content_not_available));
        binding.contentNotAvailableLayout.contentNotAvailableVersionSummaryTv.setText(PermissionUtils.buildCountryMessage(this, resourceProvider.getString(R.string.settings_country_code), resourceProvider, viewModel.getCountryName(), viewModel.getCountryCode()));

        // Retry reloads the same content id and section title. On success bindSeries hides the
        // error layout again.
        binding.contentNotAvailableLayout.contentNotAvailableRetryButton.setOnClickListener(view2 -> {
            onRetryClick(contentId, sectionTitle, view2);
        });

        // Listener for the list adapter: an episode tap, a link in an item, and a tile tap, each
        // routed back into this activity.
        SectionAdapter.Listener adapterListener = new SectionAdapter.Listener() {
            @Override
            public void onItemClick(TileItemUiModel item) {
                // Prefers the series' entitlement list when it is not null, otherwise the tapped
                // episode's. It drives canAuthenticate and the dialog settings, while
                // isAccessGranted below checks the episode's own list.
                List<String> episodeEntitlements = series.getEntitlements() != null ? series.getEntitlements() : item.getEntitlements();

                // Items whose contentAccess type is 3 skip the access checks. Online they go
                // through fetchShowAndPlay; offline they open the player by content id, and the
                // last flag is true when a parental control PIN is stored.
                if (item.contentAccess != null && item.contentAccess.type == 3) {
                    if (PermissionUtils.isOnline(NewSeriesActivity.this)) {
                        fetchShowAndPlay(item, endpointFromResponse, sectionIdKey, sectionTitle, analyticsOrigin);
                    } else {
                        ExoPlayerActivity.startForContentId(NewSeriesActivity.this, getSupportFragmentManager(), item.getContentId(), analyticsOrigin, !TextUtils.isEmpty(viewModel.appPreferences.getParentalControlPin()));
                    }
                    return;
                }

                // If the episode's own entitlements already grant access it plays at once.
                // Otherwise the dialog is offered when authentication could help, and a toast is
                // shown when it could not.
                if (AuthRules.isAccessGranted(item.getEntitlements(), item.getContentType(), viewModel.accountDataSource, viewModel.featureFlags, viewModel.appPreferences)) {
                    fetchShowAndPlay(item, endpointFromResponse, sectionIdKey, sectionTitle, analyticsOrigin);
                } else if (AuthRules.canAuthenticate(episodeEntitlements, series.getTvodPlans(), viewModel.getSubscribedPlans(), viewModel.featureFlags)) {

                    // The dialog opens at its default step (null), with no buy plan, for the whole
                    // series rather than the single episode.
                    AuthFlowSettings settings = new AuthFlowSettings(episodeEntitlements, null, "series", series.getContentId(), series.getExternalId(), series.getTitle(), null, false, series.getTvodPlans());

                    // The dialog result goes to checkAndPlay, which reloads the series and then
                    // tests access again.
                    AuthDialogMobile.showWithSettings(getSupportFragmentManager(), settings, (isLoggedIn1, allowedEntitlements, isLoggedIn2) -> checkAndPlay(item, endpointFromResponse, sectionIdKey, sectionTitle, isLoggedIn1, allowedEntitlements, isLoggedIn2));
                } else {
                    Toast.makeText(NewSeriesActivity.this, viewModel.getResourceProvider().getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                }
            }

            // Runs after the auth dialog closes. The episode plays only if the new account state
            // grants it access; either way the series reload has already started.
            private void checkAndPlay(TileItemUiModel episode, String endpoint, String sectionIdKey, String sectionTitle, boolean isLoggedIn1, List<String> allowedEntitlements, boolean isLoggedIn2) {
                boolean isAllowed;
                // The series loads again, as after its own Log in, so its buttons follow the sign-in.
                onSignInResult(isLoggedIn1, allowedEntitlements, isLoggedIn2);

                // Evaluated against viewModel.accountDataSource after the dialog, so a sign-in
                // that added entitlements lets this pass.
                isAllowed = AuthRules.isAccessGranted(episode.getEntitlements(), episode.getContentType(), viewModel.accountDataSource, viewModel.featureFlags, viewModel.appPreferences);

                if (isAllowed) {
                    // No analyticsOrigin parameter exists here, so the activity field is the one
                    // passed on.
                    fetchShowAndPlay(episode, endpoint, sectionIdKey, sectionTitle, analyticsOrigin);
                }
            }

            @Override
            public void onUrlClick(String url) {
                openUrl(url);
            }
            @Override
            public void onTileClick(TileItemUiModel item) {
                // Tile taps take the activity's onTileClick path (badge, view-model launch or
                // auth), not the fetch-then-play path of onItemClick.
                NewSeriesActivity.this.onTileClick(item);
            }
        };

        // The adapter starts empty and receives its first season in setupSeasonSelector.
        sectionAdapter = new SectionAdapter(adapterListener, resourceProvider);

        binding.seriesListRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.seriesListRecycler.setAdapter(sectionAdapter);

        // Each product emission shows or hides the buy-product button.
        viewModel.getProductLiveData().observe(this, value -> bindProductButton(value));

        // The load is asynchronous, so bindSeries runs after onCreate returns and after the tab
        // listener below is registered.
        loadSeries(contentId, sectionTitle);

        // bindSeries sets series before its first addTab. That first tab is selected automatically
        // and calls onTabSelected, so series.getSeasonList() is already set here.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 is the episode list with the season picker; tab 1 is the grid, which hides
                // the picker.
                if (tab.getPosition() == 0) {
                    binding.seriesGridListRecycler.setVisibility(View.GONE);
                    binding.seriesListRecycler.setVisibility(View.VISIBLE);

                    // Custom layouts never show the picker. Otherwise its arrow is dropped for a
                    // single season, matching setupSeasonSelector.
                    if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
                        binding.seasonPickerButton.setVisibility(View.GONE);
                    } else {
                        binding.seasonPickerButton.setVisibility(View.VISIBLE);

                        if (series.getSeasonList().size() == 1) {
                            binding.seasonPickerButton.setCompoundDrawables(null, null, null, null);
                        } else {
                            Drawable drawable = ContextCompat.getDrawable(binding.seasonPickerButton.getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp);
                            binding.seasonPickerButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                    }
                } else {
                    // The grid tab hides the season picker.
                    binding.seriesListRecycler.setVisibility(View.GONE);
                    binding.seriesGridListRecycler.setVisibility(View.VISIBLE);
                    binding.seasonPickerButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        View.OnClickListener watchlisttingOnClickListener = this::onWatchlistClick;

        // Without the watchlist feature the tick and its label are hidden, and no click listener
        // is attached.
        if (viewModel.featureFlags.isWatchlistEnabled()) {
            binding.seriesAnimatedTick.setOnClickListener(watchlisttingOnClickListener);
            binding.addToWatchlistTv.setOnClickListener(watchlisttingOnClickListener);
        } else {
            binding.seriesAnimatedTick.setVisibility(View.GONE);
            binding.addToWatchlistTv.setVisibility(View.GONE);
        }

        // Loading state from the view model uses the same touch-blocking spinner as playback
        // fetches.
        viewModel.getLoadingLiveData().observe(this, this::showLoading);
    }

    /**
     * Shows the spinner and blocks touches first. Both outcomes clear that again: playEpisode and
     * onPlaybackError each call showLoading(false). No schedulers are applied here, so the
     * callbacks run on the thread fetchShow emits on.
     */
    private void fetchShowAndPlay(TileItemUiModel episode, String endpoint, String sectionId, String sectionTitle, String analyticsOrigin) {
        showLoading(true);
        disposables.add(viewModel
            .fetchShow(episode)
            .subscribe(
                show -> playEpisode(episode, endpoint, sectionId, sectionTitle, analyticsOrigin, show),
                this::onPlaybackError
            )
        );
    }

    /**
     * Fetches on the io scheduler and binds on the main thread. The 100 ms debounce delivers a
     * value only after 100 ms with no newer one, so several quick emissions cause a single
     * bindSeries with the last value. Called from onCreate, the retry button and onSignInResult.
     */
    private void loadSeries(String contentId, String sectionTitle) {
        disposables.add(viewModel
            .fetchSeries(contentId)
            .subscribeOn(Schedulers.io())
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                series   -> bindSeries(contentId, sectionTitle, series),
                this::onSeriesError
            )
        );
    }

    /**
     * Shows the season at position in the list tab and sets up the picker button. If position is
     * not below the list size (for example position 3 with three seasons) it returns at once and
     * leaves both unchanged.
     */
    private void setupSeasonSelector(List<SectionUiModel> seasonList, int position, int episodePosition) {

        if (seasonList.size() <= position) {
            return;
        }

        sectionAdapter.setEpisodes(seasonList.get(position).getItems());

        // When an episode must be shown, the app bar (in layouts where contentPanel is one) is
        // collapsed and the list smooth-scrolls there. Focus follows 500 ms later, because
        // findViewHolderForAdapterPosition returns null until the row is laid out.
        if (episodePosition > -1) {
            if (binding.contentPanel instanceof AppBarLayout) {
                ((AppBarLayout) binding.contentPanel).setExpanded(false, true);
            }

            binding.seriesListRecycler.post(() -> scrollToPosition(episodePosition));
            binding.seriesListRecycler.postDelayed(() -> focusEpisode(episodePosition), 500);
        }

        if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
            binding.seasonPickerButton.setVisibility(View.GONE);
        } else {
            binding.seasonPickerButton.setVisibility(View.VISIBLE);

            // With one season the button has no arrow and no click listener, so no picker can
            // open.
            if (seasonList.size() == 1) {
                binding.seasonPickerButton.setCompoundDrawables(null, null, null, null);
                binding.seasonPickerButton.setText(seasonList.get(0).getTitle());
            } else {
                Drawable drawable = ContextCompat.getDrawable(binding.seasonPickerButton.getContext(), R.drawable.ic_keyboard_arrow_down_black_24dp);
                binding.seasonPickerButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                // Titles are collected in season order, so a picker row index is also an index
                // into seasonList.
                ArrayList<String> titles = new ArrayList<>();
                for (int i = 0; i < seasonList.size(); i++) {
                    titles.add(seasonList.get(i).getTitle());
                }

                binding.seasonPickerButton.setText(titles.get(position));
                binding.seasonPickerButton.setOnClickListener(v -> {
                    showSeasonPicker(titles, seasonList, v);
                });
            }
        }
    }

    /**
     * Checks the first season alone. For example, a first season with no items returns false even
     * when a later season has episodes, and then bindSeries adds no grid tab and no grid list.
     */
    private boolean hasEpisodes(@Nullable List<SectionUiModel> seasons) {
        if (seasons == null
            || seasons.isEmpty()
            || seasons.get(0) == null
            || seasons.get(0).getItems() == null
            || seasons.get(0).getItems().isEmpty()) {

            return false;
        }

        return true;
    }

    /**
     * Returns the tick to its not-in-watchlist icon and hides the progress spinner;
     * showAddedToWatchlistButton is the opposite state.
     */
    private void showAddToWatchlistButton() {
        binding.seriesWatchlistProgress.setVisibility(View.GONE);
        binding.seriesAnimatedTick.setVisibility(View.VISIBLE);
        binding.seriesAnimatedTick.setImageResource(R.drawable.ic_add_to_watchlist);
    }

    /**
     * runOnUiThread keeps the view change valid whatever thread delivers the error.
     */
    private void onAddToWatchlistError(Throwable throwable) {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).e("Unable to add to watchlist");
        throwable.printStackTrace();
        runOnUiThread(this::showAddToWatchlistButton);
    }

    /**
     * Clears the loading state set by fetchShowAndPlay, then builds the playback item. The stream
     * URL comes from ContentUtils using the current series and episode, and the poster comes from
     * the series.
     */
    private void playEpisode(
        @NonNull TileItemUiModel episode,
        @NonNull String endpoint,
        @Nullable String sectionId,
        @NonNull String sectionTitle,
        String analyticsOrigin,
        @NonNull ShowUiModel show
    ) {
        showLoading(false);

        PlaybackItem playbackItem = PlaybackItem.create(
            show,
            episode.getContentId(),
            ContentUtils.buildPlaybackUrl(resourceProvider, accountDataSource, series, episode, viewModel.appPreferences),
            endpoint,
            !TextUtils.isEmpty(sectionId) ? sectionId : show.getTitle(),
            sectionTitle,
            series.getPosterUrl()
        );

        if (inlinePlayerEnabled) {
            playInline(playbackItem);
        } else {
            // Request code 2030 is the one onActivityResult checks; the last flag is true when a
            // parental control PIN is stored.
            ExoPlayerActivity.startPlayerForResult(this, getSupportFragmentManager(), resourceProvider, playbackItem, analyticsOrigin, 2030, !TextUtils.isEmpty(viewModel.appPreferences.getParentalControlPin()));
        }

    }

    /**
     * Also clears the touch block set by fetchShowAndPlay, so the screen stays usable after a
     * failed fetch.
     */
    private void onPlaybackError(Throwable e) {
        showLoading(false);
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        e.printStackTrace();
    }

    /**
     * A trailer always opens in the separate player, from its start as the film's does, even when
     * inline playback is enabled.
     */
    private void playTrailer(String sectionTitle, View v) {
        // Uses the same request code 2030 as episodes, so returning from a trailer also reaches
        // viewModel.handleActivityResult.
        ExoPlayerActivity.startPlayerForResult(this, getSupportFragmentManager(), resourceProvider,
            PlaybackItem.forTrailer(series.show.trailerId, 0, sectionTitle), analyticsOrigin, 2030, false);
    }

    /**
     * Runs on every series emission: the first load, a retry, or a reload after sign-in. Most
     * views are set unconditionally, so a rebind refreshes them.
     */
    private void bindSeries(
        @NonNull String contentId,
        @NonNull String sectionTitle,
        @NonNull SeriesUiModel series
    ) {
        // A content view is tracked on every bind, reloads included.
        viewModel.trackContentView("vod", contentId);
        // Hides the error layout left by an earlier failed load before showing the content.
        binding.contentNotAvailableLayout.rootAlias.setVisibility(View.GONE);
        binding.contentPanel.setVisibility(View.VISIBLE);

        // Must come before loadPoster and the first addTab, which both read series.
        this.series = series;

        loadPoster();

        binding.seriesTitleTv.setText(series.getTitle());


        if (!TextUtils.isEmpty(series.getDescription())) {
            binding.collapsibleDescriptionTv.setVisibility(View.VISIBLE);
            binding.collapsibleDescriptionTv.setText(PermissionUtils.stripHtml(series.getDescription()));
        } else {
            binding.collapsibleDescriptionTv.setVisibility(View.GONE);
        }

        // Tabs are created on the first bind alone, so a reload does not add them twice; the
        // second tab is added only when hasEpisodes passes.
        if (binding.tabLayout.getTabCount() == 0) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(resourceProvider.getString(R.string.episodes_label)));  //Attach episodes tab

            if (hasEpisodes(series.getSeasons())) {
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(series.getSeasons().get(0).getTitle()));  //Attach first season as second tab
            }

            // The tab views sit in the TabLayout's first child. Every tab except the last gets a
            // large end margin, so with two tabs only tab 0 gets the gap.
            for (int i = 0; i < binding.tabLayout.getTabCount() - 1; i++) {
                View tab = ((ViewGroup) binding.tabLayout.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_large), 0);
                tab.requestLayout();
            }
        }

        // One season uses the singular string and other counts the plural, with the count as
        // format argument: 1 gives R.string.season, 3 gives R.string.seasons.
        int seasonCount = series.getSeasonList().size();
        String seasonStr = seasonCount == 1 ? resourceProvider.getString(R.string.season, seasonCount) : resourceProvider.getString(R.string.seasons, seasonCount);

        // Sums items over all seasons; seasons of 3 and 5 items give 8 and the plural episodes
        // string.
        int episodeCount = 0;
        for (SectionUiModel tmpSeasonData : series.getSeasonList()) {
            episodeCount += tmpSeasonData.getItems().size();
        }
        String episodeStr = episodeCount == 1 ? resourceProvider.getString(R.string.episode, episodeCount) : resourceProvider.getString(R.string.episodes, episodeCount);


        // Shows the watchlist label and picks the tick icon from series.inWatchlist; the click
        // listeners were attached in onCreate.
        if (viewModel.featureFlags.isWatchlistEnabled()) {
            binding.addToWatchlistTv.setText(resourceProvider.getString(R.string.my_watchlist));

            binding.addToWatchlistTv.setVisibility(View.VISIBLE);

            binding.seriesWatchlistProgress.setVisibility(View.GONE);
            binding.seriesAnimatedTick.setVisibility(View.VISIBLE);

            if (series.inWatchlist) {
                binding.seriesAnimatedTick.setImageResource(R.drawable.ic_added_to_watchlist);
            } else {
                binding.seriesAnimatedTick.setImageResource(R.drawable.ic_add_to_watchlist);
            }
        }

        bindLabels(series.getLabels(), binding.pdfTv, resourceProvider);

        if (series.hasTrailer) {
            binding.trailerTv.setVisibility(View.VISIBLE);
            binding.trailerTv.setText(resourceProvider.getString(R.string.trailer));
            binding.trailerTv.setOnClickListener(v -> playTrailer(sectionTitle, v));
        }

        // Custom layouts show only the episode count. Otherwise the text is seasonStr, a space,
        // the separator with HTML stripped, a space, then episodeStr.
        if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
            binding.seasonCountTv.setText(episodeStr);
        } else {
            String seasonEpisodeCountText = seasonStr + " " + PermissionUtils.stripHtml(resourceProvider.getString(R.string.season_episode_separator)) + " " + episodeStr;
            binding.seasonCountTv.setText(seasonEpisodeCountText);
        }

        /*
         * Position ::
         * first = section
         * second = episode;
         */
        Pair<Integer, Integer> position = viewModel.getSeasonPosition(seasonNumber, episodeKey, series.getSeasonList());

        // first is the season index and second the episode index within it; both feed
        // setupSeasonSelector.
        selectedSection = position.first;
        selectedEpisode = position.second;

        setupSeasonSelector(series.getSeasonList(), selectedSection, selectedEpisode);

        // The grid gets series.episodes, while the list got the selected season's items; a later
        // season pick replaces the grid content with that season.
        if (hasEpisodes(series.getSeasons())) {
            setupEpisodeList(series.episodes, binding.seriesGridListRecycler, analyticsOrigin, disposables, false);
        }
        // Action buttons and guidance are bound from this series object, so their click handlers
        // keep using it until the next bind.
        bindActionButtons(series);
        bindGuidance(series);

        // The donate button appears only when the optional donate URL string is not empty.
        if (!TextUtils.isEmpty(resourceProvider.getOptionalString(R.string.donate_url))) {
            binding.donateButton.setVisibility(View.VISIBLE);
            binding.donateButton.setText(resourceProvider.getString(R.string.donate_button));
            binding.donateButton.setOnClickListener(this::onDonateClick);
        }

        binding.contentBlockText.setText(viewModel.getContentTitle());

        // The banner is shown or hidden on every bind, so it follows the latest series.
        if (series.hasBanner) {
            binding.contentBlockBanner.setVisibility(View.VISIBLE);
        } else {
            binding.contentBlockBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the content panel for the not-available layout and clears the loading state. The retry
     * button set in onCreate calls loadSeries again.
     */
    private void onSeriesError(Throwable e) {
        showLoading(false);
        // nextInt(99999) yields 0 to 99998, passed with 1801 as the two format arguments of the
        // error string.
        int randomValue = random.nextInt(99999);
        binding.contentNotAvailableLayout.contentNotAvailableErrorTv.setText(resourceProvider.getString(R.string.content_not_available_error, 1801, randomValue));
        binding.contentPanel.setVisibility(View.GONE);
        binding.contentNotAvailableLayout.rootAlias.setVisibility(View.VISIBLE);

        e.printStackTrace();
    }

    /**
     * Runs from a posted runnable. onDestroy nulls the binding, so a late run does nothing.
     */
    private void scrollToPosition(int position) {
        if (binding == null) { return; }
        binding.seriesListRecycler.smoothScrollToPosition(position);
    }

    /**
     * Runs 500 ms after setupSeasonSelector, when the scroll has usually laid the row out. If the
     * holder is still missing, focus is skipped.
     */
    private void focusEpisode(int position) {
        if (binding == null) { return; }
        SectionAdapter.ViewHolder holder = (SectionAdapter.ViewHolder) binding.seriesListRecycler.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            holder.focusTarget.requestFocus();
            holder.onFocusGained();
        }

        selectedEpisode = -1;
    }

    /**
     * Dismisses the dialog, records the new season, and reloads the list, the grid and the second
     * tab title from the same seasonList index.
     */
    private void onSeasonSelected(ArrayList<String> titles, List<SectionUiModel> seasonList, int position, Dialog dialog) {
        dialog.dismiss();
        selectedSection = position;
        binding.seasonPickerButton.setText(titles.get(position));
        sectionAdapter.updateEpisodes(seasonList.get(selectedSection).getItems());
        // The grid tab follows the picked season too, under its title.
        setupEpisodeList(seasonList.get(selectedSection).getItems(), binding.seriesGridListRecycler, analyticsOrigin, disposables, false);
        // The second tab exists only if the first bind found episodes.
        if (binding.tabLayout.getTabCount() > 1) binding.tabLayout.getTabAt(1).setText(titles.get(position));
    }

    /**
     * Retry simply repeats the initial load; the click view is not used.
     */
    private void onRetryClick(String contentId, String sectionTitle, View v) {
        loadSeries(contentId, sectionTitle);
    }

    /**
     * The component must be built before ComponentRegistry is asked for the view model, because
     * getComponent returns this field.
     */
    @Override
    public void injectDependencies() {

        component = InjectorComponent
            .builder()
            .setModule(SSApplication.getAppComponent(this))
            .build();

        component.injectNewSeriesActivity(this);
        viewModel = (LiveDataViewModel) ComponentRegistry.get(LiveDataViewModel.class, getComponent(), this);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Swaps the tick for a spinner while the request runs, using INVISIBLE so the layout keeps its
     * space. The io scheduler does the call and the main thread handles the result.
     */
    @Override
    public void addToWatchlist(View v) {
        binding.seriesWatchlistProgress.setVisibility(View.VISIBLE);
        binding.seriesAnimatedTick.setVisibility(View.INVISIBLE);
        disposables.add(viewModel
            .addToWatchlist(series.getContentId(), series.getTitle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> onWatchlistAdded(v, o), this::onAddToWatchlistError)
        );
    }

    /**
     * Removes the inline player fragment and hides its container.
     */
    @Override
    public void onPlaybackReady() {
        getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.inline_player_container)).commit();

        binding.inlinePlayerContainer.setVisibility(View.GONE);
    }

    /**
     * Request code 2030 comes from both the episode and the trailer launches; other codes go only
     * to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2030) {
            viewModel.handleActivityResult();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Records the new state locally, so a later tick click goes down the remove path without a
     * reload.
     */
    private void onWatchlistAdded(@NonNull View v, @NonNull Object response) {
        series.inWatchlist = true;
        showAddedToWatchlistButton();
        ContentUtils.showSnackbar(v, resourceProvider, series.getTitle());
    }

    /**
     * Opens the same optional donate URL that made the button visible in bindSeries.
     */
    private void onDonateClick(@NonNull View v) {
        WebViewActivity.start(NewSeriesActivity.this, resourceProvider.getOptionalString(R.string.donate_url), "", false);
    }

    /**
     * Nulling the binding turns the posted scroll and focus runnables into no-ops; the
     * subscriptions are disposed after the base teardown.
     */
    @Override
    protected void onDestroy() {
        binding = null;
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Hands the product URL to whatever app handles ACTION_VIEW.
     */
    private void openProductUrl(@NonNull ExternalProductUiModel product, @NonNull View view) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(product.getUrl()));
        startActivity(i);
    }

    /**
     * Called for each product emission, so the button can appear or vanish while the screen is
     * open; the price fills the label.
     */
    private void bindProductButton(@NonNull ExternalProductUiModel product) {
        if (product.getShowBuyProductButton()) {
            binding.buyProductButton.setVisibility(View.VISIBLE);
            binding.buyProductButton.setText(resourceProvider.getString(R.string.buy_product_button, product.getPrice()));
            binding.buyProductButton.setOnClickListener(v -> {
                openProductUrl(product, v);
            });
        } else {
            binding.buyProductButton.setVisibility(View.GONE);
        }
    }

    /**
     * Login and register both open the LOGIN step with the single "free" entitlement; the series
     * is loaded again after it, so its buttons follow the sign-in.
     */
    private void onLoginClick(@NonNull View v) {
        // A single-element list holding "free" is the entitlement set passed to the dialog.
        List<String> list = Collections.singletonList("free");
        AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), list, AuthViewModel.AuthStep.LOGIN, this::onSignInResult);
    }

    private void onRegisterClick(@NonNull View v) {
        List<String> list = Collections.singletonList("free");
        AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), list, AuthViewModel.AuthStep.LOGIN, this::onSignInResult);
    }

    /**
     * Ignores all three results and reloads the series from the original intent extras, so
     * bindSeries and the action buttons reflect the new account state.
     */
    private void onSignInResult(boolean loggedIn, List entitlements, boolean skipped) {
        loadSeries(getIntent().getStringExtra("CONTENT_ID_KEY"), getIntent().getStringExtra("SECTION_TITLE_KEY"));
    }

    /**
     * Opens the auth dialog for the series' entitlements at its default step and passes no result
     * callback, so nothing reloads afterwards.
     */
    private void onSubscribeClick(@NonNull SeriesUiModel series, @NonNull View v) {
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), new AuthFlowSettings(series.getEntitlements(), null, "series", series.getContentId(), series.getExternalId(), series.getTitle(), null, false, series.getTvodPlans()), null);
    }

    /**
     * Like onSubscribeClick, but offers the buy plans and preselects series.buyPlan.
     */
    private void onBuyClick(@NonNull SeriesUiModel series, @NonNull View v) {
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), new AuthFlowSettings(series.getBuyPlans(), null, "series", series.getContentId(), series.getExternalId(), series.getTitle(), series.buyPlan, false, series.getTvodPlans()), null);
    }

    /**
     * Opens the guidance URL that made this button visible in bindGuidance.
     */
    private void onGuidanceClick(@NonNull SeriesUiModel series, @NonNull View v) {
        openUrl(series.getGuidanceUrl());
    }

    /**
     * A click on an item already in the watchlist removes it. A click on any other item goes to
     * addToWatchlistWithAuth with the view model's login request.
     */
    private void onWatchlistClick(@NonNull View v) {
        if (series.inWatchlist) {
            binding.seriesWatchlistProgress.setVisibility(View.VISIBLE);
            binding.seriesAnimatedTick.setVisibility(View.INVISIBLE);
            // No schedulers are set on this stream, so both callbacks move their view changes onto
            // the UI thread themselves.
            disposables.add(viewModel
                .removeFromWatchlist(series.getContentId())
                .subscribe(
                    body -> runOnUiThread(() -> {
                        series.inWatchlist = false;
                        showAddToWatchlistButton();
                    }),
                    this::onRemoveFromWatchlistError
                )
            );
        } else {
            addToWatchlistWithAuth(viewModel.getLoginRequest(), v);
        }
    }

    private static void ignoreBody(ResponseBody body) {

    }

    /**
     * A failed removal leaves the item in the watchlist, so the added icon is restored.
     */
    private void onRemoveFromWatchlistError(Throwable throwable) {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).e("Unable to remove from watchlist");
        throwable.printStackTrace();
        runOnUiThread(this::showAddedToWatchlistButton);
    }

    /**
     * Each button's visibility follows a series flag; buy is hidden when buyPlan is empty. The
     * listeners capture this series object, not the field.
     */
    private void bindActionButtons(@NonNull SeriesUiModel series) {
        binding.seriesSubscribeButton.setVisibility(series.showSubscribe ? View.VISIBLE : View.GONE);
        binding.seriesBuyButton.setVisibility(TextUtils.isEmpty(series.buyPlan) ? View.GONE : View.VISIBLE);
        binding.seriesLoginButton.setVisibility(series.showLogin ? View.VISIBLE : View.GONE);
        binding.seriesAlternativeLoginButton.setVisibility(series.showRegister ? View.VISIBLE : View.GONE);
        binding.seriesSubscribeButton.setText(resourceProvider.getString(R.string.series_subscribe_button));
        binding.seriesBuyButton.setText(resourceProvider.getString(R.string.series_buy_button, series.buyPrice));
        binding.seriesLoginButton.setText(resourceProvider.getString(R.string.series_login_button));
        // The alternative button carries the login label but routes to onRegisterClick.
        binding.seriesAlternativeLoginButton.setText(resourceProvider.getString(R.string.series_login_button));
        binding.seriesSubscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeriesActivity.this.onSubscribeClick(series, v);
            }
        });
        binding.seriesBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeriesActivity.this.onBuyClick(series, v);
            }
        });
        binding.seriesLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeriesActivity.this.onLoginClick(v);
            }
        });
        binding.seriesAlternativeLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewSeriesActivity.this.onRegisterClick(v);
            }
        });
    }

    /**
     * Only the first flag is checked. Playback starts only if the user is logged in and the item's
     * entitlements now grant access, and unlike checkAndPlay nothing is reloaded.
     */
    private void onAuthResult(TileItemUiModel item, boolean isLoggedIn1, List<String> allowedEntitlements, boolean isLoggedIn2) {

        if (isLoggedIn1) {
            boolean isAllowed = AuthRules.isAccessGranted(item.getEntitlements(), item.getContentType(), viewModel.accountDataSource, viewModel.featureFlags, viewModel.appPreferences);

            if (isAllowed) {
                viewModel.launchPlayer(this, item.getContentId(), item.getContentType());
            }
        }
    }

    /**
     * Each of rating, guidance link and genre is shown only when its text is not empty, and set to
     * GONE otherwise, so a rebind hides stale values.
     */
    private void bindGuidance(SeriesUiModel episode) {
        if (!TextUtils.isEmpty(episode.getGuidanceTitle())) {
            binding.showRatingTv.setVisibility(View.VISIBLE);
            binding.showRatingTv.setText(episode.getGuidanceTitle());
        } else {
            binding.showRatingTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(episode.getGuidanceUrl())) {
            binding.showGuidance.setVisibility(View.VISIBLE);
            binding.showGuidance.setText(resourceProvider.getString(R.string.guidance_title));
            binding.showGuidance.setOnClickListener(v -> onGuidanceClick(episode, v));
        } else {
            binding.showGuidance.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(episode.getGenre())) {
            binding.showGenreTv.setVisibility(View.VISIBLE);
            binding.showGenreTv.setText(episode.getGenre());
        } else {
            binding.showGenreTv.setVisibility(View.GONE);
        }
    }

    /**
     * An ExoPlayerFragment already in the container is reused with runDelayed. Otherwise a new
     * inline instance replaces whatever is there, the container is shown, and the labels are made
     * invisible under it.
     */
    private void playInline(PlaybackItem item) {
        if (getSupportFragmentManager().findFragmentById(R.id.inline_player_container) instanceof ExoPlayerFragment) {
            ((ExoPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.inline_player_container)).runDelayed(item);
        } else {
            BaseExoPlayerFragment fragment = ExoPlayerFragment.createInlineVodInstance(item, "inline_player", true);

            getSupportFragmentManager().beginTransaction()
                .replace(R.id.inline_player_container, fragment)
                .commit();

            binding.inlinePlayerContainer.setVisibility(View.VISIBLE);

            binding.labelsFlow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Checks run in this order: any contentAccess opens its badge; direct entitlements, or a
     * purchase while logged in, launch the player; authenticable content opens the dialog;
     * anything else gets a toast.
     */
    private void onTileClick(TileItemUiModel item) {
        List<String> entitlements = series.getEntitlements() != null ? series.getEntitlements() : item.getEntitlements();
        boolean showAccessCheck = viewModel.getUserEntitlements().hasEntitlements(item.getEntitlements());
        boolean ticketCheck = viewModel.isPurchased(item);
        boolean isLoggedIn = accountDataSource.isLoggedIn();

        if (item.contentAccess != null) {
            viewModel.openBadge(item.contentAccess.type, item.getContentId());
        } else if (showAccessCheck || (ticketCheck && isLoggedIn)) {
            viewModel.launchPlayer(this, item.getContentId(), item.getContentType());
        } else if (AuthRules.canAuthenticate(entitlements, series.getTvodPlans(), viewModel.getSubscribedPlans(), viewModel.featureFlags)) {
            // The dialog starts at REGISTER when the series has entitlements and at LOGIN when its
            // list is null or empty.
            AuthViewModel.AuthStep initialAuthStep = !PermissionUtils.isNullOrEmpty(series.getEntitlements()) ? AuthViewModel.AuthStep.REGISTER : AuthViewModel.AuthStep.LOGIN;
            AuthFlowSettings authFlowSettings = new AuthFlowSettings(entitlements,
                initialAuthStep,
                "series",
                series.getContentId(),
                series.getExternalId(),
                series.getTitle(),
                null,
                false,
                series.getTvodPlans());
            AuthDialogMobile.showWithSettings(getSupportFragmentManager(), authFlowSettings, (success, authEntitlements, isLoggedInResult) -> onAuthResult(item, success, authEntitlements, isLoggedInResult));
        } else {
            Toast.makeText(this, R.string.you_are_not_allowed_to_access_content, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public LiveDataViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public ScreenInjector getComponent() {
        return component;
    }

    /**
     * While loading, the window ignores touches. Each showLoading(true) needs a matching false, or
     * the screen stays blocked.
     */
    protected void showLoading(boolean loading) {
        if (getWindow() != null) {
            if (loading) {
                binding.contentProgressBar.progressBar.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                binding.contentProgressBar.progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    /**
     * Does nothing to the player unless a fragment sits in the inline container; then the
     * toolbar's collapse mode is switched off so the player does not scroll with a parallax.
     */
    @Override
    public void setFullscreen(boolean isFullscreen) {
        boolean isPhone = !getResources().getBoolean(R.bool.is_tablet);
        boolean inlinePlayerIsVisible = getSupportFragmentManager().findFragmentById(R.id.inline_player_container) != null;

        if (inlinePlayerIsVisible) {
            if (binding.collapsingToolbar != null) {
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();

                params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_OFF);
            }

            if (isFullscreen) {
                // Phones force landscape and stretch the container. Tablets move the container out
                // of the scroll content into the root FrameLayout at full size, removing it first
                // because a view can have only one parent.
                if (isPhone) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

                    ViewGroup.LayoutParams layoutParams = binding.inlinePlayerContainer.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

                    binding.inlinePlayerContainer.setLayoutParams(layoutParams);
                } else {
                    binding.landscapeScrollContainer.removeView(binding.inlinePlayerContainer);

                    ((FrameLayout) binding.getRoot()).addView(binding.inlinePlayerContainer, new FrameLayout.LayoutParams(-1, -1));
                }
            } else {
                // On exit, phones return to portrait with a height of 0 and hide the labels.
                if (isPhone) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    ViewGroup.LayoutParams layoutParams = binding.inlinePlayerContainer.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 0;

                    binding.inlinePlayerContainer.setLayoutParams(layoutParams);

                    binding.labelsFlow.setVisibility(View.INVISIBLE);
                } else {
                    // If the container is already inside the scroll container nothing moves.
                    // Otherwise it is taken off the root and re-added with 0 by 0 constraint
                    // params, which a ConstraintLayout sizes to the header image's edges.
                    int containerId = binding.landscapeScrollContainer.findViewById(R.id.inline_player_container) != null ? R.id.inline_player_container : 0;

                    if (containerId != R.id.inline_player_container) {
                        ((FrameLayout) binding.getRoot()).removeView(binding.inlinePlayerContainer);

                        ConstraintLayout.LayoutParams constraints = new ConstraintLayout.LayoutParams(0, 0);

                        // Pin the player to all edges of the header image
                        constraints.topToTop = binding.seriesHeaderImage.getId();
                        constraints.startToStart = binding.seriesHeaderImage.getId();
                        constraints.bottomToBottom = binding.seriesHeaderImage.getId();
                        constraints.endToEnd = binding.seriesHeaderImage.getId();

                        binding.landscapeScrollContainer.addView(binding.inlinePlayerContainer, constraints);
                    }
                }
            }

            // The action bar and system bars follow the same flag as the layout changes above.
            setFullscreenUi(isFullscreen);
        } else {
            // Without an inline player the toolbar gets its parallax collapse back and the labels
            // are visible.
            if (binding.collapsingToolbar != null) {
                CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();

                params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
            }

            binding.labelsFlow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entering fullscreen hides the action bar and the status, navigation and caption bars; a
     * swipe shows them for a moment. Leaving shows them again.
     */
    private void setFullscreenUi(boolean isFullscreen) {
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (isFullscreen) {
            getSupportActionBar().hide();

            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.captionBar());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            getSupportActionBar().show();

            windowInsetsController.show(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.captionBar());
        }
    }

    private void loadPoster() {
        getResources().getBoolean(R.bool.is_tablet);

        // Needs series to be set, as bindSeries does before calling it; the itemDecoration
        // transform gives the corners chosen in onCreate.
        RequestBuilder<?> posterRequestBuilder = (RequestBuilder<?>) Glide
            .with(binding.seriesHeaderImage)
            .asBitmap()
            .load(series.getPosterUrl())
            .transform(itemDecoration);

        posterRequestBuilder.into(binding.seriesHeaderImage);
    }

    /**
     * The dialog opens on the current season, and a pick goes to onSeasonSelected with the same
     * titles and list.
     */
    private void showSeasonPicker(@NonNull ArrayList<String> titles, @NonNull List<SectionUiModel> list, @NonNull View v) {
        SeriesPickerDialog dialog = new SeriesPickerDialog(this, titles, selectedSection, (position, d) -> onSeasonSelected(titles, list, position, d));

        dialog.show();
    }

    /**
     * Hides the spinner and shows the in-watchlist icon, used after an add succeeds or a removal
     * fails.
     */
    private void showAddedToWatchlistButton() {
        binding.seriesWatchlistProgress.setVisibility(View.GONE);
        binding.seriesAnimatedTick.setVisibility(View.VISIBLE);
        binding.seriesAnimatedTick.setImageResource(R.drawable.ic_added_to_watchlist);
    }
}
