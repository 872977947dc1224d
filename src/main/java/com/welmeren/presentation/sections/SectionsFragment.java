/*
 * Shows the rows of one screen in a RecyclerView and turns clicks on them into navigation or
 * playback. Rows come from one of two places: the view model loads them from rowsEndpoint and
 * delivers them through the LiveData observed in observeViewModel, or a host pushes them in with
 * updateSections or setSections. A shared layout rule picks between two adapters: SectionsAdapter
 * with a per-type span grid for several sections or one channel section, and BasicTilesAdapter
 * with a flat grid for a single other section. Clicks that need an entitlement are kept in
 * pendingTile or pendingSection and played from onApiSubscriptionFetched once access is confirmed.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welmeren.common.SSApplication;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ActionSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.OnCompetitionClickListener;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.presentation.models.ResumePlayAction;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.base.navigation.OnTileClickHandler;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.tiles.BasicTilesAdapter;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;
import com.welmeren.presentation.showmore.NewShowMoreActivity;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import tv.accedo.ott.flow.demand.africa.R;

public class SectionsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseViewModel.OnApiSubscriptionsFetchedListener,
        OnTileClickListener,
    OnSectionClickListener,
    OnShowMoreClickListener {

  /**
   * Multi-section adapter, built once when first needed and then reused; once it exists,
   * updateSections submits to it directly instead of storing the list.
   */
  protected SectionsAdapter sectionsAdapter;
  @Inject
  protected FeatureFlagDataSource featureFlags;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Single-section adapter, built once with the display type of the first section it was set up
   * for.
   */
  protected BasicTilesAdapter tilesAdapter;
  @Inject
  protected ExternalPlayerManager externalPlayerManager;

  @BindView(com.welmeren.R.id.swiperefresh)
  SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Host listener for SERIES and SHOW_ALL clicks and for tablet delegation; it may stay null,
   * except on tablets where onSectionClicked calls it without a check.
   */
  private OnSectionClickListener sectionClickListener;
  private OnSectionsAvailableListener sectionsAvailableListener;
  private OnResumePlayClickListener resumePlayListener;
  private OnCompetitionClickListener competitionClickListener;

  private SectionsViewModel viewModel;
  private MainViewModel mainViewModel;

  /**
   * Clicked tile or section waiting for onApiSubscriptionFetched; each is cleared only after it
   * was played or by its clear method, so one without access stays pending.
   */
  private TileItemUiModel pendingTile;
  private SectionUiModel pendingSection;
  private String analyticsOrigin;
  private SeriesUiModel series;
  /**
   * Read from the "source_name" argument, which newInstance does not put, so it is null for
   * fragments built by newInstance.
   */
  private String sourceName;
  /**
   * Null means no remote rows: pull-to-refresh is disabled and loadData works on the in-memory
   * sections instead.
   */
  private String rowsEndpoint;

  /**
   * When true, setProgressVisible also hides the list while progress shows.
   */
  private boolean hideRecyclerWhileLoading;

  /**
   * In-memory rows used when there is no endpoint; never null, since updateSections swaps a null
   * list for an empty one.
   */
  private List<SectionUiModel> sections = new ArrayList<>();

  /**
   * Both arguments are read back in onCreate and either may be null; a null endpoint makes the
   * fragment depend on rows pushed in by the host.
   */
  public static SectionsFragment newInstance(String rowEndpoint, String analyticsOrigin) {
    SectionsFragment sectionsFragment = new SectionsFragment();
    Bundle arguments = new Bundle();
    arguments.putString("rows_endpoint", rowEndpoint);
    arguments.putString("analytics_origin", analyticsOrigin);
    sectionsFragment.setArguments(arguments);

    return sectionsFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    if (args != null) {
      rowsEndpoint = args.getString("rows_endpoint");
      analyticsOrigin = args.getString("analytics_origin");
      sourceName = args.getString("source_name");
    }
  }

  /**
   * Injection runs here, before onCreate, so featureFlags and externalPlayerManager are set before
   * any view or adapter code uses them.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    DaggerSectionsComponent.builder()
        .appComponent(SSApplication.getAppComponent(context))
        .build()
        .inject(this);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_sections, container, false);
    return bindViews(root);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    swipeRefreshLayout.setOnRefreshListener(this);
    // Pull-to-refresh is offered only with an endpoint, matching onRefresh, which returns early
    // without one.
    swipeRefreshLayout.setEnabled(rowsEndpoint != null);
    swipeRefreshLayout.setColorSchemeResources(com.welmeren.common.R.color.colorPrimary,
        com.welmeren.common.R.color.colorPrimaryDark,
        com.welmeren.common.R.color.colorAccent);

    // Placeholder grid until rows arrive; the setup methods replace it with one matched to the
    // chosen adapter.
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
        getResources().getInteger(R.integer.basic_tiles_fragment_columns)));
    recyclerView.addItemDecoration(new EqualSpacingItemSectionsDecoration());
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Scoped to this fragment, while the MainViewModel below is scoped to the activity and so is
    // the instance MainActivity already uses.
    viewModel = SSViewModelUtils.obtainViewModel(SectionsViewModel.class,
        DaggerUtils.getComponent(getActivity(), SSMobileActivityComponent.class), this);

    // we should grab the already created `MainViewModel` if we belong to the main activity
    if (getActivity() instanceof MainActivity) {
      mainViewModel = SSViewModelUtils.obtainViewModel(MainViewModel.class,
          DaggerUtils.getComponent(getActivity(), SSMobileActivityComponent.class), getActivity());
    }

    // Observers are registered before the listeners below exist; LiveData only delivers to them
    // once the view lifecycle has started, after this method returns.
    observeViewModel();

    // Both listeners must exist before setupSectionsAdapter runs, because it hands them to the
    // adapter constructor.
    resumePlayListener = new OnResumePlayClickListener() {
      @Override
      public void onResumePlayClick(String id, TileType type, long resumePoint) {
        Timber.d("On Play Clicked for ID %s", id);
        viewModel.prepareResumePlay(id, type, ActionSource.PLAY, resumePoint);
      }

      @Override
      public void onResumeInfoClick(String id, TileType type, long resumePoint) {
        Timber.d("On Info Clicked for ID %s", id);
        viewModel.prepareResumePlay(id, type, ActionSource.INFO, resumePoint);
      }
    };

    competitionClickListener = this::openCompetition;

    // Layout rule, repeated in loadData and showSections: more than one section, or a single
    // CHANNEL section, uses SectionsAdapter; exactly one other section uses BasicTilesAdapter; no
    // sections leaves the list empty. For example, [CHANNEL] takes the first branch and
    // [LARGE_GRID] the second.
    if (sections.size() > 1 || (!sections.isEmpty() && sections.get(0).getDisplayType()
        == DisplayType.CHANNEL)) {
      setupSectionsAdapter();
    } else if (sections.size() > 0) {
      setupTilesAdapter(sections);
    }
  }

  /**
   * Does nothing when detached, since there is no activity to start from.
   */
  private void openCompetition(CompetitionUiModel competition) {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      new IntentDispatcher(activity)
          .withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
          .dispatch(CompetitionActivity.createIntent(activity, competition));
    }
  }

  private void setupSectionsAdapter() {
    // Reused across calls, so rows already submitted survive; only the layout manager is rebuilt
    // on each call.
    if (sectionsAdapter == null) {
      sectionsAdapter =
          new SectionsAdapter(getActivity(),
              this,
              this,
              this,
              resumePlayListener,
              competitionClickListener,
              viewModel.getAccountDataSource(), viewModel.getResourceProvider(), featureFlags);
    }
    recyclerView.setAdapter(sectionsAdapter);
    GridLayoutManager layoutManager = createSectionLayoutManager();
    recyclerView.setLayoutManager(layoutManager);
  }

  /**
   * Spans are decided per row by getSpanSize, so each section type decides how many of the columns
   * it takes.
   */
  private GridLayoutManager createSectionLayoutManager() {
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
        getResources().getInteger(R.integer.basic_tiles_fragment_columns),
        GridLayoutManager.VERTICAL,
        false);
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        return SectionsFragment.this.getSpanSize(sectionsAdapter, position);
      }
    });
    return layoutManager;
  }

  private void setupTilesAdapter(List<SectionUiModel> newSections) {
    // Precondition: newSections is not empty. The adapter keeps the display type from the first
    // call, while the layout manager follows newSections on every call.
    if (tilesAdapter == null) {
      tilesAdapter = new BasicTilesAdapter(this, featureFlags,
          newSections.get(0).getDisplayType());
    }
    recyclerView.setAdapter(tilesAdapter);
    GridLayoutManager layoutManager = createLayoutManager(newSections.get(0).getDisplayType());
    recyclerView.setLayoutManager(layoutManager);
  }

  private GridLayoutManager createLayoutManager(DisplayType displayType) {

    GridLayoutManager layoutManager;
    // LARGE_GRID gives every tile the same span out of the standard columns; with 4 columns and a
    // span of 2, for example, two tiles share a row. The 2x3 types use their own column count with
    // one column per tile. Every other type uses one column per tile out of the standard count.
    switch (displayType) {
      case LARGE_GRID:
        layoutManager = new GridLayoutManager(getContext(),
            getResources().getInteger(R.integer.basic_tiles_fragment_columns),
            GridLayoutManager.VERTICAL,
            false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
          @Override public int getSpanSize(int position) {
            return getResources().getInteger(R.integer.basic_tiles_large_grid_span);
          }
        });
        break;
      case PORTRAIT2X3:
      case LARGE_GRID_2x3:
      case SMALL_GRID_2x3:
        return new GridLayoutManager(getContext(),
            getResources().getInteger(R.integer.basic_tiles_fragment_columns_2x3));

      default:
        layoutManager = new GridLayoutManager(getContext(),
            getResources().getInteger(R.integer.basic_tiles_fragment_columns));
    }

    return layoutManager;
  }

  /**
   * Reloads on every resume with manual set, so the progress overlay shows while the endpoint
   * loads.
   */
  @Override public void onResume() {
    super.onResume();
    Timber.d("Loading data because on resume");
    loadData(true);
  }

  @Override public void onPause() {
    super.onPause();
    viewModel.resetState();
  }

  /**
   * With an endpoint the data is fetched again. Without one, the in-memory sections are pushed
   * back into whichever adapter the layout rule picks, which is built first if it is missing.
   */
  public void loadData(boolean manual) {
    synchronized (this) {
      // With an endpoint, manual becomes the loading value that SectionsViewModel.loadSection
      // publishes. True therefore shows the progress overlay, and false, used by onRefresh, leaves
      // only the swipe spinner.
      if (rowsEndpoint != null) {
        viewModel.loadSection(rowsEndpoint, manual);
      } else if (sections.size() > 1 || (!sections.isEmpty() && sections.get(0).getDisplayType()
          == DisplayType.CHANNEL)) {
        // Adapters are built here only if onActivityCreated skipped them, for example when
        // sections arrived through updateSections after the view was set up.
        if (sectionsAdapter == null) {
          setupSectionsAdapter();
        }
        sectionsAdapter.submitSections(sections, featureFlags.isSectionsFeatureEnabled());
      } else if (!sections.isEmpty()) {
        if (tilesAdapter == null) {
          setupTilesAdapter(sections);
        }
        tilesAdapter.setData(sections.get(0).getItems(), viewModel.accountDataSource,
            getResourceProvider());
      }
    }
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // On becoming visible again, the current rows are redrawn at once and then reloaded.
    if (!hidden) {
      refreshAdapters();
      Timber.d("Loading data because on hidden changed");
      loadData(true);
    }
  }

  /**
   * Reads the item view type as a DisplayType ordinal, so the adapter must use ordinals as view
   * types or the values() lookup throws. LARGE_GRID and SMALL_GRID rows get their own spans; any
   * other row fills the whole width, since its span equals the column count.
   */
  protected int getSpanSize(RecyclerView.Adapter adapter, int position) {
    DisplayType type = DisplayType.values()[adapter.getItemViewType(position)];
    switch (type) {
      case LARGE_GRID:
        return getResources().getInteger(R.integer.section_large_grid_span);
      case SMALL_GRID:
        return getResources().getInteger(R.integer.section_small_grid_span);
      default:
        return getResources().getInteger(R.integer.basic_tiles_fragment_columns);
    }
  }

  @Override protected ResourceProvider getResourceProvider() {
    return viewModel.getResourceProvider();
  }

  /**
   * Each observer is tied to the view lifecycle, so it stops with the view and is registered again
   * on the next onActivityCreated.
   */
  private void observeViewModel() {
    viewModel.observeUserId();

    viewModel.getSections().observe(getViewLifecycleOwner(), this::showSections);

    viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::handleError);

    viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::showLoading);

    viewModel.getServiceMessages().observe(getViewLifecycleOwner(), this::forwardServiceMessages);

    viewModel.getResumePlayAction().observe(getViewLifecycleOwner(), this::handlePlayAction);

    viewModel.getUserIdPresent().observe(getViewLifecycleOwner(), this::onLoginStateChanged);
  }

  private void showSections(List<SectionUiModel> items) {
    // Nothing to show is shown as the error view, which loaded rows hide again.
    showErrorView(items == null || items.isEmpty());
    // Same layout rule as onActivityCreated. The sections adapter is set up again on each
    // emission, keeping the adapter but fitting a new layout manager, and is then redrawn in full.
    if (items != null && (items.size() > 1 || (!items.isEmpty() && items.get(0).getDisplayType()
        == DisplayType.CHANNEL))) {
      setupSectionsAdapter();
      sectionsAdapter.submitSections(items, featureFlags.isSectionsFeatureEnabled());
      sectionsAdapter.notifyDataSetChanged();
    } else if (items != null && !items.isEmpty()) {
      setupTilesAdapter(items);
      tilesAdapter.setData(items.get(0).getItems(), viewModel.accountDataSource,
          getResourceProvider());
    }

    // The listener is told about every emission, including null or empty lists.
    if (sectionsAvailableListener != null) {
      sectionsAvailableListener.onSectionsAvailable(items);
    }
  }

  /**
   * Stops the swipe spinner. The progress overlay stays on only while the active adapter is empty,
   * and is left unchanged when neither adapter exists.
   */
  private void handleError(Throwable throwable) {
    swipeRefreshLayout.setRefreshing(false);
    // The error view shows while nothing was loaded.
    showErrorView(sectionsAdapter != null ? sectionsAdapter.getItemCount() == 0 : tilesAdapter == null || tilesAdapter.getItemCount() == 0);
    if (sectionsAdapter != null) {
      showLoading(sectionsAdapter.getItemCount() == 0);
    } else if (tilesAdapter != null) {
      showLoading(tilesAdapter.getItemCount() == 0);
    }
  }

  /**
   * Null values from the loading LiveData are ignored.
   */
  private void showLoading(Boolean visible) {
    if (visible != null) {
      setProgressVisible(visible);
    }
  }

  /**
   * Service messages reach the screen only through MainActivity's view model; under any other host
   * they are dropped.
   */
  private void forwardServiceMessages(ServiceMessages serviceMessages) {
    if (mainViewModel != null) {
      mainViewModel.showServiceMessages(serviceMessages);
    }
  }

  /**
   * The login value itself is not read; every change, in either direction, reloads the rows with
   * progress shown.
   */
  private void onLoginStateChanged(Boolean isLoggedIn) {
    Timber.d( "Is user logged in triggered a refresh");

    loadData(true);
  }

  /**
   * An error shows a toast. Otherwise PLAY starts the player at the returned position when canPlay
   * allows, and falls back to the show click flow as INFO always does. Actions without a tile, or
   * arriving while detached, are ignored.
   */
  private void handlePlayAction(ResumePlayAction resumePlayAction) {
    if (resumePlayAction != null && getActivity() != null) {
      if (resumePlayAction.getError() != null) {
        Toast.makeText(getActivity(),
            viewModel.getResourceProvider().getString(R.string.unknown_error),
            Toast.LENGTH_SHORT).show();
      } else if (resumePlayAction.getTile() != null) {
        switch (resumePlayAction.getActionSource()) {
          case PLAY:
            if (resumePlayAction.canPlay()) {
              ExoPlayerActivity.start(getActivity(),
                  PlaybackItem.from(resumePlayAction.getTile(), resumePlayAction.getPosition(), ""),
                  analyticsOrigin);
            } else {
              OnTileClickHandler.handleShowClick(this,
                  resumePlayAction.getTile(),
                  viewModel.isUserLoggedOut(),
                  viewModel.getAccountDataSource(),
                  resumePlayAction.getPosition(),
                  analyticsOrigin);
            }
            break;
          case INFO:
            OnTileClickHandler.handleShowClick(this,
                resumePlayAction.getTile(),
                viewModel.isUserLoggedOut(),
                viewModel.getAccountDataSource(),
                resumePlayAction.getPosition(),
                analyticsOrigin);
            break;
        }
      }
    }
  }

  /**
   * If called before onCreate, the value is replaced there by the "analytics_origin" argument
   * whenever arguments exist.
   */
  public void setAnalyticsOrigin(String analyticsOrigin) {
    this.analyticsOrigin = analyticsOrigin;
  }

  /**
   * Once the sections adapter exists, the list is submitted straight to it and not stored. Before
   * that it is stored, with null turned into an empty list, for onActivityCreated and loadData to
   * pick up.
   */
  public void updateSections(List<SectionUiModel> s, boolean manual) {
    if (sectionsAdapter != null) {
      sectionsAdapter.submitSections(s, featureFlags.isSectionsFeatureEnabled());
    } else {
      sections = s == null ? new ArrayList<>() : s;
    }
  }

  /**
   * Precondition: s is not empty and onActivityCreated has run, since viewModel and recyclerView
   * are used. Always uses the tiles adapter, however many sections s holds.
   */
  public void setSections(List<SectionUiModel> s) {
    setupTilesAdapter(s);
    tilesAdapter.setData(s.get(0).getItems(), viewModel.accountDataSource, getResourceProvider());
  }

  public void refreshAdapters() {
    if (sectionsAdapter != null) {
      sectionsAdapter.refresh();
    } else if (tilesAdapter != null) {
      tilesAdapter.notifyDataSetChanged();
    }
  }

  /**
   * The swipe spinner is stopped as soon as the load starts; with manual false, no progress
   * overlay replaces it.
   */
  @Override public void onRefresh() {
    if (rowsEndpoint == null) {
      return;
    }
    Timber.d("Loading data because on manual refresh");
    loadData(false);
    swipeRefreshLayout.setRefreshing(false);
  }

  /**
   * Sets a click listener that gets called when a section is clicked
   * This should be used if the hosting activity (for example,
   * {@link com.welmeren.presentation.main.MainActivity}) wants to be notified of when an
   * individual section is clicked.
   */
  public void setOnSectionClickListener(OnSectionClickListener listener) {
    sectionClickListener = listener;
  }
  /**
   * Sets a listener that gets called with the loaded sections.
   * This should be used if the hosting activity (for example,
   * {@link com.welmeren.presentation.main.MainActivity}) wants to be notified
   * of the sections.
   */
  public void setOnSectionsAvailableListener(OnSectionsAvailableListener listener) {
    sectionsAvailableListener = listener;
  }

  /**
   * The clicked tile is copied with its next episodes and kept as pendingTile, so
   * onApiSubscriptionFetched can play it later; channelId and placeholder are carried over onto
   * the copy.
   */
  @Override public void onTileClick(TileItemUiModel tile) {
    pendingTile =
        TileItemUiModel.toBuilder(tile).nextEpisodes(viewModel.getNextEpisodes(series, tile)).build();
    pendingTile.channelId = tile.channelId;
    pendingTile.placeholder = tile.placeholder;

    OnTileClickHandler.handleTileClick(this,
        pendingTile,
        viewModel,
        sourceName,
        analyticsOrigin,
        externalPlayerManager);
  }

  /**
   * Plays only with access to the tile's entitlements: a channel goes to the external player and
   * anything else to ExoPlayerActivity. Without access the tile stays pending.
   */
  public void playPendingTile() {
    if (pendingTile != null && viewModel.accountDataSource.hasAccess(pendingTile.getEntitlements())) {
      if (pendingTile.channelId != null) {
        externalPlayerManager.play(getActivity(),
            pendingTile.channelId,
            pendingTile.getTitle(),
            viewModel.getResourceProvider());
      } else {
        new IntentDispatcher(getActivity()).dispatch(
            ExoPlayerActivity.createIntent(getActivity(),
                PlaybackItem.from(pendingTile),
                analyticsOrigin));
      }
      pendingTile = null;
    }
  }

  /**
   * The first item, cast to TileItemUiModel, decides the route. A channel id sends the section
   * title to the external player; an empty section, or one without a channel id, plays the section
   * itself in ExoPlayerActivity.
   */
  public void playPendingSection() {
    if (pendingSection != null && viewModel.accountDataSource.hasAccess(pendingSection.getEntitlements())) {
      TileItemUiModel tile;
      if (pendingSection.getItems().size() > 0) {
        tile = (TileItemUiModel) pendingSection.getItems().get(0);
      } else {
        tile = null;
      }
      if (tile != null && tile.channelId != null) {
        externalPlayerManager.play(getActivity(),
            tile.channelId,
            pendingSection.getTitle(),
            viewModel.getResourceProvider());
      } else {
        new IntentDispatcher(getActivity()).dispatch(
            ExoPlayerActivity.createIntent(getActivity(),
                PlaybackItem.fromSection(pendingSection),
                analyticsOrigin));
      }
      pendingSection = null;
    }
  }

  public void clearPendingTile() {
    pendingTile = null;
  }

  public void clearPendingSection() {
    pendingSection = null;
  }

  /**
   * On tablets, sections from the "Live TV" or "Featured" origins are handled here when
   * show_details_in_live is false, and every other tablet click goes to sectionClickListener,
   * which must then be set. Phones always handle the click here.
   */
  @Override public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
    if (isTablet()) {
      if (("Live TV".equals(analyticsOrigin) || "Featured".equals(analyticsOrigin))
          && !getResources().getBoolean(com.welmeren.common.R.bool.show_details_in_live)) {
        handleSectionClick(section, accountDataSource);
      } else {
        sectionClickListener.onSectionClicked(section, accountDataSource);
      }
    } else {
      handleSectionClick(section, accountDataSource);
    }
  }

  /**
   * Every section type records the screen and becomes pendingSection, even types the switch below
   * does not handle.
   */
  private void handleSectionClick(SectionUiModel section, AccountDataSource accountDataSource) {
    viewModel.trackScreen(section.getTitle());
    pendingSection = section;

    switch (section.getType()) {
      case CHANNEL:
        // A CHANNEL section must hold at least one item, its channel tile.
        TileItemUiModel channel = (TileItemUiModel) section.getItems().get(0);
        channel.markAsChannel(); // manually setting as it's a Channel.
        // The flag chooses between opening the live channel in MainActivity by endpoint and
        // section id, and the tile or new show screen flow; under any host other than MainActivity
        // the first path does nothing.
        if (getResources().getBoolean(com.welmeren.common.R.bool.live_multi_to_single_flow_enabled)) {
          // navigate directly to live
          MainActivity activity =
              getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
          if (activity != null) {
            activity.openLiveChannel(rowsEndpoint, this.pendingSection.getId());
          }
        } else {
          if (!featureFlags.isNewShowScreenEnabled()) {
            OnTileClickHandler.handleTileClick(this,
                channel,
                viewModel,
                sourceName,
                analyticsOrigin,
                externalPlayerManager);
          } else {
            NewShowActivity.start(getContext(), new ShowPayload(channel), analyticsOrigin);
          }
        }
        break;
      case SHOW_ALL:
      case SERIES:
        if (sectionClickListener != null) {
          sectionClickListener.onSectionClicked(section, accountDataSource);
        }
        break;
    }
  }

  /**
   * MainActivity gets the first chance and ends handling by returning true. Otherwise the "live"
   * section maps to a fixed now-next endpoint, and any other section uses its own endpoint.
   */
  @Override public void onShowMoreClicked(Context context, SectionUiModel section) {
    if (getActivity() instanceof MainActivity &&
        ((MainActivity) getActivity()).handleShowMore(section)) {
      return;
    }
    String showMoreEndpoint;
    switch (section.getId()) {
      case "live":
        showMoreEndpoint = "epg-nocache/now-next";
        break;
      default:
        showMoreEndpoint = section.getEndpoint();
    }

    NewShowMoreActivity.start(context, showMoreEndpoint, section.getTitle());
  }

  /**
   * A pending section wins over a pending tile; at most one of them is played per callback.
   */
  @Override
  public void onApiSubscriptionFetched() {
    if (pendingSection != null) {
      playPendingSection();
    } else if (pendingTile != null) {
      playPendingTile();
    }
  }

  public void setHideRecyclerWhileLoading(boolean hideRecyclerWhileLoading) {
    this.hideRecyclerWhileLoading = hideRecyclerWhileLoading;
  }

  /**
   * {@inheritDoc}
   */
  @Override protected void setProgressVisible(boolean visible) {
      Window activityWindow = getActivity() != null ? getActivity().getWindow() :  null;
      if (visible) {
        if (progressBar != null && activityWindow != null) {
          progressBar.setVisibility(View.VISIBLE);
          activityWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
              WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        if (recyclerView != null && hideRecyclerWhileLoading) {
          recyclerView.setVisibility(View.GONE);
        }

      } else {
        if (progressBar != null && activityWindow != null) {
          progressBar.setVisibility(View.GONE);
          activityWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        if (recyclerView != null && hideRecyclerWhileLoading) {
          recyclerView.setVisibility(View.VISIBLE);
        }
      }
  }
}
