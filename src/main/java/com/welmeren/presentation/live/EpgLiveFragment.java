/*
 * Shows a live channel's programme guide: a details pane for the programme on air now, and a
 * one-column list of programmes for a day picked from a date dropdown. On each resume the fragment
 * asks SectionsViewModel to load the section at the URL path from its arguments. The first result
 * after a resume fills the details pane from the first tile of the chosen channel and sets up the
 * date picker, which starts a second, date-specific load. Later results fill the programme list
 * filtered by the current DateFilter. The loaded flag, cleared in onPause together with the view
 * model state, decides which of these two paths a result takes.
 */
package com.welmeren.presentation.live;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welmeren.R;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.datetime.DateFilter;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.presentation.sections.SeriesPickerDialog;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.Seconds;

import timber.log.Timber;

public class EpgLiveFragment extends BaseFragment implements DetailsInfoFragment.OnClickListener {

    @BindView(R.id.next_up_ui)
    NextUpUi nextUpUi;
    @BindView(R.id.programme_rcv)
    RecyclerView mProgrammeRcv;
    @BindView(R.id.date_picker_button)
    TextView datePicker;

    /**
     * Receives tile items only from the branch of onSectionsLoaded taken after the details pane
     * has been filled.
     */
    private ProgrammeAdapter adapter;
    /**
     * Read from the arguments; while null, loadEpg does nothing. loadEpgForDate calls replace on
     * it without a check.
     */
    private String urlPath;
    /**
     * May be null. A null id never equals a section id, so the first section's tiles are then
     * used.
     */
    private String channelId;
    private DetailsInfoFragment infoFragment;
    /**
     * False until the first result after a resume. It switches onSectionsLoaded from building the
     * details pane to filling the list, and onPause sets it back to false.
     */
    private boolean loaded = false;
    private SectionsViewModel viewModel;
    /**
     * Built from the on-air tile on the first result. It stays null until then, which
     * onPlayClicked checks for.
     */
    ShowUiModel show;
    /**
     * Set by loadEpgForDate before it reloads, so the next result is passed to the adapter with
     * the matching filter.
     */
    private DateFilter dateFilter;
    /**
     * Index into DateFilter.values(), starting at the first filter. It is kept across pauses, so
     * the picker reopens on the last chosen day.
     */
    private int dateIndex = 0;

    public static EpgLiveFragment newInstance(String urlPath) {
        return newInstanceForChannel(urlPath, null);
    }

    /**
     * Both values go under the keys that onViewCreated reads back. A null channel id is stored
     * as-is.
     */
    public static EpgLiveFragment newInstanceForChannel(String urlPath, String channelId) {
        Bundle args = new Bundle();
        args.putString("EPG_NOW_URL_PATH", urlPath);
        args.putString("SELECTED_CHANNEL_ID", channelId);

        EpgLiveFragment fragment = new EpgLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(tv.accedo.ott.flow.demand.africa.R.layout.fragment_blaze_live, container, false);
        return bindViews(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model comes from the activity's component and is scoped to this fragment as its
        // owner.
        viewModel = SSViewModelUtils.getViewModel(
                        SectionsViewModel.class,
                        DaggerUtils.getComponent(getActivity(),
                                SSMobileActivityComponent.class),
                        this
        );


        // Read here rather than in onCreate; this still happens before onResume calls loadEpg.
        if (getArguments() != null) {
            urlPath = getArguments().getString("EPG_NOW_URL_PATH");
            channelId = getArguments().getString("SELECTED_CHANNEL_ID");
        }

        // The info fragment must be declared in the inflated layout, because it is cast and used
        // without a null check.
        infoFragment = (DetailsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
        infoFragment.setClickListener(this);
        infoFragment.setupExpandAnimation(viewModel.getResourceProvider());

        setupRecycler();

        // Observers are registered before onResume starts the first load, so no emitted result is
        // missed.
        observeData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forces a fresh load each time. Because onPause cleared loaded, the result of this load
        // rebuilds the details pane.
        loadEpg(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the view model state and the flag together makes the next resume start again
        // from the first-load path.
        viewModel.resetState();
        loaded = false;
    }

    private void setupRecycler() {
        adapter = new ProgrammeAdapter(getActivity());
        GridLayoutManager layoutManager = createLayoutManager();
        mProgrammeRcv.setLayoutManager(layoutManager);


        EqualSpacingItemSectionsDecoration itemDecoration =
                new EqualSpacingItemSectionsDecoration();

        mProgrammeRcv.addItemDecoration(itemDecoration);
        mProgrammeRcv.setAdapter(adapter);
    }

    public void loadEpg(boolean forceRefresh) {
        if (urlPath != null) {
            viewModel.loadSection(urlPath, forceRefresh);
        }
    }

    private void observeData() {
        // Sections and errors are both observed for the view lifecycle.
        viewModel.subscribeToStreams()
                .observe(getViewLifecycleOwner(), this::onSectionsLoaded);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onError
        );
    }

    /**
     * An empty list is ignored, which leaves both the pane and the list unchanged.
     */
    private void onSectionsLoaded(List<SectionUiModel> sections) {
        if (sections.size() == 0) {
            return;
        }

        // The first section is the default. The loop below replaces it with the section whose id
        // equals channelId, if there is one.
        List<TileItemUiModel> tileItems = sections.get(0).getTileItems();

        for (SectionUiModel section : sections) {
            if (section.getId().equals(channelId)) {
                tileItems = section.getTileItems();
                break;
            }
        }

        if (!loaded) {
            // Needs at least one tile, since get(0) throws on an empty list.
            TileItemUiModel nowShow = tileItems.get(0);

            // The duration is in whole seconds. For example, a 20:00 start and a 21:30 end give
            // 5400. It is 0 when either time is missing.
            int showDuration = nowShow.getEndTime() != null && nowShow.getStartTime() != null ?
                    Seconds.secondsBetween(nowShow.getStartTime(), nowShow.getEndTime()).getSeconds() :
                    0;

            // The id is the channel id when one was given, otherwise the first section's id. The
            // section title and section id always come from the first section, even when another
            // section matched channelId.
            show = ShowUiModel.builder().id(TextUtils.isEmpty(channelId) ?
                    sections.get(0).getId() : channelId)
                    .title(nowShow.getTitle())
                    .sectionTitle(sections.get(0).getTitle())
                    .sectionId(sections.get(0).getId())
                    .images(nowShow.getImages())
                    .category(nowShow.getCategory())
                    .description(nowShow.getDescription())
                    .subtitle("")
                    .shortDescription("")
                    .imageUrl(nowShow.getImageUrl())
                    .duration(showDuration)
                    .seriesTitle("")
                    .seasonTitle("")
                    .logoUrl(nowShow.getLogoUrl())
                    .relatedSections(null)
                    .entitlements(nowShow.getEntitlements())
                    .startTime(nowShow.getStartTime())
                    .endTime(nowShow.getEndTime())
                    .analytics(AnalyticsV2.newBuilder().build())
                    .externalId("")
                    .logoPosition(LogoPosition.UNKNOWN)
                    .seasonNumber(0)
                    .favourite(false)
                    .episodeNumber(0)
                    .build();


            infoFragment.bindShow(show);
            infoFragment.postLoginState(false);
            loaded = true;

            // Setting up the picker immediately reloads for the selected day. Since loaded is
            // already true, that result goes to the adapter branch.
            setupDatePicker(dateIndex);

        } else {
            adapter.setItems(tileItems, dateFilter);
        }

    }

    /**
     * Hides the info pane's actions and shows a short toast with fixed text. The list keeps
     * whatever it last showed.
     */
    private void onError(Throwable throwable) {
        infoFragment.hideAllActions();
        Toast.makeText(getContext(),
                "API ERROR",
                Toast.LENGTH_SHORT).show();
    }

    private GridLayoutManager createLayoutManager() {

        // One span, vertical orientation (1) and no reversal, so the grid acts as a single-column
        // list.
        return new GridLayoutManager(getContext(),
                1,
                1,
                false);
    }


    @Override
    public void onPlayClicked() {
        if (getContext() != null && show != null) {
            // Playback starts at offset 0 with empty extra strings. It uses the show built on the
            // first load, not a tile picked from the list.
            ExoPlayerActivity.start(getContext(), PlaybackItem.from(show, 0L, ""), "");


        } else Timber.d("Play button won't work - null item");
    }

    @Override
    public void onLoginClicked() {
        if (getActivity() == null) {
            return;
        }
        ((MainActivity) getActivity()).showLogin();
    }

    @Override
    public void onSubscribeClicked() {

    }

    private void setupDatePicker(int dateIndex) {
        // The labels follow the enum's declaration order, so index i in dates and series refers to
        // dateFilters[i], and dateIndex can be used across all three.
        DateFilter[] dateFilters = DateFilter.values();
        List<String> dates = new ArrayList<>(dateFilters.length);

        for (DateFilter dateFilter : dateFilters) {
            dates.add(dateFilter.getLabel(getContext()));
        }

        // Loads the selected day at once, before the picker becomes visible.
        loadEpgForDate(dates.get(dateIndex), dateIndex);

        datePicker.setVisibility(View.VISIBLE);
        Drawable arrow = getResources()
                .getDrawable(tv.accedo.ott.flow.demand.africa.R.drawable.ic_keyboard_arrow_down_black_24dp);
        datePicker.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);

        ArrayList<String> series = new ArrayList<>(dates);

        datePicker.setText(series.get(dateIndex));

        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog preselects the current value of the field, which onDateSelected
                // updates, rather than the parameter captured at setup.
                SeriesPickerDialog dialog = new SeriesPickerDialog(getContext(),
                        series,
                        EpgLiveFragment.this.dateIndex,
                        (index, pickerDialog) -> onDateSelected(series, dates, index, pickerDialog));

                dialog.setCancelable(false);
                dialog.create();

                // The dialog's background is a blurred screenshot of the current activity, taken
                // each time the dialog opens.
                Bitmap bmp = Utils.blur(
                        Utils.takeScreenshot(getActivity()),
                        getContext()
                );

                BitmapDrawable backgroud = new BitmapDrawable(getResources(), bmp);
                dialog.getWindow().setBackgroundDrawable(backgroud);
                dialog.show();

            }

            // Stores the new index so that reopening the picker, or a later resume, starts from
            // this day. It then reloads for the new day.
            private void onDateSelected(ArrayList<String> series, List<String> dates, int index, Dialog dialog) {
                dialog.dismiss();
                EpgLiveFragment.this.dateIndex = index;
                datePicker.setText(series.get(index));

                loadEpgForDate(dates.get(index), index);
            }
        });
    }

    // Rebuilds the EPG URL for the chosen day and reloads the section
    private void loadEpgForDate(String dateKey, int dateIndex) {
        // Maps the label back to its DateFilter. The filter then turns the index into the actual
        // day to format.
        dateFilter = DateFilter.fromLabel(getContext(), dateKey);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        String dateString = dateFormat.format(dateFilter.getDate(dateIndex));
        // Strips the base EPG URL from urlPath and splits the rest on slashes. With more than one
        // segment, the first segment plus a slash becomes the prefix: a remainder of "abc/now"
        // gives "abc/". A single segment falls back to "epg/".
        String[] segments = urlPath.replace(viewModel.getResourceProvider()
                .getString(tv.accedo.ott.flow.demand.africa.R.string.base_epg_url), "").split("/");
        String epgPath = segments.length > 1 ? (segments[0] + "/") : "epg/";
        // Appends the view model's timezone offset to the formatted day. The whole string is then
        // URL-encoded, so a "+" becomes "%2B". It is appended as an already-encoded path, so Uri
        // does not encode it a second time.
        String datePath = dateString.concat(viewModel.getTimezoneOffset());
        try {
            String encodedPath = URLEncoder.encode(datePath, "utf-8");
            String urlPathEnc = Uri.parse(epgPath).buildUpon()
                    .appendEncodedPath(encodedPath).build()
                    .toString();


            // The final URL is the base EPG URL, then the prefix, then the encoded date. It is
            // always force-refreshed.
            viewModel.loadSection(viewModel.getResourceProvider()
                    .getString(tv.accedo.ott.flow.demand.africa.R.string.base_epg_url) + urlPathEnc, true);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support. If this branch ran anyway,
            // nothing would be loaded and the trace would only be printed.
            e.printStackTrace();
        }
    }
}
