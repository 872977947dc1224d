/*
 * Gson-mapped list of resumable videos. The outer object holds the list, and the nested Video type
 * holds each entry with its resume point.
 */
package com.welmeren.common.data.models.api.models.resumeplay;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Items the user can resume.
 */
public class ResumePlayResponse {

    /**
     * Returned without copying; it is null when the videos key is absent.
     */
    private List<Video> videos;

    public ResumePlayResponse() {
    }

    public List<Video> getVideos() {
        return videos;
    }

    /**
     * One item to resume and where playback stopped.
     */
    public static class Video {
        private String id;
        private String title;
        private String image;
        private String type;
        /**
         * long read from resume_point. When the key is absent it is 0, which looks the same as
         * resuming at the start.
         */
        @SerializedName("resume_point")
        private long resumePoint;
        private long duration;
        /**
         * Boxed, so null marks a video without a season or episode, unlike Tile's int fields,
         * which read 0.
         */
        private Integer season;
        private Integer episode;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public long getResumePoint() {
            return resumePoint;
        }

        public long getDuration() {
            return duration;
        }

        public Integer getSeason() {
            return season;
        }

        public Integer getEpisode() {
            return episode;
        }
    }
}
