package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import java.util.List;

/**
 * A feed of sections (home, tab, show more, EPG, search results, live events) and the service message banner.
 */
public class SectionsResponse<T> {

    private List<Section<T>> sections;
    @SerializedName("service_messages")
    private ServiceMessages serviceMessages;

    public SectionsResponse() {
    }

    public List<Section<T>> getSections() {
        return sections;
    }

    public ServiceMessages getServiceMessages() {
        return serviceMessages;
    }

    /**
     * A row of tiles: its id, title, how it is shown, where its link leads, and the tiles; a channel's
     * row its logo and disclaimer.
     */
    public static class Section<T> {
        private String id;
        private String title;
        @SerializedName("display_type")
        private String displayType;
        @SerializedName("link_type")
        private String linkType;
        private String link;
        private List<T> tiles;
        @SerializedName("logo_url")
        private String logoUrl;
        @SerializedName("show_play")
        private boolean showPlay;
        private String disclaimer;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDisplayType() {
            return displayType;
        }

        public String getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }

        public List<T> getTiles() {
            return tiles;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public boolean getShowPlay() {
            return showPlay;
        }

        public String getDisclaimer() {
            return disclaimer;
        }
    }
}
