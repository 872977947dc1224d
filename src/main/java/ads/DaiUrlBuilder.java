package ads;

import android.net.Uri;

/**
 * Builds the stream URL of a Google DAI live stream from its asset key, e.g. asset key "abc" with
 * API version 2 gives https://dai.google.com/linear/v2/hls/event/abc/stream.
 */
public class DaiUrlBuilder {

    private static final String DAI_HOST = "https://dai.google.com";

    private String assetKey = "";
    private int apiVersion = 1;

    public DaiUrlBuilder withAssetKey(String assetKey) {
        this.assetKey = assetKey == null ? "" : assetKey;
        return this;
    }

    public DaiUrlBuilder withApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public Uri build() {
        return Uri.parse(DAI_HOST).buildUpon()
                .appendPath("linear")
                .appendPath("v" + apiVersion)
                .appendPath("hls")
                .appendPath("event")
                .appendPath(assetKey)
                .appendPath("stream")
                .build();
    }
}
