/*
 * Base for a player view-model that starts playback through a PlayerController, keeps a heartbeat
 * session with the backend while a stream plays, polls the now/next EPG once a minute and
 * publishes per-section state, and loads external product info. Its collaborators are package
 * fields filled in by PlayerViewModelBinder before use. Two CompositeDisposables split the work:
 * heartBeatSubscriptions holds only the heartbeat, while subscriptions holds session checks,
 * product loads and EPG polling. Both are cleared in onCleared, and results reach the UI through
 * LiveData.
 */
package com.welmeren.common.presentation.player;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import android.text.TextUtils;
import android.util.Pair;

import com.welmeren.common.utils.ResourceProvider;
import utils.ColorParser;
import utils.PermissionUtils;

import com.welmeren.common.auth.AuthRules;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.ChannelChanger;
import com.welmeren.common.data.models.api.models.ExternalProductInfoResponse;
import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.ShowFreeTagSetting;
import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import playback.PlayerController;
import app.prefs.FeatureFlags;
import app.rentals2.ApiClient;
import app.rentals2.StreamRepository;
import app.rentals2.UserRepository;
import app.resources.ids.StringIds;
import app.sectionui.SectionItemState;

import androidx.lifecycle.MutableLiveData;

import androidx.media3.common.Player;

import io.reactivex.Observable;

import content.ContentType;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class PlayerViewModelBase extends BaseViewModel {

	public PlayerController playerController;
	FeatureFlags accessRules;
	ApiClient apiClient;
	UserRepository epgRepository;
	StreamRepository sessionRepository;
	ResourceProvider deviceInfo;
	/**
	 * startEpgPolling clears this set wholesale, so a new poll also cancels any pending playback
	 * session check or product load added here.
	 */
	private CompositeDisposable subscriptions = new CompositeDisposable();
	/**
	 * Kept separate so starting or stopping the heartbeat leaves the EPG poll and other requests
	 * running.
	 */
	private CompositeDisposable heartBeatSubscriptions = new CompositeDisposable();

	public MutableLiveData<ExternalProductOverlayData> externalProductLiveData = new MutableLiveData<>();
	private List playlist;
	public BehaviorSubject pendingValue = BehaviorSubject.create();
	private MutableLiveData optionLiveData = new MutableLiveData();
	public MutableLiveData<List<SectionItemState>> sectionItemsLiveData = new MutableLiveData<>();
	private MutableLiveData<ChannelChanger> channelChangerLiveData;
	private MutableLiveData<ExternalProductUiModel> externalProductUiLiveData = new MutableLiveData<>();

	/**
	 * Checks the session first and plays only once it answers, on the main thread; an error is
	 * printed and nothing plays.
	 */
	public void requestPlayback(SectionUiModel item) {
		subscriptions.add(apiClient.checkSession()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(isSuccess -> {
					playSection(item, isSuccess);
				}, throwable -> {
					throwable.printStackTrace();
				}));
	}

	/**
	 * Logs a play event and always starts from offset 0 with an empty section name.
	 */
	private void playSection(SectionUiModel item, Boolean isSuccess) {
		analyticsManager.trackEvent("play", item.getId());
		playFromPosition(PlaybackItem.fromSection(item), 0, "");
	}

	/**
	 * Any earlier heartbeat is cancelled first, so at most one runs. A missing or disabled
	 * setting, or an interval of zero or less, leaves none running.
	 */
	protected void startHeartBeat(PlayerStream stream, Player player) {
		heartBeatSubscriptions.clear();
		HeartBeatSettings hbSettings = stream.getHeartBeatSettings();
		if (hbSettings == null || !hbSettings.getHeartBeatEnabled()) {
			return;
		}
		if (hbSettings.getHeartBeatInterval() > 0) {
			// Position is read once here for the open call; each later beat reads it afresh.
			long position = TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
			String heartBeatSessionId;
			// Items without an id fall back to their external id as the session key.
			if (TextUtils.isEmpty(stream.getPlaybackItem().getId())) {
				heartBeatSessionId = stream.getPlaybackItem().externalId;
			} else {
				heartBeatSessionId = stream.getPlaybackItem().getId();
			}
			apiClient.setHeartBeatUrl(hbSettings.getHearBeatUrl());
			heartBeatSubscriptions.add(
				apiClient.checkSession()
						.flatMap(isSuccess -> {
							return apiClient.openHeartBeatSession(heartBeatSessionId,
											contentTypeOf(stream.getPlaybackItem()), getPlatformName(), position);
						})
						.toObservable()
						.retryWhen(throwables -> {
							// A failure in the session check or the open call waits one interval
							// and then resubscribes to both, with no limit; with an interval of
							// 30, retries come 30 seconds apart.
							return throwables.flatMap(throwable -> {
								return Observable.timer(hbSettings.getHeartBeatInterval(), TimeUnit.SECONDS);
							});
						})
						.switchMap(playbackStarted -> {
							// After the open succeeds, this emits the session key every interval,
							// so the first beat comes one full interval after opening, not at
							// once.
							return Observable.interval(hbSettings.getHeartBeatInterval(), TimeUnit.SECONDS)
											.map(i -> heartBeatSessionId);
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.map(key -> {
							// The player is read on the main thread, where the observeOn above
							// puts this step; work then moves back to io for the request.
							long seconds = TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());
							return new Pair<>(key, seconds);
						})
						.observeOn(Schedulers.io())
						.flatMap(keyPos -> {
							// A failed beat becomes an empty response, so the interval keeps going
							// instead of ending the heartbeat.
							return
								apiClient.sendHeartBeat(keyPos.first, keyPos.second)
									.onErrorReturnItem(new APIResponse<>());
						})
						.subscribe(
								resp -> {

								},
								e -> {
									e.printStackTrace();
								}
						)
			);
		}
	}

	/**
	 * Any device that PermissionUtils does not count as a phone reports as androidtv.
	 */
	private String getPlatformName() {
		String platformName;
		if (!PermissionUtils.isPhone(deviceInfo.getContext())) {
			platformName = "androidtv";
		} else {
			platformName = "android";
		}
		return platformName;
	}

	/**
	 * There is no observeOn, so the result arrives on an io thread, which is why
	 * postExternalProduct uses postValue.
	 */
	public void loadExternalProduct(String productCode) {
		subscriptions.add(
				authClient.getProductInfo(productCode)
						.subscribeOn(Schedulers.io())
						.subscribe(
								resp -> {
									postExternalProduct(resp);
								}, e -> {
									e.printStackTrace();
								}
						)
		);
	}

	/**
	 * The padlock and free-tag settings are read once per call and reused on every later poll.
	 */
	protected void startEpgPolling(PlayerStream stream) {
		ShowPadlockSetting showPadlockSetting = accountDataSource.getAppConfig().getShowPadlockSetting();
		ShowFreeTagSetting showFreeTagSetting = accountDataSource.getAppConfig().getShowFreeTagSetting();
		// Stops an earlier poll before the new one starts; see the note on subscriptions.
		subscriptions.clear();
		subscriptions.add(
				epgRepository.loadEpg(deviceInfo.getConfigValue(StringIds.apiBaseUrl) + "epg-nocache/now-next")
						.repeatWhen(completed -> {
							// Each completion waits one minute and loads again; an error reaches
							// the error handler and ends polling.
							return completed.delay(1, TimeUnit.MINUTES);
						})
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								epgList -> {
									publishSections(showPadlockSetting, showFreeTagSetting, stream, epgList);
								}, e -> {
									e.printStackTrace();
								}
						)
		);
	}

	/**
	 * Builds one SectionItemState per EPG section, in section order, from the section's first
	 * tile, so each section needs at least one tile for get(0).
	 */
	private void publishSections(ShowPadlockSetting showPadlockSetting, ShowFreeTagSetting
									 showFreeTagSetting, PlayerStream stream,
								 HomeUiModel epgList) {
		List<SectionItemState> sections = new ArrayList<>();
		for (SectionUiModel section : epgList.getSections()) {
			TileItemUiModel tileItemUiModel = section.getTiles().get(0);
			boolean isPaid = ColorParser.showPadlock(tileItemUiModel.getEntitlements(),
					accountDataSource.getUser(), tileItemUiModel.getContentType(),
					accountDataSource.getEntitlements(), showPadlockSetting, accessRules, appPreferences);
			boolean isFree = ColorParser.showFreeTag(tileItemUiModel.getEntitlements(),
					tileItemUiModel.getContentType(), accountDataSource.getEntitlements(), showFreeTagSetting,
					accessRules, appPreferences);
			boolean isUpsell = AuthRules.shouldShowUpsell(tileItemUiModel.getEntitlements(),
					tileItemUiModel.getContentType(), accountDataSource, accessRules, appPreferences);

			// The section is playing when it matches the current item or its channel
			boolean isPlaying = section.getId() != null && (section.getId().equals(stream.getPlaybackItem().getId()) ||
					section.getId().equals(stream.getPlaybackItem().getChannelId()));
			// Only a channel without an upsell can be picked (the changer plays visible ones).
			sections.add(new SectionItemState(section, isPlaying, isPaid, isFree, !isUpsell));
		}
		// Replaces the whole list on each poll, so observers get a fresh list rather than changes.
		sectionItemsLiveData.postValue(sections);
	}

	/**
	 * Cancels the beat timer, then fires one session check; only an error from it is printed.
	 */
	void stopHeartBeat() {
		heartBeatSubscriptions.clear();
		apiClient.checkSession().subscribe(isSuccess -> {
		}, e -> {
			e.printStackTrace();
		});
	}

	/**
	 * Disposes all work in both sets so no callbacks reach a cleared model.
	 */
	@Override
	protected void onCleared() {
		super.onCleared();
		subscriptions.clear();
		heartBeatSubscriptions.clear();
	}

	private void postExternalProduct(ExternalProductInfoResponse resp) {
		externalProductLiveData.postValue(resp.getData());
	}

	public void enqueue(PlaybackItem playbackItem, List playlist) {
		playerController.queue(playbackItem, playlist);
	}

	public void playFromPosition(PlaybackItem playbackItem, long offset, String section) {
		playerController.playAt(playbackItem, offset);
	}

	/**
	 * Stored only for getPlaylist; enqueue takes its own list argument.
	 */
	public void setPlaylist(List playlist) {
		this.playlist = playlist;
	}

	public void preparePlayback(PlaybackItem playbackItem) {
		playerController.load(playbackItem);
	}

	public List getPlaylist() {
		return playlist;
	}

	/**
	 * The channel changer settings come with the app settings; read once, on first use.
	 */
	public MutableLiveData<ChannelChanger> getChannelChangerLiveData() {
		// Created on first call; if the settings response is still null then, the LiveData stays
		// empty and later calls do not read it again.
		if (channelChangerLiveData == null) {
			channelChangerLiveData = new MutableLiveData<>();
			if (appPreferences.getSettingsResponse() != null) {
				channelChangerLiveData.setValue(appPreferences.getSettingsResponse().getChannelChanger());
			}
		}
		return channelChangerLiveData;
	}

	public MutableLiveData<ExternalProductUiModel> getExternalProductLiveData() {
		return externalProductUiLiveData;
	}

	public void sendAnalyticsEvent(String analyticsOrigin, String contentId) {
		analyticsManager.trackEvent("play", contentId);
	}

	public MutableLiveData getOptionLiveData() {
		return optionLiveData;
	}

	/**
	 * Maps LIVE, PROGRAMME and LIVE_EVENT to "live", REPLAY to "replay", and any other type, null
	 * included, to "show" for the heartbeat open call.
	 */
	private String contentTypeOf(PlaybackItem playbackItem){
		if(playbackItem.getContentType() == ContentType.LIVE ||
				playbackItem.getContentType() == ContentType.PROGRAMME ||
				playbackItem.getContentType() == ContentType.LIVE_EVENT){
			return "live";
		}else if(playbackItem.getContentType() == ContentType.REPLAY){
			return "replay";
		}
		return "show";
	}
}
