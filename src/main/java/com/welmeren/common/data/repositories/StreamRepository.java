/*
 * Builds the playable stream description for a playback item and fetches offline download links,
 * signing each backend request with a hash of a content id, a two-hour expiry in epoch seconds and
 * a key read from resources. getPlayerStream chains three steps. It fetches the stream object,
 * turns it into a PlayerStream (straight from the response, or through a second tokenized-streams
 * request), then attaches Youbora analytics, falling back to a placeholder analytics response if
 * that last step fails. Handling a stream response also deletes and re-downloads the cached
 * thumbnail-preview image and VTT cue files in the background. The user id is read through
 * accountDataSource.getUser() with no null check, so a user must be present when these methods
 * run.
 */
package com.welmeren.common.data.repositories;

import android.net.Uri;
import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import app.prefs.AccountDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.StreamResponse;
import com.welmeren.common.data.models.api.StreamsResponse;
import com.welmeren.common.data.models.api.ThumbnailPreviews;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ErrorMessageInResponseException;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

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
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import timber.log.Timber;

public class StreamRepository {

    /**
     * Fixed cache-directory file names, so each stream response replaces the previous item's
     * preview files rather than adding new ones.
     */
    private static final String THUMBNAIL_PREVIEWS = "thumbnail_previews";
    private static final String VTT_CUES = "vtt_cues";

    private StreamDataSource streamDataSource;
    private AccountDataSource accountDataSource;
    private final YouboraRepository youboraRepository;
    private ResourceProvider resourceProvider;
    private final AnalyticsManager analyticsManager;

    public StreamRepository(final StreamDataSource streamDataSource,
                            final YouboraRepository youboraRepository,
                            final ResourceProvider resourceProvider,
                            final AccountDataSource accountDataSource,
                            final AnalyticsManager analyticsManager) {
        this.streamDataSource = streamDataSource;
        this.youboraRepository = youboraRepository;
        this.resourceProvider = resourceProvider;
        this.accountDataSource = accountDataSource;
        this.analyticsManager = analyticsManager;
    }

    /**
     * Emits the finished PlayerStream. A failed stream request, or an error message inside the
     * response, ends the chain with an error, while analytics failures do not. The stream id wins
     * when it is non-empty; an item with id A and an empty stream id requests content A.
     */
    public Observable<PlayerStream> getPlayerStream(PlaybackItem playbackItem,
                                                    boolean isMobile) {

        String streamType = getPlaybackType(playbackItem);
        String contentId = TextUtils.isEmpty(playbackItem.getStreamId()) ? playbackItem.getId()
                : playbackItem.getStreamId();

        // Analytics must come after handleStreamResponse because it is keyed on the final stream
        // URL, which in the tokenized case only exists after the second request.
        return fetchStreamResponse(streamType, contentId, isMobile)
                .flatMap(streamResponse -> handleStreamResponse(
                        streamType,
                        isMobile,
                        streamResponse
                ))
                .flatMap(playerStream -> attachYouboraAnalytics(
                        playbackItem,
                        streamType,
                        isMobile,
                        playerStream
                ));
    }

    private Observable<StreamResponse> fetchStreamResponse(
            String streamType,
            String contentId,
            boolean isMobile
    ) {
        // The token hashes exactly the expiry string that is sent beside it, so both must come
        // from this one call rather than two separate calls.
        String expiryEpochSeconds = generateExpiryTimestamp();
        String token = generateToken(contentId, expiryEpochSeconds);

        // The content id fills two separate request parameters; entitlements are sent URL-encoded
        // and the platform depends on isMobile.
        return streamDataSource.getStreamObject(
                streamType,
                contentId,
                accountDataSource.getUser().getUserId(),
                contentId,
                expiryEpochSeconds,
                token,
                getEntitlementForRequest(),
                Utils.getPlatform(resourceProvider.getContext(), isMobile)
        ).map(APIResponse::getResponse);
    }

    /**
     * Download URL is the configured base download URL with the content id appended, and the
     * platform is always requested as non-mobile. The download response is then merged with
     * analytics fetched for its download link as a download action; unlike playback there is no
     * fallback, so an analytics failure fails the whole download request.
     */
    public Observable<DownloadsResponse> fetchDownloads(String contentId) {

        String baseUrl = resourceProvider.getString(R.string.base_download_url);
        String expiresEpoch = generateExpiryTimestamp();
        String token;
        token = generateToken(contentId, expiresEpoch);
        Timber.a("Download token generated");

        return streamDataSource.getDownloadStream(
                baseUrl + contentId,
                expiresEpoch,
                token,
                contentId,
                accountDataSource.getUser().getUserId(),
                Utils.getPlatform(resourceProvider.getContext(), false))
                .subscribeOn(Schedulers.b())
                .flatMap(downloadsResponse -> {
                    return youboraRepository.fetchYouboraAnalytics(contentId, "show",
                            downloadsResponse.getResponse().getDownloadLink(),
                            Utils.getPlatform(resourceProvider.getContext(), false),
                            resourceProvider.getString(R.string.npaw_client_name),
                            true)
                            .map(youboraAnalyticsResponse -> new DownloadsResponse(downloadsResponse.getResponse(),
                                    youboraAnalyticsResponse));
                });
    }

    /**
     * The three parts are concatenated with no separator before hashing; content id "abc" and
     * expiry "123" hash "abc123" followed by the key.
     */
    private String generateToken(String contentId, String expires) {
        String key = resourceProvider.getString(R.string.encryption_key);
        return Utils.hash(contentId + expires + key);
    }

    private String generateExpiryTimestamp() {
        // Now plus two hours, converted from milliseconds to whole seconds with truncation; at
        // 1,000 ms now this gives 7,201,000 ms and the string "7201".
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(DateTime.now().plusHours(2).getMillis()));
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the empty-string result of the catch
     * branch is not expected in practice. Encoding turns "gold,sport" into "gold%2Csport".
     */
    private String getEntitlementForRequest() {
        String entitlement = "";

        try {
            entitlement = URLEncoder.encode(getEntitlementNames(accountDataSource), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return entitlement;
    }

    /**
     * Returns "" for a null data source, a null list or an empty list. Each name is followed by a
     * comma and the last comma is cut off, so names gold and sport give "gold,sport".
     */
    private String getEntitlementNames(AccountDataSource accountDataSource) {
        String entitlements = "";
        if (accountDataSource == null || accountDataSource.getSubscriptions() == null) {
            return entitlements;
        }

        StringBuilder builder = new StringBuilder("");

        for (ApiSubscription subscription : accountDataSource.getSubscriptions()) {
            builder.append(subscription.getEntitlementName());
            builder.append(",");
        }

        if (builder.length() > 0) {
            entitlements = builder.substring(0, builder.length() - 1);
        }

        return entitlements;
    }

    /**
     * PROGRAMME and LIVE share "live", and every other tile type, RADIO included, becomes "show".
     * The result is also the stream type stored on the PlayerStream and decides the analytics
     * asset folder later.
     */
    private String getPlaybackType(PlaybackItem playbackItem) {
        String playbackType;
        switch (playbackItem.getTileType()) {
            case PROGRAMME:
            case LIVE:
                playbackType = "live";
                break;
            case LIVE_EVENT:
                playbackType = "event";
                break;
            case REPLAY:
                playbackType = "replay";
                break;
            default:
                playbackType = "show";
                break;
        }
        return playbackType;
    }

    private Observable<StreamsResponse> fetchTokenizedStreams(
            String streamUrl,
            String contentId,
            String platform) {
        // Gets its own expiry and token, computed over the id passed in, which the tokenized path
        // supplies as the tokenization uvid.
        String expiryEpochSeconds = generateExpiryTimestamp();
        String token = generateToken(contentId, expiryEpochSeconds);
        // the platform is only sent when the url doesn't already carry one
        String platformValue = TextUtils.isEmpty(Uri.parse(streamUrl).getQueryParameter("platform"))
                ? platform
                : null;
        return streamDataSource.getTokenizedStreamsResponse(
                streamUrl,
                accountDataSource.getUser().getUserId(),
                contentId,
                expiryEpochSeconds,
                token,
                platformValue
        );
    }

    /**
     * Called inside flatMap, so the thrown exception becomes an error on the returned stream.
     * getError() must be non-null because isEmpty is called on it directly.
     */
    private ObservableSource<PlayerStream> handleStreamResponse(
            String streamType,
            boolean isMobile,
            StreamResponse streamResponse
    ) throws Exception {
        if (!streamResponse.getError().isEmpty()) {
            throw new ErrorMessageInResponseException(streamResponse.getError());
        }

        // Runs before the branch, so previews are refreshed for both the tokenized and the direct
        // path.
        cacheThumbnailPreviews(streamResponse.getThumbnailPreviews());

        // Missing ads or ident values become empty strings, never null, in the PlayerStream.
        String googleAdsUrl = streamResponse.getAds() != null
                && streamResponse.getAds().getVast() != null
                ? streamResponse.getAds().getVast()
                : "";
        String identUrl = streamResponse.getIdent() != null
                ? streamResponse.getIdent()
                : "";
        Tokenization tokenization = streamResponse.getTokenization();

        // Tokenization takes precedence: when present, the stream and DRM fields of this response
        // are ignored.
        if (tokenization != null) {
            return fetchTokenizedPlayerStream(
                    streamResponse,
                    tokenization,
                    identUrl,
                    googleAdsUrl,
                    streamType,
                    isMobile
            );
        }

        // set default stream and license url.
        String stream = streamResponse.getStream();
        // The licence URL stays null unless the plain stream is empty and a Widevine licence URL
        // is non-empty, in which case the Widevine stream replaces it. An empty stream with no
        // Widevine licence is passed on empty.
        String licenceUrl = null;
        if (stream.isEmpty()) {
            Drm drm = streamResponse.getDrm();

            if (drm != null && drm.getWidevine() != null) {
                licenceUrl = drm.getWidevine().getLicenseAcquisitionUrl();
            }
            if (!TextUtils.isEmpty(licenceUrl)) {
                stream = streamResponse.getDrm().getWidevine().getStream();
            }
        }

        // The analytics slot is left null here and filled by attachYouboraAnalytics.
        return Observable.just(new PlayerStream(stream,
                licenceUrl,
                streamResponse.getContentId(),
                identUrl,
                googleAdsUrl,
                streamResponse.getHeartBeatSettings(),
                streamType,
                streamResponse.getResizeMode(),
                null));
    }

    /**
     * The resulting stream is the adaptive URL from the streams response, with no licence URL; the
     * other fields are carried over from the first response.
     */
    private Observable<PlayerStream> fetchTokenizedPlayerStream(
            StreamResponse streamResponse,
            Tokenization tokenization,
            String identUrl,
            String googleAdsUrl,
            String streamType,
            boolean isMobile
    ) {
        // accept all cookies for the tokenized stream requests
        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
        return fetchTokenizedStreams(
                tokenization.getUrl(),
                tokenization.getUvid(),
                Utils.getPlatform(resourceProvider.getContext(), isMobile)
        ).map(streamsResponse -> new PlayerStream(
                streamsResponse.getStreams().getAdaptive(),
                null,
                streamResponse.getContentId(),
                identUrl,
                googleAdsUrl,
                streamResponse.getHeartBeatSettings(),
                streamType,
                streamResponse.getResizeMode(),
                null));
    }

    /**
     * Deleting first means a response without previews still clears the previous item's files.
     * Both downloads run independently on a scheduler and are not kept or awaited, so the method
     * returns before either file is written and failures are only printed.
     */
    private void cacheThumbnailPreviews(ThumbnailPreviews thumbnailPreviews) {
        File imageFile = new File(resourceProvider.getContext().getCacheDir() + File.separator + THUMBNAIL_PREVIEWS);
        File vttFile = new File(resourceProvider.getContext().getCacheDir() + File.separator + VTT_CUES);

        // remove existing thumbnails
        imageFile.delete();
        vttFile.delete();

        if (thumbnailPreviews == null) {
            return;
        }

        downloadFile(thumbnailPreviews.getImage())
                .subscribeOn(Schedulers.b())
                .subscribe(
                        this::saveThumbnailPreviews,
                        Throwable::printStackTrace);

        downloadFile(thumbnailPreviews.getVtt())
                .subscribeOn(Schedulers.b())
                .subscribe(
                        this::saveVttCues,
                        Throwable::printStackTrace);
    }


    private Observable<ResponseBody> downloadFile(String url) {
        return streamDataSource.downloadFile(url);
    }


    private void saveThumbnailPreviews(ResponseBody body) throws Exception {
        saveBodyToCache(body, THUMBNAIL_PREVIEWS);
    }

    private void saveVttCues(ResponseBody body) throws Exception {
        saveBodyToCache(body, VTT_CUES);
    }

    /**
     * Copies the body in 4096-byte chunks; try-with-resources closes both streams even when a
     * write fails. An IOException is printed and may leave a partly written file.
     */
    private void saveBodyToCache(ResponseBody body, String fileName) {
        File imageFile = new File(resourceProvider.getContext().getCacheDir() + File.separator + fileName);
        try (InputStream inputStream = body.byteStream();
             OutputStream outputStream = new FileOutputStream(imageFile)) {

            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every field into a new PlayerStream carrying the analytics response. On any analytics
     * error the error is logged and a copy holding a YouboraAnalyticsResponse built from the
     * stream URL is emitted instead, so this step never fails the playback chain. The fallback
     * object is built eagerly, even when analytics succeeds.
     */
    private ObservableSource<PlayerStream> attachYouboraAnalytics(
            PlaybackItem playbackItem,
            String streamType,
            boolean isMobile,
            PlayerStream playerStream
    ) throws Exception {
        return fetchYouboraAnalytics(
                playbackItem,
                playerStream.getStreamUrl(),
                streamType,
                isMobile
        ).map(youboraAnalyticsResponse -> new PlayerStream(playerStream.getStreamUrl(),
                playerStream.getLicenceUrl(),
                playerStream.getStreamrootContentId(),
                playerStream.getIdentUrl(),
                playerStream.getGoogleAdsUrl(),
                playerStream.getHeartBeatSettings(),
                playerStream.getStreamType(),
                playerStream.getResizeMode(),
                youboraAnalyticsResponse)
        ).doOnError(analyticsManager::logError)
                .onErrorReturnItem(
                        new PlayerStream(playerStream.getStreamUrl(),
                                playerStream.getLicenceUrl(),
                                playerStream.getStreamrootContentId(),
                                playerStream.getIdentUrl(),
                                playerStream.getGoogleAdsUrl(),
                                playerStream.getHeartBeatSettings(),
                                playerStream.getStreamType(),
                                playerStream.getResizeMode(),
                                new YouboraAnalyticsResponse(playerStream.getStreamUrl())
                        )
                );
    }

    private Observable<YouboraAnalyticsResponse> fetchYouboraAnalytics(
            PlaybackItem playbackItem,
            String streamUrl,
            String streamType,
            boolean isMobile
    ) {
        // The app config and its account-code setting are dereferenced without null checks.
        String accountCode = accountDataSource.getAppConfig()
                .getYouboraAccountCodeSetting()
                .getYouboraAccountCode();

        if (TextUtils.isEmpty(accountCode)) {
            // an empty code means youbora is not configured.
            accountCode = "";
        }

        // request data from youbora
        final String finalAccountCode = accountCode;
        // Emitting a single value and switchMapping defers the request until subscription.
        return Observable.just(accountCode)
                .switchMap(__ -> requestYouboraAnalytics(
                        playbackItem,
                        streamUrl,
                        streamType,
                        isMobile,
                        finalAccountCode
                ));
    }

    /**
     * With an empty account code it emits a default response and makes no network call. Otherwise
     * only stream type "live" maps to the "live" asset folder; "event", "replay" and "show" all
     * send "show". Playback requests are never marked as download actions.
     */
    private ObservableSource<YouboraAnalyticsResponse> requestYouboraAnalytics(PlaybackItem playbackItem,
                                                     String streamUrl,
                                                     String streamType,
                                                     boolean isMobile,
                                                     String accountCode) throws Exception {
        // return not configured if account code doesn't exists.
        if (TextUtils.isEmpty(accountCode)) {
            return Observable.just(new YouboraAnalyticsResponse());
        }

        return youboraRepository.fetchYouboraAnalytics(
                playbackItem.getAssetId(),
                !streamType.equals("live")
                        ? "show"
                        : "live",
                streamUrl,
                Utils.getPlatform(resourceProvider.getContext(), isMobile),
                accountCode,
                false
        );
    }
}
