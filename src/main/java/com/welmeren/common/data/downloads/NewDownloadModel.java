package com.welmeren.common.data.downloads;

/**
 * Download state of one item: its id (read as contentId or uvid), the download state (b, the
 * media3 Download.STATE_* value: 3 is completed, -1 none) and the percent downloaded (b()).
 */
public class NewDownloadModel {
    public final String contentId;
    public final String uvid;
    public final int b;
    private final float percentDownloaded;

    public NewDownloadModel(String contentId, int state, float percentDownloaded) {
        this.contentId = contentId;
        this.uvid = contentId;
        this.b = state;
        this.percentDownloaded = percentDownloaded;
    }

    public float b() {
        return percentDownloaded;
    }
}
