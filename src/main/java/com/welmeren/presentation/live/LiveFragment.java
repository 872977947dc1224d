/*
 * Shows the live TV screen, which hosts a SectionsFragment of channels loaded from the URL path.
 * On phones, tapping a section opens NewShowActivity for its first tile. On tablets, LiveViewModel
 * receives the sections, picks the first one as if it had been tapped, loads that show and binds
 * it into the info pane. Play uses the external player when the show has a channel type and the
 * feature flag is on, otherwise ExoPlayerActivity. The login and subscribe dialogs replay play
 * once access is confirmed.
 */
package com.welmeren.presentation.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.welmeren.R;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.auth.NewAuthViewModel;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.details.DetailsInfoFragment;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.details.widget.NextUpUi;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.OnSectionClickListener;
import com.welmeren.presentation.sections.SectionsFragment;

import java.util.List;

import timber.log.Timber;

public class LiveFragment extends BaseFragment implements DetailsInfoFragment.OnClickListener,
        OnSectionClickListener {


    @BindView(R.id.next_up_ui)
    NextUpUi nextUpUi;
    /**
     * Not assigned anywhere in this class. It is used only on the external player path of
     * onPlayClicked.
     */
    protected ExternalPlayerManager playerManager;
    /**
     * On tablets, a section click sets its showPayload, which play, login and subscribe read
     * afterwards.
     */
    public LiveViewModel viewModel;
    private String urlPath;
    private DetailsInfoFragment infoFragment;
    private SectionsFragment sectionsFragment;

    public static LiveFragment newInstance(String urlPath) {
        Bundle args = new Bundle();
        args.putString("EPG_NOW_URL_PATH", urlPath);

        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Read in onCreate, so the path is set before setupSections needs it in onViewCreated.
        if (getArguments() != null) {
            urlPath = getArguments().getString("EPG_NOW_URL_PATH");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(tv.accedo.ott.flow.demand.africa.R.layout.fragment_live, container, false);
        return bindViews(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MainActivityComponent component = DaggerUtils.getComponent(getActivity(),
                MainActivityComponent.class);

        // Injects this fragment from the app-level component, separately from the activity
        // component used for the view model.
        DaggerLiveComponent.builder()
                .appComponent(SSApplication.getAppComponent(getContext()))
                .build()
                .inject(this);


        viewModel = SSViewModelUtils.getViewModel(
                        LiveViewModel.class,
                        component,
                        this);


        setupSections();
        // Only tablet layouts wire up the info pane and the view model observers. Phones rely on
        // section clicks alone.
        if (isTablet()) {
            infoFragment = (DetailsInfoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_info);
            infoFragment.setClickListener(this);
            infoFragment.setupExpandAnimation(viewModel.getResourceProvider());
            // The view model becomes the sections listener, so available sections flow into
            // isSubscribeAvailable and then to onSectionUpdated.
            sectionsFragment.setOnSectionsAvailableListener(viewModel);
            observeViewModel();
        }
    }

    private void setupSections() {
        sectionsFragment = (SectionsFragment) getChildFragmentManager().findFragmentById(R.id.sections_container);
        // Reuses the child fragment kept after recreation, so a second copy is not added. The
        // click listener is set again in either case.
        if (sectionsFragment == null) {
            sectionsFragment = SectionsFragment.newInstance(urlPath, "Live TV");
            getChildFragmentManager().beginTransaction().
                    add(R.id.sections_container, sectionsFragment)
                    .commit();
        }
        sectionsFragment.setOnSectionClickListener(this);
    }

    private void observeViewModel() {
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                this::onError);

        viewModel.isSubscribeAvailable().observe(getViewLifecycleOwner(),
                this::onSectionUpdated);

        viewModel.getShowLiveData().observe(getViewLifecycleOwner(), this::showDetails);
    }

    /**
     * Uses infoFragment, which is safe here because this observer is only registered in the tablet
     * branch where it is set.
     */
    private void onError(Throwable throwable) {
        infoFragment.hideAllActions();
        Toast.makeText(getContext(),
                viewModel.getResourceProvider().getLocalizedString(com.welmeren.common.R.string.offline_error_title),
                Toast.LENGTH_SHORT).show();
    }

    private void onSectionUpdated(SectionUiModel sectionUiModel) {

        // Treats the first available section as a user click, so the tablet pane opens on the
        // first channel.
        onSectionClicked(sectionUiModel, viewModel.getAccountDataSource());

    }

    private void showDetails(ShowUiModel show) {
        infoFragment.postLoginState(false);
        infoFragment.bindShow(show);


        // The next-up widget is an optional binding. It is filled from the first related section
        // only when the widget exists and the list is not empty.
        if (nextUpUi != null && getContext() != null && show.getRelatedSections() != null
                && !show.getRelatedSections().isEmpty()) {
            nextUpUi.bindSection((SectionUiModel) show.getRelatedSections().get(0), viewModel.getResourceProvider());

        }

    }

    @Override
    public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
        // Only the section's first tile is used, so a section with no tiles throws here.
        TileItemUiModel tileItem = (TileItemUiModel) section.getTileItems().get(0);

        if (isTablet()) {
            // The payload is stored before the load starts, so play, login and subscribe can read
            // it once the show arrives.
            viewModel.showPayload = new ShowPayload(tileItem);

            viewModel.load(tileItem.getId(),
                    tileItem.getCategory(),
                    tileItem.getType(), tileItem.getEntitlements());

        } else {

            NewShowActivity.start(getContext(),
                    new ShowPayload(tileItem),
                    "LiveFragment");

        }
    }


    @Override
    public void onPlayClicked() {
        if (getContext() != null && viewModel.getShowLiveData().getValue() != null) {

            // The external player needs both a channel type on the payload and the feature flag.
            // Its title falls back from the channel name to the section title when the name is
            // empty.
            if (viewModel.showPayload.getChannelType() != null && viewModel.featureFlagDataSource.isExternalPlayerEnabled()) {
                String title = viewModel.showPayload.getChannelName();
                if (TextUtils.isEmpty(title)) {
                    title = viewModel.showPayload.getSectionTitle();
                }

                playerManager.launch(getActivity(),
                        viewModel.showPayload.getChannelType(),
                        title,
                        viewModel.getResourceProvider());

            } else {
                ExoPlayerActivity.start(getContext(),
                        PlaybackItem.from((ShowUiModel) viewModel.getShowLiveData().getValue(),
                                0L,
                                ""), "Live TV");
            }

        } else Timber.d("Play button won't work - null item");
    }

    @Override
    public void onLoginClicked() {
        // Opens the auth dialog at its login step. On dismissal, access to the show's entitlements
        // is checked again, and play starts only if it is granted.
        AuthDialogMobile.show(
                getChildFragmentManager(),
                viewModel.showPayload.getEntitlements(),
                NewAuthViewModel.AuthStep.LOGIN,
                new AuthDialog.AuthDialogDismissedCallback() {
                    @Override
                    public void onAuthDialogDismissed(boolean subscribed,
                                                      List<ApiSubscription> subs) {
                        if (AuthUtils.hasAccess(viewModel.showPayload.getEntitlements(),
                                viewModel.getAccountDataSource(),
                                viewModel.featureFlagDataSource)) {
                            onPlayClicked();
                        }
                    }
                });
    }

    @Override
    public void onSubscribeClicked() {
        // Same as login, except that a null step lets the dialog pick where to start.
        AuthDialogMobile.show(
                getChildFragmentManager(),
                viewModel.showPayload.getEntitlements(),
                null,
                new AuthDialog.AuthDialogDismissedCallback() {
                    @Override
                    public void onAuthDialogDismissed(boolean subscribed,
                                                      List<ApiSubscription> subs) {
                        if (AuthUtils.hasAccess(viewModel.showPayload.getEntitlements(),
                                viewModel.getAccountDataSource(),
                                viewModel.featureFlagDataSource)) {
                            onPlayClicked();
                        }
                    }
                });
    }

    /**
     * Both methods delegate to the sections fragment's pending section: one plays it, the other
     * clears it.
     */
    public void refreshSections() {
        sectionsFragment.playPendingSection();
    }

    public void resetSections() {
        sectionsFragment.clearPendingSection();
    }
}
