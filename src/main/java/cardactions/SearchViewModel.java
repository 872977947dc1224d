package cardactions;

import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.presentation.player.PlayerComponent;

import app.injection.ScreenInjector;
import app.prefs.AppPreferences;
import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;

import di.AppComponent2;

import downloads.DownloadsEmptyLayoutBinding;

import viewmodel.BaseViewModel;

/**
 * The search results' view model: the search repository and the playback client its cards use,
 * besides the members of every view model.
 */
public class SearchViewModel extends BaseViewModel {
    public SearchRepository searchRepository;
    public ApiClient playbackRepository;

    /** Injected by whichever screen component hosts the results. */
    @Override
    public void inject(AppComponent2 component) {
        if (component instanceof PlayerComponent) {
            ((PlayerComponent) component).injectSearchViewModel(this);
        } else if (component instanceof DownloadsEmptyLayoutBinding) {
            ((DownloadsEmptyLayoutBinding) component).inject(this);
        } else {
            ((ScreenInjector) component).inject(this);
        }
    }

    /** The content analytics the result cards report to. */
    public AnalyticsSource getContentRepository() {
        return analyticsSource;
    }

    public AppPreferences getUserPreferences() {
        return appPreferences;
    }
}
