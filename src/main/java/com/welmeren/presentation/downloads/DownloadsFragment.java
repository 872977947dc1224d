/*
 * Hosts the top-level downloads list. onViewCreated gets DownloadsViewModel and its
 * ResourceProvider and builds a DownloadsAdapter. Its show listener forwards taps, deletes, pauses
 * and resumes to the view model. Its series listener confirms a delete in a dialog or passes the
 * chosen series to the parent fragment. Every onResume reloads the downloads. Each update is
 * diffed into the adapter, enables the parent's edit action when items exist, and swaps the list
 * for an empty layout in the activity when none remain. Separate observers show a Wi-Fi error
 * dialog and start playback of a selected show.
 */
package com.welmeren.presentation.downloads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;

import tv.accedo.ott.flow.demand.africa.R;

public class DownloadsFragment extends Fragment {

    private Unbinder unbinder;

    protected View bindViews(View view) {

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

    /**
     * Implemented by a parent fragment; this fragment calls only setEditActionEnabled and
     * onSeriesSelected on it.
     */
    public interface UpdatesToolbarWithEditAction {
        void setEditActionEnabled(boolean isEnabled);

        void onSeriesSelected(String seriesId);

        void resetEditAction();
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onViewCreated; every listener and observer below goes through it.
     */
    private DownloadsViewModel viewModel;

    /**
     * Taken from the view model and used for dialog text and empty-state text.
     */
    private ResourceProvider resourceProvider;
    /**
     * Built again in each onViewCreated and null before the first one, which hasDownloads checks
     * for.
     */
    private DownloadsAdapter adapter;

    public static DownloadsFragment newInstance() {
        Bundle args = new Bundle();
        DownloadsFragment fragment = new DownloadsFragment();
        // The bundle stays empty; this fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);

        // Obtained in onViewCreated, which runs before onResume calls loadDownloads.
        viewModel  = SSViewModelUtils.getViewModel(
                DownloadsViewModel.class,
                DaggerUtils.getComponent(getActivity(), MainActivityComponent.class),
                this);

        resourceProvider = viewModel.getResourceProvider();

        this.adapter = new DownloadsAdapter(
                new DownloadedItemListener.DownloadedShowListener() {
                    @Override
                    public void onShowClicked(DownloadShowUiModel show) {
                        // A tap only notifies the view model; this fragment starts playback from
                        // the play-show LiveData observed below.
                        viewModel.onShowSelected(show);
                    }

                    @Override
                    public void onShowDeleted(int position, DownloadShowUiModel show) {
                        // The row is dropped and the empty state updated before the view model
                        // deletes, so the screen changes without waiting for the next update.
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
                },
                new DownloadedItemListener.DownloadedSeriesListener() {
                    @Override
                    public void onSeriesDeleted(int position, DownloadSeriesUiModel series) {
                        // Deletion waits for the dialog, and until then the swiped row stays in
                        // the adapter.
                        confirmSeriesDelete(position, series);
                    }

                    @Override
                    public void onSeriesClicked(String seriesId) {
                        // The selection reaches the parent only if it implements the interface;
                        // otherwise the tap does nothing.
                        if (getParentFragment() instanceof UpdatesToolbarWithEditAction) {
                            ((UpdatesToolbarWithEditAction) getParentFragment())
                                    .onSeriesSelected(seriesId);
                        }
                    }
                }
        );
        this.recyclerView.setAdapter(this.adapter);
        SwipeToDismissCallback.attach(this.recyclerView, this.adapter);
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the list.
        viewModel.loadDownloads();
    }

    private void confirmSeriesDelete(int position, DownloadSeriesUiModel series) {
        // The negative button deletes and the positive button cancels. Dismissing without a button
        // also rebinds the row. The body is the format string filled with the lower-cased series
        // title.
        new AlertDialog.Builder(getContext())
                .setTitle(this.resourceProvider.getString(com.welmeren.common.R.string.download_series_delete_title))
                .setMessage(
                        String.format(
                                this.resourceProvider.getString(com.welmeren.common.R.string.download_series_delete_body),
                                series.getTitle().toLowerCase())
                )
                .setNegativeButton(
                        this.resourceProvider.getString(com.welmeren.common.R.string.request_dialog_button_label_delete),
                        (dialog, which) -> deleteSeries(position, series, dialog, which))
                .setPositiveButton(
                        this.resourceProvider.getString(com.welmeren.common.R.string.request_dialog_button_label_cancel),
                        (dialog, which) -> onDeleteConfirmCancelled(position, dialog, which)
                )
                .setOnCancelListener(
                        (dialog) -> onDeleteDialogCancelled(position, dialog)
                )
                .setCancelable(true)
                .create()
                .show();
    }

    private void deleteSeries(int position,
                               DownloadSeriesUiModel series,
                               DialogInterface dialog,
                               int which) {

        // Same order as a show delete: remove locally, update the empty state, then call the view
        // model with the series id. position is the value captured when the dialog opened.
        this.adapter.removeItem(position);
        updateEmptyState();

        this.viewModel.deleteSeries(series.getId());
    }

    // Rebinds the swiped row so it slides back into place
    private void onDeleteConfirmCancelled(int position,
                                          DialogInterface dialog,
                                          int which) {
        refreshItem(position);
    }

    private void onDeleteDialogCancelled(int position,
                                         DialogInterface dialog) {
        // Handles dismissal without a button press and rebinds the row the same way the cancel
        // button does.
        refreshItem(position);
    }

    private void showWifiErrorDialog() {
        // OK only closes the dialog, and Settings opens DownloadSettingsActivity.
        new AlertDialog.Builder(getContext())
                .setTitle(com.welmeren.common.R.string.download_wifi_error_title)
                .setMessage(this.resourceProvider.getString(com.welmeren.common.R.string.download_wifi_error_message))
                .setNegativeButton(this.resourceProvider.getString(R.string.dialog_ok_text), DownloadsFragment::dismissDialog)
                .setPositiveButton(this.resourceProvider.getString(com.welmeren.common.R.string.settings), this::openDownloadSettings)
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Does nothing; the AlertDialog closes itself when the button is pressed.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {

    }

    private void openDownloadSettings(DialogInterface dialogInterface, int which) {
        DownloadSettingsActivity.start(getActivity());
    }

    private void refreshItem(int position) {
        // No payload is passed, so DownloadsAdapter fully rebinds the row at this position.
        this.adapter.notifyItemChanged(position);
    }

    private void observeViewModel() {
        // All observers follow the view lifecycle, so each recreated view registers them once.
        this.viewModel.getDownloadsLiveData().observe(
                this.getViewLifecycleOwner(),
                this::onDownloadUpdated
        );
        this.viewModel.getWifiErrorLiveData().observe(
                this.getViewLifecycleOwner(),
                this::onWifiError
        );
        this.viewModel.getPlayShowLiveData().observe(
                this.getViewLifecycleOwner(),
                this::playShow
        );
    }

    private void onDownloadUpdated(DownloadUiModel downloadUiModel) {
        // The adapter is updated first so the toolbar and empty-state checks read the new count.
        this.adapter.submitItems(downloadUiModel.getItems());
        updateToolbar();
        updateEmptyState();
    }

    private void onWifiError(Boolean isError) {
        // Only true opens the dialog; false does nothing.
        if (isError) {
            showWifiErrorDialog();
        }
    }

    private void playShow(ShowUiModel show) {
        // The selected show is wrapped in a PlaybackItem and handed to the player activity.
        ExoPlayerActivity.start(
                this.getActivity(),
                PlaybackItem.create(show, 0L, ""),
                ""
        );
    }

    private void updateToolbar() {
        // With no parent fragment nothing happens; otherwise the edit action is enabled exactly
        // when the adapter has items.
        UpdatesToolbarWithEditAction parentFragment
                = (UpdatesToolbarWithEditAction) getParentFragment();
        if (parentFragment != null) {
            parentFragment.setEditActionEnabled(hasDownloads());
        }
    }

    private void updateEmptyState() {
        View emptyDownloadViews = null;
        Activity activity = getActivity();
        if (activity != null) {
            // The empty layout is looked up in the activity, not in this fragment's view, and is
            // skipped if the activity is gone or the view is not found.
            emptyDownloadViews = activity.findViewById(com.welmeren.R.id.downloadsEmptyLayout);
        }
        // For example, deleting the last row leaves a count of 0: the empty layout is shown with
        // its heading texts filled in, and the list is hidden.
        if (this.adapter.getItemCount() > 0) {
            if (emptyDownloadViews != null) {
                emptyDownloadViews.setVisibility(View.GONE);
            }
            this.recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (emptyDownloadViews != null) {
                emptyDownloadViews.setVisibility(View.VISIBLE);
                ((TextView) emptyDownloadViews.findViewById(com.welmeren.R.id.empty_downloads_heading)).setText(this.resourceProvider.getString(com.welmeren.common.R.string.empty_downloads));
                ((TextView) emptyDownloadViews.findViewById(com.welmeren.R.id.empty_downloads_sub_heading)).setText(this.resourceProvider.getString(com.welmeren.common.R.string.empty_downloads_sub_heading));
            }
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    public void toggleEditMode() {
        // The adapter rebinds every row with the flipped flag.
        this.adapter.toggleEditMode();
    }

    public boolean hasDownloads() {
        // False before onViewCreated has built the adapter, and also when the list is empty.
        return this.adapter != null && this.adapter.getItemCount() > 0;
    }
}
