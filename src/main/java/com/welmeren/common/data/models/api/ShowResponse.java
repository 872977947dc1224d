/*
 * Extends Tile, so Gson fills the inherited tile fields and the detail-page fields below from the
 * same JSON object. Seasons and sections both use SectionsResponse.Section parameterised with
 * Tile, so one row type carries episodes as well as related content. The primitive boolean fields
 * read false when their keys are missing, while objects and lists stay null.
 */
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
    /**
     * The Tile type argument lets Gson build each section item as a Tile. A raw Section would
     * leave the items in Gson's untyped map form.
     */
    private List<SectionsResponse.Section<Tile>> seasons;
    private List<SectionsResponse.Section<Tile>> sections;
    private boolean downloadable;
    @SerializedName("product_id")
    private String productId;
    private String price;
    @SerializedName("guidance_url")
    private String guidanceUrl;
    private List<String> labels;
    @SerializedName("has_banner")
    private boolean hasBanner;
    /**
     * buy_plans is a list of plain strings kept as sent, and buy_price is a separate string,
     * independent of price.
     */
    @SerializedName("buy_plans")
    private List<String> buyPlans;
    @SerializedName("buy_price")
    private String buyPrice;
    private String guidance;
    private List<String> credits;
    /**
     * A primitive boolean, so an absent content_blocked reads as false, the same as an explicit
     * false.
     */
    @SerializedName("content_blocked")
    private boolean contentBlocked;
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

    public String getProductId() {
        return productId;
    }

    public String getPrice() {
        return price;
    }

    public String getGuidanceUrl() {
        return guidanceUrl;
    }

    public List<String> getLabels() {
        return labels;
    }

    public boolean hasBanner() {
        return hasBanner;
    }

    public List<String> getBuyPlans() {
        return buyPlans;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public String getGuidance() {
        return guidance;
    }

    public List<String> getCredits() {
        return credits;
    }

    public boolean isContentBlocked() {
        return contentBlocked;
    }

    public String getExternalProductText() {
        return externalProductText;
    }
}
