/*
 * Gson-mapped rental record exposed through getters only.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A rental of the user: the item, its entitlements and when it ends.
 */
public class RentalModel {

    private String id;
    private String title;
    private String image;
    /**
     * Lists are returned without copying. A missing key gives null rather than an empty list, and
     * a caller that changes a returned list changes this object.
     */
    private List<String> entitlements;
    private List<String> tags;
    /**
     * Raw text from expiry_date; no date parsing happens here.
     */
    @SerializedName("expiry_date")
    private String expiryDate;
    /**
     * Boxed, so null means the key was absent, as distinct from false.
     */
    private Boolean redeemed;
    @SerializedName("playback_ids")
    private List<String> playbackIds;

    public RentalModel() {
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Boolean getRedeemed() {
        return redeemed;
    }

    public List<String> getPlaybackIds() {
        return playbackIds;
    }
}
