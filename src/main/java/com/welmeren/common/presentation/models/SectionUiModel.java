/*
 * Describes one section of a page: id and title, the tile type, display type and link it opens,
 * several URLs and flags, and four lists (entitlements, tiles, resume entries, competitions). It
 * is filled through the builder, which replaces null enums with UNKNOWN, SMALL_ROW or NONE and
 * null lists with empty ones, so those getters never return null. Several getters return the same
 * tile list under different names, and equality covers the content the list adapters compare, not
 * links or flags.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One row (or grid) of a page: its tiles and how it is laid out and linked.
 */
public class SectionUiModel {

    private String id;
    private String title;
    /**
     * These defaults are the same values the builder substitutes for null, so a section keeps them
     * whether a setter was skipped or given null.
     */
    private TileType type = TileType.UNKNOWN;
    private DisplayType displayType = DisplayType.SMALL_ROW;
    private LinkType linkType = LinkType.NONE;
    private String linkId;
    private String logoUrl;
    private String imageUrl;
    private String showMoreUrl;
    private String showAllId;
    private String endpoint;
    private boolean showPlay;
    /**
     * Boxed Boolean and Integer fields stay null when not set, which callers can tell apart from
     * false or 0.
     */
    private Boolean showMetadata;
    private Boolean freeOverride;
    private Integer episodeCount;
    private String disclaimer;
    private List<String> entitlements = new ArrayList<>();
    private List<TileItemUiModel> items = new ArrayList<>();
    private List<ResumePlayUiModel> resumePlayItems = new ArrayList<>();
    private List<CompetitionUiModel> competitions = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public TileType getType() { return type; }
    public DisplayType getDisplayType() { return displayType; }
    public LinkType getLinkType() { return linkType; }
    public String getLinkId() { return linkId; }
    public String getLogoUrl() { return logoUrl; }
    public String getImageUrl() { return imageUrl; }
    public String getShowMoreUrl() { return showMoreUrl; }
    /**
     * Falls back to the section's own id when no separate show-all id was set.
     */
    public String getShowAllId() { return showAllId != null ? showAllId : id; }
    public String getEndpoint() { return endpoint; }
    public boolean getShowPlay() { return showPlay; }
    public Boolean getShowMetadata() { return showMetadata; }
    public Boolean getFreeOverride() { return freeOverride; }
    public Integer getEpisodeCount() { return episodeCount; }
    public String getDisclaimer() { return disclaimer; }
    public List<String> getEntitlements() { return entitlements; }
    /**
     * getItems, getTiles, getTileItems and tiles all return the section's own list, not a copy, so
     * a change made through one is seen through the others.
     */
    public List<TileItemUiModel> getItems() { return items; }
    public List<TileItemUiModel> getTiles() { return items; }
    public List<TileItemUiModel> getTileItems() { return items; }
    public String id() { return id; }
    public String title() { return title; }
    public List<TileItemUiModel> tiles() { return items; }
    public List<ResumePlayUiModel> getResumePlayItems() { return resumePlayItems; }
    public List<CompetitionUiModel> getCompetitions() { return competitions; }

    /**
     * Two sections are the same when id, title, layout and tiles match (the list adapters diff on
     * this).
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SectionUiModel)) return false;
        SectionUiModel that = (SectionUiModel) o;
        // Compares id, title, display type, tiles and resume entries; type, links, URLs, flags,
        // entitlements and competitions are ignored, so two sections differing only in those are
        // equal.
        return Objects.equals(id, that.id) && Objects.equals(title, that.title)
                && displayType == that.displayType && Objects.equals(items, that.items)
                && Objects.equals(resumePlayItems, that.resumePlayItems);
    }

    @Override
    public int hashCode() {
        // Hashes only id, title and display type, a subset of what equals compares, so equal
        // sections share a hash while changed tiles leave the hash as it was.
        return Objects.hash(id, title, displayType);
    }

    public static class Builder {
        /**
         * One instance is filled and build returns it itself, so calling build twice gives the
         * same object and builder calls after build still change it.
         */
        private final SectionUiModel s = new SectionUiModel();

        public Builder id(String v) { s.id = v; return this; }
        public Builder title(String v) { s.title = v; return this; }
        /**
         * The three enum setters map null back to the field defaults instead of storing it.
         */
        public Builder type(TileType v) { s.type = v != null ? v : TileType.UNKNOWN; return this; }
        public Builder displayType(DisplayType v) { s.displayType = v != null ? v : DisplayType.SMALL_ROW; return this; }
        public Builder linkType(LinkType v) { s.linkType = v != null ? v : LinkType.NONE; return this; }
        public Builder linkId(String v) { s.linkId = v; return this; }
        public Builder logoUrl(String v) { s.logoUrl = v; return this; }
        public Builder imageUrl(String v) { s.imageUrl = v; return this; }
        public Builder showMoreUrl(String v) { s.showMoreUrl = v; return this; }
        public Builder showAllId(String v) { s.showAllId = v; return this; }
        public Builder endpoint(String v) { s.endpoint = v; return this; }
        public Builder showPlay(boolean v) { s.showPlay = v; return this; }
        public Builder showMetadata(Boolean v) { s.showMetadata = v; return this; }
        public Builder freeOverride(Boolean v) { s.freeOverride = v; return this; }
        public Builder episodeCount(Integer v) { s.episodeCount = v; return this; }
        public Builder disclaimer(String v) { s.disclaimer = v; return this; }
        /**
         * The four list setters store a given list as it is and replace null with a new empty
         * list.
         */
        public Builder entitlements(List<String> v) { s.entitlements = v != null ? v : new ArrayList<>(); return this; }
        public Builder items(List<TileItemUiModel> v) { s.items = v != null ? v : new ArrayList<>(); return this; }
        public Builder resumePlayItems(List<ResumePlayUiModel> v) { s.resumePlayItems = v != null ? v : new ArrayList<>(); return this; }
        public Builder competitions(List<CompetitionUiModel> v) { s.competitions = v != null ? v : new ArrayList<>(); return this; }

        public SectionUiModel build() {
            return s;
        }
    }
}
