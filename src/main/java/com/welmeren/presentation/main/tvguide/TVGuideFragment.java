/*
 * Programme-guide fragment covering seven days, built on SSGuideFragment. onCreate restores the
 * path, tab and scroll position from its arguments. initData injects the external player manager
 * and creates the view model from the activity's MainActivityComponent. onViewCreated wires
 * pull-to-refresh and registers LifecycleObserverAdapter so loaded guides are drawn. onResume
 * selects the saved or default tab; choosing a date asks the view model to load that day, and
 * showGuide or showError update the refresh and error state. Taps on programmes start playback,
 * open a details screen, or show a toast.
 */
package com.welmeren.presentation.main.tvguide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.tvguide.components.presentation.SSGuideFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;

import com.welmeren.presentation.main.MainActivityComponent;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;

import factories.ServiceFactory;
import factories.ViewModelFactory;

import mappers.ShowUiModelMapper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import tv.accedo.ott.flow.demand.africa.R;

public class TVGuideFragment extends SSGuideFragment implements SwipeRefreshLayout.OnRefreshListener {
    protected ExternalPlayerManager presenterState;

    private TVGuideViewModel viewModel;

    private String path;
    private ShowUiModel currentShow;
    private EPGEvent currentGuideTile;
    private TileItemUiModel pendingPlayTile;

    @Override
    protected int getDayCount() {
        // Seven day tabs.
        return 7;
    }

    @Override
    protected String getTabTitle(int relativeDay) {
        // Day offset -1 maps to the yesterday label and 0 to today; every other offset, for
        // example 3, gets the tomorrow label.
        return viewModel.getStringProvider().getString(relativeDay == -1 ? R.string.yesterday : relativeDay == 0 ? R.string.today : R.string.tomorrow);
    }

    @Override
    protected int getEpgLayoutResId() {
        return R.layout.epg_view;
    }

    @Override
    protected int getDefaultTabIndex() {
        // Tab 1 is used by onResume when no saved tab position above -1 exists.
        return 1;
    }

    @Override
    protected DateTimeZone getTimeZone() {
        return viewModel.getTimeZone();
    }

    @Override
    protected String getErrorSubtitle() {
        return viewModel.getStringProvider().getString(R.string.offline_error_subtitle);
    }

    @Override
    protected String getErrorTitle() {
        return viewModel.getStringProvider().getString(R.string.offline_error_title);
    }

    @Override
    protected String getResetButtonText() {
        return viewModel.getStringProvider().getString(R.string.tv_guide_now);
    }

    @Override
    protected int getTabLayoutResId() {
        return R.layout.epg_tabs;
    }

    /**
     * Stops the progress spinner and refresh indicator and turns pull-to-refresh back on, so the
     * user can retry through onRefresh.
     */
    private void showError(Throwable t) {
        hideProgress();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(true);
        showError();
    }

    /**
     * Only a non-empty guide disables pull-to-refresh and hides the error panel; an empty guide
     * leaves the previous state. The programmes themselves are drawn by LifecycleObserverAdapter
     * through showEpgData.
     */
    private void showGuide(EPGData guide) {
        if (guide.getCount() > 0) {
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
            hideError();
        }
    }

    /**
     * The argument keys written here are the ones onCreate reads back.
     */
    public static TVGuideFragment newInstance(String path, int selectedTabPosition, int scrollX, int scrollY) {
        TVGuideFragment fragment = new TVGuideFragment();
        Bundle args = new Bundle();
        args.putString("tv_guide_path", path);
        args.putInt("tv_guide_selected_tab", selectedTabPosition);
        args.putInt("tv_guide_scroll_x", scrollX);
        args.putInt("tv_guide_scroll_y", scrollY);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Added from onViewCreated. The lifecycle registry replays the events the view lifecycle has
     * already passed to a newly added observer, so the adapter's onCreate still runs.
     */
    private void observeLifecycle() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserverAdapter(this));
        }
    }

    private void observeViewModel() {
        // Observed with the fragment as owner, not its view, and registered again on every
        // selectDate call.
        viewModel.getErrors().observe(this, this::showError);
        viewModel.getGuideData().observe(this, this::showGuide);
    }

    @Override
    protected void selectDate(DateTime date) {
        // Observers are attached first, then the base class handles the date, and only then is the
        // day's guide requested.
        observeViewModel();
        super.selectDate(date);
        // The path comes from the fragment arguments read in onCreate.
        viewModel.loadGuide(path, date);
    }

    @Override
    protected void onProgramClicked(EPGChannel channel, EPGEvent program) {
        // A plain tap always opens the details screen of an upcoming-programme tile, regardless of
        // entitlements.
        TileItemUiModel tile = TileItemFactory.fromUpcoming(program);
        NewShowActivity.start(getContext(), new ShowPayload(tile), "EPG");
    }

    @Override
    protected void onProgramLongPressed(EPGChannel channel, EPGEvent program) {
        // A long press follows the same path as a recording tap.
        onRecordingProgramClicked(channel, program);
    }

    @Override
    protected void initData() {
        // TVGuideComponent fills presenterState, then the view model is built from the activity's
        // component. The string, time-zone and preference getters depend on viewModel, so this
        // must run before them.
        MainActivityComponent mainActivityComponent = ServiceFactory.get(getActivity(), MainActivityComponent.class);
        TVGuideComponent.builder()
                .appComponent(SSApplication.getAppComponent(getContext()))
                .build()
                .inject(this);

        viewModel = ViewModelFactory.create(TVGuideViewModel.class, mainActivityComponent, this);
    }

    @Override
    protected void onRecordingProgramClicked(EPGChannel channel, EPGEvent programme) {
        // A disabled programme only shows the content-unavailable toast.
        if (isSelectable(programme)) {
            // The tile is kept in pendingPlayTile so playPendingTile can start it later;
            // currentShow and currentGuideTile record the tapped programme.
            pendingPlayTile = TileItemFactory.fromProgramme(channel, programme);
            currentShow = ShowUiModelMapper.fromTile(pendingPlayTile);
            currentGuideTile = programme;

            // Access is granted when the session holds the tile's entitlements or when
            // isSubscribed accepts the tile.
            boolean isNowPlaying = viewModel.getSession().hasAccess(pendingPlayTile.getEntitlements());
            boolean hasSubscription = viewModel.isSubscribed(pendingPlayTile);

            // The playback-blocked flag overrides both kinds of access.
            if (!viewModel.features.isPlaybackBlocked() && (isNowPlaying || hasSubscription)) {
                // Uses the external player only when the tile has an external URL and the feature
                // is on; otherwise it uses ExoPlayer, passing true for the parental flag whenever
                // a PIN is set.
                if (pendingPlayTile.externalUrl != null && viewModel.features.isExternalPlayerEnabled()) {
                    presenterState.open(getActivity(), pendingPlayTile.externalUrl, pendingPlayTile.getTitle(), viewModel.getStringProvider());
                } else {
                    ExoPlayerActivity.startPlayer(getContext(), getChildFragmentManager(), PlaybackItem.fromTile(pendingPlayTile), "EPG", !TextUtils.isEmpty(viewModel.preferences.getParentalControlPin()));
                }
            } else {
                // If there is no activity, this returns with pendingPlayTile still set.
                MainActivity activity = (MainActivity) getActivity();
                if (activity == null) {
                    return;
                }
                // Without access, the prepared tile opens its details screen instead of playing.
                pendingPlayTile.prepare();
                NewShowActivity.start(getContext(), new ShowPayload(pendingPlayTile), "EPG");
            }
        } else {
            showContentUnavailable();
        }
    }

    @Override
    protected void onReminderProgramClicked(EPGChannel channel, EPGEvent program) {
        // A replay opens only when the event has a replay id and is not disabled; otherwise the
        // past-event toast is shown.
        if (program.getReplayId() != null && isSelectable(program)) {
            TileItemUiModel tile = TileItemFactory.fromReplay(program);
            NewShowActivity.start(getContext(), new ShowPayload(tile), "EPG");
        } else {
            showPastEventError();
        }
    }

    public void playPendingTile() {
        // Starts the pending tile once and clears it, so a second call does nothing until another
        // tap sets a tile.
        if (pendingPlayTile != null) {
            ExoPlayerActivity.startPlayer(getActivity(), getChildFragmentManager(), PlaybackItem.fromTile(pendingPlayTile), "", !TextUtils.isEmpty(viewModel.preferences.getParentalControlPin()));
            pendingPlayTile = null;
        }
    }

    public void clearPendingTile() {
        pendingPlayTile = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs selection of the current tab, which reloads that day.
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            path = args.getString("tv_guide_path");

            // Each key is checked first, so missing arguments leave the base class defaults in
            // place.
            if (args.containsKey("tv_guide_selected_tab")) {
                selectedTabPosition = args.getInt("tv_guide_selected_tab");
            }

            if (args.containsKey("tv_guide_scroll_x")) {
                savedScrollX = args.getInt("tv_guide_scroll_x");
            }

            if (args.containsKey("tv_guide_scroll_y")) {
                savedScrollY = args.getInt("tv_guide_scroll_y");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }
        // When the fragment is shown again, today is loaded only if no guide has been delivered
        // yet.
        if (viewModel.getGuideData().getValue() == null) {
            selectDate(DateTime.now().withZone(getTimeZone()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TabLayout.Tab selectedTab;
        // A position above -1 means a saved tab; tabsRebuilding is reset before that tab is
        // reselected.
        if (selectedTabPosition > -1) {
            tabsRebuilding = false;
            selectedTab = tabLayout.getTabAt(selectedTabPosition);
        } else {
            selectedTab = tabLayout.getTabAt(getDefaultTabIndex());
        }
        selectedTab.select();
        onTabSelected(selectedTab);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        observeLifecycle();
    }

    TVGuideViewModel getViewModel() {
        return viewModel;
    }

    private boolean isSelectable(EPGEvent program) {
        return !program.isDisabled();
    }

    private void showContentUnavailable() {
        Toast.makeText(getContext(), viewModel.getStringProvider().getString(R.string.content_not_available), Toast.LENGTH_SHORT).show();
    }

    private void showPastEventError() {
        Toast.makeText(getContext(), viewModel.getStringProvider().getString(R.string.past_event_clicked_error), Toast.LENGTH_SHORT).show();
    }
}
