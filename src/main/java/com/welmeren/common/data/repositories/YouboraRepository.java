/*
 * Assembles Youbora analytics settings for the player and requests analytics data from a backend.
 * buildPlayerOptions writes item, account, subscription and build details into the single injected
 * Options instance and returns that same object, so each call overwrites the previous call's
 * values. fetchYouboraAnalytics builds a request describing the device, locale, screen and content
 * and sends it with a client id, an API key and a bearer access token. buildOptionsFromResponse
 * instead creates a fresh Options from a fetched analytics response, returning null when there is
 * no response or no account code in the app config.
 */
package com.welmeren.common.data.repositories;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.arch.core.util.Function;

import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.R;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsRequest;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class YouboraRepository {

    /**
     * Shared and mutated by every buildPlayerOptions call; a caller still holding an earlier
     * result sees it change.
     */
    private final Options options;
    private final AccountDataSource accountDataSource;
    private final SystemServiceProvider systemServiceProvider;
    private final ClientBuildDataSource clientBuildDataSource;
    private final YouboraDataSource youboraDataSource;
    private final ResourceProvider resourceProvider;
    private final SharedPrefDataSource sharedPrefDataSource;
    private final ClientConfigDataSource clientConfigDataSource;
    /**
     * Sent in analytics requests; the options version string uses clientBuildDataSource's version
     * instead.
     */
    private final String appVersion;

    public YouboraRepository(
            Options options,
            AccountDataSource accountDataSource,
            SystemServiceProvider systemServiceProvider,
            ClientBuildDataSource clientBuildDataSource,
            YouboraDataSource youboraDataSource,
            ResourceProvider resourceProvider,
            SharedPrefDataSource sharedPrefDataSource,
            ClientConfigDataSource clientConfigDataSource,
            String appVersion) {
        this.options = options;
        this.accountDataSource = accountDataSource;
        this.systemServiceProvider = systemServiceProvider;
        this.clientBuildDataSource = clientBuildDataSource;
        this.youboraDataSource = youboraDataSource;
        this.resourceProvider = resourceProvider;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.clientConfigDataSource = clientConfigDataSource;
        this.appVersion = appVersion;
    }

    public Options buildPlayerOptions(PlaybackItem playbackItem,
                                      boolean isDownload,
                                      String contentId,
                                      String streamUrl) {

        // RADIO counts as live here, while StreamRepository's playback type sends RADIO tiles as
        // "show".
        boolean isLive = playbackItem.getTileType() == TileType.PROGRAMME
                || playbackItem.getTileType() == TileType.LIVE
                || playbackItem.getTileType() == TileType.RADIO
                || playbackItem.getTileType() == TileType.LIVE_EVENT;

        // Checking if app have a configurational youbora account code
        options.a(!clientBuildDataSource.getYouboraAccountCode().isEmpty());
        options.a(clientBuildDataSource.getYouboraAccountCode());

        options.a(Boolean.valueOf(isLive));
        options.c(contentId);
        options.d(playbackItem.getTitle());
        options.e(playbackItem.getMetadata().getSeriesTitle());

        options.b(accountDataSource.getUser().getUserId());
        options.m(clientBuildDataSource.getClientName());
        options.n(accountDataSource.getUser().getUserId());
        // The list must be non-null because isEmpty is called on it directly. The isEmpty guards
        // give the same empty string joinSubscriptionFields returns for an empty list.
        List<ApiSubscription> subscriptions = accountDataSource.getSubscriptions();
        String paywallArray = "";
        if (!subscriptions.isEmpty()) {
            // Providers p1 and p2 give "p1,p2".
            paywallArray = joinSubscriptionFields(subscriptions, ApiSubscription::getProvider);
        }
        options.o(paywallArray);
        options.p(accountDataSource.getUserType());
        String subscriptionArray = "";
        if (!subscriptions.isEmpty()) {
            // Product names are joined the same way.
            subscriptionArray = joinSubscriptionFields(subscriptions,
                    ApiSubscription::getProductName);
        }
        options.q(subscriptionArray);
        options.r(playbackItem.getMetadata().getCustomDimension6());
        options.t(playbackItem.getMetadata().getCustomDimension8());
        options.u(playbackItem.getMetadata().getUvid());
        // App name and version separated by one space, for example "Player 1.2".
        options.v(String.format("%s %s", clientBuildDataSource.getAppName(),
                clientBuildDataSource.getAppVersion()));
        // The negative case is an empty string, not "no"; the replay flag below follows the same
        // rule.
        options.w(isDownload
                ? "yes"
                : "");
        options.x(clientBuildDataSource.getDeviceType());
        options.y(playbackItem.getTileType() == TileType.REPLAY
                ? "yes"
                : "");
        // Radio tiles supply their stream id in place of a channel id.
        options.z(playbackItem.getTileType() == TileType.RADIO
                ? playbackItem.getStreamId()
                : playbackItem.getChannelId());
        options.A(streamUrl);
        boolean hasFreeContent = false;
        StringBuilder freeContentTags = new StringBuilder();
        // Tags are concatenated with no separator, so tags free and hd give "freehd". The label is
        // "Free" when any single tag counts as free, and "Paid" otherwise, including when there
        // are no tags.
        for (String tag : playbackItem.getEntitlements()) {
            freeContentTags.append(tag);
            if (Utils.hasFreeEntitlement(Collections.singletonList(tag))) {
                hasFreeContent = true;
            }
        }
        options.B(freeContentTags.toString());
        options.s(hasFreeContent
                ? "Free"
                : "Paid");
        // Locale.UK fixes the digit format regardless of device locale; season 2, episode 5 gives
        // "s2e5".
        options.g(String.format(Locale.UK, "s%de%d", playbackItem.getSeasonNumber(),
                playbackItem.getEpisodeNumber()));
        // Season and episode are stored as strings in the extra metadata too.
        Bundle extraMetadata = new Bundle();
        extraMetadata.putString("content.producer", playbackItem.getMetadata().getProducer());
        extraMetadata.putString("content.serieTitle", playbackItem.getMetadata().getSeriesTitle());
        extraMetadata.putString("content.status", playbackItem.getMetadata().getStatus());
        extraMetadata.putString("content.genre", playbackItem.getMetadata().getGenre());
        extraMetadata.putString("Uvid", playbackItem.getMetadata().getUvid());
        extraMetadata.putString("season", String.valueOf(playbackItem.getSeasonNumber()));
        extraMetadata.putString("episode", String.valueOf(playbackItem.getEpisodeNumber()));
        extraMetadata.putString("asset-type", playbackItem.getAssetType()
                .toString());
        // Series tiles use the series image as thumbnail, all others the item image.
        extraMetadata.putString("thumbnail", playbackItem.getTileType() == TileType.SERIES
                ? playbackItem.getSeriesImageUrl()
                : playbackItem.getImageUrl());

        options.a(extraMetadata);
        options.b(isNotTvDevice());

        return options;
    }

    /**
     * Appends each extracted field plus a comma, then deletes the last character; two
     * subscriptions give "a,b" and an empty list gives "".
     */
    private String joinSubscriptionFields(List<ApiSubscription> subscriptions,
                                          Function<ApiSubscription, String> fieldExtractor) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < subscriptions.size(); i++) {
            stringBuilder.append(fieldExtractor.apply(subscriptions.get(i)));
            stringBuilder.append(",");
        }

        if (stringBuilder.length() > 0) {
            // remove the trailing comma
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }

        return stringBuilder.toString();
    }

    /**
     * True whenever Utils.isTv reports false for the current UI mode manager.
     */
    private boolean isNotTvDevice() {
        return !Utils.isTv(systemServiceProvider.getUiModeManager());
    }

    public Observable<YouboraAnalyticsResponse> fetchYouboraAnalytics(String contentId,
                                                                      String assetFolder,
                                                                      String playlistUrl,
                                                                      String platform,
                                                                      String youboraAccountCode,
                                                                      boolean isDownloadAction) {
        // Client id and API key come from resources; the access token is sent with a "Bearer "
        // prefix.
        String clientID = resourceProvider.getString(R.string.client_uuid_key);
        String apiKey = resourceProvider.getString(R.string.api_key);
        String auth = "Bearer " + sharedPrefDataSource.getAccessToken();
        // An empty stored country is sent as null rather than an empty string.
        String userCountry = TextUtils.isEmpty(sharedPrefDataSource.getUserCountry())
                ? null
                : sharedPrefDataSource.getUserCountry();

        // Point starts at 0,0, so without a window manager the resolution is sent as "0x0"; a 1080
        // by 1920 display sends "1080x1920".
        Point screenSize = new Point();
        if (systemServiceProvider.getWindowManager() != null) {
            systemServiceProvider.getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        }

        // A missing region code becomes "", the language is the default locale's language code,
        // and the download flag is sent as "1" or "0".
        YouboraAnalyticsRequest analyticsRequest = new YouboraAnalyticsRequest(
                userCountry,
                sharedPrefDataSource.getDeviceId(),
                clientConfigDataSource.getRegionCode() != null
                        ? clientConfigDataSource.getRegionCode()
                        : "",
                Locale.getDefault().getLanguage(),
                contentId,
                assetFolder,
                playlistUrl,
                screenSize.x + "x" + screenSize.y,
                youboraAccountCode,
                appVersion,
                Build.MODEL,
                platform,
                isDownloadAction
                        ? "1"
                        : "0"
        );

        return youboraDataSource.getYouboraAnalytics(
                clientID,
                analyticsRequest,
                apiKey,
                auth
        );
    }

    public Options buildOptionsFromResponse(final YouboraAnalyticsResponse analyticsResponse) {
        // The account code is read from the app config here, while buildPlayerOptions reads it
        // from the client build data source.
        if (analyticsResponse == null || TextUtils.isEmpty(accountDataSource.getAppConfig()
                .getYouboraAccountCodeSetting()
                .getYouboraAccountCode())) {
            return null;
        }

        // A new instance per call, unlike buildPlayerOptions, so results from different responses
        // stay independent.
        Options responseOptions = new Options();
        responseOptions.a(accountDataSource.getAppConfig()
                .getYouboraAccountCodeSetting()
                .getYouboraAccountCode());
        responseOptions.G(analyticsResponse.getAppName());
        responseOptions.H(analyticsResponse.getAppReleaseVersion());
        responseOptions.h(analyticsResponse.getContentChannel());
        responseOptions.l(analyticsResponse.getContentContractedResolution());
        responseOptions.a(analyticsResponse.getContentDuration());
        responseOptions.k(analyticsResponse.getContentGenre());
        responseOptions.i(analyticsResponse.getContentId());
        responseOptions.a(analyticsResponse.getContentIsLive());
        responseOptions.e(analyticsResponse.getContentProgram());
        responseOptions.c(analyticsResponse.getContentResource());
        responseOptions.g(analyticsResponse.getContentSeason());
        responseOptions.f(analyticsResponse.getContentStreamingProtocol());
        responseOptions.d(analyticsResponse.getContentTitle());
        responseOptions.j(analyticsResponse.getContentType());
        responseOptions.b(analyticsResponse.getUsername());
        responseOptions.m(analyticsResponse.getContentCustomDimension1());
        responseOptions.n(analyticsResponse.getContentCustomDimension2());
        responseOptions.o(analyticsResponse.getContentCustomDimension3());
        responseOptions.p(analyticsResponse.getContentCustomDimension4());
        responseOptions.q(analyticsResponse.getContentCustomDimension5());
        responseOptions.r(analyticsResponse.getContentCustomDimension6());
        responseOptions.s(analyticsResponse.getContentCustomDimension7());
        responseOptions.t(analyticsResponse.getContentCustomDimension8());
        responseOptions.u(analyticsResponse.getContentCustomDimension9());
        responseOptions.v(analyticsResponse.getContentCustomDimension10());
        responseOptions.w(analyticsResponse.getContentCustomDimension11());
        responseOptions.x(analyticsResponse.getContentCustomDimension12());
        responseOptions.y(analyticsResponse.getContentCustomDimension13());
        responseOptions.z(analyticsResponse.getContentCustomDimension14());
        responseOptions.A(analyticsResponse.getContentCustomDimension15());
        responseOptions.B(analyticsResponse.getContentCustomDimension16());
        responseOptions.C(analyticsResponse.getContentCustomDimension17());
        responseOptions.D(analyticsResponse.getContentCustomDimension18());
        responseOptions.E(analyticsResponse.getContentCustomDimension19());
        responseOptions.F(analyticsResponse.getContentCustomDimension20());
        // Genre, language and year are set only when the response carries content metadata;
        // otherwise no metadata bundle is set.
        if (analyticsResponse.getContentMetadata() != null) {
            Bundle metadata = new Bundle();
            metadata.putString("content.genre",
                    analyticsResponse.getContentMetadata()
                            .getGenre());
            metadata.putString("content.language",
                    analyticsResponse.getContentMetadata()
                            .getLanguage());
            metadata.putString("content.year",
                    analyticsResponse.getContentMetadata()
                            .getYear());
            responseOptions.a(metadata);
        }


        // Device type is set last, exactly as in buildPlayerOptions.
        responseOptions.b(isNotTvDevice());
        return responseOptions;
    }
}
