/*
 * Shows the details screen for one show. onCreate reads a ShowPayload and optional extras from the
 * launching intent, and loadShow fetches the show through the view model on an IO thread.
 * onShowLoaded stores the result in showModel and passes it through the bind methods, which fill
 * the layout and attach click handlers. Play, login, subscribe, buy, watchlist and download clicks
 * lead to the view model, the auth dialog or a player, and an auth result reloads the show.
 * binding is set in onCreate and nulled in onDestroy, and every Rx subscription goes into one
 * CompositeDisposable that is disposed there.
 */
package com.welmeren.presentation.details.show;

import appinit.AppInitializer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import utils.ColorParser;
import cb.ContentUtils;
import utils.PermissionUtils;
import utils.TileDimensions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

import cardactions.BaseDetailsActivity;

import app.binding.ShowActivityBinding;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import playback.PlayerController;

import okhttp3.ResponseBody;

import app.injection.SectionViewModel;

import downloads.DownloadsEmptyLayoutBinding;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;

import content.ContentType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.downloads.NewDownloadModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewShowActivity extends BaseDetailsActivity implements PlayerCallbacks, AuthDialog.OnResultListener, ActivityServices.ComponentProvider {
    /**
     * Holds the show load and both watchlist requests so that onDestroy can dispose of them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only by onShowLoaded and null until a load succeeds. The click handlers and bindSections
     * read this field, so they assume at least one load has completed.
     */
    private ShowUiModel showModel;
    /**
     * Read from the "show" extra in onCreate. When it is null, onCreate starts no load and the
     * screen stays empty.
     */
    private ShowPayload showPayload;
    /**
     * Only createIntentWithSection passes this value and sectionId. Otherwise both stay null.
     * playContent forwards both to PlaybackItem.fromShow.
     */
    private String endpointFromResponse;
    private String sectionId;
    /**
     * Pushed by the view model's external product observer. It is bound only after showModel has
     * also arrived.
     */
    private ExternalProductUiModel externalProduct;
    /**
     * Read from the enable_inline_player feature resource in onCreate. In playContent it chooses
     * the inline fragment over the full-screen player activity.
     */
    private boolean inlinePlayerEnabled = false;
    /**
     * Set by onResult when feature flags ask for playback after auth. onShowLoaded clears it
     * before calling onPlayClick, so it triggers playback only once.
     */
    private boolean playWhenLoaded = false;
    /**
     * Used by the back callback to check whether playback is running before it tears down the
     * inline player.
     */
    PlayerController player;

    private ShowActivityBinding binding;
    private DownloadsEmptyLayoutBinding component;
    private SectionViewModel viewModel;
    /**
     * Supplies the random error number shown in the error layout by onShowError.
     */
    private Random random = new Random();
    private String analyticsOrigin;
    /**
     * Zero radii give square hero corners. On tablets onCreate replaces this with a theme-based
     * corner transformation before any image loads.
     */
    private BitmapTransformation cornerRadii = new GranularRoundedCorners(0.0F, 0.0F, 0.0F, 0.0F);

    private void bindShowDetails(ShowUiModel showModel) {
        binding.titleText.setText(showModel.getTitle());
        if (showModel.getAiredDate() != null) {
            binding.airedText.setVisibility(View.VISIBLE);
            String dateFormat = resourceProvider.getString(R.string.aired_time_format_details_show);
            // The pattern comes from a string resource and is formatted in the device's default
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.getDefault());
            binding.airedText.setText(sdf.format(showModel.getAiredDate().toDate()));
        }

        // A duration of zero or less hides the duration text. The separator check below reads that
        // visibility, so this block must run first.
        if (showModel.getDuration() > 0) {
            String details = "";
            if (showModel.getSeasonNumber() > 0 && showModel.getEpisodeNumber() > 0) {
                String seasonEpisode = PermissionUtils.getSeasonEpisodeText(resourceProvider, showModel);
                // When both season and episode are positive, the line becomes the trimmed
                // duration, then " • ", then the season/episode text.
                details = " " + "•" + " " + seasonEpisode;
            }
            String durationText = PermissionUtils.formatDuration(showModel.getDuration(), resourceProvider).trim() + details;
            binding.durationText.setVisibility(View.VISIBLE);
            binding.durationText.setText(durationText);
        } else {
            binding.durationText.setVisibility(View.GONE);
        }
        // These views exist only in some layout variants, so their binding fields can be null and
        // each one is checked before use.
        if (binding.durationSeparator != null) {
            // The separator appears only when the show has a certification and the duration is visible.
            if (!showModel.getCertification().isEmpty()
                    && binding.durationText.getVisibility() == View.VISIBLE) {
                binding.durationSeparator.setVisibility(View.VISIBLE);
            } else {
                binding.durationSeparator.setVisibility(View.GONE);
            }
        }
        if (binding.descriptionExpander != null) {
            // The expandable behaviour is set up before the description text is set, and only in
            // layouts that have the expander view.
            setupExpandableText(binding.descriptionText);
        }
        // The description is treated as HTML and converted to styled text before display.
        binding.descriptionText.setText(PermissionUtils.fromHtml(showModel.getDescription()));

        if (binding.subtitleText != null) {
            if (!TextUtils.isEmpty(showModel.subtitle)) {
                binding.subtitleText.setVisibility(View.VISIBLE);
                binding.subtitleText.setText(showModel.subtitle);
            } else {
                binding.subtitleText.setVisibility(View.GONE);
            }
        }
        if (binding.expiryText != null) {
            if (!TextUtils.isEmpty(showModel.getExpiryText())) {
                if (binding.expirySeparator != null) {
                    binding.expirySeparator.setVisibility(View.VISIBLE);
                    // The separator's text is set from a resource each time the expiry text is
                    // shown.
                    binding.expirySeparator.setText(resourceProvider.getString(R.string.duration_expiry_separator));
                }
                binding.expiryText.setVisibility(View.VISIBLE);
                binding.expiryText.setText(showModel.getExpiryText());
            } else {
                if (binding.expirySeparator != null) binding.expirySeparator.setVisibility(View.GONE);
                binding.expiryText.setVisibility(View.GONE);
            }
        }
    }


    private void bindShowContent(final ShowUiModel showModel) {
        if (showPayload != null) {
            PermissionUtils.requiresSubscription(showPayload.getEntitlements());
        }

        // The subscribe button reads "sign up for free" when the model asks for it. bindButtons
        // also shows this button in that case.
        binding.subscribeButton.setText(showModel.showSignupForFree ? viewModel.getResourceProvider().getString(R.string.signup_for_free) : viewModel.getResourceProvider().getString(R.string.subscribe_btn_text));
        binding.loginButton.setText(viewModel.getResourceProvider().getString(R.string.login_btn_text));
        binding.buyButton.setText(resourceProvider.getFormattedString(R.string.show_buy_button, showModel.price));
        binding.secondaryLoginButton.setText(viewModel.getResourceProvider().getString(R.string.login_btn_text));

        binding.restrictionText.setText(viewModel.getRestrictionMessage());
        binding.errorLayout.contentNotAvailableTv.setText(viewModel.getResourceProvider().getString(R.string.content_not_available));

        // The listeners are set again on every load, replacing the previous ones, so they always
        // capture the latest model. Login results go to onResult, which reloads the show.
        binding.playButton.setOnClickListener((view) -> onPlayClick());
        binding.loginButton.setOnClickListener((view) -> AuthDialogMobile.showWithEntitlements(
                getSupportFragmentManager(), showModel.getEntitlements(), AuthViewModel.AuthStep.LOGIN, this));
        binding.secondaryLoginButton.setOnClickListener((view) -> AuthDialogMobile.showWithEntitlements(
                getSupportFragmentManager(), showModel.getEntitlements(), AuthViewModel.AuthStep.LOGIN, this));
        binding.subscribeButton.setOnClickListener((view) -> onSubscribeClick(showModel, view));
        binding.buyButton.setOnClickListener((view) -> onPickPlanClick(showModel, view));

        viewModel.getAuthRefreshInProgress().observe(this, authRefreshInProgress -> {
            r1(authRefreshInProgress);
        });

        if (binding.appBar != null) binding.appBar.setVisibility(View.VISIBLE);
        if (binding.channelLogo != null) {
            // The channel logo is rounded with the card_border_radius dimension, converted to
            // pixels.
            int cornerRadiusPx = binding.channelLogo.getResources().getDimensionPixelOffset(R.dimen.card_border_radius);
            BitmapTransformation radii = new RoundedCorners(cornerRadiusPx);
            PermissionUtils.loadChannelLogo(binding.channelLogo, showModel.getChannelLogoUrl(), showModel.getChannelName(), radii, "channel logo");
        }

        // The images and text are bound first. bindButtons runs last and sets the final visibility
        // of the action buttons from the model's flags.
        loadImages(showModel);
        bindShowDetails(showModel);
        bindGuidance(showModel);
        bindActions(showModel);
        bindProgress(showModel);
        bindSections(showModel.getSections());
        bindDownloadState(showModel);
        bindButtons(showModel);
    }

    private void onAddedToWatchlist(View view, Object o) {
        ContentUtils.showSnackbar(view, resourceProvider, showModel.getTitle());
    }

    private void onWatchlistClick(View view) {
        // For a show already in the watchlist this removes it. Otherwise it goes through the
        // auth-gated add with the watchlist entitlements.
        if (showModel.inWatchlist) {
            String showId = showModel.getId();
            if (showModel.getType() == TileType.REPLAY) {
                // A REPLAY entry is removed by its replay id rather than its show id.
                showId = showModel.getReplayId();
            }
            disposables.add(viewModel
                    .removeFromWatchlist(showId)
                    .subscribe(o -> ignoreResponse((ResponseBody) o),
                            o -> onRemoveFromWatchlistError((Throwable) o)));

            // A spinner stands in for the button while the removal runs. The error handler
            // restores the "added" icon.
            binding.watchlistProgress.setVisibility(View.VISIBLE);
            binding.watchlistButton.setVisibility(View.INVISIBLE);
        } else {
            addToWatchlistWithAuth(viewModel.getWatchlistEntitlements(), view);
        }
    }

    /** Loads the show details. */
    private void loadShow() {
        // Nothing is requested without a payload. Otherwise play eligibility is requested for
        // every tile type except EPG_UPCOMING.
        if (showPayload != null) {
            boolean shouldRequestPlayEligibility = showPayload.getTileType() != ContentType.EPG_UPCOMING;
            // The request runs on the IO scheduler and results arrive on the main thread. Because
            // of the debounce, an emission is delivered only after 300 ms pass without a newer
            // one. onCreate, the retry button and onResult all call this method.
            disposables.add(viewModel
                    .loadShow(showPayload.getShowId(), showPayload.getChannelId(), showPayload.getTileType(), shouldRequestPlayEligibility)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> onShowLoaded((ShowUiModel) o),
                            o -> onShowError((Throwable) o)));
        }
    }

    private ShowPayload readShowPayload() {
        if (getIntent().hasExtra("show")) {
            // From API 33 the typed getParcelableExtra overload is used. Older versions use the
            // untyped one. Without the extra the method returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return getIntent().getParcelableExtra("show", ShowPayload.class);
            } else {
                return getIntent().getParcelableExtra("show");
            }
        }
        return null;
    }

    private void bindSections(List<SectionUiModel> sections) {
        // The programme branch needs tabs in the layout, a non-empty first section with items, and
        // a PROGRAMME tile. showPayload is non-null here because a show only loads when a payload
        // exists.
        if (binding.tabs != null && sections != null && !sections.isEmpty() &&
                !sections.get(0).getItems().isEmpty()
                && showPayload.getTileType() == ContentType.PROGRAMME) {

            setHeaderHeight(true);
            binding.sectionsList.setLayoutManager(new GridLayoutManager(this, 1));
            RelatedNextUpAdapter sectionListAdapter = new RelatedNextUpAdapter(resourceProvider);
            // Only the first item of the first section is shown, in a one-column grid.
            sectionListAdapter.setItems(sections.get(0).getItems().subList(0, 1));
            binding.sectionsList.setAdapter(sectionListAdapter);

            // A tab is added only when none exist, so reloading after auth does not duplicate it.
            if (binding.tabs.getTabCount() == 0) {
                binding.tabs.addTab(binding.tabs.newTab().setText(sections.get(0).getTitle()));
            }
        } else if(!showModel.relatedSections.isEmpty()) {
            if (binding.tabs != null && binding.tabs.getTabCount() == 0) {
                binding.tabs.addTab(binding.tabs.newTab().setText(showModel.relatedSections.get(0).getTitle()));
            }

            setupSections(showModel.relatedSections, binding.sectionsList, analyticsOrigin, disposables, true);
        } else {
            setHeaderHeight(false);
            binding.sectionsList.setVisibility(View.GONE);
            if (binding.tabs != null) binding.tabs.setVisibility(View.GONE);
        }
    }

    private void showNotInWatchlist() {
        binding.watchlistProgress.setVisibility(View.GONE);
        binding.watchlistButton.setVisibility(View.VISIBLE);
        binding.watchlistButton.setImageResource(R.drawable.ic_add_to_watchlist);
    }

    /**
     * The response body of a successful removal is ignored.
     */
    private static void ignoreResponse(ResponseBody o) {

    }

    private void onAddToWatchlistError(Throwable e) {
        Timber.tag(NewShowActivity.class.getSimpleName()).e("Unable to add to watchlist");
        e.printStackTrace();
        // Puts the button back in the "not in watchlist" state after a failed add.
        runOnUiThread(() -> showNotInWatchlist());
    }

    private void onShowLoaded(ShowUiModel showModel) {
        // The view is recorded as "vod" with the payload's show id on every successful load,
        // including reloads after auth.
        viewModel.trackContentView("vod", showPayload.getShowId());
        // The field is stored before binding because bindSections, bindExternalProduct and later
        // clicks read it rather than the parameter.
        this.showModel = showModel;

        binding.errorLayout.rootAlias.setVisibility(View.GONE);
        bindShowContent(showModel);
        bindExternalProduct();

        // Two ad slots are filled: the show's own ads and the Google ads from the app config. Both
        // use the same ad parameters.
        PermissionUtils.loadAd(showModel.getAds(), binding.adContainer, AppInitializer.getInstance(getApplicationContext()).getAdParams());
        PermissionUtils.loadAd(accountDataSource.getAppConfig().getGoogleAds(), binding.bannerAdContainer, AppInitializer.getInstance(getApplicationContext()).getAdParams());
        if (playWhenLoaded) {
            // The flag is cleared before playing, so a later reload does not start playback again.
            playWhenLoaded = false;
            onPlayClick();
        }
    }

    private void onShowError(Throwable throwable) {
        // nextInt(99999) gives a number from 0 to 99998, which is formatted into the error message
        // next to the fixed code.
        int errorCode = random.nextInt(99999);
        binding.errorLayout.contentNotAvailableErrorTv.setText(resourceProvider.getFormattedString(R.string.content_not_available_error,
                1802, errorCode));
        binding.loadingLayout.progressBar.setVisibility(View.GONE);
        binding.errorLayout.rootAlias.setVisibility(View.VISIBLE);
        // Clears the progress bar and the touch block that an auth refresh may have left on.
        r1(false);
        // Has no effect when no show has ever loaded, because bindExternalProduct needs showModel.
        bindExternalProduct();

        throwable.printStackTrace();
    }

    private void onExternalProductLoaded(ExternalProductUiModel externalProduct) {
        this.externalProduct = externalProduct;

        bindExternalProduct();
    }

    /**
     * The success flag is not checked. The show is loaded again, so its buttons follow the new
     * session, and playback is retried after any auth result when the feature config asks for it,
     * once the reloaded show (with the account's rentals) has arrived.
     */
    @Override
    public void onResult(boolean success, List authUsers, boolean b) {
        loadShow();
        if (featureFlags.shouldPlayAfterAuth()) {
            playWhenLoaded = true;
        }
    }

    /**
     * Receives the auth result for the download action. On success with play rights it starts the
     * download. On success without rights it shows a toast. A failed or cancelled auth does
     * nothing.
     */
    private void onAuthResult(boolean success, List authUsers, boolean b) {
        if (success) {
            if (AuthRules.canPlay(showModel.getEntitlements(), showModel.getType(), viewModel.getAccountDataSource(),
                    viewModel.featureFlags, viewModel.appPreferences)) {
                viewModel.startDownload(this, showModel.getId(), showModel.getType());
                return;
            }
        }

        if (success) {
            Toast.makeText(this, resourceProvider.getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
        }
    }

    private void playTrailer(View view) {
        // Trailers start at position 0 with an empty analytics origin and no parental PIN
        // requirement. They reuse request code 2030, so closing them also calls onPlayerClosed.
        ExoPlayerActivity.startPlayerForResult(this,
                getSupportFragmentManager(),
                resourceProvider,
                PlaybackItem.forTrailer(showModel.trailerId, 0,  showPayload.getSectionTitle()),
                "", 2030, false);
    }

    private void adjustMinHeight() {
        // This runs in a posted task, so binding is checked because the activity may have been
        // destroyed by then. The hero image has been measured by the time it runs.
        if (binding != null) {
            binding.header.setMinimumHeight(binding.heroImage.getHeight());
        }
    }

    private void onSubscribeClick(ShowUiModel showModel, View view) {
        viewModel.trackEvent("action", "show_details_subscribe_button");
        // The flow starts with no fixed step, the "ondemand" origin and the show's product ids.
        // The result goes to onResult, which reloads the show.
        AuthFlowSettings flowSettings = new AuthFlowSettings(
                showModel.getEntitlements(),
                null,
                "ondemand",
                showModel.getId(),
                showModel.getPosterUrl(),
                showModel.getTitle(),
                null,
                false,
                showModel.getProductIds());
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), flowSettings, this);
    }

    private void onPickPlanClick(ShowUiModel showModel, View view) {
        // Unlike subscribe, this flow starts at the plan picker with the show's single productId
        // and no product id list.
        AuthFlowSettings flowSettings = new AuthFlowSettings(
                showModel.getEntitlements(),
                AuthViewModel.AuthStep.PICK_PLAN,
                "show",
                showModel.getId(),
                showModel.getPosterUrl(),
                showModel.getTitle(),
                showModel.productId,
                false,
                Collections.emptyList());
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), flowSettings, this);
    }

    private void showAddedToWatchlist() {
        binding.watchlistProgress.setVisibility(View.GONE);
        binding.watchlistButton.setVisibility(View.VISIBLE);
        binding.watchlistButton.setImageResource(R.drawable.ic_added_to_watchlist);
    }

    /**
     * Show that removing from watchlist was unsuccessful.
     *
     * @param e the error.
     */
    private void onRemoveFromWatchlistError(Throwable e) {
        Timber.tag(NewShowActivity.class.getSimpleName()).e("Unable to remove from watchlist");
        e.printStackTrace();
        // The removal chain has no observeOn, so this error may arrive off the main thread, and
        // the view change is posted to the UI thread.
        runOnUiThread(() -> showAddedToWatchlist());
    }

    private void loadImages(ShowUiModel showModel) {
        // Images are loaded only into empty views, so a reload after auth does not fetch them
        // again or flicker.
        if (binding.heroImage.getDrawable() == null) {
            RequestBuilder<Bitmap> thumbnailRequest =
                    Glide.with(binding.heroImage)
                            .asBitmap()
                            .load(showModel.getImageUrl());
            thumbnailRequest.transform(cornerRadii).into(binding.heroImage);
        }

        if (binding.backgroundImage != null && binding.backgroundImage.getDrawable() == null) {
            // The background uses the same image URL, blurred with radius 300 instead of rounded.
            RequestBuilder<Bitmap> bigImageRequest = Glide.with(binding.backgroundImage).asBitmap().
                    load(showModel.getImageUrl());

            bigImageRequest.
                    apply(RequestOptions.bitmapTransform(new BlurTransformation(300)))
                    .into(binding.backgroundImage);
        }
    }

    private void onPlayClick() {
        // Boolean.FALSE.equals is null-safe: a null rentalRedeemed counts as not false, so the
        // show plays without the confirmation dialog.
        if (viewModel.featureFlags.isRentalsEnabled()
                && Boolean.FALSE.equals(showModel.rentalRedeemed)) {
            showRentalRedeemDialog();
        } else {
            playContent();
        }
    }

    public static void start(Context context, ShowPayload showPayload, String analyticsOrigin) {
        // The extras written by createIntent are the ones onCreate reads back: "show" and
        // "analytics_origin".
        context.startActivity(createIntent(context, showPayload, analyticsOrigin));
    }

    public static Intent createIntent(Context context, ShowPayload showPayload, String analyticsOrigin) {
        Intent intent = new Intent(context, NewShowActivity.class);
        intent.putExtra("show", showPayload);
        intent.putExtra("analytics_origin", analyticsOrigin);
        return intent;
    }

    public static void startWithSection(
            Context context,
            ShowPayload showPayload,
            String endpointFromResponse,
            String collectionId,
            String analyticsOrigin) {
        // Same as start, but also passes the endpoint and collection id, which onCreate stores as
        // endpointFromResponse and sectionId.
        context.startActivity(createIntentWithSection(
                context, showPayload, endpointFromResponse, collectionId, analyticsOrigin));
    }

    /**
     * Get the intent to start this Activity with relevant extras.
     *
     * @param context                    the context.
     * @param showPayload                the show payload.
     * @param endpointFromResponse       the Endpoint from Response.
     * @param collectionId               the Collection Id.
     * @param analyticsOrigin            the origin of a content.
     * @return the Intent
     */
    public static Intent createIntentWithSection(
            Context context,
            ShowPayload showPayload,
            String endpointFromResponse,
            String collectionId,
            String analyticsOrigin) {
        Intent intent = new Intent(context, NewShowActivity.class);
        intent.putExtra("show", showPayload);
        intent.putExtra("endpoint_from_response", endpointFromResponse);
        intent.putExtra("section_id", collectionId);
        intent.putExtra("analytics_origin", analyticsOrigin);
        return intent;
    }

    private void playContent() {

        // State 3: the content is already downloaded
        if (showModel.download != null && showModel.download.b == 3) {
            // A downloaded item streams through the normal player with its resume position when
            // online. Offline, it plays from storage by id. Either way the parental check is
            // required when a PIN is set.
            if (PermissionUtils.isOnline(this)) {
                ExoPlayerActivity.startPlayerForResult(this,
                        getSupportFragmentManager(),
                        resourceProvider,
                        PlaybackItem.fromShow(showModel, showModel.resumePosition, this.endpointFromResponse, this.sectionId, this.showPayload.getSectionTitle()),
                        analyticsOrigin, 2030,
                        !TextUtils.isEmpty(viewModel.appPreferences.getParentalControlPin()));
            } else {
                ExoPlayerActivity.startDownloadPlayer(this, getSupportFragmentManager(), showModel.getId(), analyticsOrigin, !TextUtils.isEmpty(viewModel.appPreferences.getParentalControlPin()));
            }
        } else {
            // When the show is not downloaded and canPlay is false, nothing happens. The buttons
            // from bindButtons are expected to offer login or purchase instead.
            if (AuthRules.canPlay(showModel.getEntitlements(), showModel.getType(), viewModel.getAccountDataSource(),
                    viewModel.featureFlags, viewModel.appPreferences)) {
                // The external player takes precedence, but only when the show has a URL and the
                // feature flag is on. Next comes the inline fragment, and the full-screen activity
                // is the fallback.
                if (showModel.externalPlayerUrl != null
                        && viewModel.featureFlags.isExternalPlayerEnabled()) {
                    externalPlayerManager.launch(this,
                            showModel.externalPlayerUrl,
                            showModel.getExternalPlayerType(),
                            viewModel.getResourceProvider());
                } else if (inlinePlayerEnabled) {
                    showInlinePlayer(PlaybackItem.fromShow(showModel, showModel.resumePosition, this.endpointFromResponse, this.sectionId, this.showPayload.getSectionTitle()));
                } else {
                    ExoPlayerActivity.startPlayerForResult(this,
                            getSupportFragmentManager(),
                            resourceProvider,
                            PlaybackItem.fromShow(showModel, showModel.resumePosition, this.endpointFromResponse, this.sectionId, this.showPayload.getSectionTitle()),
                            analyticsOrigin, 2030,
                            !TextUtils.isEmpty(viewModel.appPreferences.getParentalControlPin()));
                }
            }
        }
    }

    private void showInlinePlayer(PlaybackItem playbackItem) {
        // The fragment replaces anything already in the container. The container is made visible
        // only after the commit is queued.
        BaseExoPlayerFragment playerFragment = ExoPlayerFragment.createInlineVodInstance(playbackItem, "inline_player", true);

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.inline_player_container, playerFragment)
                .commit();

        binding.inlinePlayerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlaybackReady() {
        // Removes the inline player and hides its container. The back callback also calls this
        // when playback is running.
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentById(R.id.inline_player_container))
                .commit();
        binding.inlinePlayerContainer.setVisibility(View.GONE);
        // As when the full-screen player closes: the resume position and a rental's start are new.
        viewModel.onPlayerClosed();
    }

    private void showRentalRedeemDialog() {
        // "Yes" calls playContent directly, which skips the rental check in onPlayClick, so
        // confirming does not bring the dialog back.
        new AlertDialog.Builder(this)
                .setTitle(resourceProvider.getString(R.string.rentalsRedeemedTitle))
                .setMessage(resourceProvider.getString(R.string.rentalsRedeemedDescription))
                .setPositiveButton(resourceProvider.getString(R.string.rentalsRedeemedYes), this::onRentalYes)
                .setNegativeButton(resourceProvider.getString(R.string.rentalsRedeemedNo), NewShowActivity::onRentalNo)
                .create().show();
    }

    private void onRentalYes(DialogInterface dialogInterface, int i) {
        playContent();
    }

    /**
     * Static because it only needs the dialog it dismisses.
     */
    private static void onRentalNo(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onActionClick() {
        // Despite its name, isLoggedIn is true when the account has access to the show's
        // entitlements.
        boolean isLoggedIn = viewModel.getAccountDataSource().hasAccess(showModel.getEntitlements());
        boolean isOrHasFreeEpisode = viewModel.isFreeContent(showModel);
        boolean isFreeSignupAllowed = featureFlags.isFreeSignupEnabled();
        NewDownloadModel downloadData = showModel.download;

        // An existing download goes to the view model with its current state value and the show
        // id.
        if (downloadData != null) {
            viewModel.handleDownloadAction(downloadData.b, showModel.getId());
        } else if (isLoggedIn || isOrHasFreeEpisode && isFreeSignupAllowed) {
            viewModel.startDownload(this, showModel.getId(), showModel.getType());
        } else {
            AuthViewModel.AuthStep authStep = AuthViewModel.AuthStep.LOGIN;
            // A login is requested when a subscription is needed, otherwise registration. The
            // result goes to onAuthResult instead of onResult.
            if (!PermissionUtils.requiresSubscription(showModel.getEntitlements())) {
                authStep = AuthViewModel.AuthStep.REGISTER;
            }
            AuthDialogMobile.showWithEntitlements(
                    getSupportFragmentManager(),
                    showModel.getEntitlements(),
                    authStep,
                    this::onAuthResult);
        }
    }

    private void bindButtons(ShowUiModel showModel) {
        // Audio shows get the audio icon in place of the play icon. The click action is the same.
        binding.playButton.setImageResource(showModel.getType() == TileType.AUDIO ? R.drawable.ic_audio
                : R.drawable.ic_play);
        binding.playButton.setVisibility(showModel.showPlay ? View.VISIBLE : View.GONE);
        // Visible for either flag, matching the text choice made in bindShowContent.
        binding.subscribeButton.setVisibility(showModel.showSubscribe || showModel.showSignupForFree ? View.VISIBLE : View.GONE);
        binding.buyButton.setVisibility(showModel.showBuy ? View.VISIBLE : View.GONE);
        binding.secondaryLoginButton.setVisibility(showModel.showSecondaryLogin ? View.VISIBLE : View.GONE);
        binding.loginButton.setVisibility(showModel.showLogin ? View.VISIBLE : View.GONE);
        binding.restrictionContainer.setVisibility(showModel.showRestriction ? View.VISIBLE : View.GONE);
    }

    private void bindActions(ShowUiModel showModel) {
        // The watchlist controls are hidden for LIVE and EPG_UPCOMING types even when the feature
        // is on.
        if (featureFlags.isWatchlistEnabled()
                && showModel.getType() != TileType.LIVE && showModel.getType() != TileType.EPG_UPCOMING) {
            binding.watchlistTextButton.setOnClickListener(this::onWatchlistClick);
            binding.watchlistTextButton.setText(resourceProvider.getString(R.string.my_watchlist));
            binding.watchlistTextButton.setVisibility(View.VISIBLE);
            binding.watchlistProgress.setVisibility(View.GONE);

            binding.watchlistButton.setOnClickListener(this::onWatchlistClick);
            binding.watchlistButton.setVisibility(View.VISIBLE);
            if (showModel.inWatchlist) {
                binding.watchlistButton.setImageResource(R.drawable.ic_added_to_watchlist);
            } else {
                binding.watchlistButton.setImageResource(R.drawable.ic_add_to_watchlist);
            }
        } else {
            binding.watchlistTextButton.setVisibility(View.GONE);
            binding.watchlistProgress.setVisibility(View.GONE);
            binding.watchlistButton.setVisibility(View.GONE);
        }
        // The download listeners are always attached. The views are simply hidden when downloads
        // are off or the show cannot be downloaded.
        binding.downloadProgress.setOnClickListener(this::onDownloadClick);
        binding.downloadText.setOnClickListener(this::onDownloadClick);

        if (featureFlags.isDownloadsEnabled() && showModel.isDownloadable()) {
            binding.downloadProgress.setVisibility(View.VISIBLE);
            binding.downloadText.setVisibility(View.VISIBLE);
        } else {
            binding.downloadProgress.setVisibility(View.GONE);
            binding.downloadText.setVisibility(View.GONE);
        }

        binding.trailerButton.setOnClickListener(this::playTrailer);
        binding.trailerButton.setText(resourceProvider.getString(R.string.trailer));

        if (showModel.hasTrailer) {
            binding.trailerButton.setVisibility(View.VISIBLE);
        } else {
            binding.trailerButton.setVisibility(View.GONE);
        }
        // Credits are bound through the base class helper. The donate button appears only when the
        // donate URL resource is non-empty.
        bindLabels(showModel.getCredits(), binding.creditsView, resourceProvider);
        String donateLink = resourceProvider.getRawString(R.string.donate_url);
        if (!TextUtils.isEmpty(donateLink)) {
            binding.donateButton.setVisibility(View.VISIBLE);
            binding.donateButton.setText(resourceProvider.getString(R.string.donate_button));
            binding.donateButton.setOnClickListener(this::openDonatePage);
        }
    }

    private void bindDownloadState(ShowUiModel showModel) {
        NewDownloadModel downloadData = showModel.download;
        // With no download record, the view shows the downloadable icon and the plain "download"
        // label.
        if (downloadData == null) {
            binding.downloadProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.ic_downloadable));
            binding.downloadText.setText(resourceProvider.getString(R.string.download));
        } else {
            // The case labels follow the state comments. A value outside 0 to 3 matches no case
            // and leaves the views as they were.
            switch (downloadData.b) {
                case 0: // starting
                    binding.downloadProgress.setProgressDrawable(
                            ContextCompat.getDrawable(this, R.drawable.anim_download_start));
                    binding.downloadProgress.setSecondaryProgress(
                            0);
                    binding.downloadText.setText(resourceProvider.getString(R.string.downloading));
                    break;
                case 1: // paused
                    binding.downloadProgress.setProgressDrawable(
                            ContextCompat.getDrawable(this, R.drawable.download_gradient_paused));
                    // The download progress is cast to int and drawn as the secondary progress
                    // over the paused gradient.
                    binding.downloadProgress.setSecondaryProgress((int) showModel.download.b());
                    binding.downloadText.setText(resourceProvider.getString(R.string.download_paused));
                    break;
                case 2: // downloading
                    binding.downloadProgress.setProgressDrawable(
                            ContextCompat.getDrawable(this, R.drawable.download_gradient));
                    binding.downloadProgress.setSecondaryProgress((int) showModel.download.b());
                    binding.downloadText.setText(resourceProvider.getString(R.string.downloading));
                    break;
                case 3: // downloaded
                    binding.downloadProgress.setProgressDrawable(
                            ContextCompat.getDrawable(this, R.drawable.ic_download_complete));
                    binding.downloadText.setText(resourceProvider.getString(R.string.downloaded));
                    break;
            }
        }
    }


    private void onDownloadClick(View view) {
        // Both download views funnel into the same action logic.
        onActionClick();
    }

    private void openDonatePage(View view) {
        WebViewActivity.start(this,
                resourceProvider.getRawString(R.string.donate_url), "",
                false);
    }

    private void openExternalProduct(View view) {
        // The external product URL opens in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(externalProduct.getUrl())));
    }

    private void bindExternalProduct() {
        // The show and the external product arrive independently, so this runs after each of them
        // and does nothing until both are present.
        if (externalProduct != null && showModel != null) {
            if (externalProduct.getShowBuyProductButton()) {
                binding.buyProductButton.setVisibility(View.VISIBLE);
                binding.buyProductButton.setText(resourceProvider.getFormattedString(R.string.buy_product_button,
                        externalProduct.getPrice()));
                binding.buyProductButton.setOnClickListener(this::openExternalProduct);
            } else {
                binding.buyProductButton.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(showModel.getExternalProductText())) {
                binding.externalProductText.setVisibility(View.VISIBLE);
                binding.externalProductText.setText(showModel.getExternalProductText());
            } else {
                binding.externalProductText.setVisibility(View.GONE);
            }
        }
    }

    private void onGuidanceClick(ShowUiModel showModel, View view) {
        showGuidanceDialog(showModel.getGuidance());
    }

    private void bindGuidance(ShowUiModel showModel) {

        // Empty genre, guidance or certification values hide the matching view instead of showing
        // a blank one.
        if (!TextUtils.isEmpty(showModel.getGenre())) {
            binding.genreText.setVisibility(View.VISIBLE);
            binding.genreText.setText(showModel.getGenre());
        } else {
            binding.genreText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(showModel.getGuidance())) {
            binding.guidanceButton.setVisibility(View.VISIBLE);
            binding.guidanceButton.setText(resourceProvider.getString(R.string.guidance_title));
            // Clicking guidance opens a dialog with the model's guidance text.
            binding.guidanceButton.setOnClickListener((view) -> onGuidanceClick(showModel, view));
        } else {
            binding.guidanceButton.setVisibility(View.GONE);
        }

        if (!showModel.getCertification().isEmpty()) {
            binding.certificationText.setVisibility(View.VISIBLE);
            binding.certificationText.setText(showModel.getCertification());
        } else {
            binding.certificationText.setVisibility(View.GONE);
        }
    }

    /**
     * Bind progress view with relevant info.
     *
     * @param showModel the UI model.
     */
    private void bindProgress(ShowUiModel showModel) {
        // The bar is hidden when either duration or resume position is zero or less, which also
        // rules out division by zero below.
        if (showModel.getDuration() <= 0 || showModel.resumePosition <= 0) {
            binding.watchProgress.setVisibility(View.GONE);
        } else {
            binding.watchProgress.setVisibility(View.VISIBLE);
            binding.watchProgress.reset();
            // Integer percentage with truncation. For example, duration 3600 and resume 900 give
            // 90000 / 3600 = 25. The remaining text then formats 2700 in the same units.
            int progress = (int) (showModel.resumePosition * 100) / showModel.getDuration();
            binding.watchProgress.setProgressWithAnim(progress);
            String remaining = PermissionUtils.formatDuration((int) (showModel.getDuration() - showModel.resumePosition), resourceProvider);
            binding.remainingText.setText(resourceProvider.getFormattedString(R.string.continue_watching_remaining_2, remaining));
        }
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // Only acts when an inline player fragment is in its container. Without one it returns
        // before touching orientation or the system bars.
        boolean isPhone = !getResources().getBoolean(R.bool.is_tablet);
        boolean inlinePlayerFound = getSupportFragmentManager().findFragmentById(R.id.inline_player_container) != null;

        if (!inlinePlayerFound) {
            return;
        }

        if (fullscreen) {
            if (isPhone) {
                // Phones enter fullscreen by rotating to sensor landscape. onConfigurationChanged
                // then stretches the container.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                // Tablets instead move the container from the content layout to the root, which is
                // cast to FrameLayout, filling it in both directions.
                binding.contentLayout.removeView(binding.inlinePlayerContainer);
                ((FrameLayout) binding.getRoot()).addView(binding.inlinePlayerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            if (isPhone) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if(binding.contentLayout.findViewById(R.id.inline_player_container)
                    == null) {
                ((FrameLayout) binding.getRoot()).removeView(binding.inlinePlayerContainer);

                // Constrained to the hero image on all sides
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
                layoutParams.topToTop = binding.heroImage.getId();
                layoutParams.startToStart = binding.heroImage.getId();
                layoutParams.bottomToBottom = binding.heroImage.getId();
                layoutParams.endToEnd = binding.heroImage.getId();
                // Zero width and height together with the four constraints make the player exactly
                // cover the hero image.
                binding.contentLayout.addView(binding.inlinePlayerContainer, layoutParams);
            }
        }
        // The system bars follow the fullscreen state on both phones and tablets.
        setSystemBarsHidden(fullscreen);
    }

    private void setHeaderHeight(boolean fixedTabs) {
        View root = binding.header;

        if (root == null) {
            return;
        }

        // Fixed tabs need no minimum height. Otherwise the minimum is set after layout, once the
        // hero image has a measured height.
        if (fixedTabs) {
            root.setMinimumHeight(0);
        } else {
            binding.heroImage.post(() -> adjustMinHeight());
        }
    }

    private void setSystemBarsHidden(boolean hidden) {
        WindowInsetsControllerCompat controller = WindowCompat
                .getInsetsController(getWindow(), getWindow().getDecorView());
        if (hidden) {
            getSupportActionBar().hide();
            controller.hide(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.captionBar());
            // In fullscreen, a swipe shows the bars temporarily without leaving immersive mode.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        } else {
            getSupportActionBar().show();
            controller.show(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.captionBar());
        }
    }

    /**
     * While an auth refresh runs, this shows the progress bar and sets FLAG_NOT_TOUCHABLE so the
     * window ignores touches. False hides the bar and clears the flag.
     */
    protected void r1(boolean authRefreshInProgress) {
        if (getWindow() != null) {
            if (authRefreshInProgress) {
                binding.loadingLayout.progressBar.setVisibility(View.VISIBLE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                binding.loadingLayout.progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    @Override
    public void injectDependencies() {
        // The screen component is built on top of the application component and injects this
        // activity. The view model is then obtained through it, so injection must finish before
        // onCreate reads viewModel.
        component = ShowComponent.builder()
                .setComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
        viewModel = ComponentRegistry.obtainViewModel(SectionViewModel.class, component, this);
    }

    /**
     * Messages passed here are discarded.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void addToWatchlist(View view) {
        // The button is swapped for a spinner until the add finishes. Success shows a snackbar
        // with the title, and failure restores the "not in watchlist" icon.
        binding.watchlistProgress.setVisibility(View.VISIBLE);
        binding.watchlistButton.setVisibility(View.INVISIBLE);
        disposables.add(viewModel
                .addToWatchlist(showModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onAddedToWatchlist(view, o),
                        o -> onAddToWatchlistError((Throwable) o)));
    }

    @Override
    public DownloadsEmptyLayoutBinding getComponent() {
        return component;
    }

    @Override
    public SectionViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2030 is the request code used when starting the player
        if(requestCode == 2030) {
            // Every player started with this code, whether show or trailer, tells the view model
            // playback ended before the result passes on to super.
            viewModel.onPlayerClosed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The posted task runs after the new configuration's layout pass and forces the
        // container's parent to measure again.
        binding.inlinePlayerContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.inlinePlayerContainer.getParent().requestLayout();
                binding.inlinePlayerContainer.invalidate();
            }
        });

        // In requested sensor landscape the container fills its parent. Otherwise it takes full
        // width with height from the 16:9 ratio, for example 1080 px wide gives about 607 px tall.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            binding.inlinePlayerContainer.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT));
        } else {
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            0);
            params.dimensionRatio = "H,16:9";
            binding.inlinePlayerContainer.setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tablet corner transformation is chosen before any image request is made.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            cornerRadii = TileDimensions.createCornerTransformation(getTheme(), getResources().getDisplayMetrics());
        }
        setupToolbar("");
        // The payload and optional extras are read before loadShow, which uses the payload and
        // passes the extras on to playback.
        showPayload = readShowPayload();
        if (getIntent().hasExtra("endpoint_from_response")) {
            endpointFromResponse = getIntent().getStringExtra("endpoint_from_response");
        }
        if (getIntent().hasExtra("section_id")) {
            sectionId = getIntent().getStringExtra("section_id");
        }
        analyticsOrigin = getIntent().getStringExtra("analytics_origin");
        // The binding must be inflated before the observer below can fire, because r1 writes to
        // binding.
        binding = ShowActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel.getAuthRefreshInProgress().observe(this, authRefreshInProgress -> {
            r1(authRefreshInProgress);
        });

        inlinePlayerEnabled = getFeatureResources().getBoolean(R.bool.enable_inline_player);
        binding.errorLayout.contentNotAvailableRetryButton.setOnClickListener((view) -> loadShow());
        binding.errorLayout.contentNotAvailableVersionSummaryTv.setText(PermissionUtils.getCountryMessage(this,
                resourceProvider.getString(R.string.settings_country_code),
                resourceProvider,
                viewModel.getUserCountry(),
                viewModel.getUserRegion()));
        if (showPayload != null) {
            // The external product observer is registered before the load, so bindExternalProduct
            // can run as soon as either result arrives.
            viewModel.getExternalProduct().observe(this, this::onExternalProductLoaded);
            loadShow();
        }

        // If inline playback is running, back first removes the player. The callback then disables
        // itself and calls onBackPressed, so default back handling runs instead of re-entering
        // this callback.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if(player.getPlayer() != null
                        && player.getPlayer().isPlaying()) {
                    onPlaybackReady();
                }
                setEnabled(false);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Nulling the binding makes a pending posted adjustMinHeight do nothing. Disposing
        // afterwards stops show and watchlist callbacks that would otherwise use the null binding.
        binding = null;
        super.onDestroy();
        disposables.dispose();
    }
}
