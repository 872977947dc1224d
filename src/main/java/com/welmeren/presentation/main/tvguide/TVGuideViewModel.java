/*
 * Loads the guide for one day. It builds an address from the given path and the encoded date with
 * its zone offset, fetches the home model through guideRepository, and maps each section into a
 * channel with its events. The result is delivered on the main thread into guideLiveData, and
 * failures go to both handleError and the errors LiveData. It also provides the access check and
 * time zone that the fragment uses when a programme is tapped.
 */
package com.welmeren.presentation.main.tvguide;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.presentation.main.MainActivityComponent;

import di.AppComponent2;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;
import com.welmeren.presentation.main.tvguide.components.data.EPGDataImpl;

import guide.GuideChannel;
import guide.GuideEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import app.rentals2.PreferencesRepository;
import app.rentals2.UserRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import viewmodel.BaseViewModel;

public class TVGuideViewModel extends BaseViewModel {
    UserRepository guideRepository;
    PreferencesRepository configRepository;
    FeatureFlags features;
    AppPreferences preferences;

    private MutableLiveData<EPGData> guideLiveData = new MutableLiveData<>();
    private final MutableLiveData<Throwable> errors = new MutableLiveData<>();

    private EPGData buildGuide(List<SectionUiModel> sections) {
        // The padlock setting is null when the session has no settings.
        ShowPadlockSetting requirement = getSession().getSettings() != null ? getSession().getSettings().getShowPadlockSetting() : null;
        // A LinkedHashMap keeps the channels in the same order as the sections.
        AbstractMap channels = new LinkedHashMap<>();
        for (SectionUiModel section : sections) {
            channels.put(GuideChannel.from(section), GuideEvent.fromItems(section.getItems(), getSession(), requirement, features, preferences));
        }
        return new EPGDataImpl(channels);
    }

    void loadGuide(String path, DateTime date) {
        // Produces the day followed by its zone-offset midnight. For example, in a +01:00 zone it
        // gives the date plus "T00:00:00+01:00"; URL encoding then turns ':' into "%3A" and '+'
        // into "%2B".
        String param = DateTimeFormat.forPattern("YYYY-MM-dd").print(date).concat(getDateSuffix(date));

        try {
            param = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // appendEncodedPath adds the already-encoded parameter without encoding it a second time.
        Observable<EPGData> call = guideRepository.getHome(
                Uri.parse(path)
                .buildUpon()
                .appendEncodedPath(param)
                .build().toString())
                .map(this::mapHome)
                .observeOn(AndroidSchedulers.mainThread());

        // setValue is safe here because the result is observed on the main thread.
        call.subscribe(guideLiveData::setValue, error -> reportError(this, error));
    }

    private EPGData mapHome(HomeUiModel model) {
        return buildGuide(model.getSections());
    }

    private static void reportError(TVGuideViewModel viewModel, Throwable t) {
        viewModel.handleError(t);
        viewModel.errors.setValue(t);
    }

    @Override
    public void inject(AppComponent2 event) {
        ((MainActivityComponent) event).injectTVGuideViewModel(this);
        features = featureFlags;
        preferences = appPreferences;
    }

    /** The signed-in account, whose entitlements open the guide's programmes. */
    AccountDataSource getSession() {
        return accountDataSource;
    }

    ResourceProvider getStringProvider() {
        return resourceProvider;
    }

    /** The zone the guide's days are shown in: the saved one, else the device's. */
    DateTimeZone getTimeZone() {
        return DateTimeZone.forID(preferences.getTimeZone());
    }

    /** Midnight of a guide day in its zone, after the date in the guide address, e.g. "T00:00:00+01:00". */
    String getDateSuffix(DateTime date) {
        // Takes the offset at the start of the given date in the guide's zone, not at the time of
        // day in date, so across a daylight-saving change the offset in effect at midnight is
        // used.
        return "T00:00:00" + DateTimeFormat.forPattern("ZZ").withZone(getTimeZone()).print(date.toLocalDate().toDateTimeAtStartOfDay(getTimeZone()));
    }

    /** Free content plays without a subscription when the free-content feature is on. */
    boolean isSubscribed(TileItemUiModel tile) {
        // A free tile passes. A tile that is not free passes only if the flag is on and it has
        // null or empty entitlements; with the flag off, a tile that is not free fails.
        return tile.isFree() || (features.isEnabled() && (tile.getEntitlements() == null || tile.getEntitlements().isEmpty()));
    }

    /** The failures of the guide loads, which the screen shows as its error panel. */
    public MutableLiveData<Throwable> getErrors() {
        return errors;
    }

    MutableLiveData<EPGData> getGuideData() {
        return guideLiveData;
    }
}
