/*
 * Holds a series for the series screens: catalogue fields set only through the builder, seasons in
 * which each season is a section whose tiles are its episodes, and further sections. Public fields
 * carry view state and data the screens set and read directly. getItems flattens all season tiles
 * into one new list, and the content id and poster getters fall back to the id and the main image.
 */
package com.welmeren.common.presentation.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A series with its seasons (one section of episode tiles each) and related sections.
 */
public class SeriesUiModel {

    private String id;
    private String contentId;
    private String externalId;
    private String title;
    private String description;
    private String imageUrl;
    private String posterUrl;
    private String guidanceUrl;
    /**
     * Every list starts empty and the builder maps null to a new empty list, so the list getters
     * never return null.
     */
    private List<String> entitlements = new ArrayList<>();
    private List<SectionUiModel> seasons = new ArrayList<>();
    private List<SectionUiModel> sections = new ArrayList<>();

    // View state set by the series screens.
    public boolean inWatchlist;
    public boolean hasTrailer;
    public boolean hasBanner;
    public boolean showLogin;
    public boolean showRegister;
    public boolean showSubscribe;

    // Read by the series screen.
    /** The episodes of the grid tab: the first season's. */
    public List<TileItemUiModel> episodes = new ArrayList<>();
    /** The series as a show, for its trailer. */
    public ShowUiModel show;
    /** The plan that buys the whole series, and its price; null when it cannot be bought. */
    public String buyPlan;
    /**
     * Price that goes with buyPlan, kept as text; nothing in this class parses it.
     */
    public String buyPrice;
    private String guidanceTitle;
    private String genre;
    private List<String> labels = new ArrayList<>();
    private List<String> tvodPlans = new ArrayList<>();
    private List<String> buyPlans = new ArrayList<>();

    public static Builder builder() {
        return new Builder();
    }

    public String getId() { return id; }
    /**
     * Falls back to the series id when no separate content id was set.
     */
    public String getContentId() { return contentId != null ? contentId : id; }
    public String getExternalId() { return externalId; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    /**
     * The poster falls back to the main image when none was set.
     */
    public String getPosterUrl() { return posterUrl != null ? posterUrl : imageUrl; }
    public String getGuidanceUrl() { return guidanceUrl; }
    public List<String> getEntitlements() { return entitlements; }
    public List<SectionUiModel> getSeasons() { return seasons; }
    /**
     * Alias of getSeasons; both return the same list.
     */
    public List<SectionUiModel> getSeasonList() { return seasons; }
    public List<SectionUiModel> getSections() { return sections; }
    public String getGuidanceTitle() { return guidanceTitle; }
    public String getGenre() { return genre; }
    public List<String> getLabels() { return labels; }
    public List<String> getTvodPlans() { return tvodPlans; }
    public List<String> getBuyPlans() { return buyPlans; }

    /**
     * Every episode of every season, in season order.
     */
    public List<TileItemUiModel> getItems() {
        // A new list is built on each call, so adding to it leaves the seasons unchanged, though
        // the tile objects are the seasons' own. With seasons of 3 and 2 episodes it returns 5
        // tiles, the first season's three first.
        List<TileItemUiModel> items = new ArrayList<>();
        for (SectionUiModel season : seasons) {
            items.addAll(season.getItems());
        }
        return items;
    }

    public static class Builder {
        /**
         * The builder fills this one instance and build returns it, so builder calls after build
         * still change the built series.
         */
        private final SeriesUiModel s = new SeriesUiModel();

        public Builder id(String v) { s.id = v; return this; }
        public Builder contentId(String v) { s.contentId = v; return this; }
        public Builder externalId(String v) { s.externalId = v; return this; }
        public Builder title(String v) { s.title = v; return this; }
        public Builder description(String v) { s.description = v; return this; }
        public Builder imageUrl(String v) { s.imageUrl = v; return this; }
        public Builder posterUrl(String v) { s.posterUrl = v; return this; }
        public Builder guidanceUrl(String v) { s.guidanceUrl = v; return this; }
        public Builder entitlements(List<String> v) { s.entitlements = v != null ? v : new ArrayList<>(); return this; }
        public Builder seasons(List<SectionUiModel> v) { s.seasons = v != null ? v : new ArrayList<>(); return this; }
        public Builder sections(List<SectionUiModel> v) { s.sections = v != null ? v : new ArrayList<>(); return this; }
        public Builder guidanceTitle(String v) { s.guidanceTitle = v; return this; }
        public Builder genre(String v) { s.genre = v; return this; }
        public Builder labels(List<String> v) { s.labels = v != null ? v : new ArrayList<>(); return this; }
        public Builder tvodPlans(List<String> v) { s.tvodPlans = v != null ? v : new ArrayList<>(); return this; }
        public Builder buyPlans(List<String> v) { s.buyPlans = v != null ? v : new ArrayList<>(); return this; }

        public SeriesUiModel build() {
            return s;
        }
    }
}
