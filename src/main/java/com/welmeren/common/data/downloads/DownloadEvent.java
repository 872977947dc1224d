package com.welmeren.common.data.downloads;

/**
 * One step of a download as the show screen reports it: queued, started, a quarter of progress,
 * completed, cancelled or failed.
 */
public class DownloadEvent {

    public enum Status {
        QUEUED, STARTED, PROGRESS, CANCELLED, ERROR
    }

    /** Progress in quarters; COMPLETED once the download is whole. */
    public enum DownloadPercentage {
        ONE_QUARTER, HALF, THREE_QUARTERS, COMPLETING, COMPLETED
    }

    private final Status status;
    private final String contentId;
    private final DownloadPercentage percentage;
    private final Throwable error;

    private DownloadEvent(Status status, String contentId, DownloadPercentage percentage, Throwable error) {
        this.status = status;
        this.contentId = contentId;
        this.percentage = percentage;
        this.error = error;
    }

    public static DownloadEvent progress(String contentId, DownloadPercentage percentage) {
        return new DownloadEvent(Status.PROGRESS, contentId, percentage, null);
    }

    public static DownloadEvent error(Throwable error) {
        return new DownloadEvent(Status.ERROR, null, null, error);
    }

    public static DownloadEvent cancelled() {
        return new DownloadEvent(Status.CANCELLED, null, null, null);
    }

    public static DownloadEvent queued(String contentId) {
        return new DownloadEvent(Status.QUEUED, contentId, null, null);
    }

    public static DownloadEvent started(String contentId) {
        return new DownloadEvent(Status.STARTED, contentId, null, null);
    }

    public Status getStatus() {
        return status;
    }

    public String getContentId() {
        return contentId;
    }

    /** Null unless this is a progress event. */
    public DownloadPercentage getPercentage() {
        return percentage;
    }

    public Throwable getError() {
        return error;
    }
}
