package cardactions;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.auth.AuthViewModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.sections.NewSeriesGridAdapter;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.presentation.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import app.prefs.FeatureFlags;
import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.SeriesRepository;

/**
 * Base of the show and series details screens: the screen's component is built before the
 * subclass's onCreate body runs, and the toolbar, web links, guidance and label helpers are shared.
 */
public abstract class BaseDetailsActivity extends BaseActivity {

    private static final int COLLAPSED_DESCRIPTION_LINES = 4;

    // Set by the screen's component (ContentNotAvailableBinding) before onCreate's body runs.
    public ProfileRepository profileRepository;
    public SeriesRepository seriesRepository;
    public FeatureFlags featureFlags;
    public AuthRepository authRepository;
    public ExternalPlayerManager externalPlayerManager;
    public AnalyticsManager analyticsManager;
    public AnalyticsSource analyticsSource;
    public AuthClient authClient;
    public ApiClient apiClient;

    /**
     * Runs from BaseActivity.onCreate, right after super.onCreate, so the view model exists before
     * the subclass builds its views.
     */
    @Override
    public void initViews() {
        injectDependencies();
    }

    /**
     * Builds the screen's component, injects this activity and obtains its view model.
     */
    public abstract void injectDependencies();

    public abstract void showMessage(String message);

    public abstract void addToWatchlist(View view);

    /** The screen's view model, obtained in injectDependencies. */
    public abstract ViewModel getViewModel();

    /**
     * Only when the theme gives the screen an action bar.
     */
    protected void setupToolbar(String title) {
        if (getSupportActionBar() != null) {
            setupActionBar(title);
        }
    }

    /**
     * The bool resources that switch screen features on and off.
     */
    protected Resources getFeatureResources() {
        return getResources();
    }

    protected void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            WebViewActivity.start(this, url, "", false);
        }
    }

    protected void showGuidanceDialog(String guidance) {
        if (!TextUtils.isEmpty(guidance)) {
            new AlertDialog.Builder(this)
                    .setMessage(guidance)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    /**
     * The labels on one line, separated as dates and venues are; the view is hidden without any.
     */
    protected void bindLabels(List<String> labels, TextView labelsView, ResourceProvider resourceProvider) {
        if (labels == null || labels.isEmpty()) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setText(TextUtils.join(resourceProvider.getString(com.welmeren.common.R.string.date_time_venue_separator), labels));
        }
    }

    /**
     * A long description is cut to a few lines; a tap shows it whole, and another tap cuts it again.
     */
    protected void setupExpandableText(TextView textView) {
        int collapsedLines = COLLAPSED_DESCRIPTION_LINES;
        textView.setMaxLines(collapsedLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setOnClickListener(view -> textView.setMaxLines(
                textView.getMaxLines() == collapsedLines ? Integer.MAX_VALUE : collapsedLines));
    }

    /**
     * Adding to the watchlist needs an account: signed out, the auth dialog opens first and the
     * item is added once the sign-in succeeds.
     */
    protected void addToWatchlistWithAuth(List<String> entitlements, View view) {
        if (accountDataSource.isLoggedIn()) {
            addToWatchlist(view);
        } else {
            AuthDialogMobile.showWithEntitlements(getSupportFragmentManager(), entitlements,
                    AuthViewModel.AuthStep.LOGIN, (loggedIn, authEntitlements, skipped) -> {
                        if (loggedIn) {
                            addToWatchlist(view);
                        }
                    });
        }
    }

    /**
     * The related sections under the details: their tiles, one section after the other, in the
     * episode grid.
     */
    protected void setupSections(List<SectionUiModel> sections, RecyclerView recyclerView, String analyticsOrigin,
                                 Disposable disposables, boolean showLabels) {
        List<TileItemUiModel> tiles = new ArrayList<>();
        for (SectionUiModel section : sections) {
            tiles.addAll(section.getItems());
        }
        setupEpisodeList(tiles, recyclerView, analyticsOrigin, disposables, showLabels);
    }

    /**
     * A grid of tiles in the tile columns; a tapped tile opens its own details. With showLabels the
     * tiles carry their free and lock labels. An empty grid is hidden; otherwise its screen's tabs
     * decide whether it shows.
     */
    protected void setupEpisodeList(List<TileItemUiModel> tiles, RecyclerView recyclerView, String analyticsOrigin,
                                    Disposable disposables, boolean showLabels) {
        NewSeriesGridAdapter adapter = new NewSeriesGridAdapter(false, showLabels, resourceProvider,
                item -> NewShowActivity.start(this, new ShowPayload(item), analyticsOrigin));
        recyclerView.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(tv.accedo.ott.flow.demand.africa.R.integer.basic_tiles_fragment_columns)));
        recyclerView.setAdapter(adapter);
        adapter.submitList(tiles);
        if (tiles.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
