/*
 * Base fragment that holds the services and repositories a component injects as public fields.
 * Subclasses pass their inflated view to bindViews, which binds the progress bar and an optional
 * error ViewStub. onDestroyView unbinds them and drops cached error views. setProgressVisible
 * shows a spinner and blocks touches on the whole activity window. showErrorView inflates the
 * error stub on first use, caches its child views, and fills them with online or offline content.
 * Hiding the fragment hides the error view.
 */
package com.welmeren.presentation.base;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.AnalyticsSource;
import app.rentals2.ApiClient;
import app.rentals2.AuthClient;
import app.rentals2.AuthRepository;
import app.rentals2.CacheRepository;
import app.rentals2.PreferencesRepository;
import app.rentals2.ProfileRepository;
import app.rentals2.ReceiptRepository;
import app.rentals2.RentalsViewModel;
import app.rentals2.SettingsRepository;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;

import app.theme.ThemeProvider;

import login.AuthProviderType;

import tv.accedo.ott.flow.demand.africa.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Inflated error layout. It stays null until the first showErrorView(true) and is reset in
     * onDestroyView, so a new view hierarchy inflates its own stub.
     */
    private View errorStubView;

    // Set by the screen's component (MembersInjectors) when it injects the fragment.
    public UserRepository userRepository;
    public ThemeProvider themeProvider;
    public ReceiptRepository receiptRepository;
    public ProfileRepository profileRepository;
    public PreferencesRepository preferencesRepository;
    public FeatureFlags featureFlags;
    public CacheRepository cacheRepository;
    public AppPreferences appPreferences;
    public AnalyticsManager analyticsManager;
    public AccountDataSource accountDataSource;
    public SettingsRepository settingsRepository;
    public ResourceProvider resourceProvider;
    public AuthRepository authRepository;
    public AuthProviderType authProviderType;
    public AuthClient authClient;
    public StreamRepository streamRepository;
    public AnalyticsSource analyticsSource;
    public ClientConfigDataSource clientConfigDataSource;
    public ApiClient apiClient;
    public RentalsViewModel rentalsViewModel;

    /**
     * Set by bindViews; stays null if a subclass never calls it.
     */
    private Unbinder unbinder;
    private ImageView errorImage;
    private TextView errorTitle;
    private TextView errorSubtitle;

    /**
     * Bound by BaseFragment_ViewBinding with a plain findViewById, so it is null when the layout
     * has no progressBar; callers check for null.
     */
    @BindView(R.id.progressBar)
    protected View progressBar;

    /**
     * Package-private so the generated binding class can assign it. Looked up as optional, so it
     * may be null.
     */
    @BindView(com.welmeren.R.id.stub_import)
    ViewStub viewStub;


    /**
     * Returns the same view so a subclass can bind and return from onCreateView in one statement.
     */
    protected View bindViews(View fragmentView) {
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hiding a visible spinner also clears FLAG_NOT_TOUCHABLE on the activity window, which
        // would otherwise outlive this view. This must run before unbind, which nulls progressBar.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            setProgressVisible(false);
        }
        // Cached views belong to the destroyed hierarchy. Clearing them makes the next
        // showErrorView inflate and look them up again.
        errorStubView = null;
        errorImage = null;
        errorTitle = null;
        errorSubtitle = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hides the error view. Becoming visible again does not bring it back.
        if (hidden) {
            showErrorView(false);
        }
    }

    // shows or hides the progress bar and blocks touches on the window while it is shown
    protected void setProgressVisible(boolean visible) {

        // Null when the fragment is detached; then neither the bar nor the flags change.
        Window window = getActivity() != null ? getActivity().getWindow() : null;

        if (progressBar != null && window != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
                // While set, the whole activity window ignores touches, not just this fragment's
                // views.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                progressBar.setVisibility(View.GONE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    // inflates the error stub lazily on first use
    protected void showErrorView(boolean visible) {

        if (visible) {

            // A ViewStub can inflate only once, so the inflated view is stored and reused
            // afterwards. With no stub in the layout, nothing is shown.
            if (errorStubView == null && viewStub != null) {
                errorStubView = viewStub.inflate();
            }

            if (errorStubView != null) {

                if (errorImage == null) {
                    errorImage = errorStubView.findViewById(com.welmeren.R.id.iv_error);
                }

                if (errorTitle == null) {
                    errorTitle = errorStubView.findViewById(com.welmeren.R.id.tv_error_title);
                }

                if (errorSubtitle == null) {
                    errorSubtitle = errorStubView.findViewById(com.welmeren.R.id.tv_error_subtitle);
                }

                // Content is recomputed on every show, so the online or offline choice reflects
                // connectivity at that moment.
                setErrorContent(errorImage, errorTitle, errorSubtitle);
                errorStubView.setVisibility(View.VISIBLE);

            }
        } else {
            if (errorStubView != null) {
                errorStubView.setVisibility(View.GONE);
            }
        }
    }

    private void setErrorContent(ImageView errorImage, TextView errorTitle, TextView errorSubtitle) {
        // Connectivity is read at call time and decides the drawable, title and subtitle together.
        boolean isOnline = Utils.isOnline(SSApplication.get((Context) getActivity()));

        // online & offline drawable & content
        int imageDrawable = isOnline ? R.drawable.ic_error_outline_white_200dp : R.drawable.ic_cloud_off_white_200dp;
        int title = isOnline ? com.welmeren.common.R.string.online_error_title : com.welmeren.common.R.string.offline_error_title;
        int subtitle = isOnline ? com.welmeren.common.R.string.online_error_subtitle : com.welmeren.common.R.string.offline_error_subtitle;

        errorImage.setImageDrawable(VectorDrawableCompat.create(getResources(), imageDrawable, null));
        // The base getResourceProvider returns null, so resource IDs are set directly unless a
        // subclass overrides it.
        if (getResourceProvider() == null) {
            errorTitle.setText(title);
            errorSubtitle.setText(subtitle);
        } else {
            errorTitle.setText(getResourceProvider().getString(title));
            errorSubtitle.setText(getResourceProvider().getString(subtitle));
        }
    }

    /**
     * Hook for subclasses. It is separate from the public resourceProvider field, which this class
     * does not read.
     */
    protected ResourceProvider getResourceProvider() {
        return null;
    }

    protected boolean isTablet() {
        return getResources().getBoolean(R.bool.is_tablet);
    }

}
