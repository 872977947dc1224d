/*
 * Shows the downloads of one series, whose id comes from the arguments written by newInstance and
 * read in onCreate. Once the activity exists it gets DownloadsViewModel and builds the adapter
 * with a listener that plays, deletes, pauses or resumes shows. It then attaches swipe handling,
 * observes the downloads LiveData and asks the view model to load the series. Each update is
 * diffed into the adapter, and an empty list pops the back stack. refresh only flips the adapter's
 * edit mode and does not reload anything.
 */
package com.welmeren.presentation.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;

import tv.accedo.ott.flow.demand.africa.R;

public class DownloadedSeriesFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the series id and onCreate reads it.
     */
    public static final String SERIES_ID_EXTRA = "SERIES_ID_EXTRA";

    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DownloadsViewModel viewModel;
    private DownloadedSeriesAdapter adapter;

    /**
     * Stays null if the fragment has no arguments, and is then passed as null to loadSeries.
     */
    private String seriesId = null;

    protected View bindViews(View view) {

        // The Unbinder is kept so onDestroyView can clear the bound fields.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    public static DownloadedSeriesFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString(SERIES_ID_EXTRA, seriesId);
        DownloadedSeriesFragment fragment = new DownloadedSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString returns null when the key is absent.
            this.seriesId = args.getString(SERIES_ID_EXTRA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloaded_series, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is set here, and the adapter is attached later in onActivityCreated.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built from the activity's MainActivityComponent, so this runs only once the activity is
        // available.
        viewModel  = SSViewModelUtils.getViewModel(
                DownloadsViewModel.class,
                DaggerUtils.getComponent(getActivity(), MainActivityComponent.class),
                this);

        this.adapter = new DownloadedSeriesAdapter(new DownloadedItemListener.DownloadedShowListener() {
            @Override
            public void onShowClicked(DownloadShowUiModel show) {
                playShow(show);
            }

            @Override
            public void onShowDeleted(int position, DownloadShowUiModel show) {
                // The row is removed locally and the empty check runs before deleteShow. If this
                // was the last row, the back stack is popped before the view model is called.
                adapter.removeItem(position);
                updateEmptyState();

                viewModel.deleteShow(show.getId());
            }

            @Override
            public void onPauseDownload(DownloadShowUiModel show) {
                viewModel.pauseDownload(show.getId());
            }

            @Override
            public void onResumeDownload(DownloadShowUiModel show) {
                viewModel.resumeDownload(show.getId());
            }
        });

        this.recyclerView.setAdapter(this.adapter);
        SwipeToDismissCallback.attach(this.recyclerView, this.adapter);
        observeViewModel();
        viewModel.loadSeries(this.seriesId);
    }

    private void observeViewModel() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed.
        this.viewModel.getDownloadsLiveData().observe(
                this.getViewLifecycleOwner(),
                this::onDownloadUpdated
        );
    }

    private void onDownloadUpdated(DownloadUiModel downloadUiModel) {
        // Items are submitted before the empty check so that the check sees the new count.
        this.adapter.submitItems(downloadUiModel.getItems());
        updateEmptyState();
    }

    // Leaves the screen once the last episode of the series is gone
    private void updateEmptyState() {
        // Runs after every update and after each local delete, so an empty first load also leaves
        // the screen. When getFragmentManager is null, nothing is popped.
        if (this.adapter.getItemCount() == 0 && this.getFragmentManager() != null) {
            this.getFragmentManager().popBackStack();
        }
    }

    public void refresh() {
        this.adapter.toggleEditMode();
    }

    private void playShow(DownloadShowUiModel show) {
        // The download model is converted with ShowMapper.toShowUiModel and wrapped in a
        // PlaybackItem before the player activity is started from this fragment's activity.
        ExoPlayerActivity.start(
                this.getActivity(),
                PlaybackItem.create(ShowMapper.toShowUiModel(show), 0L, ""),
                ""
        );
    }
}
