package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.Tile;
import java.util.List;

/**
 * A show, programme, replay or series of the catalogue: its details (those of its tile), and for a series its seasons (sections of episode tiles); sections holds related rows.
 */
public class ShowResponse extends Tile {
    @SerializedName("content_uvid")
    private String contentUvid;
    @SerializedName("trailer_id")
    private String trailerId;
    private List<SectionsResponse.Section<Tile>> seasons;
    private List<SectionsResponse.Section<Tile>> sections;
    private boolean downloadable;
    @SerializedName("external_product_text")
    private String externalProductText;

    public ShowResponse() {
    }

    public String getContentUvid() {
        return contentUvid;
    }

    public String getTrailerId() {
        return trailerId;
    }

    public List<SectionsResponse.Section<Tile>> getSeasons() {
        return seasons;
    }

    public List<SectionsResponse.Section<Tile>> getSections() {
        return sections;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public String getExternalProductText() {
        return externalProductText;
    }
}
