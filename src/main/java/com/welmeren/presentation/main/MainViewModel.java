/*
 * View model of the main screen. It fills its dependencies from whichever component injects it,
 * sends analytics, refreshes the login state, caches a remote splash video, and passes the Android
 * service message to the screen as a stream without repeats. It also keeps the selected and
 * pending navigation item ids and sends deep links to detail screens by matching substrings of the
 * link. Background work goes into one CompositeDisposable that onCleared empties. Results reach
 * the screen through LiveData: liveData carries the login result or true, and errors carries
 * failures.
 */
package com.welmeren.presentation.main;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import com.welmeren.presentation.main.MainActivityComponent;

import di.AppComponent2;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;

import java.util.List;

import java.util.HashMap;

import com.welmeren.presentation.base.navigation.IntentDispatcher;

import screens.MainScreenComponent;

import timber.log.Timber;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;

import content.ContentType;

import viewmodel.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    /**
     * pendingFirst holds the selected item id and pendingSecond the pending item id; both are read
     * and written only through the package-private accessors below.
     */
    private int pendingFirst;
    private int pendingSecond;

    /**
     * Fed by showServiceMessages and exposed to the screen through getLiveResult.
     */
    private SingleLiveData<String> liveEvents;
    /**
     * Raw LiveData shared by two writers: refreshUser posts the refreshed login result, and
     * refreshContent posts true.
     */
    public MutableLiveData liveData;
    public AppPreferences preferences;
    /**
     * A non-static inner class, so each tracker sends its events through this view model's
     * analytics manager.
     */
    public final ScreenTracker screenTracker = new ScreenTracker();
    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();
    private final SingleLiveData<String> errorMessage = new SingleLiveData<>();
    private int sectionIndex;
    /**
     * Holds the refreshUser and splash-download subscriptions so onCleared can dispose them
     * together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MainViewModel() {
        liveEvents = new SingleLiveData<>();
        liveData = new MutableLiveData();
    }

    @Override
    public void inject(AppComponent2 event) {
        // The component is chosen by its runtime type. If it is neither type, nothing is injected,
        // but the preferences copy below still runs.
        if(event instanceof MainActivityComponent) {
            ((MainActivityComponent) event).inject(this);
        } else if(event instanceof MainScreenComponent) {
            ((MainScreenComponent) event).injectMainViewModel(this);
        }
        // preferences mirrors appPreferences after injection; preloadSplashVideo writes through
        // this copy, so inject must run before that method.
        preferences = appPreferences;
    }

    /** The screen being shown (a tab), for the analytics of what is viewed. */
    public final class ScreenTracker {
        private String screenName;

        /**
         * Only the class name is sent as the analytics event; the screen name is kept locally for
         * getScreenName.
         */
        public void setScreen(String screenName, String screenClass) {
            this.screenName = screenName;
            analyticsManager.sendEvent(screenClass);
        }

        public String getScreenName() {
            return screenName;
        }
    }

    public AccountDataSource getConfig() {
        return accountDataSource;
    }

    public com.welmeren.common.utils.ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public boolean isGuest() {
        return !accountDataSource.isLoggedIn();
    }

    public void trackPageView(String pageName, List<?> properties) {
        analyticsManager.addEvent(pageName);
    }

    public void trackEvent(String category, String action) {
        analyticsManager.trackEvent(category, action);
    }

    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    /** The view model is its own auth manager: see refreshUser. */
    public MainViewModel getAuthManager() {
        return this;
    }

    /** The signed-in user's session and entitlements again (after a login). */
    public void refreshUser() {
        // take(1) keeps only the first login state emitted. The work runs on the io scheduler,
        // which is why results are given with postValue rather than setValue, and failures go to
        // the errors LiveData.
        disposables.add(authRepository.refreshLoginState()
                .take(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(loggedIn -> liveData.postValue(loggedIn), errors::postValue));
    }

    @Override
    protected void onCleared() {
        // Disposing the pending login refresh and download keeps their callbacks from writing
        // preferences or LiveData once the view model is gone.
        disposables.clear();
        super.onCleared();
    }

    /** After a login: the content that depends on the user is loaded again. */
    public void refreshContent() {
        liveData.postValue(true);
    }

    /**
     * Downloads the remote splash video so that the next start plays it from this device; an empty
     * address means the server names none now, so the stored one and its file are dropped.
     */
    public void preloadSplashVideo(String url) {
        // A null or empty address deletes the cached file and stores an empty path; the result of
        // delete is ignored, so a missing file is fine.
        if (url == null || url.isEmpty()) {
            splashVideoFile().delete();
            preferences.setSplashVideoPath("");
            return;
        }
        // The download runs on the io scheduler. On success the new file path is saved; on failure
        // the error is only logged and the stored path keeps its old value.
        disposables.add(io.reactivex.Single.fromCallable(() -> downloadSplashVideo(url))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(path -> preferences.setSplashVideoPath(path), throwable -> Timber.w(throwable, "Splash video not loaded")));
    }

    /**
     * Reads the whole response body into memory, then writes it over the fixed cache file. A
     * non-2xx response or a missing body throws an IOException; for example, a 404 gives "HTTP
     * 404", which reaches the logging handler in preloadSplashVideo.
     */
    private String downloadSplashVideo(String url) throws java.io.IOException {
        java.io.File file = splashVideoFile();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        // try-with-resources closes the response, and with it the body, on both success and
        // exception.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            byte[] bytes = response.body().bytes();
            try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
                out.write(bytes);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * The name is fixed, so each download replaces the previous one and the delete above removes
     * that same file.
     */
    private java.io.File splashVideoFile() {
        return new java.io.File(resourceProvider.getContext().getCacheDir(), "splash_video.mp4");
    }

    /** The service message of the home sections, shown as the main screen's banner. */
    public void showServiceMessages(com.welmeren.common.data.models.api.models.ServiceMessages serviceMessages) {
        // Posts only when both the messages object and its container exist; otherwise the banner
        // stream is left unchanged.
        if (serviceMessages != null && serviceMessages.getMessages() != null) {
            liveEvents.postValue(serviceMessages.getMessages().getMessageAndroid());
        }
    }

    public void setSectionIndex(int index) {
        sectionIndex = index;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    /**
     * The selected item id is kept in pendingFirst and the pending item id in pendingSecond.
     */
    int getSelectedItemId() {
        return getPendingFirst();
    }

    void setSelectedItemId(int id) {
        setPendingFirst(id);
    }

    int getPendingItemId() {
        return getPendingSecond();
    }

    void setPendingItemId(int id) {
        setPendingSecond(id);
    }

    /**
     * Returns false when key is null or no pattern matches; otherwise true. Checks run in order
     * and the first match wins. For example, a link whose scheme-specific part contains both
     * "show" and "replay" opens as a VOD show, because "show" is tested first.
     */
    public boolean handleDeepLink(Activity activity, Uri deepLink, String key, HashMap assetsInfo) {
        if (key == null) {
            return false;
        }

        if (deepLink.getSchemeSpecificPart().contains("catchup") || deepLink.getSchemeSpecificPart().contains("show")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.VOD).build(), "deepLink");
        } else if (deepLink.getSchemeSpecificPart().contains("replay")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.REPLAY).build(), "deepLink");
        }  else if (deepLink.getSchemeSpecificPart().contains("series")) {
            NewSeriesActivity.start(activity, key, "", null, "", "", "", "", "deepLink");
        }  else if (deepLink.getSchemeSpecificPart().contains("programme")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.PROGRAMME).build(), "deepLink");
        } else if (deepLink.getSchemeSpecificPart().contains("events/info") || deepLink.getHost().equalsIgnoreCase("event")) {
            new IntentDispatcher(activity)
                    .withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .startActivity(LiveEventActivity.createIntent(activity, new LiveEventPayload(key, null, null, null, null, null, null, null, null)));
        } else if (deepLink.getSchemeSpecificPart().contains("articles")) {
            // The article address comes from the publishedUrl query parameter. It opens only when
            // WebViewActivity.isOwnPage accepts it; when it does not, nothing starts but the
            // method still returns true.
            String article = deepLink.getQueryParameter("publishedUrl");
            if (WebViewActivity.isOwnPage(activity, article)) {
                WebViewActivity.startWithArticleMap(activity, article,"",true, assetsInfo);
            }
        } else if (deepLink.getSchemeSpecificPart().contains("competitions")) {
            // The competition screen gets the whole link as a string rather than the key.
            activity.startActivity(CompetitionActivity.createIntent(activity, deepLink.toString()));
        } else {
            Timber.i("Unable to handle deeplink");
            return false;
        }

        return true;
    }

    int getPendingSecond() {
        return pendingSecond;
    }

    int getPendingFirst() {
        return pendingFirst;
    }

    LiveData<String> getLiveResult() {
        // Each call wraps liveEvents in a new distinct-until-changed LiveData, so the same message
        // posted twice in a row reaches an observer once. Observers should therefore hold onto one
        // returned instance.
        return Transformations.distinctUntilChanged(liveEvents);
    }

    void setPendingSecond(int second) {
        this.pendingSecond = second;
    }

    void setPendingFirst(int first) {
        this.pendingFirst = first;
    }
}
