/*
 * Turns a playback item into a playable stream description and a content id into a download
 * description, using signed requests to the stream backend. getPlayerStream runs one reactive
 * chain: it reads an optional user agent, may run a bid request first and pass its encoded result
 * along with the stream request, and converts the stream response into a PlayerStream, which can
 * take a second tokenized request. It then adds analytics and play-next data; a failure in either
 * of those two steps leaves the stream as it was. Each signed request carries a hash of an id, an
 * expiry two hours ahead and a configured key. Side effects include preview and cue files in the
 * cache directory, the process-wide default cookie handler and a fire-and-forget timing pixel.
 */
package app.rentals2;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;
import utils.ResponseErrorException;

import app.resources.ids.ConfigFlags;
import app.resources.ids.StringIds;

import app.prefs.AccountDataSource;
import app.prefs.AppPreferences;
import app.prefs.FeatureFlags;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.AmazonApsResponse;
import com.welmeren.common.data.models.api.AmazonBidRequestInfoResponse;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.PlayNextResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.models.api.ThumbnailPreviews;
import com.welmeren.common.data.models.api.models.AmazonBidRequestConfig;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.GoogleDai;
import com.welmeren.common.data.models.api.models.streaming.IMAAd;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiConfig;
import com.welmeren.common.data.repositories.AmazonSsaiSession;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ads.DaiUrlBuilder;

import network.UserAgentProvider;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

import com.welmeren.common.analytics.AnalyticsManager;

import retrofit2.Response;

import io.reactivex.observers.DisposableSingleObserver;

import schedulers.SchedulerProvider;

import timber.log.Timber;



import io.reactivex.Observable;


public class StreamRepository {

    /**
     * Remote calls for streams, downloads, bid requests, ad sessions and file downloads all go
     * through this source.
     */
    private StreamDataSource streamDataSource;
    private final AnalyticsSource analyticsSource;
    private ResourceProvider appConfig;
    private FeatureFlags featureFlags;
    /**
     * Supplies the user id, entitlements, player config and remote settings (analytics codes, bid
     * request config) read during each request.
     */
    private AccountDataSource userSession;
    private final AnalyticsManager errorReporter;
    /**
     * Supplies the consent string and user hash that go on stream and bid requests.
     */
    private final AppPreferences deviceInfo;
    private final UserAgentProvider userAgentProvider;

    /**
     * All collaborators are injected; the class keeps no per-request state in fields, so one
     * instance can serve many requests.
     */
    public StreamRepository(StreamDataSource streamDataSource, AnalyticsSource analyticsSource, ResourceProvider appConfig, FeatureFlags featureFlags, AccountDataSource userSession, AnalyticsManager errorReporter, AppPreferences deviceInfo, UserAgentProvider userAgentProvider) {
        this.streamDataSource = streamDataSource;
        this.analyticsSource = analyticsSource;
        this.appConfig = appConfig;
        this.featureFlags = featureFlags;
        this.userSession = userSession;
        this.errorReporter = errorReporter;
        this.deviceInfo = deviceInfo;
        this.userAgentProvider = userAgentProvider;
    }

    // Hash of the id, the expiry and the app's configured key, sent with stream requests.
    private String createSignature(String uid, String expiry) {
        // The id and expiry come first and the key last, so the backend must join them in the same
        // order to check the hash.
        String privateKey = appConfig.getString(StringIds.SIGNING_KEY);
        String sigPhrase = uid + expiry + privateKey;
        return PermissionUtils.hash(sigPhrase);
    }

    /**
     * The user agent lookup is wrapped in fromCallable so that a failure becomes an empty string
     * instead of ending the chain. The empty string later turns into a null argument. The final
     * map unwraps the API envelope, so later steps see the StreamResponse itself.
     */
    private Observable getStreamResponse(String source, String vid, String token, boolean usageFingerprint, Observable ageRating) {
        return Observable.fromCallable(this::getOptionalUserAgent)
            .onErrorReturnItem("")
            .switchMap(userAgent -> resolveAmazonBid(source, ageRating, usageFingerprint, token, vid, userAgent))
            .map(r -> ((APIResponse) r).getResponse());
    }

    /**
     * Builds the signed stream request. The signature covers vid and an expiry computed here, so
     * both must be sent unchanged. When encodedAmazonApsResponse is null this is the plain request
     * that getStreamWithoutAps makes.
     */
    private Observable requestStreamObject(String source, String vid, boolean usageFingerprint, String userAgent, String encodedAmazonApsResponse) {
        String exp = getExpiryTimestamp();
        String s = createSignature(vid, exp);
        String encodedEntitlement = getEncodedEntitlements();
        String consent = deviceInfo.getGdprConsent();
        // Consent and the user agent each appear twice in the argument list; an empty user agent
        // becomes null in both places.
        return streamDataSource.getStreamObject(
            source,
            vid,
            userSession.getUser().id,
            vid,
            exp,
            s,
            encodedEntitlement,
            consent,
            userAgent.isEmpty() ? null : userAgent,
            PermissionUtils.getDeviceType(appConfig.getContext(), usageFingerprint),
            String.valueOf(PermissionUtils.getAppVersionCode(appConfig.getContext())),
            deviceInfo.getGdprConsent(),
            userAgent.isEmpty() ? null : userAgent,
            deviceInfo.getUserHash(),
            encodedAmazonApsResponse);
    }

    /**
     * Second request for streams whose response holds a tokenization block. It is signed with the
     * uvid in place of the video id.
     */
    private Observable requestTokenizedStreams(String url, String uvid, String source) {
        String expiryTimestamp = getExpiryTimestamp();
        String hash = createSignature(uvid, expiryTimestamp);
        // The device type goes on the request only when the URL has no "platform" query parameter;
        // if the URL already has one, null is passed, so the device type is not sent a second
        // time.
        String qParamDeviceType = TextUtils.isEmpty(Uri.parse(url).getQueryParameter("platform"))  ? source : null;
        return streamDataSource.getTokenizedStreamsResponse(
                url,
                userSession.getUser().id,
                uvid,
                expiryTimestamp,
                hash,
                qParamDeviceType);
    }

    /**
     * Fetches the analytics metadata for a stream. With no account code in the settings, it fails
     * at once, and attachYouboraAnalytics then returns the stream without analytics data.
     */
    private Observable requestYouboraAnalytics(PlaybackItem playbackItem, String videoId, String type, boolean heartRate) {
        String npawAccountCode = userSession.getSettings().getYouboraAccountCodeSetting().getYouboraAccountCode();
        String npawCustomerName = userSession.getSettings().getYouboraCustomerNameSetting().getYouboraCustomerName();
        // A customer name from the settings takes priority; the one built into the app is used
        // only when the setting is empty.
        if (TextUtils.isEmpty(npawCustomerName)) {
            npawCustomerName = appConfig.getString(StringIds.YOUBORA_CUSTOMER_NAME);
        }
        String deviceType = PermissionUtils.getDeviceType(appConfig.getContext(), heartRate);

        if (TextUtils.isEmpty(npawAccountCode)) {
            return Observable.error(new Throwable("Npaw disabled for this client"));
        }

        // A one-element array that the lambdas below can write to. It keeps the last response
        // received, so that a response which failed validation can still be returned after the
        // retry.
        YouboraAnalyticsResponse[] response = new YouboraAnalyticsResponse[1];

        // The content type sent is "live" or "event" when given, otherwise "show". A "replay"
        // item, for example, is reported as "show".
        return analyticsSource.fetchYouboraAnalytics(
                playbackItem.getVideoId(),
                type.equals("live") || type.equals("event") ? type : "show",
                videoId,
                deviceType,
                false
        )
        .flatMap(r -> validateYouboraResponse(response, (YouboraAnalyticsResponse) r))
        .doOnError(t -> logAnalyticsError((Throwable) t))
        .retry(1)
        .onErrorReturn(r -> recoverYouboraResponse(response, (Throwable) r))
        .onErrorReturnItem(new YouboraAnalyticsResponse(npawCustomerName, playbackItem.getTitle(), deviceType));
    }

    /**
     * Both savers write to fixed names in the cache directory, the same names that
     * cacheThumbnailPreviews deletes before each new stream.
     */
    private void saveThumbnailPreviews(ResponseBody response) {
        writeResponseToCache(response, "thumbnail_previews");
    }

    private void saveVttCues(ResponseBody response) {
        writeResponseToCache(response, "vtt_cues");
    }

    /**
     * Builds the result for the tokenized path. The URL is the adaptive stream from the second
     * response, and the license URL is null. The argument named bugId receives the playback type
     * name, which goes into the same position as in the untokenized PlayerStream built by
     * handleStreamResponse.
     */
    private static PlayerStream buildPlayerStream(StreamResponse streamResponse, String ident, String vastAdUrl, String type, String bugId, PlaybackItem playbackItem, GoogleDai googleDai, AmazonSsaiConfig amazonSsaiConfig, StreamsResponse r) {
        return new PlayerStream(
                r.getStreams().getAdaptive(),
                null,
                streamResponse.getContentId(),
                ident,
                vastAdUrl,
                type,
                streamResponse.getHeartBeatSettings(),
                bugId,
                streamResponse.getResizeMode(),
                playbackItem,
                null,
                googleDai,
                null,
                amazonSsaiConfig,
                streamResponse.getTracks());
    }

    private Observable handleDownloadResponse(String videoId, APIResponse stream) {
        // A direct download link takes priority; when it is empty, the DRM stream URL is used
        // instead.
        String downloadLink = ((DownloadsResponse) stream.getResponse()).getDownloadLink();
        if (TextUtils.isEmpty(downloadLink)) {
            downloadLink = ((DownloadsResponse) stream.getResponse()).getDrm().getWidevine().getStream();
        }

        String downloadUrl = downloadLink;
        // The last argument is true here and false on the playback path. An analytics failure
        // becomes an empty response, so the download description is still returned.
        return analyticsSource.fetchYouboraAnalytics(videoId, "show", downloadUrl, PermissionUtils.getDeviceType(appConfig.getContext(), false), true)
            .onErrorReturn(e -> createEmptyYouboraResponse((Throwable) e))
            .map(youboraResponse -> mergeDownloadsResponse(stream, (YouboraAnalyticsResponse) youboraResponse));
    }

    /**
     * The stream URL from the PlayerStream goes to the analytics request. On any error, the
     * PlayerStream passes through unchanged.
     */
    private Observable attachYouboraAnalytics(PlaybackItem playbackItem, String playbackTypeName, boolean usageFingerprint, PlayerStream playerStream) {
        return requestYouboraAnalytics(playbackItem, playerStream.getStreamUrl(), playbackTypeName, usageFingerprint)
            .map(y -> mergeYouboraAnalytics(playerStream, (YouboraAnalyticsResponse) y))
            .onErrorReturnItem(playerStream);
    }

    private Observable attachPlayNext(PlaybackItem playbackItem, PlayerStream playerStream) {
        // Play-next data is fetched only when the player config exists, play-next is enabled in it
        // and the item allows it. In every other case the stream passes through as it is.
        if (userSession.getPlayerConfig() != null
                && userSession.getPlayerConfig().getPlayNextEnabled()
                && playbackItem.playNextAllowed) {

            // The show id, season id, uuid and type API name go, in that order, into
            // getPlayNextItem's four parameters. The uuid becomes the last path segment of the
            // request URL.
            return getPlayNextItem(
                    playbackItem.getShowId(),
                    playbackItem.getSeasonId(),
                    playbackItem.getUuid(),
                    playbackItem.getType().getApiName())
                    .map(p -> mergePlayNext(playerStream, (PlayNextResponse) p))
                    .onErrorReturnItem(playerStream);
        }
        return Observable.just(playerStream);
    }

    /**
     * Runs inside flatMap, so throwing here ends the chain with an error. A non-empty error field
     * is rejected before any cache or ad work starts.
     */
    private Observable handleStreamResponse(Set cvcValues, String playbackTypeName, PlaybackItem playbackItem, boolean usageFingerprint, StreamResponse streamResponse) {
        if (!streamResponse.getError().isEmpty()) {
            throw new ResponseErrorException(streamResponse.getError());
        }
        // Old preview files are deleted even when the new response has none, so the player never
        // shows previews from an earlier stream.
        cacheThumbnailPreviews(streamResponse.getThumbnailPreviews());

        String vastAdUrl = "";
        String type = "";
        // The defaults mean no ads: an empty VAST URL and an empty-session config. These stay in
        // place unless a branch below finds ad data.
        AmazonSsaiConfig amazonSsaiConfig = new AmazonSsaiConfig("", "", new AmazonSsaiSession("", ""));
        // The feature flag chooses the ads layout. With the flag on, client ads and server-side
        // ads are separate blocks. With it off, one ads object holds the VAST URL, the source and
        // the SSAI fields directly.
        if (featureFlags.isNewAdsEnabled() && streamResponse.getAds() != null) {
            if (streamResponse.getAds().getClientAds() != null && streamResponse.getAds().getClientAds().getPreroll() != null && "google".equals(streamResponse.getAds().getClientAds().getPreroll().getProvider())) {
                String vastUrl = streamResponse.getAds().getClientAds().getPreroll().getVast();
                Uri.Builder vastUriBuilder = Uri.parse(vastUrl).buildUpon();
                if (cvcValues != null) {
                    // The cvc values are joined with ", " into one query parameter. For example,
                    // {"a", "b"} gives cvc=a, b (URL-encoded by the builder). The order follows
                    // the set's iteration order.
                    vastUriBuilder.appendQueryParameter("cvc", TextUtils.join(", ", cvcValues));
                }
                vastAdUrl = vastUriBuilder.build().toString();
            }

            if (streamResponse.getAds().getSsaiAds() != null && "media-tailor".equals(streamResponse.getAds().getSsaiAds().getProvider())) {
                IMAAd ssaiAds = streamResponse.getAds().getSsaiAds();
                String prefix = ssaiAds.getPrefix();
                String source = ssaiAds.getSession();
                JsonObject adParam = ssaiAds.getPostBody();

                // blockingFirst waits on the current thread for the session request. Any error or
                // empty result becomes an empty session, so a failed ad session never stops
                // playback.
                AmazonSsaiSession amazonSsaiSession = (AmazonSsaiSession) getAmazonSsaiSession(prefix, source, adParam)
                        .onErrorReturnItem(new AmazonSsaiSession("", ""))
                        .blockingFirst(new AmazonSsaiSession("", ""));
                amazonSsaiConfig = new AmazonSsaiConfig(prefix, source, amazonSsaiSession);
            }
        } else {
            if (streamResponse.getAds() != null) {
                if (streamResponse.getAds().getVast() != null) {
                    Uri.Builder vastUriBuilder = Uri.parse(streamResponse.getAds().getVast()).buildUpon();
                    if (cvcValues != null) {
                        vastUriBuilder.appendQueryParameter("cvc", TextUtils.join(", ", cvcValues));
                    }
                    vastAdUrl = vastUriBuilder.build().toString();
                }
                if (streamResponse.getAds().getSource() != null) {
                    type = streamResponse.getAds().getSource();
                }
                if ("ssai".equals(streamResponse.getAds().getType()) && "media-tailor".equals(streamResponse.getAds().getProvider())) {
                    String prefix = streamResponse.getAds().getPrefix();
                    String source = streamResponse.getAds().getSession();
                    JsonObject adParam = streamResponse.getAds().getPostBody();

                    AmazonSsaiSession amazonSsaiSession = (AmazonSsaiSession) getAmazonSsaiSession(prefix, source, adParam)
                            .onErrorReturnItem(new AmazonSsaiSession("", ""))
                            .blockingFirst(new AmazonSsaiSession("", ""));
                    amazonSsaiConfig = new AmazonSsaiConfig(prefix, source, amazonSsaiSession);
                }
            }
        }

        String bugId = "";
        if (streamResponse.getIdent() != null) {
            bugId = streamResponse.getIdent();
        }

        Tokenization tokenization = streamResponse.getTokenization();

        // A Google DAI block, when present, takes priority over the plain stream URL on the
        // untokenized path.
        GoogleDai googleDai = streamResponse.getAds() != null ? streamResponse.getAds().getGoogleDai() : null;

        if (tokenization == null) {
            String stream;
            if (googleDai != null) {
                DaiUrlBuilder daiUrlBuilder = new DaiUrlBuilder();
                // On the DAI path, the stream URL is built from the asset key with API version 2,
                // so the backend's stream field is not used.
                stream = daiUrlBuilder
                        .withAssetKey(streamResponse.getAds().getGoogleDai().getAssetKey())
                        .withApiVersion(2)
                        .build().toString();
            } else {
                stream = streamResponse.getStream();
            }
            String licenseUrl = null;
            // The DRM stream replaces an empty stream URL only when a license URL exists. Without
            // one, the empty stream and a null license URL are passed on.
            if (stream.isEmpty()) {
                Drm drm = streamResponse.getDrm();
                if (drm != null && drm.getWidevine() != null) {
                    licenseUrl = drm.getWidevine().getLicenseAcquisitionUrl();
                }
                if (!TextUtils.isEmpty(licenseUrl)) {
                    stream = streamResponse.getDrm().getWidevine().getStream();
                }
            }

            return Observable.just(new PlayerStream(
                    stream,
                    licenseUrl,
                    streamResponse.getContentId(),
                    bugId,
                    vastAdUrl,
                    type,
                    streamResponse.getHeartBeatSettings(),
                    playbackTypeName,
                    streamResponse.getResizeMode(),
                    playbackItem,
                    null,
                    googleDai,
                    null,
                    amazonSsaiConfig,
                    streamResponse.getTracks()));
        } else {
            // Responses with a tokenization block need a second signed request before the stream
            // URL is known.
            return requestTokenizedPlayerStream(streamResponse, tokenization, bugId, vastAdUrl, type, playbackTypeName, usageFingerprint, playbackItem, googleDai, amazonSsaiConfig);
        }
    }

    /**
     * An encoded bid result that is non-empty goes with the stream request. A null or empty result
     * leads to the plain request, so a bid that timed out or came back empty still plays.
     */
    private Observable requestStreamWithAps(String videoId, String token, boolean usageFingerprint, String vid, AmazonApsResponse s) {
        if (s != null && !TextUtils.isEmpty(s.getEncodedAmazonApsResponseJson())) {
            return requestStreamObject(videoId, token, usageFingerprint, vid, s.getEncodedAmazonApsResponseJson());
        } else {
            return getStreamWithoutAps(videoId, token, usageFingerprint, vid);
        }
    }

    private Observable handleAmazonBidRequestInfo(AmazonBidRequestConfig amazonBidRequestConfig, String videoId, String token, boolean usageFingerprint, String vid, AmazonBidRequestInfoResponse amazonBidRequestInfoResponse) {
        // Runs the bid request itself, then the stream request, so the stream request always waits
        // for the bid result or its timeout fallback.
        return fetchAmazonBidRequest(amazonBidRequestInfoResponse, amazonBidRequestConfig)
            .flatMap(x -> requestStreamWithAps(videoId, token, usageFingerprint, vid, (AmazonApsResponse) x));
    }

    private Observable requestAmazonBidRequestInfo(boolean usageFingerprint, String token, String userAgent, String vid, String itemType, AmazonBidRequestConfig amazonBidRequestConfig, String source, Map amazonAdsHeaders) {
        // This config flag is sent as 1 or 0 next to the consent string.
        final boolean gdprAllowsMargin = appConfig.getBoolean(ConfigFlags.AMAZON_BID_REQUEST_FLAG);
        return streamDataSource.getAmazonBidRequestInfo(
                PermissionUtils.getDeviceType(appConfig.getContext(), usageFingerprint),
                token,
                userAgent.isEmpty() ? null : userAgent,
                Build.MODEL,
                Locale.getDefault().getLanguage(),
                Build.MANUFACTURER,
                vid,
                deviceInfo.getGdprConsent(),
                gdprAllowsMargin ? 1 : 0,
                itemType,
                amazonAdsHeaders
        )
        .subscribeOn(SchedulerProvider.io())
        .flatMap(r -> handleAmazonBidRequestInfo(
                amazonBidRequestConfig, source, vid, usageFingerprint, userAgent,
                (AmazonBidRequestInfoResponse) r
        ));
    }

    private Observable resolveAmazonBid(String source, Observable ageRating, boolean usageFingerprint, String token, String vid, String userAgent) {
        String defaultVideoId = "live";
        // The source is the playback type name, so "live" here covers the live, programme and
        // radio types. Event, replay and show items count as on-demand.
        boolean isLive = source.equals(defaultVideoId);
        AmazonBidRequestConfig amazonBidRequestConfig = userSession.getSettings().getAmazonBidRequestConfig();
        boolean isLiveRequest = isLive && Boolean.TRUE.equals(amazonBidRequestConfig.getAmazonBidRequestInfoLiveEnabled());
        boolean isVodRequest = !isLive && Boolean.TRUE.equals(amazonBidRequestConfig.getAmazonBidRequestInfoVodEnabled());
        // A bid is requested only when the configured bid URL is non-empty and the flag for this
        // kind of content is exactly TRUE; a null flag counts as off.
        boolean shouldRequestApsObject = !TextUtils.isEmpty(amazonBidRequestConfig.getAmazonBidRequestUrl()) && (isLiveRequest || isVodRequest);
        if (shouldRequestApsObject) {
            String itemType = isLive ? defaultVideoId : "vod";
            // The headers for the bid request come from the first map emitted by ageRating. The
            // convenience overload passes an empty map.
            return ageRating.flatMap(
                r -> requestAmazonBidRequestInfo(
                        usageFingerprint,
                        token, userAgent,
                        vid, itemType, amazonBidRequestConfig, source,
                        (Map) r));
        }
        return getStreamWithoutAps(source, vid, usageFingerprint, userAgent);
    }

    /**
     * A response missing any of the three required fields becomes an error. It is stored first, so
     * recoverYouboraResponse can return it after the retry.
     */
    private static Observable validateYouboraResponse(YouboraAnalyticsResponse[] response, YouboraAnalyticsResponse it) {
        response[0] = it;

        if (TextUtils.isEmpty(it.getContentCustomDimension1()) ||
                TextUtils.isEmpty(it.getContentTitle()) ||
                TextUtils.isEmpty(it.getContentCustomDimension9())) {
            return Observable.error(new Throwable("Required values are empty"));
        }
        return Observable.just(it);
    }

    private void logAnalyticsError(Throwable t) {
        errorReporter.logError(t);
        Timber.d("Error from analytics api");
    }

    private static YouboraAnalyticsResponse recoverYouboraResponse(YouboraAnalyticsResponse[] response, Throwable it) throws Exception {
        // Matches on the exact message that validateYouboraResponse uses. Changing either string
        // breaks the recovery.
        if ("Required values are empty".equals(it.getMessage())) {
            return response[0];
        } else {
            throw new Exception(it);
        }
    }

    private AmazonApsResponse parseAmazonApsResponse(Response r) throws JSONException {
        // A null body gives an empty response with no encoded JSON, and requestStreamWithAps then
        // makes the plain request.
        Object body = r.body();
        if (body == null)
            return new AmazonApsResponse();

        Gson gson = new Gson();
        String responseBodyJsonString = gson.toJson(body);

        // An empty JSON object counts as no bid. The timeout fallback in fetchAmazonBidRequest
        // wraps a bare Object, which Gson writes as {}, so it also ends up here as an empty
        // response.
        if (new JSONObject(responseBodyJsonString).keys().hasNext()) {
            AmazonApsResponse amazonApsResponse = gson.fromJson(responseBodyJsonString, AmazonApsResponse.class);
            okhttp3.Response response = r.raw();
            // The round trip time is measured from OkHttp's send and receive timestamps for this
            // call, in milliseconds.
            long amazonBidRequestRoundTripTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
            sendRoundTripTimePixel(amazonApsResponse, amazonBidRequestRoundTripTime);
            // The body's JSON is encoded as URL-safe Base64 with no line breaks and no padding, so
            // it can travel as a single request value.
            String encodedApsResponse = Base64.encodeToString(responseBodyJsonString.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            amazonApsResponse.setEncodedAmazonApsResponseJson(encodedApsResponse);

            return amazonApsResponse;
        }
        return new AmazonApsResponse();
    }

    private Observable fetchAmazonBidRequest(AmazonBidRequestInfoResponse info, AmazonBidRequestConfig config) {
        // A missing API block or timeout value gives a timeout of 0 milliseconds.
        int timeoutInMillis = info.getBidRequestApi() != null &&
                info.getBidRequestApi().getTimeoutInMillis() != null ?
                info.getBidRequestApi().getTimeoutInMillis() : 0;

        return streamDataSource.getAmazonBidRequest(
            config.getAmazonBidRequestUrl(),
            info.getBidRequestBody()
        )
        .timeout(timeoutInMillis, TimeUnit.MILLISECONDS, Observable.just(Response.success(new Object())))
        .map(r -> parseAmazonApsResponse((Response) r));
    }

    private void sendRoundTripTimePixel(AmazonApsResponse amazonApsResponse, long amazonBidRequestRoundTripTime) {
        if (!TextUtils.isEmpty(amazonApsResponse.getInstrPixelUrl())) {
            // The placeholder in the pixel URL is replaced by the measured time. For example, a
            // 180 ms round trip turns ROUND_TRIP_TIME into 180.
            String roundTripTimeUrl = amazonApsResponse.getInstrPixelUrl().replace("ROUND_TRIP_TIME", String.valueOf(amazonBidRequestRoundTripTime));
            // Fire-and-forget: the result is only logged, and the observer disposes itself after
            // success or error, so the bid flow never waits on this call.
            streamDataSource.sendAmazonBidRequestRoundTripTime(roundTripTimeUrl)
                .subscribe(new DisposableSingleObserver<Response>() {
                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(StreamRepository.class.getSimpleName()).e("AmazonBidRequestPixelResponse onError: " + e);
                        dispose();
                    }

                    @Override
                    public void onSuccess(Response value) {
                        dispose();
                    }
                });
        }
    }

    /**
     * The comma-joined entitlement names are URL-encoded as UTF-8. For example, "a,b" becomes
     * "a%2Cb".
     */
    private String getEncodedEntitlements() {
        try {
            return URLEncoder.encode(joinEntitlementNames(userSession), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void writeResponseToCache(ResponseBody body, String fileName) {
        // The target path is the app's cache directory plus the given name; any existing file is
        // overwritten.
        File file = new File(appConfig.getContext().getCacheDir() + File.separator + fileName);
        // Try-with-resources closes both streams even when a read or write fails. An IOException
        // is only printed, so the cache file can be left partly written.
        try (InputStream is = body.byteStream();
             OutputStream os = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file)) {

            // Copies in 4 KB chunks until read returns -1, so a body of any size is never held in
            // memory all at once.
            byte[] data = new byte[4096];
            int count;
            while ((count = is.read(data)) != -1) {
                os.write(data, 0, count);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each name is followed by a comma, and the last comma is cut off. Names "a" and "b" give
     * "a,b,", then "a,b". No session or an empty list gives an empty string.
     */
    private String joinEntitlementNames(AccountDataSource userSession) {
        String entitlements = "";
        if (userSession != null &&
                userSession.getEntitlements() != null) {
            StringBuilder builder = new StringBuilder(entitlements);
            for (ApiSubscription entitlement : (List<ApiSubscription>) userSession.getEntitlements()) {
                builder.append(entitlement.getEntitlementName());
                builder.append(",");
            }
            int length = builder.length();
            if (length > 0) {
                entitlements = builder.substring(0, builder.length() - 1);
            }
        }
        return entitlements;
    }

    private void cacheThumbnailPreviews(ThumbnailPreviews thumbnailPreviews) {
        File thumbnailPreviewsFile = new File(appConfig.getContext().getCacheDir()
                + File.separator + "thumbnail_previews");

        File cuesFile = new File(appConfig.getContext().getCacheDir()
                + File.separator + "vtt_cues");

        // The delete calls run before the null check, so a response without previews still clears
        // the previous stream's files.
        thumbnailPreviewsFile.delete();
        cuesFile.delete();

        if (thumbnailPreviews == null) {
            return;
        }

        // The two downloads run on the IO scheduler independently of the stream chain and are not
        // returned. The player can start before the files exist, and a failure is only printed.
        downloadFile(thumbnailPreviews.getImage())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                        body -> saveThumbnailPreviews((ResponseBody) body),
                        throwable -> ((Throwable) throwable).printStackTrace()
                );

        downloadFile(thumbnailPreviews.getVtt())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                        body -> saveVttCues((ResponseBody) body),
                        throwable -> ((Throwable) throwable).printStackTrace()
                );
    }

    private Observable requestTokenizedPlayerStream(StreamResponse streamResponse, Tokenization tokenization, String ident, String vastAdUrl, String type, String playbackTypeName, boolean usageFingerprint, PlaybackItem playbackItem, GoogleDai googleDai, AmazonSsaiConfig amazonSsaiConfig) {
        // Replaces the process-wide default cookie handler with one that accepts all cookies,
        // before the tokenized request. This affects every user of java.net's default handler.
        CookieHandler
            .setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        return requestTokenizedStreams(
                tokenization.getUrl(),
                tokenization.getUvid(),
                PermissionUtils.getDeviceType(appConfig.getContext(), usageFingerprint))
            .map(r -> buildPlayerStream(streamResponse, ident, vastAdUrl, type, playbackTypeName, playbackItem, googleDai, amazonSsaiConfig, (StreamsResponse) r));
    }

    public Observable getDownloadStream(String videoId) {
        // The download URL is this configured string with the video id appended directly; no
        // separator is added.
        String oClient = appConfig.getString(StringIds.DOWNLOAD_URL);
        String expiryTimestamp = getExpiryTimestamp();
        // The signature covers the video id and an expiry two hours ahead, the same scheme the
        // stream request uses.
        String generatedToken = createSignature(videoId, expiryTimestamp);
        Timber.d("Download token generated");

        return streamDataSource
            .getDownloadStream(
                    oClient + videoId,
                    expiryTimestamp,
                    generatedToken,
                    videoId,
                    userSession.getUser().id,
                    PermissionUtils.getDeviceType(appConfig.getContext(), false)
            )
            .subscribeOn(SchedulerProvider.io())
            .flatMap(s -> handleDownloadResponse(videoId, (APIResponse) s));
    }

    public Observable getPlayNextItem(String stream, String token, String userId, String videoId) {
        String source = appConfig.getString(StringIds.PLAY_NEXT_BASE_URL);
        // The URL is the configured base, then the configured path segment, then userId as the
        // last segment, each added as a path segment.
        Uri url = Uri.parse(source)
                .buildUpon().appendPath(appConfig.getString(StringIds.PLAY_NEXT_PATH))
                .appendPath(userId).build();
        return streamDataSource.
                getPlayNextItem(url.toString(),
                        appConfig.getString(StringIds.CLIENT_KEY),
                        PermissionUtils.getDeviceType(appConfig.getContext(), false),
                        stream,
                        token,
                        videoId);
        }

    public Observable getPlayerStream(PlaybackItem playbackItem, String token, boolean usageFingerprint, Set cvcValues, Observable ageRating) {
        String playbackTypeName = getPlaybackTypeName(playbackItem);

        // The stream id is used when present; otherwise the entity id stands in for it as the
        // video id in the request and its signature.
        String vid = TextUtils.isEmpty(playbackItem.getStreamId()) ? playbackItem.getEntityId() : playbackItem.getStreamId();

        // Steps run in order: the stream request, then conversion into a PlayerStream, then
        // analytics data, then play-next data. Only an error in the first two reaches the
        // subscriber, because the last two fall back to the stream they were given.
        return getStreamResponse(playbackTypeName, vid, token, usageFingerprint, ageRating)
            .flatMap(l -> handleStreamResponse(cvcValues, playbackTypeName, playbackItem, usageFingerprint, (StreamResponse) l))
            .flatMap(p -> attachYouboraAnalytics(playbackItem, playbackTypeName, usageFingerprint, (PlayerStream) p))
            .flatMap(p -> attachPlayNext(playbackItem, (PlayerStream) p));
    }

    /**
     * A stream with no session token and no extra ad data (casting and the older player screens).
     */
    @SuppressWarnings("unchecked")
    public Observable<PlayerStream> getPlayerStream(PlaybackItem playbackItem, boolean usageFingerprint) {
        // No token, no cvc values and an empty header map for the bid request.
        return getPlayerStream(playbackItem, "", usageFingerprint, null, Observable.just(Collections.emptyMap()));
    }

    /**
     * Same as the two-argument getPlayerStream.
     */
    public Observable<PlayerStream> getStream(PlaybackItem playbackItem, boolean usageFingerprint) {
        return getPlayerStream(playbackItem, usageFingerprint);
    }

    @SuppressWarnings("unchecked")
    public Observable<DownloadsResponse> fetchDownloads(String contentId) {
        // Same as getDownloadStream, with the result typed for callers.
        return getDownloadStream(contentId);
    }

    private Observable getStreamWithoutAps(String source, String vid, boolean usageFingerprint, String vid2) {
        // A null encoded bid result marks the request as one without a bid.
        return requestStreamObject(source, vid, usageFingerprint, vid2, null);
    }

    private String getExpiryTimestamp() {
        // Now plus two hours, in whole epoch seconds. For example, 1,000,000,000 ms plus 7,200,000
        // ms is 1,007,200,000 ms, which is 1,007,200 s.
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(DateTime.now().plusHours(2).getMillis()));
    }

    /**
     * This name is used as the stream request's source, for the live check in resolveAmazonBid and
     * as the analytics content type. Types not listed become "show".
     */
    private String getPlaybackTypeName(PlaybackItem playbackItem) {
        switch (playbackItem.getType()) {
            case LIVE:
            case PROGRAMME:
            case RADIO:
                return "live";
            case LIVE_EVENT:
                return "event";
            case REPLAY:
                return "replay";
            default:
                return "show";
        }
    }

    private static YouboraAnalyticsResponse createEmptyYouboraResponse(Throwable e) {
        return new YouboraAnalyticsResponse();
    }

    private static DownloadsResponse mergeDownloadsResponse(APIResponse stream, YouboraAnalyticsResponse youboraResponse) {
        return new DownloadsResponse((DownloadsResponse) stream.getResponse(), youboraResponse);
    }

    private static PlayerStream mergeYouboraAnalytics(PlayerStream playerStream, YouboraAnalyticsResponse y) {
        return new PlayerStream(playerStream, y);
    }

    private static PlayerStream mergePlayNext(PlayerStream playerStream, PlayNextResponse p) {
        return new PlayerStream(playerStream, p);
    }

    private String getOptionalUserAgent() {
        // Returns an empty string when the config flag is off; callers turn an empty string into
        // null.
        return appConfig.getBoolean(ConfigFlags.USER_AGENT_ENABLED) ? userAgentProvider.get() : "";
    }

    private Observable downloadFile(String url) {
        return streamDataSource.downloadFile(url);
    }

    private Observable getAmazonSsaiSession(String prefix, String source, JsonObject adParam) {
        // The session URL is the prefix and session string joined directly, and the ad parameters
        // go in the request body.
        return streamDataSource.getAmazonSsaiSession(prefix + source, adParam);
    }

    public Observable getAmazonSsaiAds(String prefix, String source) {
        return streamDataSource.getAmazonSsaiAds(prefix + source);
    }
}
