/*
 * Hosts the app's main screen: a bottom navigation bar whose items open tab fragments, a
 * full-screen player layered over them, a radio mini-player, a service-message banner, the consent
 * prompt and the routing of incoming deep links. setupBottomNavigation adds one menu item per
 * NavigationTab under a generated id and records the pairing in menuItemTypes. Selecting an item
 * runs onNavigationItemSelected, then openTab, then openContent, which builds the fragment and
 * swaps it into the container. Deep links arrive as intent data and go through handleDeepLink,
 * which selects tabs, opens auth dialogs or starts other screens; the pending* fields carry a
 * value into the next openContent call, which clears it. onResume subscribes to the radio
 * service's active flag and binds the service, and onPause drops that subscription and unbinds.
 */
package com.welmeren.presentation.main;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.binding.ActivityMainBinding;
import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;
import app.rentals2.AuthRepository;

import appinit.AppInitializer;

import utils.ColorParser;
import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

import cmp.CmpConsent;
import cmp.CmpHelper;
import cmp.CmpManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.service.NewRadioService;
import com.welmeren.presentation.artpad.ArtPadActivity;
import com.welmeren.presentation.live.LiveEventsFragment;
import com.welmeren.presentation.main.tvguide.TVGuideFragment;
import com.welmeren.presentation.myvideos.MyVideosFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.player.FullScreenPlayerFragment;
import com.welmeren.presentation.popup.PopUpDialogMobile;
import com.welmeren.presentation.search.SearchActivity;
import com.welmeren.presentation.sections.ArticlesFragment;
import com.welmeren.presentation.sections.NewSectionFragment;
import com.welmeren.presentation.sections.OverflowFragment;
import com.welmeren.presentation.settings.ChildLockActivity;
import com.welmeren.presentation.settings.SettingsActivity;
import com.welmeren.presentation.showmore.NewShowMoreActivity;
import com.welmeren.presentation.startup.StartUpActivity;
import com.welmeren.presentation.webview.HyperlinkedFragment;
import com.welmeren.presentation.webview.WebViewActivity;

import injection.ActivityServices;
import injection.ComponentRegistry;

import images.ImageLoader;

import epg.EpgFragment;
import com.welmeren.presentation.live.LiveFragment;

import viewmodel.BaseViewModel;

import com.welmeren.presentation.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import login.AuthProvider;
import login.AuthProviderType;

import com.welmeren.common.analytics.AnalyticsManager;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;

import com.welmeren.presentation.main.MainActivityComponent;

import content.ContentType;

import kotlin.Unit;

import disposables.DisposableBag;

import receiver.ConnectivityReceiver;

import tabs.NavigationTab;
import tabs.NavigationTabType;

import birthdays.BirthdaysFragment;

import edit.EditModeController;

import navigation.ActivityLauncher;

import animation.TransitionType;

/**
 * Serves the component to fragments through getComponent, receives bottom-navigation clicks and is
 * told when the user's state changes so the menu and TV guide can update.
 */
public class MainActivity extends BaseActivity implements ActivityServices.ComponentProvider, BottomNavigationView.OnNavigationItemSelectedListener, BaseViewModel.UserStateListener {
    /**
     * Read for ads, the splash video, pop-up settings, login state and entitlements; no assignment
     * appears in this class, so it must be set before onCreate runs.
     */
    AccountDataSource appConfig;

    private MainViewModel viewModel;

    private MainActivityComponent component;
    private MenuItem settingsMenuItem;
    /**
     * Starts empty so the first non-empty service message is shown; a message equal to this one is
     * not shown again.
     */
    private String lastMessage = "";
    FeatureFlags featureToggles;
    ActivityMainBinding binding;

    /**
     * True only between onServiceConnected and the next unbind or disconnect; prepareForPlayback
     * uses it to decide whether the radio needs stopping.
     */
    private boolean serviceBound;
    /**
     * Holds bindService's return value, so unbindService runs only after a bind request that
     * succeeded; unbinding a connection that was never bound throws IllegalArgumentException.
     */
    private boolean radioBindRequested;
    /**
     * The fragment openContent last placed, or the full-screen player while it is open; it stays
     * null before any tab opens, and the art pad tab sets it to null. onResume treats null as "no
     * tab shown yet".
     */
    private Fragment currentFragment;
    private ConnectivityReceiver connectivityReceiver;
    private CmpHelper cmpHelper;
    AuthRepository entitlementChecker;
    private ResourceProvider resourceProvider;
    /**
     * Same as startWithIntent; kept as a second entry point for callers.
     */
    public static void start(Context context, Intent intent) {
        startWithIntent(context, intent);
    }

    /**
     * Same as startWithIntent.
     */
    public static void launch(Context context, Intent intent) {
        startWithIntent(context, intent);
    }

    /**
     * Rebuilds the caller's intent so it targets this activity and carries only the action and the
     * deep link. Intent data wins; when there is none, a non-empty "uri" extra is parsed instead.
     * The "deep_link" extra is copied only from the original data, so a deep link that arrives
     * only in the "uri" extra becomes newIntent's data but adds no "deep_link" extra.
     */
    public static void startWithIntent(Context context, Intent intent) {
        Intent newIntent = new Intent(context, MainActivity.class);
        newIntent.setAction(intent.getAction());
        if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
            newIntent.setData(intent.getData());
        } else if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getExtras().getString("uri"))) {
            try {
                newIntent.setData(Uri.parse(intent.getExtras().getString("uri")));
            } catch (Exception e) {
                Timber.i("Could not parse deeplink uri");
            }
        }
        if (intent.getData() != null) {
            newIntent.putExtra("deep_link", intent.getData().toString());
        }
        // NEW_TASK lets a non-activity context start the screen, and CLEAR_TASK, which works only
        // together with NEW_TASK, drops the existing task, so a new instance runs onCreate and
        // reads this intent's data.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(newIntent);
    }

    /**
     * Maps each generated menu item id to its NavigationTab. SparseArray keeps its keys sorted,
     * and View.generateViewId hands out rising ids, so indexOfValue gives the item's menu position
     * when the items were added in order. The array is raw, so readers cast the values.
     */
    private SparseArray menuItemTypes = new SparseArray<>();
    AnalyticsManager consentHelper;

    /**
     * When true, the options menu shows only the edit action; openContent resets it each time a
     * tab opens.
     */
    private boolean editMode = false;
    CmpManager cmpManager = new CmpManager();
    ClientConfigDataSource clientConfig;
    AppPreferences popUpPreferences;
    /**
     * Set by handleDeepLink for unmatched hosts and consumed, then cleared, when the ARTICLES tab
     * is built.
     */
    private Uri pendingArticlesUri = null;
    /**
     * A my-videos deep link name passed to MyVideosFragment on the next MY_VIDEOS open, then reset
     * to empty.
     */
    private String pendingMyVideosTab = "";
    /**
     * Position in NavigationTab.values() recorded during setupBottomNavigation and later used as a
     * menu position by selectArticlesTab.
     */
    private int articlesTabIndex = 0;
    /**
     * Same as articlesTabIndex, but for the LIVE tab; openLiveTab uses it.
     */
    private int liveTabIndex = 0;
    /**
     * When true, the next EPG-backed LIVE fragment starts playback; openContent clears it once it
     * has been passed on.
     */
    private boolean pendingLivePlayback = false;
    /**
     * Channel to preselect in the live EPG; set by openLiveTab or a "tab" deep link and cleared
     * after use.
     */
    private String pendingPreselect = null;

    /**
     * Captured from the window in configureWindowInsets and passed to FullScreenPlayerFragment.
     */
    private int statusBarColor = 0;
    /**
     * Top status-bar inset in pixels, updated by the insets listener and passed to
     * FullScreenPlayerFragment.
     */
    private int statusBarInset = 0;

    /**
     * Stores the value as the EPG day offset used the next time the EPG tab is built; it does not
     * change the selected tab.
     */
    public void setSelectedTabIndex(int index) {
        epgDayOffset = index;
    }
    /**
     * The three EPG values stay -1 until a caller sets them, and TVGuideFragment.newInstance
     * receives them as they are.
     */
    private int epgDayOffset = -1;
    private int epgStartHour = -1;
    private int epgEndHour = -1;

    public void setBottomNavVisible(boolean visible) {
        binding.bottomNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The flags must be set before the tab is selected, because setSelectedItemId calls
     * onNavigationItemSelected at once and openContent reads them there. If the live tab is
     * already selected, onNavigationItemSelected returns false and nothing is rebuilt, so the
     * flags wait for the next LIVE open.
     */
    public void openLiveTab(String preselect) {
        pendingLivePlayback = true;
        pendingPreselect = preselect;
        MenuItem item = binding.bottomNavigation.getMenu().getItem(liveTabIndex);
        binding.bottomNavigation.setSelectedItemId(item.getItemId());
    }

    /**
     * Only stored here; TVGuideFragment receives these values the next time the EPG tab opens.
     */
    public void setEpgParams(int startHour, int endHour) {
        epgStartHour = startHour;
        epgEndHour = endHour;
    }

    /** Before a player opens, the radio stops so that the two do not play at once. */
    public void prepareForPlayback() {
        // When no binding exists, the radio is left as it is, since serviceBound is the only
        // signal checked.
        if (serviceBound) {
            NewRadioService.Companion.stop(this);
            unbindRadioService();
        }
    }

    /** Plays a radio station; the mini-player follows it. */
    public void playRadio(TileItemUiModel station) {
        // Starts playback first, then binds so radioConnection can attach the mini-player to the
        // running service.
        NewRadioService.Companion.play(this, station);
        bindRadioService();
    }

    public void showLogin() {
        showFreeAuthDialog();
    }

    /**
     * Only the channel id is used; it becomes the live EPG preselection.
     */
    public void openLiveChannel(String rowsEndpoint, String channelId) {
        openLiveTab(channelId);
    }

    /** A section that is also a bottom tab opens as that tab instead of a show-more screen. */
    public boolean handleShowMore(com.welmeren.common.presentation.models.SectionUiModel section) {
        // Compares each tab's path with the section id and accepts a tab only if it has a menu
        // item (indexOfValue returns -1 otherwise). For a section whose id equals the LIVE tab's
        // path, the live tab is selected and true is returned; no match returns false so the
        // caller opens its own show-more screen.
        for (NavigationTab tab : NavigationTab.values()) {
            if (tab.getPath().equals(section.getId()) && menuItemTypes.indexOfValue(tab) >= 0) {
                selectTabAt(menuItemTypes.indexOfValue(tab));
                return true;
            }
        }
        return false;
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which hides every action except
     * edit while the flag is true.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        invalidateOptionsMenu();
    }

    /**
     * Connects the mini-player to the radio service: it registers for state and metadata
     * callbacks, shows the player and wires its buttons, and hides it again when the service
     * disconnects.
     */
    private final ServiceConnection radioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Any other binder type is ignored, and serviceBound stays false.
            if (binder instanceof NewRadioService.RadioBinder) {
                serviceBound = true;
                NewRadioService.RadioBinder radioService = (NewRadioService.RadioBinder) binder;

                // register listener
                radioService.setListener(new NewRadioService.RadioBinder.Listener() {
                    @Override
                    public void onStateChanged(NewRadioService.RadioState state) {
                        updateRadioUi(state);
                    }

                    @Override
                    public void onMetadataChanged(String artworkUrl, String title, String artist) {
                        // Loads the artwork into the mini-player image; setSelected(true) on the
                        // title lets a marquee-style TextView scroll long titles.
                        ImageLoader.with(binding.radioPlayer.artwork).load(artworkUrl).into(binding.radioPlayer.artwork);
                        binding.radioPlayer.title.setText(title);
                        binding.radioPlayer.title.setSelected(true);
                        binding.radioPlayer.subtitle.setText(artist);
                    }
                });

                // ask current state immediately
                radioService.requestState();

                // show mini player immediately
                binding.radioPlayer.getRoot().setVisibility(View.VISIBLE);

                // actions
                binding.radioPlayer.closeButton.setOnClickListener(view -> toggleRadio(view));
                binding.radioPlayer.playButton.setOnClickListener(view->{
                    stopRadio(radioService, view);
                });
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Hides the mini-player and clears the fragment container's bottom margin. The cast
            // requires that the container sits inside a ConstraintLayout.
            serviceBound = false;
            binding.radioPlayer.getRoot().setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.fragment_container).getLayoutParams();
            params.bottomMargin = 0;
            findViewById(R.id.fragment_container).setLayoutParams(params);
        }

        // Stop the radio entirely
        private void toggleRadio(View view) {
            NewRadioService.Companion.stop(MainActivity.this);
            unbindRadioService();
        }

        // Toggles between playing and paused through the binder; the state callback then updates
        // the button icon.
        private static void stopRadio(NewRadioService.RadioBinder radioService, View view) {
            radioService.togglePlayback();
            return;
        }

    };
    /**
     * Holds the radio-state subscription; onPause clears it and onResume adds a new one.
     */
    private DisposableBag disposables = new DisposableBag();

    @Override
    public MainActivityComponent getComponent() {
        return component;
    }

    @Override
    public void injectDependencies() {
        component = MainComponent.builder()
                .appComponent(SSApplication.getAppComponent(this))
                .build();
        component.inject(this);
    }

    /**
     * Does anything only when the LOGIN auth provider is enabled. It refreshes the user, content
     * and menu title, and when pop-ups are enabled without an exit option it returns to the first
     * tab and shows the pop-up with no follow-up callback.
     */
    public void onLoggedIn() {
        if (AuthProviderType.isEnabled(AuthProvider.LOGIN.getKey())) {
            viewModel.getAuthManager().refreshUser();
            viewModel.refreshContent();
            updateSettingsMenuTitle();
            if (viewModel.getConfig().getPopUpSettings().getPopUpEnabled() && !viewModel.getConfig().getPopUpSettings().getExitOptionEnabled()) {
                selectFirstTab();
                PopUpDialogMobile.show(
                        getSupportFragmentManager(),
                        viewModel.getConfig().getPopUpSettings(),
                        null
                );
            }
        }
    }

    /**
     * Guests only: opens the login step for the "free" entitlement, and onAuthCompleted receives
     * the outcome. For a signed-in user nothing happens.
     */
    public void showFreeAuthDialog() {
        if (viewModel.isGuest()) {
            AuthDialogMobile.showWithEntitlements(
                    getSupportFragmentManager(),
                    java.util.Collections.singletonList("free"),
                    AuthViewModel.AuthStep.LOGIN,
                    (success, planName, validated) -> {
                        onAuthCompleted(success, planName, validated);
                    }
            );
        }
    }

    /**
     * Uses the articles position recorded during setup as the menu position.
     */
    public void selectArticlesTab() {
        MenuItem item = binding.bottomNavigation.getMenu().getItem(articlesTabIndex);
        binding.bottomNavigation.setSelectedItemId(item.getItemId());
    }

    /**
     * Shows the prompt only when the flag resource is on, the selected item id equals 1 and the
     * watched count has reached the threshold. For example, with a threshold of 5 and a count of 5
     * it shows; every outcome (positive, negative or cancel) sets the count back to 0, so the
     * prompt waits for five more videos.
     */
    public void showRateAppPopUp() {
        boolean isRateAppPopUpEnabled = getResources().getBoolean(R.bool.is_rate_app_popup_enabled);
        int videosWatchedThreshold = getResources().getInteger(R.integer.videos_watched_threshold);
        if (isRateAppPopUpEnabled
                && viewModel.getSelectedItemId() == 1
                && viewModel.preferences.getVideosWatchedCount() >= videosWatchedThreshold) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(resourceProvider.getFormattedString(R.string.rate_app_popup_text, getString(R.string.app_name)))
                    .setNegativeButton(
                            resourceProvider.getString(R.string.rate_app_popup_negative_text),
                            (dialogInterface, i) -> onRateAppNegative(dialogInterface, i)
                    )
                    .setPositiveButton(
                            resourceProvider.getString(R.string.rate_app_popup_positive_text),
                            (dialogInterface, i) -> onRateAppPositive(dialogInterface, i)
                    )
                    .setOnCancelListener(dialogInterface -> onRateAppCancelled(dialogInterface))
                    .setCancelable(true);

            builder.create().show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == viewModel.getSelectedItemId()) {
            return false;
        } else {
            viewModel.setPendingItemId(viewModel.getSelectedItemId());
            viewModel.setSelectedItemId(item.getItemId());

            openTab(item.getItemId());
            return true;
        }
    }

    /**
     * The argument is a menu item id, the key into menuItemTypes, not a position. The page view is
     * skipped while a pop-up is showing because the pop-up callbacks (openDefaultTab,
     * showDefaultTabWithPopUp and others) track it themselves.
     */
    private void openTab(int tabIndex) {
        NavigationTab item = (NavigationTab) menuItemTypes.get(tabIndex);
        String tabTitle = resourceProvider.getString(item.getTitleRes());
        viewModel.screenTracker.setScreen(tabTitle, tabTitle);
        openTabContent(item);
        viewModel.setSectionIndex(0);
        if (!PopUpDialogMobile.isShowing()) {
            viewModel.trackPageView(resourceProvider.getString(item.getTitleRes()), new ArrayList<>());
        }
    }

    @Override
    public void onUserStateChanged() {
        if (currentFragment instanceof TVGuideFragment) {
            ((TVGuideFragment) currentFragment).playPendingTile();
        }
        updateSettingsMenuTitle();
    }

    /**
     * Returns early on null input or empty Android text, so an empty message leaves a banner that
     * is already showing in place. For example, "A" then "A" shows one banner, and "B" afterwards
     * replaces it.
     */
    public void showServiceMessages(ServiceMessages serviceMessages) {
        if (serviceMessages == null) {
            return;
        }
        String content = "";
        if (serviceMessages.getMessages() != null) {
            content = serviceMessages.getMessages().getMessageAndroid();
        }
        if(TextUtils.isEmpty(content)) {
            return;
        }
        if(!lastMessage.equals(content)) {
            lastMessage = content;
            showMessageBanner(content);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateSettingsMenuTitle();

        if (resultCode == 6789) {
            showFreeAuthDialog();
        } else if (resultCode == 6889) {
            onLoggedIn();
        }
        if (requestCode == 5424
                && resultCode == Activity.RESULT_OK) {
            SettingsActivity.start(this);
        } else if (resultCode == Activity.RESULT_CANCELED &&currentFragment instanceof TVGuideFragment) {
            ((TVGuideFragment) this.currentFragment).clearPendingTile();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (currentFragment instanceof FullScreenPlayerFragment) {
            binding.verticalPlayerContainer.setVisibility(View.GONE);
            currentFragment = getSupportFragmentManager().findFragmentByTag("home");
            if (currentFragment instanceof NewSectionFragment) {
                ((NewSectionFragment) currentFragment).onPlayerClosed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        MobileAds.initialize(this, status -> onAdsInitialized(status));
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());

        // Loads the banner ad into main_ad_container using the Google Ads config and the
        // initializer's ad parameters.
        PermissionUtils.loadAd(
                appConfig.getAppConfig().getGoogleAds(),
                (ViewGroup) findViewById(R.id.main_ad_container),
                AppInitializer.getInstance(getApplicationContext()).getAdParams()

        );

        // The view model comes from the component registry, keyed by class, for this component and
        // activity.
        viewModel = (MainViewModel) ComponentRegistry.getViewModel(MainViewModel.class, component, this);
        resourceProvider = viewModel.getResourceProvider();
        configureActionBar();
        setupBottomNavigation();
        observeViewModel();
        if (!PermissionUtils.isOnline(this)) {
            registerConnectivityReceiver();
        }

        viewModel.getErrors().observe(this, new androidx.lifecycle.Observer<Throwable>() {
            @Override
            public void onChanged(Throwable value) {
                String errorMessage;
                // A null Throwable falls back to the unknown-error string; otherwise the
                // exception's own message is shown.
                if (value != null) {
                    errorMessage = value.getMessage();
                } else {
                    errorMessage = resourceProvider.getString(R.string.unknown_error);
                }
                Toast.makeText(MainActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });

        // Consent runs before the helper is created; onResume and onDestroy call cmpHelper, so it
        // must exist by then.
        initCmpConsent();
        createCmpHelper();

        // Tablets preload the landscape splash video and phones the portrait one.
        String splashVideoUrl = resourceProvider.getBoolean(R.bool.is_tablet)
                ? appConfig.getAppConfig().getRemoteSplashVideoConfig().getLandscape()
                : appConfig.getAppConfig().getRemoteSplashVideoConfig().getPortrait();

        viewModel.preloadSplashVideo(splashVideoUrl);

        configureWindowInsets();
    }

    /**
     * Built with the view model's preferences and false as its second argument; onResume feeds it
     * the stored consent data and onDestroy releases it.
     */
    private void createCmpHelper() {
        cmpHelper = new CmpHelper(viewModel.preferences, false, this);
    }

    /**
     * Runs only when the consent settings give an init URL. The current status is saved before the
     * prompt opens, and onCreate's result callback saves it again once the user answers. The
     * privacy URL is null when the config has no policies.
     */
    private void initCmpConsent() {
        String privacyUrl = clientConfig.getPolicies() != null ? clientConfig.getPolicies().getPrivacy() : null;
        final MailOnlineCmpSetting mailOnlineCmpSettings = viewModel.getConfig().getAppConfig().getMailOnlineCmpSetting();
        if (!TextUtils.isEmpty(mailOnlineCmpSettings.getInitUrl())) {
            viewModel.preferences.setCmpConsent(cmpManager.getConsentStatus());
            cmpManager.showConsent(
                    this,
                    mailOnlineCmpSettings,
                    privacyUrl,
                    this::onCmpConsentResult);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_main, menu);
        if (!editMode && PermissionUtils.isOnline(this)) {
            settingsMenuItem = menu.findItem(R.id.action_settigns);
            if (featureToggles.isChromecastEnabled()) {
                CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), menu, R.id.media_route_menu_item);
                menu.findItem(R.id.media_route_menu_item).setOnMenuItemClickListener(this::onChromecastItemClicked);
            }
            updateSettingsMenuTitle();

        } else if (editMode) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
            menu.findItem(R.id.action_edit).setVisible(true);
        } else {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setVisible(false);
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
        cmpHelper.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                if (this.currentFragment instanceof EditModeController.Editable) {
                    ((EditModeController.Editable) this.currentFragment).onEditClicked();
                }
                break;
            case R.id.action_search:
                new ActivityLauncher(this)
                        .fromView(item.getActionView())
                        .withAnimation(TransitionType.SCALE_UP_FROM_VIEW)
                        .withRequestCode(1334)
                        .start(SearchActivity.createIntent(this));
                return true;
            case R.id.action_settigns:
                if (featureToggles.isChildLockEnabled()) {
                    ChildLockActivity.startForResult(this, 5424);
                } else {
                    SettingsActivity.start(this);
                }
                return true;
        }

        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        disposables.clear();
        unbindRadioService();
    }

    @Override
    protected void onResume() {
        super.onResume();

        subscribeRadioState();
        updateSettingsMenuTitle();
        showRateAppPopUp();
        cmpHelper.update(viewModel.preferences.getCmpData());

        // Restore deferred tab selection
        if (currentFragment == null && viewModel.getPendingItemId() != 0) {
            binding.bottomNavigation.setSelectedItemId(viewModel.getPendingItemId());
            viewModel.setPendingItemId(0);
        }
    }

    /**
     * distinctUntilChanged passes the first value and then only changes, so bind and unbind run
     * once per transition rather than for every repeated emission.
     */
    private void subscribeRadioState() {
        disposables.add(
                NewRadioService.Companion.observeActive()
                .distinctUntilChanged()
                .subscribe(isActive -> {
                    onRadioConnectionChanged(isActive);
                })
        );
    }

    private void scheduleBottomNavStyling() {
        // Posting defers the styling until the bottom navigation has created its item views, which
        // styleBottomNavIcons walks.
        binding.bottomNavigation.post(this::styleBottomNavIcons);
    }

    private void configureActionBar() {
        // getSupportActionBar is non-null only because onCreate called setSupportActionBar before
        // this.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setLogo(R.drawable.action_bar_logo);
    }

    private void observeViewModel() {
        // View-model results appear as the message banner and error messages as dialogs, both tied
        // to this activity's lifecycle.
        viewModel.getLiveResult().observe(this, this::showMessageBanner);
        viewModel.getErrorMessage().observe(this, this::showErrorDialog);
    }

    private void setupBottomNavigation() {
        // Clearing the menu and the map first means the setup starts from an empty bar and leaves
        // no stale id pairs.
        binding.bottomNavigation.getMenu().clear();
        menuItemTypes.clear();
        binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
        Uri startData = getIntent().getData();
        // A "subscription" host short-circuits the check, so shouldShowPopUp, which stamps the
        // last pop-up time when it passes, is not called for subscription links.
        boolean isPopUpPolicyMet = (startData == null || !"subscription".equals(startData.getHost()))
                && shouldShowPopUp();
        // False only when downloads are enabled and the device is offline; tabs are then disabled,
        // and the my-videos or overflow tab becomes the default.
        boolean isLoggedIn = (!featureToggles.isDownloadsEnabled() || PermissionUtils.isOnline(this));

        int defaultIndex = 0;
        for (int i = 0; i < NavigationTab.values().length; i++) {
            NavigationTab item = NavigationTab.values()[i];
            // When neither downloads nor watchlist is enabled, MY_VIDEOS and OVERFLOW get no menu
            // item, yet defaultIndex still records their position. When offline, they are added
            // without being disabled, so they remain the usable tabs.
            if (item.getType() == NavigationTabType.MY_VIDEOS || item.getType() == NavigationTabType.OVERFLOW) {
                if (!featureToggles.isDownloadsEnabled() && !featureToggles.isWatchlistEnabled()) {
                    defaultIndex = i;
                    continue;
                }
                if (!isLoggedIn) {
                    MenuItem menuItem = binding.bottomNavigation.getMenu()
                            .add(Menu.NONE, View.generateViewId(), Menu.NONE,
                                    resourceProvider.getString(item.getTitleRes()))
                            .setIcon(item.getIconRes());

                    menuItemTypes.put(menuItem.getItemId(), item);
                    defaultIndex = i;
                    continue;
                }
                defaultIndex = i;
            }
            // Positions are those in NavigationTab.values(); tabs skipped above are not
            // subtracted.
            if (item.getType() == NavigationTabType.ARTICLES) {
                articlesTabIndex = i;
            } else if (item.getType() == NavigationTabType.LIVE) {
                liveTabIndex = i;
            }

            boolean isArtPadHidden = item.getType() == NavigationTabType.ART_PAD
                    && TextUtils.isEmpty(appConfig.getAppConfig().getCompetitionSettingsUrl().getArtpadUrl());

            // Tabs are disabled while offline and when the art pad has no URL
            boolean isTabEnabled = isLoggedIn && !isArtPadHidden;

            MenuItem menuItem =
                    binding.bottomNavigation.getMenu()
                            .add(
                                    Menu.NONE,
                                    View.generateViewId(),
                                    Menu.NONE,
                                    resourceProvider.getString(item.getTitleRes()))
                            .setEnabled(isTabEnabled)
                            .setCheckable(isTabEnabled)
                            .setIcon(item.getIconRes());

            menuItemTypes.put(menuItem.getItemId(), item);
        }

        // Compares the number of defined tabs, not the number added, with 4, and switches both
        // text states to the small appearance.
        if (NavigationTab.values().length > 4) {
            binding.bottomNavigation.setItemTextAppearanceActive(R.style.BottomNavigationActiveTextAppearanceSmall);
            binding.bottomNavigation.setItemTextAppearanceInactive(R.style.BottomNavigationActiveTextAppearanceSmall);
        }

        // Offline opens the default tab. Online, a "subscription" link goes straight to
        // handleDeepLink; other links wait behind the pop-up when its policy passes; without a
        // link, the first tab is selected at once and the pop-up, if due, shows over it.
        if (!isLoggedIn) {
            MenuItem item = binding.bottomNavigation.getMenu().getItem(defaultIndex);
            binding.bottomNavigation.setSelectedItemId(item.getItemId());
        } else {
            if (getIntent().getData() != null) {
                if ("subscription".equals(getIntent().getData().getHost())) {
                    handleDeepLink(getIntent().getData());
                } else if (isPopUpPolicyMet) {
                    PopUpDialogMobile.show(
                            getSupportFragmentManager(),
                            viewModel.getConfig().getPopUpSettings(),
                            this::openDeepLinkIntent
                    );
                } else {
                    handleDeepLink(getIntent().getData());
                }
            } else {
                if (isPopUpPolicyMet) {
                    PopUpDialogMobile.show(
                            getSupportFragmentManager(),
                            viewModel.getConfig().getPopUpSettings(),
                            this::showDefaultTabWithPopUp
                    );
                }
                selectFirstTab();
            }
        }
        scheduleBottomNavStyling();
    }

    /**
     * Reads the intent when the pop-up callback runs, not when the callback was created.
     */
    private void openDeepLinkIntent() {
        handleDeepLink(getIntent().getData());
    }

    /**
     * Passes when pop-ups are enabled for this user and the frequency is null, zero or negative,
     * or enough time has passed. Example: a frequency of 24 with the last pop-up 30 hours ago
     * passes and stamps the current time, so a second call straight afterwards fails. Each passing
     * call writes the time.
     */
    private boolean shouldShowPopUp() {
        Integer popUpFrequencyInHours = appConfig.getPopUpSettings().getPopUpFrequencyInHours();
        long lastPopUpTime = popUpPreferences.getLastPopUpTime();
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastPopUpTime;
        boolean isExternalPopUpEnabled =
                appConfig.getPopUpSettings().getPopUpEnabled()
                        && (viewModel.isGuest()
                        || !appConfig.getPopUpSettings().getExcludeLoggedInUsersEnabled());

        boolean policyMet = isExternalPopUpEnabled
                && (popUpFrequencyInHours == null || popUpFrequencyInHours <= 0
                || elapsedTime >= TimeUnit.HOURS.toMillis(popUpFrequencyInHours));
        if (policyMet) {
            popUpPreferences.setLastPopUpTime(System.currentTimeMillis());
        }
        return policyMet;
    }

    /**
     * Selects the item at menu position 0, which runs its content through
     * onNavigationItemSelected.
     */
    private void selectFirstTab() {
        MenuItem item = binding.bottomNavigation.getMenu().getItem(0);
        binding.bottomNavigation.setSelectedItemId(item.getItemId());
    }

    /**
     * A signed-in user goes straight to the plan picker. Otherwise the general pop-up shows only
     * if its policy passes, and its callback just tracks the first tab's page view.
     */
    private void handleSubscriptionPopUp(String entitlementLevel) {
        if (appConfig.isLoggedIn()) {
            showSubscriptionAuth(entitlementLevel);
        } else if (shouldShowPopUp()) {
            PopUpDialogMobile.show(
                    getSupportFragmentManager(),
                    viewModel.getConfig().getPopUpSettings(),
                    this::openDefaultTab
            );
        }
    }

    private void openDefaultTab() {
        // Pop-up callbacks can arrive after the activity has started finishing, so the tracking is
        // skipped then.
        if (!isFinishing()) {
            viewModel.trackPageView(
                    resourceProvider.getString(NavigationTab.values()[0].getTitleRes()),
                    new ArrayList<>()
            );
        }
    }

    private void showSubscriptionAuthAfterPopUp(String entitlementLevel) {
        // Tracks the first tab's page view, then opens the plan picker for the one entitlement,
        // only while the activity is not finishing.
        if (!isFinishing()) {
            viewModel.trackPageView(
                    resourceProvider.getString(NavigationTab.values()[0].getTitleRes()),
                    new ArrayList<>()
            );
            showSubscriptionAuth(entitlementLevel);
        }
    }

    private void showSubscriptionAuth(String entitlementLevel) {
        // Wraps the single entitlement in a list for the picker.
        showSubscriptionAuth(java.util.Collections.singletonList(entitlementLevel));
    }

    /**
     * The pop-up's button: the plans step for the entitlements of the plans on offer, unless the
     * pop-up's callback has just opened one.
     */
    public void showPlans() {
        // Runs pending fragment transactions so that a dialog committed by the pop-up callback
        // just before can be found by its tag. Entitlements are collected from every plan in every
        // group, duplicates included, and the picker opens only if no "auth" fragment is present.
        getSupportFragmentManager().executePendingTransactions();
        List<String> entitlements = new ArrayList<>();
        for (List<plans.UiModel> group : viewModel.getConfig().getPlanGroups().getGroups().values()) {
            for (plans.UiModel plan : group) {
                entitlements.add(plan.getEntitlement());
            }
        }
        if (getSupportFragmentManager().findFragmentByTag("auth") == null) {
            showSubscriptionAuth(entitlements);
        }
    }

    private void showSubscriptionAuth(List<String> entitlements) {
        // Opens the plan-picking step with "subscription" as the source string, no callback and an
        // empty final list.
        AuthFlowSettings settings = new AuthFlowSettings(
                entitlements,
                AuthViewModel.AuthStep.PICK_PLAN,
                "subscription",
                null,
                null,
                null,
                null,
                false,
                java.util.Collections.emptyList()
        );

        AuthDialogMobile.showWithSettings(
                getSupportFragmentManager(),
                settings,
                null
        );
    }

    /**
     * Empty text hides the banner. Otherwise the text is shown and the close button hides it again
     * without clearing lastMessage.
     */
    private void showMessageBanner(String messages) {
        if (TextUtils.isEmpty(messages)) {
            binding.serviceAlertGroup.setVisibility(View.GONE);
            return;
        }

        binding.serviceAlertGroup.setVisibility(View.VISIBLE);
        binding.serviceAlertText.setText(messages);
        binding.serviceAlertButton.setOnClickListener(this::hideMessageBanner);
    }

    private void hideMessageBanner(View view) {
        binding.serviceAlertGroup.setVisibility(View.GONE);
    }

    public boolean handleDeepLink(Uri uri) {
        String deepLinkTabName;
        boolean hasTabBeenSelected = false;
        // The consent helper hears about every deep link, including ones rejected below.
        consentHelper.onDeepLink(this);

        boolean isValidUri = uri.toString().contains("")
                || uri.toString().contains("");
        if (!isValidUri) {
            return false;
        }

        boolean hasBeenHandled = true;
        // A "section" query parameter takes precedence over the host: the tab is matched by type
        // name, and the view model still gets the link at the end.
        String tabName = uri.getQueryParameter("section");
        if (tabName == null) {
            deepLinkTabName = uri.getHost();
            // Without a host there is nothing to route, so the first tab opens and false is
            // returned before the view model sees the link.
            if (deepLinkTabName == null) {
                selectFirstTab();
                return false;
            }
            // These three host names count as subscription links, but only the plan branch further
            // down uses this flag.
            boolean isSubscriptionDeepLink = getString(R.string.deep_link_subscribe).equals(deepLinkTabName)
                    || "yearly".equals(deepLinkTabName)
                    || "monthly".equals(deepLinkTabName);

            // Login and register open only for guests; for a signed-in user these hosts fall
            // through to later branches.
            if (deepLinkTabName.equals(getString(R.string.deep_link_login))
                    && viewModel.isGuest()) {
                AuthDialogMobile.showWithEntitlements(
                        getSupportFragmentManager(),
                        java.util.Collections.singletonList("free"),
                        AuthViewModel.AuthStep.LOGIN,
                        null
                );
            } else if (deepLinkTabName.equals(getString(R.string.deep_link_register)) &&
                    viewModel.isGuest()) {
                AuthDialogMobile.showWithEntitlements(
                        getSupportFragmentManager(),
                        java.util.Collections.singletonList("free"),
                        AuthViewModel.AuthStep.REGISTER,
                        null
                );
            } else if (deepLinkTabName.equals(getString(R.string.deep_link_my_videos_tab_1))
                    || deepLinkTabName.equals(getString(R.string.deep_link_my_videos_tab_2))
                    || deepLinkTabName.equals(getString(R.string.deep_link_my_videos_tab_3))) {
                // The host name is kept for MyVideosFragment, and the tab is selected by its
                // deep-link title or, when it has none, menu position 0. Only the first MY_VIDEOS
                // tab is considered.
                hasBeenHandled = false;
                for (NavigationTab item : NavigationTab.values()) {
                    if (item.getType() == NavigationTabType.MY_VIDEOS) {
                        pendingMyVideosTab = deepLinkTabName;
                        if (item.getDeepLinkRes() != 0) {
                            hasTabBeenSelected = selectTabByTitle(getString(item.getDeepLinkRes()));
                        } else {
                            selectTabAt(0);
                            hasTabBeenSelected = true;
                        }
                        break;
                    }
                }
            } else if (viewModel.getConfig().isSubscriptionDeepLinkEnabled() && isSubscriptionDeepLink) {
                List planIds;
                if (featureToggles.useAlternativePlans()) {
                    planIds = ColorParser.toPlanIds(viewModel.getConfig().getAlternativePlans().getPlanIds());
                } else {
                    planIds = ColorParser.toPlanIds(viewModel.getConfig().getDefaultPlans().getPlanIds());
                }
                AuthDialogMobile.showWithPlan(
                        getSupportFragmentManager(),
                        planIds,
                        AuthViewModel.AuthStep.PICK_PLAN,
                        deepLinkTabName,
                        null
                );
            } else if ("tab".equals(deepLinkTabName)) {
                // Example: a URI with host "tab" and query id=2 selects menu position 2.
                // setSelectedItemId runs openContent synchronously, so the preselection is read
                // before it is cleared on the next line. A non-numeric id is logged, marked
                // unhandled and falls back to the first tab.
                String tabId;
                String preselect;
                tabId = uri.getQueryParameter("subsection");
                if (!TextUtils.isEmpty(tabId)) {
                    NewShowMoreActivity.start(this, tabId, "", false);
                }
                preselect = uri.getQueryParameter("preselect");
                if (!TextUtils.isEmpty(preselect)) {
                    pendingPreselect = preselect;
                }
                try {
                    selectTabAt(Integer.parseInt(uri.getQueryParameter("id")));
                    hasTabBeenSelected = true;
                } catch (NumberFormatException e) {
                    Timber.i("Unable to parse tab index");
                    hasBeenHandled = false;
                }
                pendingPreselect = null;
            } else if ("link".equals(deepLinkTabName)) {
                String url = uri.getQueryParameter("url");
                // Only the app's own pages open in the web view; other URLs are ignored.
                if (WebViewActivity.isOwnPage(this, url)) {
                    WebViewActivity.startWithArticleMap(this, url, "", true, null);
                }
            } else if ("subscription".equals(deepLinkTabName)) {
                String entitlementLevel = uri.getQueryParameter("entitlementLevel");
                // The deep-link pop-up shows only when the query asks for it and the user is
                // either a guest or not excluded by the logged-in setting.
                boolean displayDeeplinkPopup = uri.getBooleanQueryParameter(
                        "displayDeeplinkPopup",
                        false
                ) && (!appConfig.isLoggedIn() ||
                        (appConfig.isLoggedIn() && !appConfig.getDeepLinkPopUpSettings().getExcludeLoggedInUsersEnabled()));

                boolean planDoesNotExist = AuthRules.isPlanAvailableForAll(java.util.Collections.singletonList(entitlementLevel), entitlementChecker, featureToggles);
                // A signed-in user without the entitlement sees the plan picker only when the
                // check above passed. A guest gets the deep-link pop-up first, or nothing when the
                // general pop-up is not due, or the general pop-up followed by the picker.
                if (appConfig.isLoggedIn() && !AuthRules.hasEntitlement(entitlementLevel, appConfig.getEntitlements())) {
                    if (planDoesNotExist) {
                        showSubscriptionAuth(entitlementLevel);
                    }
                    hasBeenHandled = false;
                } else if (appConfig.getDeepLinkPopUpSettings().getPopUpEnabled() && displayDeeplinkPopup) {
                    PopUpDialogMobile.show(
                            getSupportFragmentManager(),
                            viewModel.getConfig().getDeepLinkPopUpSettings(),
                            () -> handleSubscriptionPopUp(entitlementLevel)
                    );
                    hasBeenHandled = false;
                } else if (!shouldShowPopUp()) {
                    hasBeenHandled = true;
                } else {
                    PopUpDialogMobile.show(
                            getSupportFragmentManager(),
                            viewModel.getConfig().getPopUpSettings(),
                            () -> showSubscriptionAuthAfterPopUp(entitlementLevel)
                    );
                    hasBeenHandled = false;
                }
            } else if ("playlist".equalsIgnoreCase(deepLinkTabName)) {
                String tabId;
                tabId = uri.getPath();
                // The leading slash is stripped from the path, so a path of "/abc" opens the
                // show-more screen for "abc".
                NewShowMoreActivity.start(
                        this,
                        !TextUtils.isEmpty(uri.getPath()) && uri.getPath().charAt(0) == '/'
                                ? uri.getPath().substring(1)
                                : tabId,
                        "",
                        false
                );
                hasBeenHandled = false;
            } else if ("live".equalsIgnoreCase(deepLinkTabName)) {
                // Builds a live tile whose id is the URI path and starts playback. The final flag
                // is true when an auth token is stored.
                TileItemUiModel tileItem = TileItemUiModel
                        .builder()
                        .id(uri.getPath())
                        .contentType(ContentType.LIVE).build();

                ExoPlayerActivity.startPlayer(
                        this,
                        this.getSupportFragmentManager(),
                        PlaybackItem.from(tileItem),
                        "deeplink",
                        !TextUtils.isEmpty(viewModel.preferences.getMmAuthToken())
                );
                hasBeenHandled = false;
            } else {
                // Any other host is taken as a tab's deep-link title, and the URI is kept for the
                // articles tab to consume.
                hasBeenHandled = false;
                pendingArticlesUri = uri;
                hasTabBeenSelected = selectTabByTitle(deepLinkTabName);
            }
        } else {
            hasBeenHandled = false;
            hasTabBeenSelected = selectTabByName(tabName);
        }

        // Branches that open dialogs or other screens leave no tab selected, so the first tab
        // opens behind them.
        if (!hasTabBeenSelected) {
            selectFirstTab();
        }

        // URIs containing "articles" are judged only by this method; all others are also passed to
        // the view model. True is returned if either side handled the link or a tab was selected.
        boolean viewModelHandled = uri.toString().contains("articles") ?
                hasBeenHandled :
                viewModel.handleDeepLink(
                        this, uri, uri.getLastPathSegment(), null);
        return viewModelHandled || hasTabBeenSelected;
    }

    private static void onAdsInitialized(InitializationStatus status) {
    }

    private void registerConnectivityReceiver() {
        // The receiver calls openStartUpAndFinish through its callback, which restarts the app
        // from the start-up screen.
        connectivityReceiver = new ConnectivityReceiver(this::openStartUpAndFinish);
        registerReceiver(
                connectivityReceiver,
                new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void openStartUpAndFinish() {
        // Launches start-up before finishing, so the task is not left empty.
        StartUpActivity.launch(this);
        finish();
    }

    private void showDefaultTabWithPopUp() {
        // Posts true to the view model's live data, tracks the first tab and refreshes the consent
        // helper with the stored consent data, but only if the activity is still alive.
        if (!isFinishing()) {
            viewModel.liveData.postValue(true);
            viewModel.trackPageView(resourceProvider.getString(NavigationTab.values()[0].getTitleRes()), new ArrayList<>());
            cmpHelper.update(popUpPreferences.getCmpData());
        }
    }

    private boolean selectTabByName(String tabName) {
        for (NavigationTab tab : NavigationTab.values()) {
            // Matches the text of the tab type case-insensitively and requires the tab to be in
            // the menu; the map index serves as the menu position.
            if (tab.getType().toString().equalsIgnoreCase(tabName) && menuItemTypes.indexOfValue(tab) >= 0) {
                MenuItem item = binding.bottomNavigation.getMenu()
                        .getItem(menuItemTypes.indexOfValue(tab));
                binding.bottomNavigation.setSelectedItemId(item.getItemId());
                return true;
            }
        }
        return false;
    }

    private void selectTabAt(int index) {
        // Out-of-range indexes fall back to the first tab. For example, index 7 on a five-item
        // menu selects position 0.
        if (index >= 0 && index < binding.bottomNavigation.getMenu().size()) {
            MenuItem item = binding.bottomNavigation.getMenu().getItem(index);
            binding.bottomNavigation.setSelectedItemId(item.getItemId());
        } else {
            selectFirstTab();
        }
    }

    private boolean selectTabByTitle(String deepLinkTabName) {
        for (NavigationTab item : NavigationTab.values()) {
            // Tabs without a deep-link string resource (0) are skipped, since getString(0) would
            // throw.
            if (item.getDeepLinkRes() == 0) {
                continue;
            }
            if (deepLinkTabName.equals(getString(item.getDeepLinkRes()))) {
                MenuItem menuItem = binding.bottomNavigation.getMenu()
                        .getItem(menuItemTypes.indexOfValue(item));
                binding.bottomNavigation.setSelectedItemId(menuItem.getItemId());
                return true;
            }
        }
        return false;
    }

    /**
     * Returns Unit because the consent manager takes a Kotlin function; the new status is stored,
     * then the analytics consent is refreshed.
     */
    private Unit onCmpConsentResult(CmpConsent cmpConsent) {
        Timber.d("cmpConsent: %s", cmpConsent.name());
        viewModel.preferences.setCmpConsent(cmpManager.getConsentStatus());
        consentHelper.onConsentChanged();
        return Unit.INSTANCE;
    }

    private void showErrorDialog(String error) {
        new androidx.appcompat.app.AlertDialog
                .Builder(this)
                .setMessage(error)
                .show();
    }

    /**
     * Both entry points share openContent: a tab with no player data, or player data with no tab.
     */
    private void openTabContent(NavigationTab tab) {
        openContent(tab, null, null, null);
    }

    public void openPlayerContent(
            List collectionIds,
            TileItemUiModel videoRequest,
            String categoryId) {
        openContent(null, collectionIds, videoRequest, categoryId);
    }

    private void updateSettingsMenuTitle() {
        // The item exists only after onCreateOptionsMenu has run while online and not editing, so
        // earlier calls do nothing.
        if (settingsMenuItem != null) {
            settingsMenuItem.setTitle(resourceProvider.getString(R.string.title_settings_more));
        }
    }

    private void onRateAppCancelled(DialogInterface dialogInterface) {
        // Cancelling resets the count just as the buttons do, so a dismissed prompt is not shown
        // again until the threshold is reached again.
        viewModel.preferences.setVideosWatchedCount(0);
    }

    private void onRateAppNegative(DialogInterface dialogInterface, int i) {
        viewModel.preferences.setVideosWatchedCount(0);
    }

    private void onRateAppPositive(DialogInterface dialogInterface, int i) {
        viewModel.preferences.setVideosWatchedCount(0);
        // After resetting the count, the store listing opens.
        PermissionUtils.openStoreListing(this);
    }

    /**
     * In tab mode, a fragment is built for the tab type and replaces the container content. In
     * player mode, the full-screen player is added on top with a back-stack entry, which
     * onBackPressed later pops.
     */
    private void openContent(NavigationTab tab, List collectionIds, TileItemUiModel videoRequest, String categoryId) {
        if (tab != null) {
            String url = tab.getPath();
            String fragmentTag = null;
            // A newly opened tab always leaves edit mode; invalidateOptionsMenu below restores the
            // normal menu.
            editMode = false;

            switch (tab.getType()) {
                case SECTION:
                    showRateAppPopUp();
                    // Only the first tab gets the "home" tag, which onBackPressed uses to find the
                    // fragment again after the player closes.
                    if (tab.ordinal() == 0) {
                        fragmentTag = "home";
                    }
                    currentFragment = NewSectionFragment.newInstance(
                            url,
                            tab.ordinal() == 0,
                            "Featured",
                            "",
                            true
                    );
                    break;
                case EPG:
                    currentFragment = TVGuideFragment.newInstance(
                            resourceProvider.getConfigString(R.string.base_epg_url) + url,
                            epgDayOffset, epgStartHour, epgEndHour
                    );
                    break;
                case LIVE_EVENTS:
                    currentFragment = LiveEventsFragment.newInstance();
                    break;
                case BIRTHDAYS:
                    currentFragment = new BirthdaysFragment();
                    break;
                case LIVE:
                    if (featureToggles.isEpgLiveEnabled()) {
                        currentFragment = EpgFragment.newInstance(
                                resourceProvider.getConfigString(R.string.base_epg_url) + url,
                                pendingPreselect, false, true, pendingLivePlayback
                        );
                        // The one-shot live values are consumed here, so later reselections of the
                        // tab start without autoplay or a preselection.
                        pendingLivePlayback = false;
                        pendingPreselect = null;
                    } else {
                        currentFragment = LiveFragment.newInstance(
                                resourceProvider.getConfigString(R.string.base_epg_url) + url
                        );
                    }
                    break;
                case LIVE_RADIO:
                    currentFragment = EpgFragment.newInstance(
                            resourceProvider.getConfigString(R.string.base_epg_url) + url,
                            null, true, true, false
                    );
                    break;
                case OVERFLOW:
                    currentFragment = OverflowFragment
                            .newInstance(resourceProvider.getString(tab.getTitleRes()));
                    break;
                case ART_PAD:
                    // The art pad opens as a separate activity; with currentFragment null, the
                    // container keeps its previous content.
                    currentFragment = null;
                    String artPadUrl = appConfig.getAppConfig().getCompetitionSettingsUrl().getArtpadUrl();
                    if (!TextUtils.isEmpty(artPadUrl)) {

                        ArtPadActivity.start(this, artPadUrl);
                    }
                    break;
                case MY_VIDEOS:
                    currentFragment = MyVideosFragment.newInstance(pendingMyVideosTab);
                    pendingMyVideosTab = "";
                    break;
                case ARTICLES:
                    currentFragment = ArticlesFragment.newInstance(
                            resourceProvider.getConfigString(R.string.base_articles_url)
                                    + resourceProvider.getConfigString(R.string.client_uuid_key)
                                    + "/articles",
                            pendingArticlesUri);
                    pendingArticlesUri = null;
                    break;
                case WEBVIEW:
                    currentFragment = HyperlinkedFragment.newInstance(
                            appConfig.getAppConfig().getHyperlinkTab().getTabUrl());
                    break;
            }

            if (currentFragment != null) {
                // Pops a full-screen player that may be open, so the new tab is not hidden under
                // it.
                getSupportFragmentManager().popBackStackImmediate();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, currentFragment, fragmentTag);
                transaction.commit();
                // Refreshes the menu because editMode was reset above.
                invalidateOptionsMenu();
            }
        } else if (videoRequest != null) {
            // Tells the section fragment that a player is covering it before currentFragment is
            // switched to the player.
            if (currentFragment instanceof NewSectionFragment) {
                ((NewSectionFragment) currentFragment).onPlayerOpened();
            }
            currentFragment = FullScreenPlayerFragment.newInstance(
                    PlaybackItem.from(videoRequest),
                    categoryId,
                    statusBarInset,
                    statusBarColor
            );
            binding.verticalPlayerContainer.setVisibility(View.VISIBLE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.vertical_player_container, currentFragment, null);
            transaction.addToBackStack("");
            transaction.commit();
        }
    }

    /**
     * Assumes the first child is the menu view and that getMenuTabs lists tabs in the same order
     * as the item views. Wide icons shorter than their slot grow by the missing height in both
     * directions: a 24-pixel slot with a 40x16 drawable gains 8, so it becomes 32x32.
     */
    private void styleBottomNavIcons() {
        com.google.android.material.bottomnavigation.BottomNavigationMenuView menuView =
                (com.google.android.material.bottomnavigation.BottomNavigationMenuView) binding.bottomNavigation.getChildAt(0);

        for (int i = 0; i < menuView.getChildCount(); i++) {
            View iconContainer = menuView.getChildAt(i);
            ImageView icon = iconContainer.findViewById(R.id.navigation_bar_item_icon_view);
            NavigationTab item = NavigationTab.getMenuTabs().get(i);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), item.getIconRes(), getTheme());
            if (drawable != null) {
                ViewGroup.LayoutParams params = icon.getLayoutParams();
                double height = drawable.getIntrinsicHeight();
                double width = drawable.getIntrinsicWidth();

                // Enlarge wide icons that are shorter than their slot
                if (height < params.height &&
                        width > height) {
                    params.width = (int) (params.width + (params.height - height));
                    params.height = (int) (params.height + (params.height - height));
                }
                icon.setLayoutParams(params);
            }
        }
    }

    private void unbindRadioService() {
        // Only a bind that was granted is undone; both flags are then reset, so a second call
        // skips unbindService.
        if (radioBindRequested) {
            unbindService(radioConnection);
        }
        radioBindRequested = false;
        serviceBound = false;
    }

    private void onRadioConnectionChanged(Boolean isActiveOrConnect) {
        // An active radio binds the service, which shows the mini-player on connect; an inactive
        // one unbinds and hides the player at once.
        if (isActiveOrConnect) {
            bindRadioService();
        } else {
            unbindRadioService();
            binding.radioPlayer.getRoot().setVisibility(View.GONE);
        }
    }

    private void updateRadioUi(NewRadioService.RadioState state) {

        // Every state starts from a disabled, dimmed button; only PLAYING and PAUSED enable it
        // again, while BUFFERING, ERROR and CASTING keep it disabled.
        binding.radioPlayer.errorText.setVisibility(View.GONE);
        binding.radioPlayer.playButton.setEnabled(false);
        binding.radioPlayer.playButton.setAlpha(0.5f);

        switch (state) {
            case BUFFERING:
                binding.radioPlayer.getRoot().setVisibility(View.VISIBLE);
                binding.radioPlayer.progressBar.setVisibility(View.VISIBLE);
                break;

            case STOPPED:
                binding.radioPlayer.getRoot().setVisibility(View.GONE);
                break;

            case PLAYING:
                binding.radioPlayer.progressBar.setVisibility(View.GONE);
                binding.radioPlayer.getRoot().setVisibility(View.VISIBLE);
                binding.radioPlayer.playButton.setEnabled(true);
                binding.radioPlayer.playButton.setAlpha(1f);
                binding.radioPlayer.playButton.setImageResource(R.drawable.ic_radio_stop);
                break;

            case PAUSED:
                binding.radioPlayer.progressBar.setVisibility(View.GONE);
                binding.radioPlayer.playButton.setImageResource(R.drawable.ic_radio_play);
                binding.radioPlayer.playButton.setEnabled(true);
                binding.radioPlayer.playButton.setAlpha(1f);
                break;

            case ERROR:
                binding.radioPlayer.progressBar.setVisibility(View.GONE);
                binding.radioPlayer.errorText.setVisibility(View.VISIBLE);
                binding.radioPlayer.errorText.setText(R.string.radio_error);
                break;

            case CASTING:
                binding.radioPlayer.progressBar.setVisibility(View.GONE);
                break;
        }
    }

    private void bindRadioService() {
        Intent intent = new Intent(this, NewRadioService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running; the result is kept
        // for unbindRadioService.
        radioBindRequested = bindService(intent, radioConnection, BIND_AUTO_CREATE);
    }

    private void configureWindowInsets() {
        // The original status bar color is kept for the full-screen player before any edge-to-edge
        // change.
        Window window = getWindow();
        statusBarColor = window.getStatusBarColor();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, the content draws behind the system bars. The status bar height
            // becomes the toolbar's top margin and the navigation bar height the bottom bar's
            // margin, and returning CONSUMED stops child views from applying the same insets
            // again.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    androidx.core.graphics.Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
                    ViewGroup.MarginLayoutParams navParams = (ViewGroup.MarginLayoutParams) binding.bottomNavigation.getLayoutParams();
                    statusBarInset = statusBarInsets.top;
                    toolbarParams.topMargin = statusBarInset;
                    navParams.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                    binding.bottomNavigation.setPadding(0, 0, 0, 0);
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        } else {
            // Older versions reach the same layout with the deprecated system UI flags and adjust
            // only the toolbar margin.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    androidx.core.graphics.Insets statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                    ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) binding.toolbar.getLayoutParams();
                    statusBarInset = statusBarInsets.top;
                    toolbarParams.topMargin = statusBarInset;
                    return WindowInsetsCompat.CONSUMED;
                }
            });
        }
    }

    private void onAuthCompleted(boolean success, List entitlements, boolean validated) {
        // Only a successful login that results in the "all" entitlement posts true; other outcomes
        // change nothing here.
        if (success && appConfig.hasEntitlement("all")) {
            viewModel.liveData.postValue(true);
        }
    }

    private boolean onChromecastItemClicked(MenuItem item) {
        if (item.getItemId() == R.id.media_route_menu_item) {
            // Returning false after tracking lets the cast button go on with its normal click
            // handling.
            viewModel.trackEvent(
                    "action",
                    "toolbar_chromecast_button_clicked"
            );
        }
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu shown after the base class has prepared it.
        super.onPrepareOptionsMenu(menu);
        return true;
    }
}
