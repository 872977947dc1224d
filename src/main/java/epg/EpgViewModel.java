package epg;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.prefs.FeatureFlags;

import base.AppComponentKey;

import di.AppComponent2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import mappers.ShowUiModelMapper;

import na.CardItem;
import na.CardRow;

import viewmodel.BaseViewModel;

/**
 * The live screens' view model: the now/next guide of the channels (live TV and radio), one day's
 * schedule of every channel, the channel list, and the live events with their countdowns.
 */
public class EpgViewModel extends BaseViewModel {
    public app.rentals2.SessionRepository sessionRepository;

    private final MutableLiveData<List<EpgSection>> sections = new MutableLiveData<>();
    private final MutableLiveData<List<CardRow>> programs = new MutableLiveData<>();
    private final MutableLiveData<List<CardRow>> channels = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    private final MutableLiveData<ExternalProductUiModel> externalProduct = new MutableLiveData<>();
    /** A channel with no product on sale: the players' buy buttons read its flag. */
    private static final ExternalProductUiModel NO_PRODUCT = new ExternalProductUiModel(false, null, null);
    private final MutableLiveData<List<LiveEventItemUiModel>> liveEvents = new MutableLiveData<>();
    private final MutableLiveData<Integer> scrollPosition = new MutableLiveData<>();

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Disposable epgRequest;
    private Disposable scheduleRequest;
    private Disposable countdown;

    private String epgUrl;
    private String scheduleUrl;
    private String selectedSectionId;
    private String selectedChannelId;
    private boolean analyticsLogged;

    @Override
    public void inject(AppComponent2 component) {
        ((AppComponentKey) component).inject(this);
    }

    // ---------------------------------------------------------------- guide

    public LiveData<List<EpgSection>> getSections() {
        return sections;
    }

    public LiveData<List<CardRow>> getPrograms() {
        return programs;
    }

    public LiveData<List<CardRow>> getChannels() {
        return channels;
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<ExternalProductUiModel> getExternalProduct() {
        return externalProduct;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public CompositeDisposable getSubscriptions() {
        return subscriptions;
    }

    /**
     * Whether the screen view was already reported by the screen that opened this one.
     */
    public void setAnalyticsLogged(boolean analyticsLogged) {
        this.analyticsLogged = analyticsLogged;
    }

    /**
     * Loads the now/next guide: one section per channel, whose first tile is the programme on now.
     * A request for the url already shown is skipped unless forceRefresh is set.
     */
    public void fetchEpg(String url, boolean forceRefresh) {
        if (!forceRefresh && url.equals(epgUrl) && sections.getValue() != null) {
            return;
        }
        epgUrl = url;
        if (epgRequest != null) {
            epgRequest.dispose();
        }
        loadingState.setValue(true);
        epgRequest = userRepository.getHome(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home -> {
                    List<EpgSection> channelSections = nowNext(home, System.currentTimeMillis());
                    channels.setValue(toRows(home.getSections()));
                    sections.setValue(channelSections);
                    loadingState.setValue(false);
                }, error -> {
                    loadingState.setValue(false);
                    handleError(error);
                });
        subscriptions.add(epgRequest);
    }

    /**
     * Loads the schedule of every channel for the day the url names. The day already loaded is
     * posted again, so the screen lists it for the channel now chosen.
     */
    public void updateEpgUrl(String url) {
        if (url.equals(scheduleUrl) && programs.getValue() != null) {
            programs.setValue(programs.getValue());
            return;
        }
        scheduleUrl = url;
        if (scheduleRequest != null) {
            scheduleRequest.dispose();
        }
        scheduleRequest = userRepository.getHome(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(home -> programs.setValue(toRows(home.getSections())), this::handleError);
        subscriptions.add(scheduleRequest);
    }

    /**
     * The sections with their tiles from the programme on now onwards (ended programmes dropped),
     * so the first tile of each is the current programme and the second the next one.
     */
    static List<EpgSection> nowNext(HomeUiModel home, long now) {
        List<EpgSection> result = new ArrayList<>();
        if (home == null || home.getSections() == null) {
            return result;
        }
        for (SectionUiModel section : home.getSections()) {
            result.add(EpgSection.from(section, now));
        }
        return result;
    }

    private static List<CardRow> toRows(List<SectionUiModel> sectionUis) {
        List<CardRow> rows = new ArrayList<>();
        if (sectionUis == null) {
            return rows;
        }
        for (SectionUiModel section : sectionUis) {
            List<CardItem> cards = new ArrayList<>();
            for (TileItemUiModel tile : section.getTileItems()) {
                cards.add(new CardItem(tile.getId(), tile.getTitle(), tile.getImageUrl(), tile));
            }
            rows.add(new CardRow(EpgSection.from(section, 0).channelId(), section.getTitle(), section.getLogoUrl(), cards));
        }
        return rows;
    }

    /**
     * The channel now shown. Its product offer is looked up, and the channel view is reported
     * once.
     */
    public void selectSection(String sectionId, String channelId) {
        boolean changed = !channelId.equals(selectedChannelId);
        selectedSectionId = sectionId;
        selectedChannelId = channelId;
        if (changed) {
            // The screen that opened this one may have reported the first channel already.
            if (analyticsLogged) {
                analyticsLogged = false;
            } else {
                analyticsManager.trackEvent("Live TV", channelId);
            }
            externalProduct.setValue(NO_PRODUCT);
            TileItemUiModel current = currentTile(sectionId);
            if (current != null && current.externalUrl != null && !current.externalUrl.isEmpty()) {
                subscriptions.add(authClient.getProduct(current.externalUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(product -> {
                            if (channelId.equals(selectedChannelId)) {
                                externalProduct.setValue(product);
                            }
                        }, this::handleError));
            }
        }
    }

    public void clearSection() {
        selectedSectionId = null;
        selectedChannelId = null;
        externalProduct.setValue(NO_PRODUCT);
    }

    /**
     * Ends the report of the channel shown while the screen is away; the next selectSection
     * reports it again.
     */
    public void pauseTracking() {
        selectedChannelId = null;
    }

    private TileItemUiModel currentTile(String sectionId) {
        List<EpgSection> sectionUis = sections.getValue();
        if (sectionUis == null) {
            return null;
        }
        for (EpgSection section : sectionUis) {
            if (section.id() != null && section.id().equals(sectionId) && !section.tiles().isEmpty()) {
                return section.tiles().get(0);
            }
        }
        return null;
    }

    /**
     * The programme on now on the selected channel as a show; an empty show before one is
     * selected.
     */
    public ShowUiModel getPlaybackInfo() {
        TileItemUiModel current = currentTile(selectedSectionId);
        return current != null ? ShowUiModelMapper.fromTile(current) : ShowUiModel.builder().build();
    }

    /**
     * The time and zone after the day in a guide address: midnight with the device's offset, e.g.
     * "T00:00:00+01:00".
     */
    public String getDateParam() {
        SimpleDateFormat offset = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
        return "T00:00:00" + offset.format(Calendar.getInstance(TimeZone.getTimeZone("GMT")).getTime());
    }

    // ---------------------------------------------------------------- live events

    public LiveData<List<LiveEventItemUiModel>> getLiveEvents() {
        return liveEvents;
    }

    public LiveData<Integer> getScrollPosition() {
        return scrollPosition;
    }

    /**
     * Loads the live events, then refreshes their status and countdown every second.
     */
    public void loadLiveEvents() {
        loadingState.setValue(true);
        subscriptions.add(userRepository.getLiveEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    loadingState.setValue(false);
                    List<LiveEventItemUiModel> timed = LiveEventItemUiModel.atTime(events, System.currentTimeMillis());
                    liveEvents.setValue(timed);
                    scrollPosition.setValue(firstOpenEvent(timed));
                    startCountdown(events);
                }, error -> {
                    loadingState.setValue(false);
                    liveEvents.setValue(Collections.emptyList());
                    handleError(error);
                }));
    }

    private void startCountdown(List<LiveEventItemUiModel> events) {
        if (countdown != null) {
            subscriptions.remove(countdown);
        }
        countdown = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> liveEvents.setValue(
                        LiveEventItemUiModel.atTime(events, System.currentTimeMillis())));
        subscriptions.add(countdown);
    }

    /**
     * The first event that is live or to come (ended and cancelled ones come before it), else 0.
     */
    static int firstOpenEvent(List<LiveEventItemUiModel> events) {
        for (int i = 0; i < events.size(); i++) {
            LiveEventItemUiModel event = events.get(i);
            String state = event.getStatus() != null ? event.getStatus().getState() : null;
            if ("live".equals(state) || "upcoming".equals(state)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onCleared() {
        subscriptions.dispose();
        super.onCleared();
    }
}
